/*
 * Maps the user's saved scene index to a registered story scene and advances that index when a
 * scene ends. Scenes are kept in a static map that is filled once when the class loads. When no
 * registered scene matches, a free-fight scene is used instead.
 */
package com.obtarix.card.story;

import com.nornevel.utils.di.annotation.Wire;
import com.obtarix.card.core.domain.Scenario;
import com.obtarix.card.core.domain.User;
import com.obtarix.card.core.service.UserService;
import com.obtarix.card.data.service.GameDataService;
import com.obtarix.card.map.domain.CityType;
import com.obtarix.card.story.akt.ActOne;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StoryService {

    /**
     * Shared by all instances and keyed by scene index.
     */
    public static Map<Integer, StoryScene> scenes = new HashMap<>();

    @Wire
    private GameDataService gameDataService;

    @Wire
    private UserService userService;

    static {
	// Runs once when the class loads, before any instance reads the map.
	ActOne.add(1, scenes);
    }

    public StoryScene getSceneToShow(User user) {

	CityType userCity = user.getCity();
	// A scene registered for another city is replaced as well, not only a missing one.
	StoryScene scene = getScene(user);

	// Si no hay escena para la ciudad del usuario, se usa un combate libre.
	if (scene == null || !scene.getCity().equals(userCity)) {
	    scene = freeFightScene();
	}

	return scene;
    }

    private StoryScene freeFightScene() {
	List<StoryAction> actions = new ArrayList<>();
	// A null actor with storyFight set to false marks the fight as free, and its city is
	// LAPROTE_PORTAL. A new scene is built on each call.
	FightStoryAction freeFight = new FightStoryAction(null);
	freeFight.setStoryFight(false);
	actions.add(freeFight);
	return new StoryScene(actions, CityType.LAPROTE_PORTAL);
    }

    public CityType getCity() {
	StoryScene scene = getScene();
	// With no scene registered for the index, the city comes from a throwaway free-fight scene, so
	// it is LAPROTE_PORTAL.
	return scene != null ? scene.getCity() : freeFightScene().getCity();
    }

    public StoryScene getScene() {
	return getScene(userService.getUser());
    }

    private StoryScene getScene(User u) {
	Scenario scenario = u.getScenario();
	int sceneIndex = scenario.getStoryScene();
	return scenes.get(sceneIndex);
    }

    public void finishScene() {
	Scenario scenario = userService.getScenario();
	// The index is advanced before saving, so the save stores it and the next getScene reads the
	// following entry.
	scenario.nextStoryScene();
	gameDataService.saveGame();
    }
}
