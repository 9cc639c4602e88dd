/*
 * Abstract base for item action views that carries a level and a string command. Subclasses fire
 * that command and supply their own show and hide.
 */
package com.obtarix.card.board.island.ui;

import com.nornevel.engine2d.framework.Command;
import com.nornevel.engine2d.framework.view.View;

public abstract class ItemActionView extends View {

	private int level;

	/**
	 * Stays null until setCommand is called, so any subclass that executes it needs setCommand
	 * first.
	 */
	private Command<String> executeCommand;

	public abstract void show();

	public abstract void hide();

	public Command<String> getExecuteCommand() {
		return executeCommand;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void setCommand(Command<String> command) {
		this.executeCommand = command;
	}

}
