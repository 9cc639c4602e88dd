/*
 * Static helpers for card and character leveling. levelUp replays level-ups on a card's leveler,
 * with a callback that recomputes the card's damage from its type's base damage each time. The two
 * LevelerConfig factories set the experience curves, and getExperience turns a CPU card list into
 * an experience reward.
 */
package com.obtarix.card.core;

import com.nornevel.gamer.character.Leveler.LevelerConfig;
import com.nornevel.gamer.character.Leveler.OnLevelUpCommand;
import com.obtarix.card.core.domain.Card;
import com.obtarix.card.core.domain.CardType;

import java.util.List;

public class LevelUtils {

	private static final long CARD_COUNT = 8;
	public static final float MAX_CARD_LEVEL = 20f;

	private static final int MAX_TIER = 8;

	public static void levelUp(Card card, int cardNewLevel) {
		// The callback is attached only for the loop and cleared afterwards, so later level-ups
		// through other paths do not reuse it.
		card.getLeveler().setLevelUpCallbak(getCardLevelUpCommand(card));
		// Starts at 1, so cardNewLevel 5 makes four levelUp calls; 0 or 1 makes none.
		for (int i = 1; i < cardNewLevel; i++) {
			card.getLeveler().levelUp();
		}
		card.getLeveler().setLevelUpCallbak(null);
	}

	public static OnLevelUpCommand getCardLevelUpCommand(final Card card) {
		return new OnLevelUpCommand() {

			@Override
			public void levelUp() {
				CardType type = card.getType();
				int damage = type.getDamage();

				// Integer maths: base damage 50 at leveler level 4 gives 50 + 200 / 20 = 60. The
				// result is always based on the type's damage, never on the card's current damage,
				// so repeated calls do not compound.
				card.setDamage(damage + (card.getLeveler().getLevel() * damage / 20));

			}
		};
	}

	public static LevelerConfig getCardConfig(Card card) {
		return LevelerConfig.builder().firstLevelExperience(getFirstLevelExperience(card)).experienceFactor(0.3f).maxLevel(20).build();
	}

	private static int getFirstLevelExperience(Card card) {
		return 100;
	}

	public static LevelerConfig getCharacterConfig() {
		return LevelerConfig.builder().firstLevelExperience(100).experienceFactor(0.1f).maxLevel(20).build();
	}

	public static long getExperience(List<Card> cpuCards) {
		long result = 0;
		for (Card card : cpuCards) {
			int multiplier = 9 - card.getType().getLevel(); // MAX_TIER + 1 - tier
			int cardPower = card.getDamage() * multiplier;
			result = result + cardPower;
		}

		// The divisor is the fixed 8, not the list size. A tier-8 card with damage 14 (14 × 1)
		// plus a tier-5 card with damage 50 (50 × 4) gives 2 × 214 / 8 = 53. An empty list gives
		// 0.
		return 2 * result / CARD_COUNT;
	}
}
