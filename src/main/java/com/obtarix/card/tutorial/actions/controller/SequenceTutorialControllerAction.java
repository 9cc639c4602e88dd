package com.obtarix.card.tutorial.actions.controller;

import com.nornevel.engine2d.framework.Command;
import com.nornevel.engine2d.framework.Controller;
import com.obtarix.card.tutorial.actions.TutorialAction;

import java.util.Iterator;
import java.util.List;

/**
 * One tutorial step made of several actions, run in order on the same controller; each starts when
 * the previous one calls back, and the step calls back after the last.
 */
public abstract class SequenceTutorialControllerAction<T extends Controller> extends TutorialAction<T> {

    @Override
    public void act(T controller, Command<T> callback) {
        // Built on every run, so no state is shared between two runs of the step.
        actNext(buildActions().iterator(), controller, callback);
    }

    /**
     * The next action starts only when the previous one calls its command. An action that calls
     * back at once starts the next inside its own act, so such actions nest on the stack.
     */
    private void actNext(final Iterator<TutorialAction> actions, final T controller, final Command<T> callback) {
        if (actions.hasNext()) {
            actions.next().act(controller, new Command<T>() {
                @Override
                public boolean execute(T object) {
                    actNext(actions, controller, callback);
                    return false;
                }
            });
        } else {
            // With an empty list the step calls back at once.
            callback.execute(controller);
        }
    }

    protected abstract List<TutorialAction> buildActions();
}
