/*
 * Inventory screen: it supplies a new InventoryFrontController as its front controller, and when a
 * ShowMapEvent reaches its subscriber it opens a fresh MapScreen built on the same game
 * application.
 */
package com.obtarix.card.inventory;

import com.nornevel.bus.Subscribe;
import com.nornevel.engine2d.GameApplication;
import com.nornevel.engine2d.framework.view.RunnableController;
import com.obtarix.card.core.SimpleScreen;
import com.obtarix.card.inventory.controller.InventoryFrontController;
import com.obtarix.card.map.MapScreen;
import com.obtarix.card.map.event.ShowMapEvent;

public class InventoryScreen extends SimpleScreen {

	public InventoryScreen(GameApplication game) {
		super(game);
	}

	@Subscribe
	public void showMap(ShowMapEvent event) {
		open(new MapScreen(getGame()));
	}

	@Override
	protected RunnableController getFrontController() {
		return new InventoryFrontController();
	}
}
