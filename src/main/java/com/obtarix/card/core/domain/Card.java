/*
 * Mutable state of one card, built around its CardType: selection, formation slot, status, skill,
 * an optional damage override and a leveler created on first access. Damage is read through the
 * status, and LevelUtils supplies both the leveler configuration and the level-up callback that
 * rewrites the damage override.
 */
package com.obtarix.card.core.domain;

import com.google.common.base.Function;
import com.google.common.base.Predicate;
import com.google.gson.Gson;
import com.nornevel.engine2d.domain.Movable.Direction;
import com.nornevel.gamer.character.Leveler;
import com.nornevel.gamer.character.Leveler.OnLevelUpCommand;
import com.obtarix.card.character.domain.SkillType;
import com.obtarix.card.core.LevelUtils;
import com.obtarix.card.core.domain.card.CardName;
import com.obtarix.card.core.domain.card.CardStatus;

import lombok.Getter;

public class Card extends Domain {

	public static final Predicate<Card> SELECTED_CARD = card -> card.isSelected();

	/**
	 * A copy made by a Gson JSON round trip, so nested objects in the result are new instances
	 * rather than shared ones.
	 */
	public static final Function<Card, Card> COPY_CARD_FUNC = new Function<Card, Card>() {

		private final Gson gson = new Gson();

		@Override
		public Card apply(Card input) {
			return gson.fromJson(gson.toJson(input), Card.class);

		}

	};

	public static final Predicate<Card> STATUS_FINE_PRED = input -> input.getStatus() == CardStatus.FINE;

	public CardType getType() {
		return type;
	}

	public void setType(CardType type) {
		this.type = type;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	private CardType type;
	private boolean selected;

	private Integer formationPosition;

	private CardStatus status = CardStatus.FINE;

	@Getter
	private SkillType skillType;

	public Card() {
	}

	public int getDamage() {

		// Without an override, a DEUS_MACHINA card feeds its type's base 50 through the status.
		// After setDamage, the stored value is used instead, and the status still adjusts it.
		return damage == null ? status.getDamage(type.getDamage()) : status.getDamage(damage);
	}

	public boolean hasDirections() {
		// A null or empty directions array both count as having no directions.
		return type.getDirections() != null && type.getDirections().length > 0;
	}

	public void setDamage(int damage) {
		this.damage = damage;
	}

	private Integer damage;

	public Direction[] getDirections() {
		return type.getDirections();
	}

	public boolean hasSlots() {
		return false; // for now irrelevant
	}

	public Integer getFormationPosition() {
		return formationPosition;
	}

	public void setFormationPosition(Integer formationPosition) {
		this.formationPosition = formationPosition;
	}

	public String getName() {
		return CardName.getName(type);
	}

	public CardStatus getStatus() {
		return status;
	}

	public void setStatus(CardStatus status) {
		this.status = status;
	}

	private Leveler leveler;

	public void addExperience(long exp) {
		// Each call builds a fresh callback bound to this card, and any callback left on the
		// leveler is then cleared.
		getLeveler().addExperience(exp, getLevelUpCommand());
		getLeveler().setLevelUpCallbak(null);
	}

	private OnLevelUpCommand getLevelUpCommand() {
		return LevelUtils.getCardLevelUpCommand(this);
	}

	public void setSkillType(SkillType skillType) {
		this.skillType = skillType;
	}

	public Leveler getLeveler() {
		// Created lazily from LevelUtils.getCardConfig, with first-level experience 100, factor
		// 0.3 and max level 20, so a card without a leveler never needs one set explicitly.
		if (leveler == null) {
			leveler = new Leveler(LevelUtils.getCardConfig(this));
		}
		return leveler;
	}
}
