/*
 * Supplies the shop screen's front controller to SimpleScreen, returning a new ShopFrontController
 * on each call.
 */
package com.obtarix.card.shop;

import com.nornevel.engine2d.GameApplication;
import com.nornevel.engine2d.framework.view.RunnableController;
import com.obtarix.card.core.SimpleScreen;
import com.obtarix.card.shop.view.presenter.ShopFrontController;

public class ShopScreen extends SimpleScreen {

    public ShopScreen(GameApplication gameApplication) {
        super(gameApplication);
    }

    @Override
    protected RunnableController getFrontController() {
        return new ShopFrontController();
    }
}
