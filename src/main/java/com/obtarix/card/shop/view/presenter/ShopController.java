/*
 * Presenter for the shop screen: it creates the item list view, switches it between the city's buy
 * catalogue and the user's sellable cards, and handles buy and sell clicks from its rows. A
 * purchase is first checked for money and inventory space and is then handed to the engine as a
 * command. A sale is applied at once and the sell list is rebuilt. Both post an
 * InventoryChangedEvent and a salesman message on the event bus.
 */
package com.obtarix.card.shop.view.presenter;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.nornevel.bus.EventBus;
import com.nornevel.engine2d.GameEngine;
import com.nornevel.engine2d.engine.LazyCommand;
import com.nornevel.engine2d.framework.view.RunnableController;
import com.nornevel.engine2d.sound.SoundManager;
import com.nornevel.game.screen.OpenGameScreenEvent;
import com.nornevel.utils.di.annotation.Wire;
import com.obtarix.card.city.CityScreen;
import com.obtarix.card.core.domain.Actor;
import com.obtarix.card.core.domain.UserInventory;
import com.obtarix.card.core.service.CardDataService;
import com.obtarix.card.core.service.InventoryService;
import com.obtarix.card.core.service.UserService;
import com.obtarix.card.core.view.component.message.ShowMessageEvent;
import com.obtarix.card.inventory.event.InventoryChangedEvent;
import com.obtarix.card.shop.domain.ShopItem;
import com.obtarix.card.shop.service.ShopService;
import com.obtarix.card.sound.service.Sounds;

public class ShopController implements RunnableController, IShopMenuModel, ShopItemActions {

	private ShopItemListView shopItems;

	@Wire
	private ShopService shopService;
	
	@Wire	
	private UserService userService;
	
	@Wire	
	private CardDataService cardDataService;	

	@Wire	
	InventoryService inventoryService;	

	@Override
	public void run(Stage stage) {
		// The view must exist before showBuyItems writes into it, so run has to come before any
		// other method here.
		shopItems = new ShopItemListView(shopService.getShopItems(), this);
		shopItems.display(stage);

		showBuyItems();
	}

	@Override
	public void showBuyItems() {
		shopItems.setItemsForBuyCategory(shopService.getShopItems());
	}

	@Override
	public void showItemsToSell() {
		shopItems.setItemsForSellCategory(shopService.getUserItemsWithoutSelectedOnes());
	}

	@Override
	public void exit() {
		EventBus.inform(new OpenGameScreenEvent(CityScreen.class));
	}
	
	@Override
	public void buyItem(final ShopItem item) {
		UserInventory inventory = getInventory();
		long money = inventory.getMoney();
		// A price equal to the balance is allowed: with 240 money a 240 item is bought and leaves
		// 0.
		if(money < item.getPrice()){
			EventBus.inform(new ShowMessageEvent(Actor.SALESMAN.getName(), "You don't have enough money. Come back when you will have."));
			return;
		}

		// Space is measured against the unselected cards only.
		if(UserInventory.isFull(cardDataService.getUserNotSelectedUserCards())){
			EventBus.inform(new ShowMessageEvent("You don't have enough space in Inventory."));
			return;
		}

		// The purchase, event and sound run inside the engine command, while the thank-you message
		// below is sent as soon as the command is queued.
		GameEngine.addCommand(new LazyCommand() {
			@Override
			public void execute(float delta) {
				remove();
				shopService.buyShopItem(item);
				informInventoryChanged();
				SoundManager.playSound(Sounds.MONEY);
			}
		});
		EventBus.inform(new ShowMessageEvent(Actor.SALESMAN.getName(), "Thank you. Your goods will be in your stock soon."));
	}
	
	private void informInventoryChanged() {
		EventBus.inform(new InventoryChangedEvent());
	}
	
	@Override
	public void sellItem(ShopItem item) {
		// The sell list is rebuilt after the sale so the sold card drops out, and then listeners
		// are told the inventory changed.
		shopService.sellShopItem(item);

		showItemsToSell();		
		
		informInventoryChanged();
		
		SoundManager.playSound(Sounds.MONEY);
		EventBus.inform(new ShowMessageEvent(Actor.SALESMAN.getName(), "Thank you."));
	}

	private UserInventory getInventory() {
		return userService.getUser().getInventory();
	}

}
