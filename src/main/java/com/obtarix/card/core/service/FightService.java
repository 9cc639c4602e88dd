/*
 * Applies fight outcomes and computes board damage. saveWin credits experience to the selected
 * cards and then the same amount to the character, updates mission progress, builds the reward and
 * adds it to the inventory. saveLose may give one selected card a bad status. The damage methods
 * scale a card's damage by board element type, and getStarsScore turns the number of surviving
 * cards into zero to three stars.
 */
package com.obtarix.card.core.service;

import com.badlogic.gdx.graphics.Color;
import com.google.common.base.Optional;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.ImmutableList;
import com.nornevel.engine2d.tools.view.Colors;
import com.nornevel.utils.di.annotation.Wire;
import com.obtarix.card.board.island.model.BoardElement;
import com.obtarix.card.character.service.CharacterService;
import com.obtarix.card.core.domain.Card;
import com.obtarix.card.core.domain.card.CardStatus;
import com.obtarix.card.core.domain.mission.RewardDTO;
import com.obtarix.card.data.service.GameDataService;

import java.util.List;

import org.apache.commons.lang.math.RandomUtils;

public class FightService {

	@Wire
	private UserService userService;

	@Wire
	private CardDataService cardDataService;

	@Wire
	private CharacterService characteService;

	@Wire
	private GameDataService gameDataService;

	@Wire
	private InventoryService inventoryService;

	@Wire
	private MissionService missionService;

	public FightResult saveWin(List<Card> cpuCards, int starScore, Integer missionFightIndex){
		long addedExperience = cardDataService.addExperience(cpuCards);
		boolean gotNewLevel = characteService.addExperience(addedExperience);
		FightResult fightResult = new FightResult();
		fightResult.setWin(true);
		fightResult.setExperience(addedExperience);
		fightResult.setCharacterLevelUp(gotNewLevel);
		
		// Mission data is updated before the reward is built.
		missionService.updateCurrentMissionData(starScore, missionFightIndex);
		
		RewardDTO reward = getReward(cpuCards, missionFightIndex);
		fightResult.setReward(reward);
		inventoryService.addReward(reward);
		
		return fightResult;
	}

	private RewardDTO getReward(List<Card> cpuCards, Integer missionFightIndex) {
		RewardDTO reward;
		// The mission reward is used only when a fight index is given and a mission is active; its
		// money is kept if it has a reward, otherwise it is computed as for a normal fight.
		if (missionFightIndex != null && missionService.isOnMission()) {
			RewardDTO missionReward = missionService.handleMissionReward(missionFightIndex);
			missionReward.setMoney(getMoneyOrCalculate(missionReward, cpuCards));
			reward = missionReward;
		} else {
			reward = new RewardDTO();
			reward.setMoney(calculateMoney(cpuCards));
			reward.setCard(getRewardCardOrNull(cpuCards));
		}
		return reward;
	}
 
	private int getMoneyOrCalculate(RewardDTO reward, List<Card> cpuCards) {
		return reward.hasReward() ? reward.getMoney() : calculateMoney(cpuCards);
	}
 
	private Card getRewardCardOrNull(List<Card> cpuCards) {
		// nextInt(10) returns 0 to 9, so only 0 or 1 pass, a 2 in 10 chance; even then a card
		// comes back only if some CPU card is FINE.
		boolean winCard = RandomUtils.nextInt(10) <= 1;
		return winCard ? getFirstFineCard(cpuCards).orNull() : null;
	}

	/**
	 * Returns the first card with fine status, or absent if none is fine.
	 */
	private Optional<Card> getFirstFineCard(List<Card> cards) {
		FluentIterable<Card> cardIterable = FluentIterable.from(cards);
		return cardIterable.filter(Card.STATUS_FINE_PRED).first();
	}

	/**
	 * Money equals the summed damage of the CPU cards, e.g. damages 3, 5 and 4 give 12.
	 */
	private int calculateMoney(List<Card> cpuCards) {
		int damage = 0;
		for (Card card : cpuCards) {
			damage += card.getDamage();
		}
		return damage;
	}

	/**
	 * Only the first FINE selected card is at risk, and the new status may be FINE again; the game
	 * is saved whether or not a card was found, and the card is returned or null.
	 */
	public Card saveLose() {
		List<Card> userCards = cardDataService.getSelectedCards();
		Optional<Card> card = getFirstFineCard(userCards);
		if (card.isPresent()) {
			card.get().setStatus(getRandomStatus());
		}
		gameDataService.saveGame();
		return card.orNull();
	}

	private CardStatus getRandomStatus() {
		List<CardStatus> values = ImmutableList.of(CardStatus.POISON_1, CardStatus.WOUNDED, CardStatus.FINE, CardStatus.FINE, CardStatus.FINE, CardStatus.FINE, CardStatus.FINE);
		return values.get(RandomUtils.nextInt(values.size() - 1));
	}

	public void calculateBoardElementDamage(BoardElement boardEl) {
		Card card = boardEl.getCard();
		if (card != null) {
			updateBoardElementWithDamage(boardEl);
		}
	}

	private int updateBoardElementWithDamage(BoardElement boardEl) {
		BoardElement.BoardElementType type = boardEl.getType();
		int damage;
		Card card = boardEl.getCard();

		switch (type) {
		case FIRE:
			// For damage 10: 10 - (3.0 + 1) = 6.
			damage = (int) (card.getDamage() - (card.getDamage() * 0.3f + 1));
			boardEl.setDamage(normalizeDamage(damage));
			boardEl.setDamageTextColor(Color.RED);
			break;
		case HEAL:
			// For damage 10: 13.
			damage = (int) (card.getDamage() * 1.3f);
			boardEl.setDamage(normalizeDamage(damage));
			boardEl.setDamageTextColor(Color.GREEN);
			break;
		case THUNDER:
			// Subtracts a random amount from 0 up to the average selected-card damage; the result
			// is clamped at zero below.
			damage = (card.getDamage() - RandomUtils.nextInt(getAverageDamage() + 1));
			boardEl.setDamage(normalizeDamage(damage));
			boardEl.setDamageTextColor(Colors.BLUE_LIGHT);
			break;
		// Other types leave the element's damage as it was.
		default:
			break;
		}

		return boardEl.getDamage();
	}

	private int normalizeDamage(int damage) {
		return damage < 0 ? 0 : damage;
	}

	private int getAverageDamage() {
		List<Card> selectedCards = cardDataService.getSelectedCards();
		int result = 0;
		for (Card card : selectedCards) {
			result += card.getDamage();
		}
		// Integer division truncates, e.g. damages 7 and 8 average to 7.
		return (result / selectedCards.size());
	}

	/**
	 * Each card beyond CARD_COUNT is a star, clamped to 0..3: 10 cards give 2, 12 give 3 and 6
	 * give 0.
	 */
	public int getStarsScore(int userCardsSizeAfterFight) {
		int score = userCardsSizeAfterFight - CardDataService.CARD_COUNT;
		score = score > 3 ? 3 : score;
		score = score < 0 ? 0 : score;
		return score;
	}

}
