/*
 * Event published on the EventBus when action points were updated.
 */
package com.obtarix.card.data.service;

import com.nornevel.bus.Event;

public class UpdateActionPoints extends Event {
}
