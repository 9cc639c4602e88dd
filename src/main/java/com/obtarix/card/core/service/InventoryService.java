package com.obtarix.card.core.service;

import com.google.common.base.Predicates;
import com.google.common.collect.Collections2;
import com.nornevel.utils.di.annotation.Wire;
import com.obtarix.card.core.domain.Card;
import com.obtarix.card.core.domain.UserInventory;
import com.obtarix.card.core.domain.mission.RewardDTO;
import com.obtarix.card.data.service.GameDataService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The player's cards and money. Every change saves the game.
 */
public class InventoryService {

	@Wire
	private GameDataService gameDataService;

	private UserInventory getInventory() {
		return gameDataService.getUser().getInventory();
	}

	public Collection<Card> getCards() {
		return getInventory().getInventoryCards();
	}

	/**
	 * Selected cards in inventory order. A selected card without a formation position gets the
	 * lowest free one, so each selected card has its own slot (0 to 7 for eight cards).
	 */
	public List<Card> getSelectedCards() {
		// Collections2.filter gives a live view, so it is copied into a list.
		List<Card> selectedCards = new ArrayList<>(Collections2.filter(getCards(), Card.SELECTED_CARD));
		// Taken slots are collected first so new positions never clash. Example: with 0 and 2
		// taken, two unplaced cards get 1 and 3.
		Set<Integer> usedPositions = new HashSet<>();
		for (Card card : selectedCards) {
			if (card.getFormationPosition() != null) {
				usedPositions.add(card.getFormationPosition());
			}
		}
		// Not reset per card, so each new slot is above the last one given.
		int position = 0;
		for (Card card : selectedCards) {
			if (card.getFormationPosition() == null) {
				while (usedPositions.contains(position)) {
					position++;
				}
				// The cards change but are not saved here; the next change that saves stores them.
				card.setFormationPosition(position);
				usedPositions.add(position);
			}
		}
		return selectedCards;
	}

	public List<Card> getNotSelectedCards() {
		return new ArrayList<>(Collections2.filter(getCards(), Predicates.not(Card.SELECTED_CARD)));
	}

	public void remove(Card card) {
		getInventory().removeCard(card);
		gameDataService.saveGame();
	}

	/**
	 * Puts the card in the slot. A card already in that slot goes back to the stack.
	 */
	public void selectCard(int slot, Card card) {
		for (Card selected : getSelectedCards()) {
			// Unboxing never meets null here, because getSelectedCards gave every selected card a
			// position.
			if (selected != card && selected.getFormationPosition() == slot) {
				selected.setSelected(false);
				selected.setFormationPosition(null);
			}
		}
		// If the card was in another slot, that slot becomes free.
		card.setSelected(true);
		card.setFormationPosition(slot);
		gameDataService.saveGame();
	}

	/**
	 * Adds the reward's card, if any, unselected, and its money, if any.
	 */
	public void addReward(RewardDTO reward) {
		if (reward.hasCard()) {
			getInventory().addCard(reward.getCard());
		}
		if (reward.hasReward()) {
			getInventory().addMoney(reward.getMoney());
		}
		// The game is saved even for an empty reward.
		gameDataService.saveGame();
	}

	public long getMoney() {
		return getInventory().getMoney();
	}

	/**
	 * Takes the money and returns true, or takes nothing and returns false when the player has
	 * less.
	 */
	public boolean minusMoney(int money) {
		boolean result = false;
		// An equal amount passes: with 50, minusMoney(50) leaves 0.
		if (getMoney() >= money) {
			getInventory().minusMoney(money);
			gameDataService.saveGame();
			result = true;
		}
		return result;
	}
}
