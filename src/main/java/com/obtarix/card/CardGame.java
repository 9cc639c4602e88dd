package com.obtarix.card;

import com.nornevel.engine2d.GameApplication;
import com.obtarix.card.startup.StartScreen;
import com.obtarix.card.startup.StartScreenContext;

/**
 * The game: builds the start screen and the context over it, then shows the start screen.
 */
public class CardGame extends GameApplication {

    @Override
    public void create() {
        StartScreen startScreen = new StartScreen(this);
        // Built before setScreen, so the context exists before the screen is first shown.
        new StartScreenContext(startScreen, this);
        setScreen(startScreen);
    }
}
