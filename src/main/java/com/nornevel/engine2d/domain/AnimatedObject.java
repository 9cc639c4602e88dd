/*
 * Movable with named frame sequences: registerAction maps a key to indexes into the frames array.
 * getFrame advances through the sequence for that key by elapsed time and restarts it when the key
 * changes. playOnce and times cap how many full passes return frames.
 */
package com.nornevel.engine2d.domain;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.HashMap;
import java.util.Map;

public abstract class AnimatedObject extends Movable {

	private TextureRegion[] frames;

	private final Map<String, Integer[]> frameIndexes = new HashMap<>();

	private int animationSpeed = 1;

	/**
	 * Fractional position in the current sequence, truncated to pick a frame.
	 */
	private float lastFrameIndex;

	private String lastFrameGroup = "";

	/**
	 * Zero, the default, means no limit on passes.
	 */
	private int playTimes;
	private int playedTimes;

	public void setAnimationSpeed(int animationSpeed) {
		this.animationSpeed = animationSpeed;
	}

	public void registerAction(String key, Integer[] indexes) {
		frameIndexes.put(key, indexes);
	}

	public void setFrames(TextureRegion[] region) {
		this.frames = region;
	}

	public TextureRegion getFrame(String key) {

		Integer[] frameIndexesArray = frameIndexes.get(key);

		if (!lastFrameGroup.equals(key)) {
			lastFrameIndex = 0;
		} else {
			// Example: speed 2 at 0.25 s per frame with 4 indexes adds 0.5 per call, so the index
			// is 1 after two calls and wraps to 0 on the eighth, counting one pass.
			lastFrameIndex += animationSpeed * Gdx.graphics.getDeltaTime();
			if ((int) lastFrameIndex > frameIndexesArray.length - 1) {
				playedTimes++;
				lastFrameIndex = 0;
			}
		}

		lastFrameGroup = key;

		// Once the played count reaches playTimes, null is returned instead of a frame from then on.
		return playTimes > 0 && playedTimes >= playTimes ? null : frames[frameIndexesArray[(int) lastFrameIndex]];
	}

	public AnimatedObject playOnce() {
		playTimes = 1;
		return this;
	}

	public AnimatedObject times(int i) {
		playTimes = i;
		return this;
	}

	public void setSpeed(int speed) {
		animationSpeed = speed;
	}

}
