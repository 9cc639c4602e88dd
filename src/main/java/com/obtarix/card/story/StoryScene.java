/*
 * Holds an ordered list of story steps together with the city where they take place.
 */
package com.obtarix.card.story;

import com.obtarix.card.map.domain.CityType;

import java.util.List;

/**
 * Acciones que se realiza en una pantalla de la historia.
 * 
 */
public class StoryScene {

    private List<StoryAction> actions;
    private CityType city;

    public List<StoryAction> getActions() {
	return actions;
    }

    public CityType getCity() {
	return city;
    }

    public StoryScene(List<StoryAction> actions, CityType city) {
	this.actions = actions;
	this.city = city;
    }

    /**
     * Returns the first step that is an instance of type, subclasses included, or null when none
     * is. For example, asking for EndStoryAction can return a FightStoryAction. The unchecked cast
     * only happens after isInstance has passed.
     */
    public <T> T getAction(Class<T> type) {
	for (StoryAction storyAction : actions) {
	    if (type.isInstance(storyAction)) {
		return (T) storyAction;
	    }
	}

	return null;
    }

}
