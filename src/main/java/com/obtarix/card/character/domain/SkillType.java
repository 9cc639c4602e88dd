/*
 * Kinds of skill effect. Each constant supplies its own damage change and description text, and
 * modify applies the change and then tags the card with the type.
 */
package com.obtarix.card.character.domain;

import com.obtarix.card.core.domain.Card;
import com.obtarix.card.core.view.Images;

public enum SkillType {

	DAMAGE(Images.ICON_SWORDS_SHADOW) {
		@Override
		protected void modifyCard(Skill skill, Card card) {
			float value = skill.getValue();
			card.setDamage((int) (card.getDamage() + value));
		}

		@Override
		public String getDescription(Skill skill) {
			return "Add " + (int) skill.getValue() + " damage to " + skill.getSelector().name() + " card";
		}
	},
	PERCENTAGE(Images.ICON_SHIELD) {
		@Override
		protected void modifyCard(Skill skill, Card card) {
			// Example: damage 10 with value 15 gives 1.5 extra, and the int cast truncates 11.5 to
			// 11.
			float plusDamage = (card.getDamage() * skill.getValue()) / 100;
			card.setDamage((int) (card.getDamage() + plusDamage));
		}

		@Override
		public String getDescription(Skill skill) {
			return "Add " + (int) skill.getValue() + "% damage to " + skill.getSelector().name() + " card";
		}
	};

	private String path;

	SkillType(String path) {
		this.path = path;
	}

	public void modify(Skill skill, Card card) {
		modifyCard(skill, card);
		// This runs after the change, so when two skills hit one card, the one applied last is
		// recorded.
		card.setSkillType(this);
	}

	public String getIcon() {
		return path;
	}

	protected abstract void modifyCard(Skill skill, Card card);

	public abstract String getDescription(Skill skill);
}
