/*
 * Bus event that asks the right-hand map menu to refresh; the presenter shown rebuilds from its
 * own factory instead of this list.
 */
package com.obtarix.card.map.view.controller;

import com.nornevel.bus.Event;
import com.obtarix.card.map.view.components.menu.Option;

import java.beans.ConstructorProperties;
import java.util.List;

public class ShowSubMenu extends Event {

	List<Option> options;

	@ConstructorProperties(value = { "options" })
	public ShowSubMenu(List<Option> options) {
		this.options = options;
	}

	public List<Option> getOptions() {
		return options;
	}

}
