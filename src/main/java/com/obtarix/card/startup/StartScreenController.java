/*
 * Drives the start menu: run plays the start music and shows a StartScreenView that calls back
 * into this controller. Each menu action sets the game mode on the application and posts an
 * OpenGameScreenEvent naming the next screen class, so whatever handles that event opens the
 * screen. Closing goes straight to the wired StartScreen.
 */
package com.obtarix.card.startup;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.nornevel.bus.EventBus;
import com.nornevel.engine2d.GameApplication;
import com.nornevel.engine2d.framework.view.RunnableController;
import com.nornevel.game.GameMode;
import com.nornevel.game.screen.GameScreen;
import com.nornevel.game.screen.OpenGameScreenEvent;
import com.nornevel.utils.di.annotation.Wire;
import com.obtarix.card.board.stage.BoardScreen;
import com.obtarix.card.data.service.GameDataService;
import com.obtarix.card.map.MapScreen;
import com.obtarix.card.sound.service.SoundService;

import lombok.SneakyThrows;

public class StartScreenController implements RunnableController {
    @Wire
    private StartScreen screen;
    @Wire
    private GameDataService gameDataService;
    @Wire
    private SoundService soundService;
    private StartScreenView view;

    @Override
    public void run(Stage stage) {
        soundService.playStartMusic();
        this.view = new StartScreenView(this);
        this.view.display(stage);
    }

    /**
     * A new game opens the map with mode NEW; the credits also set NEW before opening the credit
     * screen.
     */
    public void newGame() {
        GameApplication game = screen.getGame();
        game.setGameMode(GameMode.NEW);
        openScreen(MapScreen.class);
    }

    /**
     * Continue and versus mode both open the board screen and differ only in the game mode set
     * first.
     */
    public void continueGame() {
        GameApplication game = screen.getGame();
        game.setGameMode(GameMode.CONTINUE);
        openScreen(BoardScreen.class);
    }

    public void closeGame() {
        screen.close();
    }

    public void showCredits() {
        GameApplication game = screen.getGame();
        game.setGameMode(GameMode.NEW);
        openScreen(CreditScreen.class);
    }

    private void openScreen(Class<? extends GameScreen> screenClass) {
        EventBus.inform(new OpenGameScreenEvent(screenClass));
    }

    public void runVsMode() {
        GameApplication game = screen.getGame();
        game.setGameMode(GameMode.VS_MODE);
        openScreen(BoardScreen.class);
    }

    /**
     * Lombok's SneakyThrows lets a checked exception from hasSaves pass up without a throws
     * clause.
     */
    @SneakyThrows
    public boolean hasSaves() {
        return gameDataService.hasSaves();
    }
}
