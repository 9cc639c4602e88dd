/*
 * A tutorial step that shows one text or a list of texts by posting a display event on the event
 * bus; it never calls back itself but hands its callback along inside the event.
 */
package com.obtarix.card.tutorial.common;

import com.nornevel.bus.EventBus;
import com.nornevel.engine2d.framework.Command;
import com.nornevel.engine2d.framework.Controller;
import com.obtarix.card.tutorial.actions.DisplayTutorialMessageEvent;
import com.obtarix.card.tutorial.actions.DisplayTutorialMessagesEvent;
import com.obtarix.card.tutorial.actions.TutorialAction;

import java.util.Arrays;

/**
 * Asks the TutorialController to show the text; the step is done when the player has read it and
 * the event's callback runs.
 */
public class ShowTextAction extends TutorialAction<Controller> {

    /**
     * Exactly one of the two is set, by whichever constructor was used; act picks the event by
     * whether messages is null.
     */
    private String message;
    private String[] messages;

    public ShowTextAction(String message) {
        this.message = message;
    }

    public ShowTextAction(String[] messages) {
        this.messages = messages;
    }

    @Override
    public void act(Controller controller, Command<Controller> callback) {
        if (messages == null) {
            EventBus.inform(new DisplayTutorialMessageEvent(message, callback));
        } else {
            // Arrays.asList wraps the array as a fixed-size list view.
            EventBus.inform(new DisplayTutorialMessagesEvent(Arrays.asList(messages), callback));
        }
    }

    @Override
    protected Class<Controller> getType() {
        return Controller.class;
    }
}
