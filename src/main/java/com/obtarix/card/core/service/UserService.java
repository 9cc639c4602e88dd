package com.obtarix.card.core.service;

import com.google.common.base.Optional;
import com.nornevel.utils.di.annotation.Wire;
import com.obtarix.card.core.domain.Card;
import com.obtarix.card.core.domain.Scenario;
import com.obtarix.card.core.domain.User;
import com.obtarix.card.core.domain.UserInventory;
import com.obtarix.card.core.domain.mission.SpecialMissionProvider;
import com.obtarix.card.core.factory.UserFactory;
import com.obtarix.card.data.service.GameDataService;
import com.obtarix.card.map.domain.CityDTO;
import com.obtarix.card.map.domain.CityType;
import com.obtarix.card.map.service.CityService;

import java.util.ArrayList;
import java.util.List;

/**
 * The player and the story progress, as GameDataService keeps them. Every change saves the game.
 */
public class UserService {

	@Wire
	private GameDataService gameDataService;

	@Wire
	private CityService cityService;

	public User getUser() {
		return gameDataService.getUser();
	}

	public Scenario getScenario() {
		return getUser().getScenario();
	}

	/**
	 * The user is the one in the game data, so saving the game stores its changes.
	 */
	public void save(User user) {
		gameDataService.saveGame();
	}

	/**
	 * The city of the current special mission, when the previous special mission was in another
	 * city and the city is not unlocked yet. The first special mission's city is never new. The
	 * DTO is CityService's own instance.
	 */
	public Optional<CityDTO> getNewCity() {
		Scenario scenario = getScenario();
		int specialMission = scenario.getSpecialMission();
		CityType city = SpecialMissionProvider.getMission(specialMission).getCity();
		// Mission 0 has no predecessor. Two special missions in a row in the same city give
		// nothing new.
		boolean sameCityAsBefore = specialMission == 0 || SpecialMissionProvider.getMission(specialMission - 1).getCity() == city;
		List<CityType> visitedPlaces = scenario.getVisitedPlacesList();
		// A null list counts as nothing unlocked.
		boolean unlocked = visitedPlaces != null && visitedPlaces.contains(city);

		return sameCityAsBefore || unlocked ? Optional.<CityDTO> absent() : Optional.of(cityService.getCityDTO(city));
	}

	/**
	 * Adds the city and every place of its order and below to the visited places, so the map keeps
	 * showing the places it showed before, plus the new ones.
	 */
	public void unlockCity(CityDTO city) {
		Scenario scenario = getScenario();
		// A fresh list is made when there is none, and it is stored through the setter below.
		List<CityType> visitedPlaces = scenario.getVisitedPlacesList() == null ? new ArrayList<CityType>() : scenario.getVisitedPlacesList();
		for (CityType place : CityType.getCities(city.getType())) {
			// The contains check keeps the list free of duplicates, in first-unlock order.
			if (!visitedPlaces.contains(place)) {
				visitedPlaces.add(place);
			}
		}
		scenario.setVisitedPlacesList(visitedPlaces);
		gameDataService.saveGame();
	}

	/**
	 * Brings the player's cards back to CARD_COUNT with cards made as for a new player; they join
	 * the selected cards, as a new player's do.
	 */
	public void rebuildMissingCards() {
		UserInventory inventory = getUser().getInventory();
		// Zero or less when no card is missing, and then the loop adds nothing.
		int missing = CardDataService.CARD_COUNT - inventory.getInventoryCards().size();
		List<Card> cards = UserFactory.getRandomCards();
		for (int i = 0; i < missing; i++) {
			// UserFactory.getRandomCards must return at least as many cards as are missing.
			Card card = cards.get(i);
			// No formation position is set here; getSelectedCards gives the card the lowest free
			// slot.
			card.setSelected(true);
			inventory.addCard(card);
		}
		gameDataService.saveGame();
	}
}
