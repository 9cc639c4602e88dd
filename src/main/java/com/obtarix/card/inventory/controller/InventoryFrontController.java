/*
 * Assembles the inventory screen on a stage. It routes input to the stage, then sets up the
 * inventory controller, calling init before run. Next come a top bar titled Inventory whose back
 * button calls the inventory controller's openMap, a tutorial controller that receives the
 * inventory controller, and a game message controller. Each controller is created through
 * injectBean.
 */
package com.obtarix.card.inventory.controller;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.google.common.collect.ImmutableList;
import com.nornevel.engine2d.framework.Command;
import com.nornevel.engine2d.framework.CommandUtils;
import com.nornevel.engine2d.framework.Controller;
import com.nornevel.engine2d.framework.view.RunnableController;
import com.obtarix.card.gamemessage.GameMessageController;
import com.obtarix.card.tutorial.TutorialController;
import com.obtarix.card.ui.topbar.controller.TopBarMenuView;
import com.obtarix.card.ui.topbar.controller.TopBarUiController;

public class InventoryFrontController extends Controller implements RunnableController {

    public InventoryFrontController() {
    }

    @Override
    public void run(Stage stage) {
        Gdx.input.setInputProcessor(stage);

        CardInventoryController cardController = injectBean(new CardInventoryController());
        cardController.init();
        cardController.run(stage);

        TopBarUiController topBarUiController = injectBean(new TopBarUiController());
        topBarUiController.run(stage);
        topBarUiController.updateHeaderText("Inventory");

        // Back is wrapped as a command so the top bar can run openMap later; pressing it publishes
        // the map event that leaves this screen.
        Command<Void> command = CommandUtils.ofAction(cardController::openMap);
        topBarUiController.updateButton(ImmutableList.of(new TopBarMenuView.ButtonAction(TopBarMenuView.Button.BACK, command)));

        TutorialController tutorialController = injectBean(new TutorialController(cardController));
        tutorialController.run(stage);

        GameMessageController gameMessageController = injectBean(new GameMessageController());
        gameMessageController.run(stage);
    }

}
