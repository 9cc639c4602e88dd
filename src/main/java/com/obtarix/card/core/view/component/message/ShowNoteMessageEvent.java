/*
 * Bus event with message text, a command and a hide-on-click flag; unlike ShowMessageEvent it has
 * no header.
 */
package com.obtarix.card.core.view.component.message;

import com.nornevel.bus.Event;
import com.nornevel.engine2d.framework.Command;

public class ShowNoteMessageEvent extends Event {
    private String message = "";
    private boolean hideOnClick;
    private Command command;

    public String getMessage() {
        return message;
    }

    public Command getCommand() {
        return command;
    }

    /**
     * With this constructor hideOnClick stays false.
     */
    public ShowNoteMessageEvent(String message, Command<Void> command) {
        this.message = message;
        this.command = command;
    }

    /**
     * Sets hideOnClick to true by default.
     */
    public ShowNoteMessageEvent(String message) {
        this(message, true);
    }

    /**
     * The command is never set on this path, so getCommand returns null for these events.
     */
    public ShowNoteMessageEvent(String message, boolean hideOnClick) {
        this.message = message;
        this.hideOnClick = hideOnClick;
    }

    public boolean hideOnClick() {
        return hideOnClick;
    }
}
