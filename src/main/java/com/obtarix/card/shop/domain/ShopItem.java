/*
 * Pairs a card with its price. One constructor takes an existing card. The other creates a new
 * Card and sets only its type. @ConstructorProperties maps the first constructor's parameters to
 * the card and price properties.
 */
package com.obtarix.card.shop.domain;

import com.obtarix.card.core.domain.Card;
import com.obtarix.card.core.domain.CardType;

import java.beans.ConstructorProperties;

public class ShopItem {
    private final Card card;
    private final int price;

    @ConstructorProperties({"card", "price"})
    public ShopItem(Card card, int price) {
        this.card = card;
        this.price = price;
    }

    public Card getCard() {
        return card;
    }

    public int getPrice() {
        return price;
    }

    /**
     * The card made here has only its type set, and all other fields keep the values from Card's
     * default constructor.
     */
    public ShopItem(CardType ctype, int price) {
        this.price = price;
        this.card = new Card();
        card.setType(ctype);
    }
}
