/*
 * Presenter for the inventory card tab. The constructor registers it with the view, so the view's
 * later calls read cards and act on them through the presenter rather than the services. The cards
 * still in stack and the selected cards both come from CardDataService. Placing a card goes
 * through InventoryService, after which the view redraws from those services. RefreshViewEvent and
 * SelectedCardClicked, arriving on the bus, make it redraw the view or show one card.
 */
package com.obtarix.card.inventory.cards;

import com.google.common.collect.Maps;
import com.nornevel.bus.Subscribe;
import com.nornevel.game.ApplicationContext;
import com.nornevel.utils.di.annotation.Wire;
import com.obtarix.card.core.domain.Card;
import com.obtarix.card.core.mvp.AbstractPresenter;
import com.obtarix.card.core.service.CardDataService;
import com.obtarix.card.core.service.InventoryService;
import com.obtarix.card.core.service.UserService;
import com.obtarix.card.inventory.cards.view.InventoryCardTabView;
import com.obtarix.card.inventory.cards.view.SelectedCardClicked;
import com.obtarix.card.inventory.cards.view.ShowCardMenuOptionsFactory;
import com.obtarix.card.inventory.controller.RefreshViewEvent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CardListPresenter extends AbstractPresenter implements CardListViewPresenter {

	@Wire
	private CardDataService cardDataService;

	@Wire
	private InventoryService inventoryService;
	@Wire
	private UserService userService;

	private InventoryCardTabView view;

	public CardListPresenter(InventoryCardTabView view) {
		this.view = view;
		// The view keeps this presenter and calls getCardsInsStack, getSelecteCards and getFactory
		// while it builds itself, so registration has to happen before the view is displayed.
		view.setPresenter(this);
	}

	@Override
	public void init() {
	}

	@Override
	public ShowCardMenuOptionsFactory getFactory() {
		// A new factory is built on every call and passed through ApplicationContext.inject before
		// it is returned.
		return ApplicationContext.inject(new ShowCardMenuOptionsFactory(this));
	}

	@Subscribe
	void refreshView(RefreshViewEvent event) {
		refresh();
	}

	@Subscribe
	public void showCardEvent(SelectedCardClicked event) {
		Card card = event.getCard();
		view.showCard(card);
	}

	private void refresh() {
		view.refresh();
	}

	@Override
	public void showCard(Card card) {
		view.showCard(card);
	}

	@Override
	public List<Card> getCardsInsStack() {
		return cardDataService.getUserNotSelectedUserCards();
	}

	@Override
	public Map<Integer, Card> getSelecteCards() {
		List<Card> selectedCards = cardDataService.getSelectedCards();
		HashMap<Integer, Card> integerCardHashMap = Maps.newHashMap();
		for (Card s : selectedCards) {
			// If two selected cards share a formation position, the later one in the list replaces
			// the earlier. Only one card per slot survives.
			integerCardHashMap.put(s.getFormationPosition(), s);
		}
		return integerCardHashMap;
	}

	@Override
	public void addSelectedCards(int i, Card card) {
		// The view is refreshed right after the service call so the list and the ring are rebuilt
		// from the updated selection.
		inventoryService.selectCard(i, card);
		view.refresh();
	}

	public void displayFormation() {
		view.showFormationView();
	}
}
