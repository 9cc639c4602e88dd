/*
 * Bus event carrying a Command<Void> that a listener can read through getCommand.
 */
package com.obtarix.card.inn.view.controller;

import com.nornevel.bus.Event;
import com.nornevel.engine2d.framework.Command;

public class ShowAdEvent extends Event {

    private Command<Void> command;

    public Command<Void> getCommand() {
        return command;
    }

    public ShowAdEvent(Command<Void> command) {
        this.command = command;
    }
}
