/*
 * Contract for an object that takes events through one inform(Event) call.
 */
package com.nornevel.bus;

public interface EventSubscriber {

    void inform(Event event);
}
