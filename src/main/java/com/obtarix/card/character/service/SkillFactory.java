/*
 * Builds skills of the two effect types. The constructors leave the type unset, so these methods
 * give a skill ready for modify and getDescription; damage widens its int bonus to the float
 * value.
 */
package com.obtarix.card.character.service;

import com.obtarix.card.character.domain.Skill;
import com.obtarix.card.character.domain.SkillType;
import com.obtarix.card.character.domain.skill.CardSelector;

public class SkillFactory {
	public static Skill damage(int level, int plusDamage, CardSelector selector) {
		Skill skill = new Skill(level, plusDamage, selector);
		skill.setType(SkillType.DAMAGE);
		return skill;
	}
	
	public static Skill damagePercent(int level, float bonus, CardSelector selector) {
		Skill skill = new Skill(level, bonus, selector);
		skill.setType(SkillType.PERCENTAGE);
		return skill;
	}
}
