/*
 * Keeps one fixed catalogue of shop items per city and carries out purchases and sales against the
 * current user's inventory. The static table is filled once, at class load, from the private list
 * builders. getShop looks a city up, and getShopItems picks the catalogue from the user's city. A
 * purchase creates a new card of the item's type and deducts the item's price. A sale removes the
 * given card and credits the default price for its type. Both end by saving the game, and checks
 * on balance and space are left to the caller.
 */
package com.obtarix.card.shop.service;

import com.google.common.base.Preconditions;
import com.nornevel.utils.di.annotation.Wire;
import com.obtarix.card.core.domain.Card;
import com.obtarix.card.core.domain.CardType;
import com.obtarix.card.core.domain.User;
import com.obtarix.card.core.domain.UserInventory;
import com.obtarix.card.core.domain.card.CardDefaultPrice;
import com.obtarix.card.core.service.CardDataService;
import com.obtarix.card.core.service.InventoryService;
import com.obtarix.card.core.service.UserService;
import com.obtarix.card.data.service.GameDataService;
import com.obtarix.card.map.domain.CityType;
import com.obtarix.card.shop.domain.Shop;
import com.obtarix.card.shop.domain.ShopItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopService {
	
	/**
	 * City-to-shop table shared by every instance; NORTH_CITY gets an empty list, so its shop
	 * offers nothing to buy.
	 */
	public static Map<CityType,Shop> shops = new HashMap<>();
	static {
		shops.put(CityType.SANTARI, new Shop(getSantari()));
		shops.put(CityType.RELOSEO, new Shop(getRELOSEO()));
		shops.put(CityType.CAES, new Shop(getCAES()));
		shops.put(CityType.NORMAYS, new Shop(getNORMAYS()));
		shops.put(CityType.DIENTORO, new Shop(getDIENTORO()));
		shops.put(CityType.LAPROTE, new Shop(getLAPROTE()));
		shops.put(CityType.NORTH_CITY, new Shop(new ArrayList<ShopItem>()));
	}
	
	public Shop getShop(CityType city) {
		// A city missing from the table throws IllegalArgumentException with this message rather
		// than returning null.
		Preconditions.checkArgument(shops.containsKey(city), "Not supported city for shop - no info");
		return shops.get(city);
	}
	
	
	/**
	 * Each builder returns an Arrays.asList list, which is fixed-size: adding to or removing from
	 * it throws UnsupportedOperationException.
	 */
	private static List<ShopItem> getDIENTORO() {
		return Arrays.asList(new ShopItem(CardType.DEUS_MACHINA, 45000),new ShopItem(CardType.DARK_PULP, 8000),new ShopItem(CardType.DEATH_RIPPER, 10000));
	}

	private static List<ShopItem> getLAPROTE() {
		return Arrays.asList(new ShopItem(CardType.HOMUNCULUS, 15000),new ShopItem(CardType.HAN, 20000));
	}

	private static List<ShopItem> getNORMAYS() {
		return Arrays.asList(new ShopItem(CardType.CULT_STRIKER, 9000),new ShopItem(CardType.CULT_ASSASIN, 9000),new ShopItem(CardType.CULT_PRIEST,8000));
	}

	private static List<ShopItem> getRELOSEO() {
		return Arrays.asList(new ShopItem(CardType.DEUS_MACHINA, 45000),new ShopItem(CardType.DOUBLE_HEAD_DRAGON, 5000),new ShopItem(CardType.FIRE_GUARDIAN, 3000),new ShopItem(CardType.HALBARD_GENERAL, 2600),new ShopItem(CardType.ICE_LADY, 2300),new ShopItem(CardType.BEHEMOT, 1900));
	}

	private static List<ShopItem> getCAES() {
		return Arrays.asList(new ShopItem(CardType.DARK_PULP, 10000),new ShopItem(CardType.DARK_ELF, 7000),new ShopItem(CardType.DARK_ARCHANGEL, 5000),new ShopItem(CardType.FIRE_GUARDIAN, 4000));
	}

	private static List<ShopItem> getSantari() {
		return Arrays.asList(new ShopItem(CardType.WILD_WOLF,240),new ShopItem(CardType.GREEN_MONSTER, 200),new ShopItem(CardType.WATER_MONSTER, 240),new ShopItem(CardType.DEATH_SKULL,300),new ShopItem(CardType.PHOENIX, 500),new ShopItem(CardType.HEADLESS_RIDER_20, 1000));
	}

	@Wire private UserService userService;
	@Wire private GameDataService gameDataService;
	@Wire private CardDataService cardDataService;
	
	@Wire private InventoryService inventoryService;

	
	/**
	 * The shop is resolved from the current user's city, so this throws if that city has no entry
	 * in the table.
	 */
	public List<ShopItem> getShopItems() {
		User user = userService.getUser();
		return getShop(user.getCity()).getItems();
	}
	
	/**
	 * Builds sell offers from the user's unselected cards; the isSelected test filters once more
	 * what the data service returned. Price depends on card type, so two cards of one type get the
	 * same offer.
	 */
	public List<ShopItem> getUserItemsWithoutSelectedOnes() {
		User user = userService.getUser();
		Collection<Card> inventoryCards = cardDataService.getUserNotSelectedUserCards();
		List<ShopItem> shopItems = new ArrayList<>();
		for (Card card : inventoryCards) {
			if (!card.isSelected()) {
				int price = getPrice(card, user.getCity());
				shopItems.add(new ShopItem(card, price));
			}
		}
		return shopItems;
	}

	/**
	 * The price comes only from the card type; the city argument is not read.
	 */
	private int getPrice(Card card, CityType city) {
		return CardDefaultPrice.getPrice(card.getType());
	}

	/**
	 * Only the type is copied into a new Card, so the catalogue item's own card is never placed in
	 * the inventory. The save runs last so it records both the card and the money change.
	 */
	public void buyShopItem(ShopItem item) {
		UserInventory inventory = userService.getUser().getInventory();
		Card card = new Card();
		card.setType(item.getCard().getType());
		inventory.addCard(card);
		inventory.minusMoney(item.getPrice());

		gameDataService.saveGame();
	}

	/**
	 * The credit uses the default price for the card's type, not item.getPrice(), so a sell offer
	 * always pays the type's default amount.
	 */
	public void sellShopItem(ShopItem item) {
		 UserInventory inventory = userService.getUser().getInventory();
		
		Card card = item.getCard();
		CardType type = card.getType();
		cardDataService.removeCard(card);
		int price = CardDefaultPrice.getPrice(type);
		inventory.addMoney(price);

		gameDataService.saveGame();
	}


}
