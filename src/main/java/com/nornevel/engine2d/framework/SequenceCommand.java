/*
 * Runs a list of commands in order and can pause and resume. Each element gets the sequence itself
 * as its argument. A false result stops the chain at that point, and the position counter is kept
 * between calls.
 */
package com.nornevel.engine2d.framework;

import java.util.ArrayList;
import java.util.List;

public class SequenceCommand implements Command {

    /**
     * Snapshot of the list size taken at execute, so commands added later are not reached until
     * execute runs again.
     */
    private int size;
    private final List<Command> list = new ArrayList<>();
    /**
     * Never reset, so after a full run a second execute skips every element and returns true.
     */
    private int executed = 0;

    public void add(final Command action) {
        list.add(action);
    }

    public void remove(final Command action) {
        list.remove(action);
    }

    @Override
    public boolean execute(Object object) {
        size = list.size();
        return next();
    }

    /**
     * With three commands where the second returns false, the first two run and false is returned
     * with executed at 2; a later next() resumes with the third.
     */
    public boolean next() {
        boolean executeElement;
        if (executed < size) {
            executed++;
            executeElement = executeElement(executed - 1);
        } else {
            executeElement = true;
        }
        return executeElement;
    }

    private boolean executeElement(int executeIndex) {
        // Recursion depth grows with the number of consecutive true results.
        return list.get(executeIndex).execute(this) ? next() : false;
    }

    public boolean execute() {
        return execute(null);
    }
}
