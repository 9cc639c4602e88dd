/*
 * Entity that holds a list of per-object commands and runs every one of them on each update. Each
 * command is first bound to this object; afterwards it is disposed and dropped if it reports
 * isToRemove. The copy-on-write list lets commands be added or removed while a pass is iterating.
 */
package com.nornevel.engine2d.domain;

import com.nornevel.engine2d.domain.action.ActionObjectCommand;
import com.nornevel.engine2d.stores.TmpStore;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ActionObject extends TmpStore.TmpEntry {

	private List<ActionObjectCommand> actionCommands = new CopyOnWriteArrayList<>();

	private void handleAction(float deltaTime) {
		for (ActionObjectCommand actionCommand : actionCommands) {
			// Set before each execute, so the command always acts on the object running it.
			actionCommand.setActionObject(this);
			actionCommand.execute(deltaTime);

			if (actionCommand.isToRemove()) {
				actionCommand.dispose();
				// Removing does not disturb this loop, which walks a snapshot; commands added
				// during the pass first run on the next update.
				actionCommands.remove(actionCommand);
			}
		}

	}

	public void update(float deltaTime) {
		handleAction(deltaTime);
	}

	public void action(ActionObjectCommand command) {
		actionCommands.add(command);
	}

	public void action(ActionObjectCommand command, boolean once) {
		if (once) {
			if (!hasAction(command)) {
				action(command);
			}
		} else {
			action(command);
		}
	}

	public void removeActions() {
		for (ActionObjectCommand command : actionCommands) {
			command.dispose();
		}
		actionCommands.clear();
	}

	public boolean hasAction(ActionObjectCommand action) {
		for (ActionObjectCommand command : actionCommands) {
			// Matches by class, so an instance of the same class or a subclass counts; with once
			// set, a second command of that type is ignored.
			if (action.getClass().isInstance(command)) {
				return true;
			}
		}
		return false;
	}

	public boolean hasActionByType(Class<? extends ActionObjectCommand> action) {
		for (ActionObjectCommand command : actionCommands) {
			if (action.isInstance(command)) {
				return true;
			}
		}
		return false;
	}

}
