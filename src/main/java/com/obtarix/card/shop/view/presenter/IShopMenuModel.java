/*
 * Menu actions: leave the shop, or show the buy or sell lists.
 */
package com.obtarix.card.shop.view.presenter;

public interface IShopMenuModel {

	void exit();

	void showBuyItems();

	void showItemsToSell();
}
