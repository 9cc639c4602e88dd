/*
 * Marker Event with no fields; the type is the whole message.
 */
package com.obtarix.card.map.event;

import com.nornevel.bus.Event;

public class ShowMapEvent extends Event {
}
