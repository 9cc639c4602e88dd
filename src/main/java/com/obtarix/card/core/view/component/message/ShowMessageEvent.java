/*
 * Bus event carrying a header, message text, a command and a hide-on-click flag, with getters and
 * no setters. Each constructor sets a different subset of these, and the rest keep their field
 * defaults.
 */
package com.obtarix.card.core.view.component.message;

import com.nornevel.bus.Event;
import com.nornevel.engine2d.framework.Command;
import com.nornevel.engine2d.framework.CommandUtils;

public class ShowMessageEvent extends Event {
    private String header = "";
    private String message = "";
    private Command command = CommandUtils.getEmpty();
    private boolean hideOnClick = false;

    public String getHeader() {
        return header;
    }

    public String getMessage() {
        return message;
    }

    public Command getCommand() {
        return command;
    }

    /**
     * Leaves hideOnClick false; MessageCommands uses this form to pass a callback that advances
     * its sequence.
     */
    public ShowMessageEvent(String header, String message, Command<Void> command) {
        this.header = header;
        this.message = message;
        this.command = command;
    }

    /**
     * Delegates with hideOnClick true and leaves the command at the empty default from
     * CommandUtils.
     */
    public ShowMessageEvent(String header, String message) {
        this(header, message, true);
    }

    public ShowMessageEvent(String header, String message, boolean hideOnClick) {
        this.header = header;
        this.message = message;
        this.hideOnClick = hideOnClick;
    }


    /**
     * Uses a blank header and, through the two-argument constructor, sets hideOnClick to true.
     */
    public ShowMessageEvent(String footNote) {
        this("", footNote);
    }

    public boolean hideOnClick() {
        return hideOnClick;
    }
}
