/*
 * Callback over a value of type T; SequenceCommand treats true as continue and false as stop.
 */
package com.nornevel.engine2d.framework;

public interface Command<T> {

    boolean execute(T object);
}
