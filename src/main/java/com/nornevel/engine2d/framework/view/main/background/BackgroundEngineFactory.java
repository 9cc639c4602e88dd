/*
 * Builds background engines: a moving one whose size and speed keep their defaults unless a
 * non-null value is passed, or a static one stretched to the screen.
 */
package com.nornevel.engine2d.framework.view.main.background;

public class BackgroundEngineFactory {

    public static BackgroundViewEngine createMoveBackground(String backgroundPath, Float size, Float speed) {
        MoveBackgroundEngine engine = new MoveBackgroundEngine(backgroundPath);
        if (size != null) {
            engine.setSize(size);
        }
        if (speed != null) {
            engine.setSpeed(speed);
        }

        return engine;
    }

    public static BackgroundViewEngine createSimpleBackground(String backgroundPath) {
        return new SimpleBackgroundViewEngine(backgroundPath);
    }

}
