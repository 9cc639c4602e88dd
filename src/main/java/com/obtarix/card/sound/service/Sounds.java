/*
 * Holds the asset paths of sound effect files as interface constants.
 */
package com.obtarix.card.sound.service;

public interface Sounds {
	String FOOTSTEPS = "sounds/footstep05.wav";
	String MONEY = "sounds/5_Coins.wav";
	String PUT_CARD = "sounds/bookOpen.wav";
}
