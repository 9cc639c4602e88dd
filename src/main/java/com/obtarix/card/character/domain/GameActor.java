/*
 * Portrait actors, each tied to an image base path; getImage appends .png and getIcon appends
 * -icon.png, so KIRK gives data/characters/hero1.png.
 */
package com.obtarix.card.character.domain;

public enum GameActor {
	KIRK("data/characters/hero1"), ANN("data/characters/people4-4b"), ALISHA("data/characters/spiritual-3"), KIRK_MOTHER(
			"data/characters/people3-6"), ENEMY("data/characters/masked"), ENEMY_1("data/characters/masked1"), PEASANT(
			"data/characters/peasant"), NONE("none"), MONSTER_1("data/characters/monster_1");

	private String image;

	private GameActor(String image) {
		this.image = image;
	}

	public String getImage() {
		return image + ".png";
	}

	public String getIcon() {
		return image + "-icon.png";
	}
}
