/*
 * Event with no fields; subscribers react to its type alone.
 */
package com.obtarix.card.inventory.controller;

import com.nornevel.bus.Event;

public class RefreshViewEvent extends Event {

}
