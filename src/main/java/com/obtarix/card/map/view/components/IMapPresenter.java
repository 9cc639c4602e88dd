/*
 * Callbacks MapView uses to fetch the city list, to decide which task and story markers each city
 * shows, and to report city clicks.
 */
package com.obtarix.card.map.view.components;

import com.obtarix.card.map.domain.CityDTO;
import com.obtarix.card.map.domain.CityType;

import java.util.List;

public interface IMapPresenter {
    void clickedCity(CityType city);

    List<CityDTO> getCities();

    boolean isCityWithTask(CityType type);

    boolean isCityWithStory(CityType type);
}
