/*
 * Event carrying the Quest of a place, published when its Look around option is clicked.
 */
package com.obtarix.card.map.view.components.menu;

import com.nornevel.bus.Event;
import com.obtarix.card.core.quest.domain.Quest;

public class QuestTriggeredEvent extends Event {

	private Quest quest;

	public Quest getQuest() {
		return quest;
	}

	public QuestTriggeredEvent(Quest quest) {
		this.quest = quest;
	}

}
