/*
 * Checks that exactly CARD_COUNT cards are selected before a fight and shows a note message
 * through the event bus when not.
 */
package com.obtarix.card.core.service;

import com.nornevel.bus.EventBus;
import com.obtarix.card.core.domain.Card;
import com.obtarix.card.core.view.component.message.ShowNoteMessageEvent;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class GameStateUtils {

	public static boolean checkCardsForFight(List<Card> selectedCards) {
		boolean result;

		// A null or empty list fails through isEmpty before size is read.
		if (CollectionUtils.isEmpty(selectedCards) || !(selectedCards.size() == CardDataService.CARD_COUNT)) {
			EventBus.inform(new ShowNoteMessageEvent("You need to have " + CardDataService.CARD_COUNT + " cards selected in inventory  before you go."));
			result = false;
		} else {
			result = true;
		}

		return result;
	}
}
