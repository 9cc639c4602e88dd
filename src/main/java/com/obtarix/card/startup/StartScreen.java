/*
 * A SimpleScreen for the start menu; each time the base class asks for a front controller it gets
 * a new StartScreenController.
 */
package com.obtarix.card.startup;

import com.nornevel.engine2d.GameApplication;
import com.nornevel.engine2d.framework.view.RunnableController;
import com.obtarix.card.core.SimpleScreen;

public class StartScreen extends SimpleScreen {
    public StartScreen(GameApplication game) {
        super(game);
    }

    @Override
    protected RunnableController getFrontController() {
        return new StartScreenController();
    }
}
