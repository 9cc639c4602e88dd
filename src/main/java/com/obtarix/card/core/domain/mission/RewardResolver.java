/*
 * Turns a stored reward name into a card or money reward, or null if neither matches.
 */
package com.obtarix.card.core.domain.mission;

public class RewardResolver {

	public static MissionReward getMissionReward(String reward) {
		MissionReward missionReward = CardReward.get(reward);
		
		if (missionReward == null) {
			missionReward = MoneyReward.get(reward);
		}
		return missionReward;
	}
}
