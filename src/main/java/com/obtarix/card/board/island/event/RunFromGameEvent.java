package com.obtarix.card.board.island.event;

import com.nornevel.bus.Event;

/**
 * Sent when the player leaves the card game.
 */
public class RunFromGameEvent extends Event {
    //just left card game
}
