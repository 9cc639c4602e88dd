/*
 * Left-side shop menu with Buy and Sell entries plus an Exit button, each passing the click on to
 * an IShopMenuModel presenter. Because it depends only on that interface, any implementation can
 * drive it.
 */
package com.obtarix.card.shop.view.presenter;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.google.common.collect.ImmutableList;
import com.nornevel.engine2d.framework.view.View;
import com.obtarix.card.inn.view.ui.LeftMenu;

import java.util.List;

public class ShopMenuView extends View {
	
	private final IShopMenuModel presenter;

	public ShopMenuView(IShopMenuModel presenter) {
		this.presenter = presenter;
	}

	@Override
	public void display(Stage stage) {
		List<LeftMenu.LeftMenuOption> menuOptions = ImmutableList.of(createBuy(),createSellLabel());
		LeftMenu leftMenu = new LeftMenu("Shop", menuOptions);
		leftMenu.setExitButton(createExitLabel());
		leftMenu.display(stage);
	}

	private LeftMenu.LeftMenuOption createBuy() {
		// Each handler ignores its argument, delegates to the presenter and returns false to
		// LeftMenu.
		return new LeftMenu.LeftMenuOption("Buy", (o)->{ presenter.showBuyItems(); return false;});
	}

	private LeftMenu.LeftMenuOption createExitLabel() {
		return new LeftMenu.LeftMenuOption("Exit", (o)->{ presenter.exit(); return false;});
	}

	private LeftMenu.LeftMenuOption createSellLabel() {
		return new LeftMenu.LeftMenuOption("Sell", (o)->{ presenter.showItemsToSell(); return false;});
	}
}
