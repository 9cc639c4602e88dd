/*
 * Callbacks a row's button invokes to buy or sell its item.
 */
package com.obtarix.card.shop.view.presenter;

import com.obtarix.card.shop.domain.ShopItem;

public interface ShopItemActions {

	void buyItem(ShopItem item);

	void sellItem(ShopItem item);
}
