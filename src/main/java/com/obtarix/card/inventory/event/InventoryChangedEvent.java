/*
 * Event with no payload; subscribers react to its type alone.
 */
package com.obtarix.card.inventory.event;

import com.nornevel.bus.Event;

public class InventoryChangedEvent extends Event {

}
