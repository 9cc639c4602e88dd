/*
 * Screen for the info tutorial that hands the application to its SimpleScreen base and returns a
 * fresh InfoFrontController each time one is requested.
 */
package com.obtarix.card.info;

import com.nornevel.engine2d.GameApplication;
import com.nornevel.engine2d.framework.view.RunnableController;
import com.obtarix.card.core.SimpleScreen;

public class InfoScreen extends SimpleScreen {
    public InfoScreen(GameApplication gameApplication) {
        super(gameApplication);
    }

    @Override
    protected RunnableController getFrontController() {
        return new InfoFrontController();
    }
}
