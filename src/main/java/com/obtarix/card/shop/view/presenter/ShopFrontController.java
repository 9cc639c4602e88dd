/*
 * Builds the shop screen from three injected controllers run on one stage: the shop presenter, the
 * top bar and the message area. The top bar is then titled "Shop", and its back button is bound to
 * the presenter's exit, which opens the city screen.
 */
package com.obtarix.card.shop.view.presenter;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.google.common.collect.ImmutableList;
import com.nornevel.engine2d.framework.ApplicationController;
import com.nornevel.engine2d.framework.CommandUtils;
import com.obtarix.card.gamemessage.GameMessageController;
import com.obtarix.card.ui.topbar.controller.TopBarMenuView;
import com.obtarix.card.ui.topbar.controller.TopBarUiController;

public class ShopFrontController extends ApplicationController {

    @Override
    public void run(Stage stage) {
        // injectBean fills the @Wire fields before run, which needs the shop service to load the
        // catalogue.
        ShopController shopController = injectBean(new ShopController());
        shopController.run(stage);

        TopBarUiController topBarUiController = injectBean(new TopBarUiController());
        topBarUiController.run(stage);

        GameMessageController messageController = injectBean(new GameMessageController());
        messageController.run(stage);

        topBarUiController.updateHeaderText("Shop");
        topBarUiController.updateButton(ImmutableList.of(new TopBarMenuView.ButtonAction(TopBarMenuView.Button.BACK, CommandUtils.ofAction(shopController::exit))));
    }

}
