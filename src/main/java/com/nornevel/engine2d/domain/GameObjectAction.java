package com.nornevel.engine2d.domain;

/**
 * Action attached to a map object: a group, a key and a value.
 */
public class GameObjectAction {

	private final String group;
	private final String key;
	private final String value;

	/**
	 * None of the three parts is checked, so any of them may be null.
	 */
	public GameObjectAction(String group, String key, String value) {
		this.group = group;
		this.key = key;
		this.value = value;
	}

}
