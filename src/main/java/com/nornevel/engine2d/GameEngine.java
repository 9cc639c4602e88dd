/*
 * Runs a static list of commands on each input tick and a single renderer command on each render
 * tick. Plain commands run on the calling thread and leave the list once they report isToRemove.
 * LazyCommand instances leave the list at once and keep executing on a three-thread pool until
 * they report isToRemove. The cleared flag, set by dispose, stops the current pass and blocks
 * InstantCommand additions until another add or setRenderer resets it.
 */
package com.nornevel.engine2d;

import com.badlogic.gdx.Gdx;
import com.nornevel.engine2d.engine.ActionCommand;
import com.nornevel.engine2d.engine.InstantCommand;
import com.nornevel.engine2d.engine.LazyCommand;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class GameEngine {

	private static boolean cleared;

	private static ActionCommand renderer = ActionCommand.getNewEmpty();

	private static final List<ActionCommand> list = new CopyOnWriteArrayList<>();

	private static final List<ActionCommand> toRemovList = new CopyOnWriteArrayList<ActionCommand>();

	/**
	 * At most three lazy commands run at once; further ones wait in the pool queue until a running
	 * loop ends.
	 */
	private static final ExecutorService newFixedThreadPool = Executors.newFixedThreadPool(3);

	public static ActionCommand getRenderer() {
		return renderer;
	}

	public static void executeInputs(float delta) {
		boolean remove = false;

		// Iterates a snapshot of the copy-on-write list, so commands added during the pass first
		// run on the next call.
		for (ActionCommand command : list) {
			// When dispose sets the flag from another thread, the remaining commands of this pass
			// are skipped.
			if (cleared)
				continue;

			if (command instanceof LazyCommand) {
				// Execute in a separate thread (it is using thread pool)
				remove = true;
				toRemovList.add(command);
				executeCommandInNewThread(delta, command);
			} else {
				command.execute(delta);
				if (command.isToRemove()) {
					remove = true;
					toRemovList.add(command);
				}
			}
		}

		if (remove) {
			// Removal is deferred until after the loop so the whole batch leaves the list in one
			// step.
			list.removeAll(toRemovList);
			toRemovList.clear();
		}
	}

	private static void executeCommandInNewThread(float delta, ActionCommand command) {
		newFixedThreadPool.submit(new Runnable() {

			public void run() {
				// Each pass reads the current frame delta from Gdx rather than the delta that was
				// current when the command was queued.
				while (!command.isToRemove()) {
					command.execute(Gdx.graphics.getDeltaTime());
				}
			}
		});
	}

	public static void render(float delta) {
		renderer.execute(delta);
	}

	public static void dispose() {
		cleared = true;
		synchronized (list) {
			for (ActionCommand comm : list) {
				comm.dispose();
			}
			list.clear();
			renderer = ActionCommand.getNewEmpty();
		}
	}

	public static void setRenderer(ActionCommand actionCommand) {
		synchronized (renderer) {
			cleared = false;
			// The previous renderer is disposed before it is replaced, so it must not be reused
			// after this call.
			renderer.dispose();
			renderer = actionCommand;
		}
	}

	public static void addCommand(ActionCommand actionCommand) {
		if (canSwitchCleared(actionCommand)) {
			cleared = false;
			list.add(actionCommand);
		}
	}

	/**
	 * InstantCommands are special commands. They are not allowed during "clear"
	 */
	private static boolean canSwitchCleared(ActionCommand actionCommand) {
		// While cleared, only non-instant commands are accepted, and adding one also resets the
		// flag.
		return !isCleared() || !(actionCommand instanceof InstantCommand);
	}

	public static boolean isCleared() {
		return cleared;
	}

	public static void runOnce(Action action) {
		addCommand(new LazyCommand() {

			@Override
			public void execute(float delta) {
				// Marking removal first lets the pool loop, which checks isToRemove after each
				// execute, stop after this single run.
				remove();
				action.execute();
			}
		});
	}

	public interface Action {

		void execute();

	}
}
