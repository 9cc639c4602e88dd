/*
 * Builds the mission screen by running three controllers in order on the same stage: the mission
 * quest view, game messages, and then the top bar in user-details mode. Each controller is passed
 * through injectBean before run, so its wired fields are filled first. Once the top bar is
 * running, its buttons are replaced with a single BACK action that calls the quest controller's
 * exit.
 */
package com.obtarix.card.mission;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.google.common.collect.ImmutableList;
import com.nornevel.engine2d.framework.Command;
import com.nornevel.engine2d.framework.Controller;
import com.obtarix.card.gamemessage.GameMessageController;
import com.obtarix.card.ui.topbar.controller.TopBarMenuView;
import com.obtarix.card.ui.topbar.controller.TopBarUiController;
import com.obtarix.card.ui.topbar.controller.TopBarViewMode;

public class MissionFrontController extends Controller {
    @Override
    public void run(Stage stage) {
        // The variable is final so that the anonymous BACK command can capture it.
        final MissionQuestController missionQuestController = injectBean(new MissionQuestController());
        missionQuestController.run(stage);

        GameMessageController messageController = injectBean(new GameMessageController());
        messageController.run(stage);

        TopBarUiController topBarUiController = injectBean(new TopBarUiController());
        topBarUiController.setMode(TopBarViewMode.USER_DETAILS);
        topBarUiController.run(stage);


        // updateButton is called after run, once the top bar has been set up.
        topBarUiController.updateButton(ImmutableList.of(
                new TopBarMenuView.ButtonAction(TopBarMenuView.Button.BACK, new Command<Void>() {
                    @Override
                    public boolean execute(Void object) {
                        missionQuestController.exit();
                        return false;
                    }
                })
        ));

    }
}
