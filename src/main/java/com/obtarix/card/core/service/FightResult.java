/*
 * Result of one fight as returned by the fight service: win flag, experience gained, character
 * level-up, a wounded card and the reward.
 */
package com.obtarix.card.core.service;

import com.obtarix.card.core.domain.Card;
import com.obtarix.card.core.domain.mission.RewardDTO;

public class FightResult {

	private boolean win;
	private boolean characterLevelUp;
	private Card woundedCard;
	private long experience;
	private RewardDTO reward;
	
	public void setWin(boolean win) {
		this.win = win;
	}

	public RewardDTO getReward() {
		return reward;
	}

	public void setReward(RewardDTO reward) {
		this.reward = reward;
	}

	public long getExperience() {
		return experience;
	}

	public void setExperience(long experience) {
		this.experience = experience;
	}

	public boolean isCharacterLevelUp() {
		return characterLevelUp;
	}

	public void setCharacterLevelUp(boolean characterLevelUp) {
		this.characterLevelUp = characterLevelUp;
	}

	public Card getWoundedCard() {
		return woundedCard;
	}

	public void setWoundedCard(Card woundedCard) {
		this.woundedCard = woundedCard;
	}

	/**
	 * Stores the reward only; win stays false until setWin is called.
	 */
	public FightResult(RewardDTO reward) {
		this.reward = reward;
	}
	
	public FightResult(){
		
	}
	
	/**
	 * Refers to the wounded card, not to the card in the reward.
	 */
	public boolean hasCard(){
		return woundedCard != null;
	}

	public boolean isLose() {
		return !isWin();
	}

	public boolean isWin() {
		return this.win;
	}
	
	/**
	 * Reads through reward, so a reward must have been set first.
	 */
	public Card getCard() {
		return reward.getCard();
	}

}
