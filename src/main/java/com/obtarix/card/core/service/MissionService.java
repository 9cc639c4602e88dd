package com.obtarix.card.core.service;

import com.nornevel.bus.EventBus;
import com.nornevel.utils.di.annotation.Wire;
import com.obtarix.card.core.domain.Scenario;
import com.obtarix.card.core.domain.User;
import com.obtarix.card.core.domain.mission.CardReward;
import com.obtarix.card.core.domain.mission.Mission;
import com.obtarix.card.core.domain.mission.MissionFactory;
import com.obtarix.card.core.domain.mission.MissionReward;
import com.obtarix.card.core.domain.mission.MoneyReward;
import com.obtarix.card.core.domain.mission.RewardDTO;
import com.obtarix.card.core.domain.mission.SpecialMissionProvider;
import com.obtarix.card.core.event.MissionComplete;
import com.obtarix.card.core.quest.domain.Quest;
import com.obtarix.card.data.service.GameDataService;

import java.util.ArrayList;
import java.util.List;

/**
 * Guild missions: the current mission lives in the user's scenario. A mission's fight counter is
 * the index of the next fight to win; every change saves the game.
 */
public class MissionService {

	@Wire
	private UserService userService;

	@Wire
	private GameDataService gameDataService;

	public Mission getCurrentMission() {
		return userService.getScenario().getCurrentMission();
	}

	public boolean isOnMission() {
		return getCurrentMission() != null;
	}

	/**
	 * The guild's offer in the user's city: the scenario's special mission, when the user is in
	 * the city of its place and no scenario mission is taken, then three new random missions.
	 */
	public List<Mission> getMissions() {
		User user = userService.getUser();
		List<Mission> missions = new ArrayList<Mission>();

		// The special mission is looked up by the scenario's index on every call.
		Mission specialMission = SpecialMissionProvider.getMission(user.getScenario().getSpecialMission());
		Mission currentMission = getCurrentMission();
		boolean scenarioMissionTaken = currentMission != null && currentMission.isScenarioMission();
		// An absent city gives null, which matches only a user with no city.
		if (!scenarioMissionTaken && specialMission.getCity().getCity().orNull() == user.getCity()) {
			missions.add(specialMission);
		}

		// Three new random missions are made on each call, so the offer changes every time.
		for (int i = 0; i < 3; i++) {
			missions.add(MissionFactory.createRandom(user.getCity()));
		}
		return missions;
	}

	/**
	 * The mission starts again from its first fight, with no stars.
	 */
	public void takeMission(Mission mission) {
		// Replaces any current mission, which ends without a reward.
		mission.setFight(0);
		mission.setStarScore(null);
		userService.getScenario().setCurrentMission(mission);
		gameDataService.saveGame();
	}

	/**
	 * Records the stars of a won mission fight (a null fight is no mission fight); winning the
	 * mission's next fight moves its counter on.
	 */
	public void updateCurrentMissionData(int stars, Integer fight) {
		Mission mission = getCurrentMission();
		if (mission != null && fight != null) {
			// Any fight is scored, a replayed one too. Example: with the counter at 2, winning
			// fight 1 keeps it at 2; winning fight 2 moves it to 3.
			mission.setFightScore(fight, stars);
			if (fight == mission.getFight()) {
				mission.setFight(fight + 1);
			}
			gameDataService.saveGame();
		}
	}

	/**
	 * Empty unless the won fight is the mission's last one. Then the mission ends: the reward is
	 * returned for the caller to hand out, a scenario mission moves the story to the next special
	 * mission, the game is saved and MissionComplete is sent.
	 */
	public RewardDTO handleMissionReward(Integer fight) {
		RewardDTO reward = new RewardDTO();
		Mission mission = getCurrentMission();
		// Needs a current mission and a non-null fight. With 3 fights, only fight 2 ends the
		// mission.
		if (fight == mission.getDifficult().getFightsCount() - 1) {
			reward = toReward(mission.getReward());
			Scenario scenario = userService.getScenario();
			if (mission.isScenarioMission()) {
				scenario.nextSpecialMission();
			}
			// Cleared before the save so the stored game has no current mission.
			scenario.setCurrentMission(null);
			gameDataService.saveGame();
			// Sent after the save. The money or the card may be null.
			EventBus.inform(new MissionComplete(mission.getName(), reward.getCard(), reward.getMoney()));
		}
		return reward;
	}

	/**
	 * Converts the quest's reward the same way as a mission's.
	 */
	public RewardDTO getQuestReward(User user, Quest quest) {
		return toReward(quest.getReward());
	}

	/**
	 * A card reward gives a new card, a money reward its amount; anything else gives nothing.
	 */
	private RewardDTO toReward(MissionReward missionReward) {
		RewardDTO reward = new RewardDTO();
		if (missionReward instanceof CardReward) {
			reward.setCard(((CardReward) missionReward).getCard());
		} else if (missionReward instanceof MoneyReward) {
			reward.setMoney(((MoneyReward) missionReward).getMoney());
		}
		return reward;
	}
}
