/*
 * Bus event that carries a list of tutorial messages and one command for them; the list reference
 * is stored as passed, not copied.
 */
package com.obtarix.card.tutorial.actions;

import com.nornevel.bus.Event;
import com.nornevel.engine2d.framework.Command;
import lombok.Data;

import java.beans.ConstructorProperties;
import java.util.List;

@Data
public class DisplayTutorialMessagesEvent extends Event {
    private List<String> messages;
    final Command callback;

    @ConstructorProperties({"messages", "callback"})
    public DisplayTutorialMessagesEvent(List<String> messages, Command callback) {
        this.messages = messages;
        this.callback = callback;
    }
}
