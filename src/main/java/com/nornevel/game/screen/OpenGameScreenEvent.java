/*
 * Event naming the GameScreen subclass to open plus parameters for it. The two-argument
 * constructor copies the given map, addParam returns the event for chaining, and getParams exposes
 * the live map rather than a copy.
 */
package com.nornevel.game.screen;

import com.nornevel.bus.Event;

import java.util.HashMap;
import java.util.Map;

public class OpenGameScreenEvent extends Event {

	private Map<String, Object> params = new HashMap<>();

	private Class<? extends GameScreen> gameScreenClazz;

	public Class<? extends GameScreen> getGameScreenClazz() {
		return gameScreenClazz;
	}

	public OpenGameScreenEvent(Class<? extends GameScreen> clz) {
		this.gameScreenClazz = clz;
	}

	public OpenGameScreenEvent(Class<? extends GameScreen> clz, Map<String, Object> params) {
		this.gameScreenClazz = clz;
		this.params.putAll(params);
	}

	public Map<String, Object> getParams() {
		return params;
	}

	public OpenGameScreenEvent addParam(String key, Object value) {
		this.params.put(key, value);
		return this;
	}
}
