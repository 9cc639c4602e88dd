/*
 * Base for actions whose controller type is a constructor argument, so anonymous subclasses need
 * only implement act.
 */
package com.obtarix.card.tutorial.actions.board;

import com.nornevel.engine2d.framework.Controller;
import com.obtarix.card.tutorial.actions.TutorialAction;

public abstract class SimpleTutorialAction<T extends Controller> extends TutorialAction<T> {

    private Class<T> type;

    public SimpleTutorialAction(Class<T> type) {
        this.type = type;
    }

    @Override
    protected Class<T> getType() {
        return type;
    }
}
