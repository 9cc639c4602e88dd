/*
 * How many cards a skill affects, drawn at random without repeats; ALL draws eight.
 */
package com.obtarix.card.character.domain.skill;

import com.obtarix.card.core.domain.Card;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.commons.lang.math.RandomUtils;

public enum CardSelector {

	ALL(8), ONE(1), TWO(2);

	private int number;

	CardSelector(int number) {
		this.number = number;
	}

	public List<Card> select(Collection<Card> userCopiedCards) {
		int number = this.number;
		// It works on a copy, so removals never touch the caller's collection. The collection must
		// hold at least number cards, because an empty list makes nextInt(0) throw.
		List<Card> list = new ArrayList<>(userCopiedCards);
		List<Card> result = new ArrayList<>();
		while (number > 0) {
			Card rand = list.get(RandomUtils.nextInt(list.size()));
			list.remove(rand);
			result.add(rand);
			number--;
		}
		return result;
	}
}
