/*
 * A stored game character with a name, class, portrait actor and two optional skill slots, each
 * kept as a table column. The selection flag and the level tracker are kept only in memory. The
 * level tracker is built lazily from the shared character level configuration on first use, and
 * all experience goes through it. Skills are assigned by slot number 1 or 2; any other number is
 * rejected.
 */
package com.obtarix.card.character.domain;

import com.google.common.base.Function;
import com.google.common.base.Predicate;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.nornevel.gamer.character.Leveler;
import com.obtarix.card.core.LevelUtils;
import com.obtarix.card.core.domain.Domain;

@DatabaseTable(tableName = "character")
public class Character extends Domain {

	/**
	 * Guava predicate that keeps only the selected characters when filtering a collection.
	 */
	public static final Predicate<Character> SELECTED_PRED = new Predicate<Character>() {

		@Override
		public boolean apply(Character c) {
			return c.isSelected();
		}
	};

	/**
	 * Guava function that maps each character to its portrait actor when transforming a
	 * collection.
	 */
	public static final Function<Character, GameActor> ACTOR_FUNC = new Function<Character, GameActor>() {

		@Override
		public GameActor apply(Character c) {
			return c.getGameActor();
		}
	};

	@DatabaseField
	private String name;

	@DatabaseField
	private CharacterType type = CharacterType.WARRIOR;

	@DatabaseField
	private GameActor gameActor = GameActor.KIRK;

	private boolean selected;

	public static final Integer SLOT_1 = 1;
	public static final Integer SLOT_2 = 2;

	@DatabaseField(foreign = true, foreignAutoRefresh = true, columnName = "first_skill_id", canBeNull = true)
	private Skill firstSkill;

	@DatabaseField(foreign = true, foreignAutoRefresh = true, columnName = "second_skill_id", canBeNull = true)
	private Skill secondSkill;

	/**
	 * Not stored either; getLeveler() creates it on demand.
	 */
	private Leveler leveler;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public CharacterType getType() {
		return type;
	}

	public void setType(CharacterType type) {
		this.type = type;
	}

	public GameActor getGameActor() {
		return gameActor;
	}

	public void setGameActor(GameActor gameActor) {
		this.gameActor = gameActor;
	}

	public Skill getFirstSkill() {
		return firstSkill;
	}

	public void setFirstSkill(Skill firstSkill) {
		this.firstSkill = firstSkill;
	}

	public Skill getSecondSkill() {
		return secondSkill;
	}

	public void setSecondSkill(Skill secondSkill) {
		this.secondSkill = secondSkill;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public String getImagePath() {
		return gameActor.getImage();
	}

	public void addExperience(long exp) {
		// Calling getLeveler() first ensures the field is set before the next line uses it
		// directly.
		getLeveler().addExperience(exp);
		leveler.setLevelUpCallbak(null);
	}

	/**
	 * For example, setSkill(2, s) fills the second slot, while 0 or 3 throws
	 * IllegalArgumentException; the int is boxed, so Integer.equals compares values.
	 */
	public void setSkill(int skillNumber, Skill skill) {
		if (SLOT_1.equals(skillNumber)) {
			setFirstSkill(skill);
		} else if (SLOT_2.equals(skillNumber)) {
			setSecondSkill(skill);
		} else {
			throw new IllegalArgumentException("Wrong skill slot " + skillNumber);
		}
	}

	public Leveler getLeveler() {
		if (leveler == null) {
			leveler = new Leveler(LevelUtils.getCharacterConfig());
		}
		return leveler;
	}

}
