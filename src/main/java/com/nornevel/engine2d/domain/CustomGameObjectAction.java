/*
 * Game object action that carries a Command and runs it with a null argument; its superclass
 * receives an empty third value.
 */
package com.nornevel.engine2d.domain;

import com.nornevel.engine2d.framework.Command;

public class CustomGameObjectAction extends GameObjectAction {

	private final Command command;

	public CustomGameObjectAction(String group, String key, Command command) {
		super(group, key, "");
		this.command = command;
	}

	public void execute() {
		command.execute(null);
	}

}
