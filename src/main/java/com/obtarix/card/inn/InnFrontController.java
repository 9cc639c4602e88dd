/*
 * Sets up the inn screen: it wires and runs the inn controller, then the top bar, the game message
 * controller and a tutorial controller built around the inn controller, all on the same stage.
 * Last it sets the top bar header to Inn and gives it a single BACK button that calls the inn
 * controller's exit.
 */
package com.obtarix.card.inn;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.google.common.collect.ImmutableList;
import com.nornevel.engine2d.framework.ApplicationController;
import com.nornevel.engine2d.framework.CommandUtils;
import com.obtarix.card.gamemessage.GameMessageController;
import com.obtarix.card.inn.view.controller.InnController;
import com.obtarix.card.tutorial.TutorialController;
import com.obtarix.card.ui.topbar.controller.TopBarMenuView;
import com.obtarix.card.ui.topbar.controller.TopBarUiController;

public class InnFrontController extends ApplicationController {

    @Override
    public void run(Stage stage) {
        InnController innController = injectBean(new InnController());

        // Only the inn controller gets an explicit init before run; the other controllers are just
        // wired and run.
        innController.init();
        innController.run(stage);

        TopBarUiController topBarUiController = injectBean(new TopBarUiController());
        topBarUiController.run(stage);

        GameMessageController gameMessageController = injectBean(new GameMessageController());
        gameMessageController.run(stage);

        TutorialController tutorialController = injectBean(new TutorialController(innController));
        tutorialController.run(stage);

        topBarUiController.updateHeaderText("Inn");
        TopBarMenuView.ButtonAction action = new TopBarMenuView.ButtonAction(TopBarMenuView.Button.BACK, CommandUtils.ofAction(innController::exit));
        topBarUiController.updateButton(ImmutableList.of(action));


    }
}
