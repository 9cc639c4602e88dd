/*
 * Builds the guild screen by creating, injecting and running four controllers on one stage, in
 * this order: guild content, top bar, game messages and tutorial. The top bar's BACK button is
 * rebound to leave for the city. The tutorial comes last and receives the guild controller, whose
 * view and Take buttons already exist by then.
 */
package com.obtarix.card.guild;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.google.common.collect.ImmutableList;
import com.nornevel.engine2d.framework.ApplicationController;
import com.obtarix.card.gamemessage.GameMessageController;
import com.obtarix.card.tutorial.TutorialController;
import com.obtarix.card.ui.topbar.controller.TopBarMenuView;
import com.obtarix.card.ui.topbar.controller.TopBarUiController;

public class GuildFrontController extends ApplicationController {

    @Override
    public void run(Stage stage) {
        GuildController guildController = injectBean(new GuildController());
        guildController.run(stage);

        TopBarUiController topBarUiController = injectBean(new TopBarUiController());
        topBarUiController.run(stage);

        GameMessageController gameMessageController = injectBean(new GameMessageController());
        gameMessageController.run(stage);

        topBarUiController.updateButton(ImmutableList.of(
                new TopBarMenuView.ButtonAction(TopBarMenuView.Button.BACK, object -> {
                    guildController.exit();
                    return false;
                })
        ));


        // Must follow guildController.run, since waitMissionPick relies on the view and its Take
        // buttons having been built.
        TutorialController tutorialController = injectBean(new TutorialController(guildController));
        tutorialController.run(stage);

    }

}
