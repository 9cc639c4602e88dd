package com.obtarix.card.story;

/**
 * Posición del actor en la pantalla.
 */
public enum DisplayActorSide {
	/**
	 * Which side of the scene an actor is shown on.
	 */
	LEFT, RIGHT;
}
