/*
 * Screen for the inn that passes the application to its SimpleScreen base and returns a new
 * InnFrontController whenever a front controller is requested.
 */
package com.obtarix.card.inn;

import com.nornevel.engine2d.GameApplication;
import com.nornevel.engine2d.framework.view.RunnableController;
import com.obtarix.card.core.SimpleScreen;

public class InnScreen extends SimpleScreen {

    public InnScreen(GameApplication gameApplication) {
        super(gameApplication);
    }

    @Override
    protected RunnableController getFrontController() {
        return new InnFrontController();
    }
}
