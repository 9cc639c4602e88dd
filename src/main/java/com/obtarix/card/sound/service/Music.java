/*
 * Holds the asset paths of the music tracks; SoundService passes START_SONG and FIGHT_SONG to
 * MusicManager.
 */
package com.obtarix.card.sound.service;

public interface Music {
	String START_SONG = "music/04 - Sketchy Logic - On Silver Wings.mp3";
	String MAP_SONG = "music/01 - Sketchy Logic - Ride Onward.wav";
	String FIGHT_SONG = "music/Ove Melaa - Elements_0.mp3";
}
