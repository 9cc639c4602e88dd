/*
 * Marker subclass of ActionCommand that adds no members.
 */
package com.nornevel.engine2d.engine;

public abstract class LazyCommand extends ActionCommand {
}
