package com.obtarix.card.map.view.controller;

import com.nornevel.bus.Event;

/**
 * Event fired by pressing back button
 *
 */
public class BackButtonPressedEvent extends Event {

}
