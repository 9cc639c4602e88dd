/*
 * Marks one or two cities, chosen by CityService, with an event widget on the map view when run.
 * The constructor injects the service through ApplicationContext, so run can use it straight after
 * construction.
 */
package com.obtarix.card.map.view.manager;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.nornevel.game.ApplicationContext;
import com.nornevel.utils.di.annotation.Wire;
import com.obtarix.card.map.domain.CityDTO;
import com.obtarix.card.map.service.CityService;
import com.obtarix.card.map.view.components.MapCityView;
import com.obtarix.card.map.view.components.MapView;

import java.util.List;

public class RandomMapEventManager implements Manager {

	@Wire
	private CityService cityService;

	private final MapView mapView;

	public RandomMapEventManager(MapView mapView) {
		this.mapView = mapView;
		
		ApplicationContext.inject(this);
	}

	@Override
	public void run(Stage s) {
		this.addRandomEvent();
	}

	private void addRandomEvent() {

		List<CityDTO> cities = this.getCityWithTask();

		for (CityDTO cityDTO : cities) {
			// Each chosen city is looked up in the map view and given an event widget.
			final MapCityView cityView = mapView.getCityView(cityDTO);

			cityView.addWidgetEvent(MapCityView.Widget.EVENT);
		}
	}

	private List<CityDTO> getCityWithTask() {
		int numberOfEvents = 1;

		// Having more than 10 cities raises the count: 10 cities give one event, 11 give two.
		if (cityService.getCities().size() > 10) {
			numberOfEvents = 2;
		}

		return cityService.getCityWithRandomEvent(numberOfEvents);
	}

}
