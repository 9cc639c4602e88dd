/*
 * Holds a fixed table of skills per character class and uses it in two ways: getSkills lists what
 * a character may still equip, and modifyCards applies a character's equipped skills to a set of
 * cards. The table is static and filled once when the class loads. Only WARRIOR and DEFENDER have
 * entries, so other classes get an empty result. Warriors add flat damage and defenders add
 * percentage damage.
 */
package com.obtarix.card.character.service;

import com.google.common.base.Predicate;
import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.Multimap;
import com.nornevel.engine2d.service.Service;
import com.obtarix.card.character.domain.Character;
import com.obtarix.card.character.domain.CharacterType;
import com.obtarix.card.character.domain.Skill;
import com.obtarix.card.character.domain.skill.CardSelector;
import com.obtarix.card.core.domain.Card;

import java.util.Collection;
import java.util.List;

public class SkillService extends Service {

	private static Multimap<CharacterType, Skill> skills = ArrayListMultimap
			.create();
	static {
		// Arguments are required level, bonus amount and selector; for example, damage(8, 6, TWO)
		// becomes available at level 8 and adds 6 damage to two random cards.
		skills.put(CharacterType.WARRIOR, SkillFactory.damage(2, 2, CardSelector.ONE));
		skills.put(CharacterType.WARRIOR, SkillFactory.damage(4, 4, CardSelector.ONE));
		skills.put(CharacterType.WARRIOR, SkillFactory.damage(6, 6, CardSelector.ONE));
		skills.put(CharacterType.WARRIOR, SkillFactory.damage(8, 6, CardSelector.TWO));
		skills.put(CharacterType.WARRIOR, SkillFactory.damage(10, 12, CardSelector.ONE));
		skills.put(CharacterType.WARRIOR, SkillFactory.damage(12, 16, CardSelector.ONE));
		skills.put(CharacterType.WARRIOR, SkillFactory.damage(14, 22, CardSelector.ONE));
		skills.put(CharacterType.WARRIOR, SkillFactory.damage(16, 14, CardSelector.TWO));
		skills.put(CharacterType.WARRIOR, SkillFactory.damage(20, 8, CardSelector.ALL));
		skills.put(CharacterType.DEFENDER, SkillFactory.damagePercent(2, 4f, CardSelector.ONE));
		skills.put(CharacterType.DEFENDER, SkillFactory.damagePercent(4, 8f, CardSelector.ONE));
		skills.put(CharacterType.DEFENDER, SkillFactory.damagePercent(6, 10f, CardSelector.ONE));
		skills.put(CharacterType.DEFENDER, SkillFactory.damagePercent(8, 10f, CardSelector.ONE));
		skills.put(CharacterType.DEFENDER, SkillFactory.damagePercent(10, 12f, CardSelector.TWO));
		skills.put(CharacterType.DEFENDER, SkillFactory.damagePercent(12, 12f, CardSelector.TWO));
		skills.put(CharacterType.DEFENDER, SkillFactory.damagePercent(15, 15f, CardSelector.TWO));
		skills.put(CharacterType.DEFENDER, SkillFactory.damagePercent(20, 10f, CardSelector.ALL));
	}

	public Collection<Skill> getSkills(Character c) {
		CharacterType type = c.getType();
		Collection<Skill> collection = skills.get(type);
		// Example: a level 5 warrior with the level 2 skill equipped gets only the level 4 skill
		// back; the result is an immutable list.
		return FluentIterable.from(collection).filter(
				new Predicate<Skill>() {
					@Override
					public boolean apply(Skill input) {
						return !input.equals(c.getFirstSkill());
					}

				}).filter(new Predicate<Skill>() {
					@Override
					public boolean apply(Skill input) {
						return !input.equals(c.getSecondSkill());
					}

				}).filter(new Predicate<Skill>() {
					@Override
					public boolean apply(Skill input) {
						return input.getLevel() <= c.getLeveler().getLevel();
					}

				}).toList();
	}

	public void modifyCards(Character character, Collection<Card> userCopiedCards) {
		Skill second = character.getSecondSkill();
		// The second slot runs before the first, so on a card both skills pick, the first skill's
		// type is the one left on the card.
		updateCards(userCopiedCards, second);
		// first skill
		Skill firstSkill = character.getFirstSkill();
		updateCards(userCopiedCards, firstSkill);
	}

	private void updateCards(Collection<Card> userCopiedCards,
			Skill skill) {
		// An empty slot is skipped; the chosen cards are the caller's own objects, so the changes
		// show up in the passed collection.
		if (skill != null) {
			List<Card> selected = skill.getSelector().select(
					userCopiedCards);
			for (Card card : selected) {
				skill.modify(card);
			}
		}
	}
}
