/*
 * Empty event GameScreen publishes so subscribers free their resources.
 */
package com.nornevel.game.screen.event;

import com.nornevel.bus.Event;

public class DisposeResourceEvent extends Event {
}
