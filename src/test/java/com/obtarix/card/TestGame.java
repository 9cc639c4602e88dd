package com.obtarix.card;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.nornevel.game.ApplicationContext;
import com.obtarix.card.startup.StartScreen;
import com.obtarix.card.startup.StartScreenContext;

/**
 * Test helper: a headless libGDX application (files and preferences, no window) and the game's
 * context over a start screen, joined as {@link CardGame#create()} joins them.
 */
public final class TestGame {

    private static HeadlessApplication application;

    private TestGame() {
    }

    /**
     * A new context over the given save ("" for none).
     */
    public static synchronized CardGame start(String save) {
        // Built once per JVM, so every later start reuses the same Gdx.app.
        if (application == null) {
            HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
            config.preferencesDirectory = ".prefs-test/";
            // A negative rate turns off the update loop, so nothing renders behind the test and
            // each test calls into the game itself.
            config.updatesPerSecond = -1;
            application = new HeadlessApplication(new ApplicationAdapter() {
            }, config);
        }
        // Clearing first leaves only the given save, so nothing from an earlier start carries
        // over.
        Gdx.app.getPreferences("final-card").clear();
        // flush writes the save to disk before CardGame reads it back.
        Gdx.app.getPreferences("final-card").putString("save_1", save).flush();
        CardGame game = new CardGame();
        // Building the context is the step that makes bean() answer for this game.
        new StartScreenContext(new StartScreen(game), game);
        return game;
    }

    public static String save() {
        return Gdx.app.getPreferences("final-card").getString("save_1");
    }

    public static <T> T bean(Class<T> type) {
        return ApplicationContext.getBean(type);
    }
}
