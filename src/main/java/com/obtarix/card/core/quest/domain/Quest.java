package com.obtarix.card.core.quest.domain;

import com.obtarix.card.core.domain.mission.MissionReward;

/**
 * A small task found on the map; its reward is handed out by the mission service.
 */
public class Quest {

	/**
	 * This class offers a setter for the text but no getter.
	 */
	private String text;

	/**
	 * May be null; the reward built from it is then empty.
	 */
	private MissionReward reward;

	public void setText(String text) {
		this.text = text;
	}

	public MissionReward getReward() {
		return reward;
	}

	public void setReward(MissionReward reward) {
		this.reward = reward;
	}
}
