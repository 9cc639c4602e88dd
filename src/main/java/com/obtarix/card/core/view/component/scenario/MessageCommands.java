/*
 * Builds commands that show messages through the event bus and advance a SequenceCommand when the
 * shown message's command runs.
 */
package com.obtarix.card.core.view.component.scenario;

import com.nornevel.bus.EventBus;
import com.nornevel.engine2d.framework.Command;
import com.nornevel.engine2d.framework.SequenceCommand;
import com.obtarix.card.core.view.component.message.HideMessageEvent;
import com.obtarix.card.core.view.component.message.ShowMessageEvent;

public class MessageCommands {

    /**
     * Adds one show command per message, in array order, then a final step that calls next() on
     * the outer sequence sq; an empty array gives only that final step.
     */
    public static Command shoMessages(SequenceCommand sq, String name, String[] messages) {
        SequenceCommand sequenceCommand = new SequenceCommand();
        for (String message : messages) {
            sequenceCommand.add(showMessages(name, message));
        }
        sequenceCommand.add(nextAction(sq));
        return sequenceCommand;
    }

    private static Command nextAction(SequenceCommand sq) {
        return new Command() {
            @Override
            public boolean execute(Object o) {
                sq.next();
                return true;
            }
        };
    }

    /**
     * Publishes the message with a callback that calls next() on the sequence running this
     * command. It returns false, while the other commands here return true.
     */
    public static Command showMessages(String name, String message) {
        return new Command<SequenceCommand>() {
            @Override
            public boolean execute(SequenceCommand sequenceCommand) {
                EventBus.inform(new ShowMessageEvent(name, message, v -> {
                    sequenceCommand.next();
                    return true;
                }));
                return false;
            }
        };
    }

    /**
     * Publishes a HideMessageEvent and returns true straight away.
     */
    public static Command hide() {
        return new Command() {
            @Override
            public boolean execute(Object o) {
                EventBus.inform(new HideMessageEvent());
                return true;
            }
        };
    }
}
