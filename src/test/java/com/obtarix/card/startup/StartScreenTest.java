/*
 * Checks the start screen's menu before and after a save: a fresh start offers New Game and no
 * Continue. New Game leads to the map. After the game is saved and create() runs again, the start
 * screen offers Continue in place of New Game.
 */
package com.obtarix.card.startup;

import com.nornevel.game.ApplicationContext;
import com.obtarix.card.CardGame;
import com.obtarix.card.data.service.GameDataService;
import com.obtarix.card.map.MapScreen;
import org.junit.jupiter.api.Test;

import static com.obtarix.card.TestWindow.*;
import static org.junit.jupiter.api.Assertions.*;

class StartScreenTest {

    @Test
    void newGameOpensTheMapAndASavedGameReadsContinue() throws Exception {
        // Starts the game with an empty string argument, which here brings up the start screen
        // with no saved game.
        CardGame game = start("");
        waitFor(() -> find("New Game") != null && find("Credits") != null && find("Exit") != null);
        assertNull(onRender(() -> find("Continue")));

        click("New Game");
        waitFor(() -> game.getScreen() instanceof MapScreen);
        onRender(() -> {
            ApplicationContext.getBean(GameDataService.class).saveGame();
            // as a restart does: a new start screen and context over the save
            game.create();
            return null;
        });
        waitFor(() -> game.getScreen() instanceof StartScreen && find("Continue") != null);
        assertNull(onRender(() -> find("New Game")));
    }
}
