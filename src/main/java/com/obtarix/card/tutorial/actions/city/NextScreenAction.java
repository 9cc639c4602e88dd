/*
 * Abstract base whose act is empty, so subclasses need only supply getType unless they override
 * it.
 */
package com.obtarix.card.tutorial.actions.city;

import com.nornevel.engine2d.framework.Command;
import com.nornevel.engine2d.framework.Controller;
import com.obtarix.card.tutorial.actions.TutorialAction;

public abstract class NextScreenAction<T extends Controller> extends TutorialAction<T> {

    @Override
    public void act(T controller, Command<T> callback) {
    }
}
