/*
 * Stores one character reference in column hero_1_id, which may be null; the referenced character
 * row is loaded automatically whenever a list is read.
 */
package com.obtarix.card.character.domain;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.obtarix.card.core.domain.Domain;

@DatabaseTable
public class CharacterList extends Domain {

	@DatabaseField(foreign = true, foreignAutoRefresh = true, columnName = "hero_1_id", canBeNull = true)
	private Character hero_1;

	public Character getHero_1() {
		return hero_1;
	}

	public void setHero_1(Character hero_1) {
		this.hero_1 = hero_1;
	}
}
