/*
 * Assembles the fight screen: run injects and starts the board controller, a top bar in user
 * details mode, a tutorial bound to the board controller and a game message controller, in that
 * order. It then points the top bar BACK button at runFromFight and starts fight music. Event
 * handlers forward RunFromGameEvent to the board's loss handling and open the start screen on
 * OpenStartScreenEvent.
 */
package com.obtarix.card.board.island.controller;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.google.common.collect.ImmutableList;
import com.nornevel.bus.Subscribe;
import com.nornevel.engine2d.GameApplication;
import com.nornevel.engine2d.framework.CommandUtils;
import com.nornevel.engine2d.framework.Controller;
import com.nornevel.engine2d.framework.view.RunnableController;
import com.nornevel.game.screen.GameScreen;
import com.nornevel.utils.di.annotation.Wire;
import com.obtarix.card.board.island.event.RunFromGameEvent;
import com.obtarix.card.board.island.utils.EventFactory;
import com.obtarix.card.gamemessage.GameMessageController;
import com.obtarix.card.sound.service.SoundService;
import com.obtarix.card.startup.StartScreen;
import com.obtarix.card.tutorial.TutorialController;
import com.obtarix.card.ui.topbar.controller.TopBarMenuView;
import com.obtarix.card.ui.topbar.controller.TopBarUiController;
import com.obtarix.card.ui.topbar.controller.TopBarViewMode;

public class BoardFrontController extends Controller implements RunnableController {

    @Wire
    private GameApplication ga;
    @Wire
    private SoundService soundService;
    private BoardController boardController;

    @Subscribe
    public void handleLose(RunFromGameEvent event) {
        // Relies on run having created boardController; the loss result and summary screen come
        // from BoardController.handleLose.
        boardController.handleLose();
    }

    @Subscribe
    public void openStartScreen(EventFactory.OpenStartScreenEvent event) {
        GameScreen gameScreen = getBean(GameScreen.class);
        gameScreen.open(new StartScreen(gameScreen.getGame()));
    }

    public void run(Stage stage) {
        this.boardController = injectBean(new BoardController());
        // init is called directly here so the board controller subscribes to its events before it
        // runs.
        boardController.init();

        TopBarUiController topBarUiController = injectBean(new TopBarUiController());
        topBarUiController.setMode(TopBarViewMode.USER_DETAILS);

        TutorialController tutorialController = injectBean(new TutorialController(boardController));
        GameMessageController messageController = injectBean(new GameMessageController());

        // The board runs first so its model and view exist before the tutorial, which holds this
        // controller, starts.
        boardController.run(stage);
        topBarUiController.run(stage);
        tutorialController.run(stage);
        messageController.run(stage);

        // BACK leads the board controller to run from the fight.
        topBarUiController.updateButton(ImmutableList.of(new TopBarMenuView.ButtonAction(TopBarMenuView.Button.BACK, CommandUtils.ofAction(() -> boardController.runFromFight()))));
        soundService.playFightMusic();
    }
}
