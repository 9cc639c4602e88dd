/*
 * Story progress: visited cities, the current act and mission, and two counters. The
 * special-mission counter starts at 0 and the story-scene counter at 1. Neither counter has a
 * setter; each moves forward only by one per call to its next method.
 */
package com.obtarix.card.core.domain;

import com.obtarix.card.core.domain.mission.Mission;
import com.obtarix.card.map.domain.CityType;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

public class Scenario extends Domain {

	private List<CityType> visitedPlacesList;

	private int specialMission = 0;

	@Getter
	private int storyScene = 1;

	@Getter
	@Setter
	private int act = 0;

	@Getter
	@Setter
	private Mission currentMission;

	public List<CityType> getVisitedPlacesList() {
		return visitedPlacesList;
	}

	public void setVisitedPlacesList(List<CityType> visitedPlacesList) {
		this.visitedPlacesList = visitedPlacesList;
	}

	public void nextSpecialMission() {
		specialMission++;
	}

	public void nextStoryScene() {
		storyScene++;
	}

	public int getSpecialMission() {
		return specialMission;
	}
}
