/*
 * Bus event that carries one tutorial message and a command to run with it; Lombok @Data adds
 * accessors, with a setter only for the non-final message.
 */
package com.obtarix.card.tutorial.actions;

import com.nornevel.bus.Event;
import com.nornevel.engine2d.framework.Command;
import lombok.Data;

import java.beans.ConstructorProperties;

@Data
public class DisplayTutorialMessageEvent extends Event {
    private String message;
    final Command callback;

    @ConstructorProperties({"message", "callback"})
    public DisplayTutorialMessageEvent(String message, Command callback) {
        this.message = message;
        this.callback = callback;
    }
}
