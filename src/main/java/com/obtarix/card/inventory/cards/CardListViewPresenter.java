/*
 * Callbacks the inventory card views use to read unselected and selected cards, build the card
 * menu, show a single card and put a card into a formation slot.
 */
package com.obtarix.card.inventory.cards;

import com.obtarix.card.core.domain.Card;
import com.obtarix.card.inventory.cards.view.ShowCardMenuOptionsFactory;

import java.util.List;
import java.util.Map;

public interface CardListViewPresenter {
	List<Card> getCardsInsStack();
	
	ShowCardMenuOptionsFactory getFactory();

	void showCard(Card card);

	Map<Integer, Card> getSelecteCards();

	void addSelectedCards(int index, Card card);

}
