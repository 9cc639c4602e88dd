/*
 * Event carrying a finished mission's title and its card and money reward; getMessage packs the
 * card and money into a fresh RewardDTO on each call and lets RewardUtils build the reward text.
 */
package com.obtarix.card.core.event;

import com.nornevel.bus.Event;
import com.obtarix.card.core.domain.Card;
import com.obtarix.card.core.domain.mission.RewardDTO;
import com.obtarix.card.inn.utils.RewardUtils;

public class MissionComplete extends Event {
	private final String title;
	private final Card card;
	private final Integer money;

	public Card getCard() {
		return card;
	}

	public Integer getMoney() {
		return money;
	}

	public MissionComplete(String title, Card card, Integer money) {
		this.title = title;
		this.card = card;
		this.money = money;
	}

	public String getMessage() {
		RewardDTO rewardDTO = new RewardDTO();
		rewardDTO.setCard(card);
		rewardDTO.setMoney(money);
		
		return RewardUtils.message(rewardDTO);
	}
	
	public String getTitleMessage() {
		return title;
	}

}
