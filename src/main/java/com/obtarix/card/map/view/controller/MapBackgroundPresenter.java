/*
 * On init, checks whether the user has a newly reached city. If so, it pans the map camera to it,
 * tags its city view with the NEW widget and unlocks it for the user. When that pan finishes, a
 * note message is posted on the event bus, and the message's command pans the camera back to the
 * user's current city.
 */
package com.obtarix.card.map.view.controller;

import com.nornevel.bus.EventBus;
import com.nornevel.engine2d.framework.Command;
import com.nornevel.utils.di.annotation.Wire;
import com.obtarix.card.core.domain.User;
import com.obtarix.card.core.mvp.AbstractPresenter;
import com.obtarix.card.core.service.UserService;
import com.obtarix.card.core.view.component.message.ShowNoteMessageEvent;
import com.obtarix.card.map.domain.CityDTO;
import com.obtarix.card.map.domain.CityType;
import com.obtarix.card.map.service.CityService;
import com.obtarix.card.map.view.components.MapCityView;
import com.obtarix.card.map.view.components.MapView;

public class MapBackgroundPresenter extends AbstractPresenter {
    @Wire private CityService cityService;
    @Wire private UserService userService;
    private MapView mapBackgroundView;

    public MapBackgroundPresenter(MapView mapBackgroundView) {
        this.mapBackgroundView = mapBackgroundView;
    }

    @Override public void init() {

        // Declared final so the nested callbacks can capture it for the return pan.
        final CityDTO currentCity = getCurrentCity();
        // orNull turns an absent new city into null, which showNewPlace treats as nothing to show.
        CityDTO newCity = userService.getNewCity().orNull();
        showNewPlace(currentCity, newCity);
    }

    private CityDTO getCurrentCity() {
        User user = userService.getUser();
        CityType city = user.getCity();
        return cityService.getCityDTO(city);
    }

    private void showNewPlace(final CityDTO currentCity, CityDTO newCity) {
        if (newCity != null) {
            mapBackgroundView.moveCameraTo(newCity, new MapView.OnAnimationCompleteCallback() {
                @Override public boolean execute(Void object) {
                    showUnlockMessageAndReturn(currentCity);
                    return true;
                }
            }, false);
            // This and unlockCity run right after moveCameraTo is called, not inside its
            // completion callback; only the message waits for the callback.
            mapBackgroundView.getCityView(newCity).addWidgetEvent(MapCityView.Widget.NEW);
            userService.unlockCity(newCity);
        }
    }

    private void showUnlockMessageAndReturn(final CityDTO currentCity) {
        Command<Void> command = new Command<Void>() {
            @Override public boolean execute(Void object) {
                mapBackgroundView.moveCameraTo(currentCity, MapView.noAnimationCallback(), true);
                return true;
            }
        };
        EventBus.inform(new ShowNoteMessageEvent("Unlocked new location!", command));
    }
}
