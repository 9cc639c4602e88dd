/*
 * Wraps the shop's item list, and getItems returns the same list that was passed in.
 */
package com.obtarix.card.shop.domain;

import java.util.List;

public class Shop {
    private final List<ShopItem> items;

    public List<ShopItem> getItems() {
        return items;
    }

    public Shop(List<ShopItem> items) {
        this.items = items;
    }
}
