/*
 * An event that carries a game actor and the text lines that actor should say.
 * GameMessageController turns the event into a story scene with the actor shown on the left.
 */
package com.obtarix.card.gamemessage;

import com.nornevel.bus.Event;
import com.obtarix.card.character.domain.GameActor;

import java.util.ArrayList;
import java.util.List;

public class ActorMessageEvent extends Event {

    private GameActor actor;

    /**
     * Starts with the single constructor message. The getter returns this same list, so callers
     * can add more lines.
     */
    private final List<String> messages = new ArrayList<>();

    public GameActor getActor() {
        return actor;
    }

    public ActorMessageEvent(GameActor actor, String message) {
        this.actor = actor;
        this.messages.add(message);
    }

    public List<String> getMessages() {
        return messages;
    }
}
