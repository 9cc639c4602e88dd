/*
 * Event with no data, which MessageCommands.hide publishes on the bus.
 */
package com.obtarix.card.core.view.component.message;

import com.nornevel.bus.Event;

public class HideMessageEvent extends Event {
}
