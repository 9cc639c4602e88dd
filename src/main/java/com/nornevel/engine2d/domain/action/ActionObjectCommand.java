/*
 * An action command that carries a target ActionObject, and a factory for a command that does
 * nothing but flag itself for removal.
 */
package com.nornevel.engine2d.domain.action;

import com.nornevel.engine2d.domain.ActionObject;
import com.nornevel.engine2d.engine.ActionCommand;

public abstract class ActionObjectCommand extends ActionCommand {
    private ActionObject actionObject;

    public ActionObject getActionObject() {
        return actionObject;
    }

    public void setActionObject(ActionObject actionObject) {
        this.actionObject = actionObject;
    }

    /**
     * Each call builds a new instance whose first execute marks it for removal.
     */
    public static ActionObjectCommand getNewEmpty() {
        return new ActionObjectCommand() {
            @Override
            public void execute(float delta) {
                remove();
            }
        };
    }
}
