/*
 * Plays background music from internal files, caching one Music per path. Starting a song stops
 * every cached track, plays it at volume 0.1 and registers an engine command that raises the
 * volume over about a second, stepped by a PeriodTimeHelper.
 */
package com.nornevel.engine2d.sound;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.files.FileHandle;
import com.nornevel.engine2d.GameEngine;
import com.nornevel.engine2d.engine.LazyCommand;
import com.nornevel.engine2d.tools.PeriodTimeHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * Menedżer odpowiedzialny za odgrywanie dźwięków tła
 *
 */
public class MusicManager {

	private static Map<String, Music> files;
	static {
		files = new HashMap<String, Music>();
	}

	public static void playSong(String path) {
		playSong(path, false);

	}

	public static void playSong(String path, boolean looped) {
		playSong(path, looped, 1f);
	}

	/**
	 * Does nothing when this song is already playing, so looping and volume are not changed for a
	 * running track.
	 */
	public static void playSong(String path, boolean looped, final float volume) {
		addSongIfNeeded(path);

		final Music music = files.get(path);
		if (!music.isPlaying()) {
			stopAll();
			music.setVolume(0.1f);
			music.setLooping(looped);
			music.play();
			// With volume 1, start is 1, end is 0.1 and the step is -0.09 per 100 ms tick, so the
			// first tick sets 1 - 0.91 + 0.1 = 0.19.
			final PeriodTimeHelper pd = new PeriodTimeHelper(1000, 100, volume, 0.1f);
			GameEngine.addCommand(new LazyCommand() {
				@Override
				public void execute(float delta) {
					if (pd.isTimeout(true)) {
						if (pd.getValue() <= 0.1f) {
							music.setVolume(volume);
							remove();
						} else {
							// Inverts the falling value, so volume rises from 0.1 as pd's value falls.
							float resultVolume = volume - pd.getValue() + 0.1f;
							music.setVolume(resultVolume);
						}

					}
				}
			});
		}
	}

	private static void addSongIfNeeded(String path) {
		if (!files.containsKey(path)) {
			FileHandle internal = Gdx.files.internal(path);
			files.put(path, Gdx.audio.newMusic(internal));
		}
	}

	public static void stopAll() {
		for (Music m : files.values()) {
			m.stop();
		}
	}

	public static boolean isSongPlaying(String path) {
		addSongIfNeeded(path);
		return files.get(path).isPlaying();
	}

}
