package com.obtarix.card.map.view.event;

import com.nornevel.bus.Event;
import com.obtarix.card.map.domain.CityDTO;

/**
 * Asks to move the player to the given place.
 */
public class MoveToCityEvent extends Event {

	/**
	 * Kept by reference, so handlers get the very instance the views key on.
	 */
	private final CityDTO city;

	public MoveToCityEvent(CityDTO city) {
		this.city = city;
	}

	public CityDTO getCity() {
		return city;
	}
}
