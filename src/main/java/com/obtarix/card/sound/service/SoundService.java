/*
 * Plays music through MusicManager, but only while AppConfig has music switched on; on init it
 * subscribes itself to the EventBus.
 */
package com.obtarix.card.sound.service;

import com.nornevel.bus.EventBus;
import com.nornevel.engine2d.sound.MusicManager;
import com.nornevel.utils.di.Init;
import com.obtarix.card.AppConfig;

public class SoundService {
	@Init
	public void init() {
		EventBus.subscribe(this);
	}

	public void playMapMusic() {
		// Skipped while the start song is playing, so the song is not restarted.
		if (!MusicManager.isSongPlaying(Music.START_SONG))
			playSong(Music.START_SONG, false, 0.4f);
	}

	public void playStartMusic() {
		playSong(Music.START_SONG, true, 0.1f);
	}

	/**
	 * The single gate for every song call, so with music off every play request does nothing.
	 */
	private void playSong(String path, boolean loop, float volume) {
		if (AppConfig.isMusicOn()) {
			MusicManager.playSong(path, loop, volume);
		}
	}

	public void playFightMusic() {
		if (!MusicManager.isSongPlaying(Music.FIGHT_SONG))
			playSong(Music.FIGHT_SONG, true, 0.4f);
	}

}
