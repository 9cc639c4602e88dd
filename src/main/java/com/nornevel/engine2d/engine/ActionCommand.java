/*
 * Base for commands run with a frame delta, with a removal flag that callers can poll, plus one
 * shared no-op command.
 */
package com.nornevel.engine2d.engine;

public abstract class ActionCommand {

    /**
     * One instance shared by all getNewEmpty callers; isToRemove always returns false, so remove()
     * on it never shows through.
     */
    private static ActionCommand actionCommand = new ActionCommand() {
        @Override
        public boolean isToRemove() {
            return false;
        }

        @Override
        public void execute(float delta) {
        }
    };
	private boolean toRemove = false;

	public boolean isToRemove() {
	    return toRemove;
    }

    public void dispose() {
    }

    public void remove() {
		toRemove = true;
	}

    public abstract void execute(float delta);

    public static ActionCommand getNewEmpty() {
        return actionCommand;
    }
}
