/*
 * Starts the exploration screen's controllers. The exploration controller gets the world stage,
 * and the top bar and game message controllers get the injected UI stage. Each controller goes
 * through injectBean before its run method is called. When a DisposeResourceEvent arrives on the
 * bus, the UI stage is disposed.
 */
package com.obtarix.card.exploration;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.nornevel.bus.Subscribe;
import com.nornevel.engine2d.framework.ApplicationController;
import com.nornevel.game.screen.event.DisposeResourceEvent;
import com.nornevel.utils.di.annotation.Wire;
import com.obtarix.card.gamemessage.GameMessageController;
import com.obtarix.card.ui.topbar.controller.TopBarUiController;

public class ExplorationFrontController extends ApplicationController {

    /**
     * Filled by injection, matching the bean that ExplorationScreen registers under the name
     * uiStage before it starts the controllers.
     */
    @Wire
    private Stage uiStage;

    @Override
    public void run(Stage stage) {
        // The exploration controller runs first, so its world-stage content is in place before the
        // UI-stage controllers run.
        ExplorationController explorationController = injectBean(new ExplorationController());
        explorationController.run(stage);
        explorationController.runUi(uiStage);

        TopBarUiController topBarUiController = injectBean(new TopBarUiController());
        topBarUiController.run(uiStage);

        GameMessageController gameMessageController = injectBean(new GameMessageController());
        gameMessageController.run(uiStage);
    }

    @Subscribe
    public void dispose(DisposeResourceEvent ev) {
        uiStage.dispose();
    }

}
