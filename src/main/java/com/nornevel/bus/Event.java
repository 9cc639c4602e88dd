package com.nornevel.bus;

/**
 * Base class of every event sent through the {@link EventBus}.
 */
public abstract class Event {
}
