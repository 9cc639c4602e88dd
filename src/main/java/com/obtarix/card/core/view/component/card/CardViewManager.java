/*
 * Process-wide registry of card views, held by one eagerly created private instance and reached
 * only through static methods.
 */
package com.obtarix.card.core.view.component.card;

import com.obtarix.card.board.island.ui.card.CardView;

import java.util.ArrayList;
import java.util.List;

public class CardViewManager {
    private static CardViewManager INSTANCE = new CardViewManager();

    private List<CardView> cardViews = new ArrayList<>();

    private CardViewManager() {
    }

    public static void addCard(CardView v) {
        INSTANCE.cardViews.add(v);
    }

    /**
     * Returns a new list, so callers can change what they get without changing the registry.
     */
    public static List<CardView> getAll() {
        return new ArrayList<>(INSTANCE.cardViews);
    }
}
