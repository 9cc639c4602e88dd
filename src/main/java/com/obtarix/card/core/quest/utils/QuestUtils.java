/*
 * Builds a quest with fixed text and a money reward chosen from the scenario's special mission
 * index. In dev configuration the reward is always a card reward instead.
 */
package com.obtarix.card.core.quest.utils;

import com.obtarix.card.AppConfig;
import com.obtarix.card.core.domain.Scenario;
import com.obtarix.card.core.domain.mission.CardReward;
import com.obtarix.card.core.domain.mission.MissionReward;
import com.obtarix.card.core.domain.mission.MoneyReward;
import com.obtarix.card.core.quest.domain.Quest;

public class QuestUtils {

	public static Quest buildQuest(Scenario scenario) {
		Quest q = new Quest();
		q.setText("Simple quest");
		q.setReward(getReward(scenario));
		return q;
	}

	private static MissionReward getReward(Scenario scenario) {
		MissionReward reward;
		
		if(AppConfig.isDev()){
			reward = CardReward.CARD_LEVEL_4;
		}else{
			// Thresholds are checked in ascending order, so the first upper bound the index falls
			// under wins; for example 12 fails < 7 and < 10, then matches < 14 and gets
			// MONEY_LEVEL_6.
			int specialMissionIndex = scenario.getSpecialMission();
			if(specialMissionIndex < 7){
				reward = MoneyReward.MONEY_LEVEL_7;
			}else if(specialMissionIndex < 10){
				reward = MoneyReward.MONEY_LEVEL_6;
			}else if(specialMissionIndex < 14){
				reward = MoneyReward.MONEY_LEVEL_6;
			}else if(specialMissionIndex < 20){
				reward = MoneyReward.MONEY_LEVEL_5;
			}else if(specialMissionIndex < 30){
				reward = MoneyReward.MONEY_LEVEL_4;
			}else{
				// An index of 30 or more leaves the quest with a null reward.
				reward = null;
			}
		}
		
		return reward;
	}
}
