package com.obtarix.card;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

/**
 * Opens the game in a desktop window; the program ends when the window closes.
 */
public class DesktopLauncher {

    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Card RPG");
        // The window opens at 1200 by 720 pixels.
        config.setWindowedMode(1200, 720);
        config.setForegroundFPS(60);
        // Runs the game loop and returns only when the window closes.
        new Lwjgl3Application(new CardGame(), config);
        // Ends any threads still running so the program stops.
        System.exit(0);
    }
}
