/*
 * Builds cards of random types, drawn from all types, from the types of one level, or from a pool
 * of several level tiers. For enemy cards it then raises each card's level by how far along the
 * special mission table a value lies.
 */
package com.obtarix.card.core.factory;

import com.nornevel.engine2d.tools.view.Logger;
import com.obtarix.card.core.LevelUtils;
import com.obtarix.card.core.domain.Card;
import com.obtarix.card.core.domain.CardType;
import com.obtarix.card.core.domain.mission.SpecialMissionProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang.math.RandomUtils;

public class CardFactory {

	public static List<Card> getRandomCards(int ammount, int level) {
		List<Card> cards = new ArrayList<Card>();
		List<CardType> cardByLevel = CardType.getByLevel(level);
		for (int i = 0; i < ammount; i++) {
			cards.add(getRandomCard(cardByLevel));
		}

		return cards;
	}

	/**
	 * Always eight cards, each type drawn uniformly from every CardType.
	 */
	public static List<Card> getRandomCards() {
		List<Card> cards = new ArrayList<Card>();

		for (int i = 0; i < 8; i++) {
			cards.add(createCard(getRandom()));
		}
		return cards;
	}

	public static CardType getRandom() {
		return getRandom(Arrays.asList(CardType.values()));
	}

	/**
	 * RandomUtils.nextInt(n) gives 0 to n-1, so each list entry is equally likely; an empty list
	 * makes it throw.
	 */
	public static CardType getRandom(List<CardType> cardTypes) {
		return cardTypes.get(RandomUtils.nextInt(cardTypes.size()));
	}

	public static Card getRandomCard(List<CardType> cardTypes) {
		return createCard(getRandom(cardTypes));
	}

	private static Card createCard(CardType cardType) {
		Card card = new Card();
		card.setType(cardType);
		return card;
	}

	public static List<Card> getCardsByTiers(int specialMissionValue, int[] tierLevels) {
		List<Card> tierCards = getEnemyCardsByLevels(tierLevels);
		// Divides by the mission count minus five, which is 30 for the 35 missions listed; float
		// division keeps the fraction.
		float missionRange = SpecialMissionProvider.getMaxValue() - 5;
		float percentage = specialMissionValue / missionRange;

		// Value 15 gives 15/30 = 0.5, times 20 is 10, minus 2 is 8; value 10 gives 6.67, cut to 6,
		// minus 2 is 4; values 0 to 4 end at 0 or below and are raised to 1.
		int level = (int) (percentage * 20) - 2;

		if (level <= 0) {
			level = 1;
		}

		for (Card card : tierCards) {
			int additionalLevel = getAdditionalLevel(level);
			int levelValue = level + additionalLevel;
			Logger.i(card, "" + levelValue);
			LevelUtils.levelUp(card, levelValue);	
		}
		
		return tierCards;
	}

	/**
	 * No bonus below level 5, 0 or 1 from 5 to 9, and 0 to 3 from 10 up, drawn separately for each
	 * card.
	 */
	private static int getAdditionalLevel(int level) {
		return level < 5 ? 0 : level < 10 ? RandomUtils.nextInt(2) : RandomUtils.nextInt(4);
	}

	private static List<Card> getEnemyCardsByLevels(int[] tierLevels) {
		List<CardType> tierTypes = new ArrayList<>();

		// A repeated tier level adds its types to the pool again, weighting the eight draws toward
		// it.
		for (int t : tierLevels) {
			tierTypes.addAll(CardType.getByLevel(t));
		}

		List<Card> cards = new ArrayList<Card>();

		for (int i = 0; i < 8; i++) {
			cards.add(getRandomCard(tierTypes));
		}

		return cards;
	}
}
