/*
 * Plays short sound effects from internal files, loading each path into a static Sound cache on
 * first use; calling initSound ahead of time preloads a sound so playSound does no loading.
 */
package com.nornevel.engine2d.sound;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;

import java.util.HashMap;
import java.util.Map;

public class SoundManager {

	private static Map<String, Sound> files;
	static {
		files = new HashMap<String, Sound>();
	}

	public static void playSound(String soundPath) {
		initSound(soundPath);
		Sound sound = files.get(soundPath);
		sound.play();
	}

	public static void initSound(String soundPath) {
		if (!files.containsKey(soundPath)) {
			FileHandle internal = Gdx.files.internal(soundPath);
			Sound sound = Gdx.audio.newSound(internal);
			files.put(soundPath, sound);
		}
	}

}
