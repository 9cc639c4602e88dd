/*
 * A skill a character can equip. Its type decides how a card's damage changes, value is the
 * amount, and selector decides how many random cards it hits. Level is the character level needed
 * before SkillService offers it. Description and card changes are passed to the type, so the type
 * must be set before either is called.
 */
package com.obtarix.card.character.domain;

import com.j256.ormlite.field.DatabaseField;
import com.obtarix.card.character.domain.skill.CardSelector;
import com.obtarix.card.core.domain.Card;
import com.obtarix.card.core.domain.Domain;

import org.apache.commons.lang.builder.EqualsBuilder;

public class Skill extends Domain {

	@DatabaseField
	private SkillType type;

	@DatabaseField
	private int level;

	@DatabaseField
	private float value;

	@DatabaseField
	private CardSelector selector;

	public SkillType getType() {
		return type;
	}

	public void setType(SkillType type) {
		this.type = type;
	}

	public int getLevel() {
		return level;
	}

	public float getValue() {
		return value;
	}

	public void setValue(float value) {
		this.value = value;
	}

	public CardSelector getSelector() {
		return selector;
	}

	public void setSelector(CardSelector selector) {
		this.selector = selector;
	}

	public Skill() {
	}

	public Skill(int level) {
		this.level = level;
	}

	public Skill(int level, float bonus, CardSelector selector) {
		this(level);
		this.value = bonus;
		this.selector = selector;
	}

	public String getDescription() {
		return type.getDescription(this);
	}

	public void modify(Card card) {
		this.type.modify(this, card);
	}

	@Override
	public boolean equals(Object obj) {
		boolean result = false;
		if(obj != null && obj instanceof Skill){
			Skill s = (Skill)obj;
			// Equality is by value over level, selector, value and type, so SkillService can
			// exclude an equipped skill even when it is a different object.
			result = new EqualsBuilder().append(this.level, s.getLevel()).append(this.selector, s.getSelector()).append(this.value, s.getValue()).append(this.type, s.getType()).isEquals();
		}
		return result;
	}
}
