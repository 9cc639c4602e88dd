/*
 * A view that hands display and dispose to a BackgroundViewEngine, either one it is given or a
 * SimpleBackgroundViewEngine built from an image path.
 */
package com.nornevel.engine2d.framework.view.main;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.nornevel.engine2d.framework.view.View;
import com.nornevel.engine2d.framework.view.main.background.BackgroundViewEngine;
import com.nornevel.engine2d.framework.view.main.background.SimpleBackgroundViewEngine;

/**
 * Simple background view class
 */
public class BackgroundView extends View {

    private final BackgroundViewEngine engine;

    public BackgroundViewEngine getEngine() {
        return engine;
    }

    public BackgroundView(String backgroundPath) {
        super();
        engine = new SimpleBackgroundViewEngine(backgroundPath);
    }

    public BackgroundView(BackgroundViewEngine engine) {
        super();
        this.engine = engine;
    }

    @Override
    public void display(Stage stage) {
        // A null engine turns display and dispose into no-ops, which lets subclasses draw their
        // own background.
        if (engine != null) {
            engine.display(stage);
        }
    }

    @Override
    public void dispose() {
        if (engine != null) {
            engine.dispose();
        }
    }
}
