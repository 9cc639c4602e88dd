/*
 * Bus event that carries the card tapped in the selected-card ring. CardListPresenter handles it
 * by showing that card.
 */
package com.obtarix.card.inventory.cards.view;

import com.nornevel.bus.Event;
import com.obtarix.card.core.domain.Card;

public class SelectedCardClicked extends Event {

	private final Card card;

	public Card getCard() {
		return card;
	}

	public SelectedCardClicked(Card card) {
		this.card = card;
	}


}
