/*
 * Supplies the mission screen's front controller to SimpleScreen, returning a new
 * MissionFrontController on each call.
 */
package com.obtarix.card.mission;

import com.nornevel.engine2d.GameApplication;
import com.nornevel.engine2d.framework.view.RunnableController;
import com.obtarix.card.core.SimpleScreen;

public class MissionScreen extends SimpleScreen {

    public MissionScreen(GameApplication gameApplication) {
        super(gameApplication);
    }

    @Override
    protected RunnableController getFrontController() {
        return new MissionFrontController();
    }
}
