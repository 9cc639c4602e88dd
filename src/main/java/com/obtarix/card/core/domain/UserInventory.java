/*
 * Holds a player's money, starting at 1000, and lists of cards and items; the add and minus
 * helpers change money by plain addition and subtraction.
 */
package com.obtarix.card.core.domain;

import com.obtarix.card.core.domain.items.Item;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class UserInventory extends Domain {

    private static final int INVENTORY_SIZE = 40;

    private long money = 1000;
    private Collection<Card> inventoryCards = new ArrayList<Card>();
    private Collection<Item> items = new ArrayList<Item>();

    public void addMoney(int money) {
        this.money += money;
    }

    public void addCard(Card card) {
        inventoryCards.add(card);
    }

    public void minusMoney(int money) {
        this.money -= money;
    }

    /**
     * Swaps the argument for the stored card with the same id (the last match if several share
     * it), so a different instance with that id still removes the stored one; with no id match the
     * argument itself is removed.
     */
    public void removeCard(Card card) {
        for (Card c : inventoryCards) {
            if (c.getId().equals(card.getId()))
                card = c;

        }
        inventoryCards.remove(card);
    }

    /**
     * Static check on any list: it counts as full at 40 or more entries.
     */
    public static boolean isFull(List<Card> userNotSelectedUserInventory) {
        return userNotSelectedUserInventory.size() >= INVENTORY_SIZE;
    }
}
