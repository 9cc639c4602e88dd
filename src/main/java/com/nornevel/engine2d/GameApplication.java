package com.nornevel.engine2d;

import com.badlogic.gdx.Game;
import com.nornevel.game.GameMode;

/**
 * The libGDX game: shows the current screen and remembers the mode the session was started in.
 */
public abstract class GameApplication extends Game {

    /**
     * The mode the session was started in. It is null until setGameMode is called.
     */
    private GameMode gameMode;

    public GameMode getGameMode() {
        return gameMode;
    }

    public void setGameMode(GameMode gameMode) {
        this.gameMode = gameMode;
    }
}
