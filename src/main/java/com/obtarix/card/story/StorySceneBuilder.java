/*
 * Collects story steps in the order of the calls and produces a StoryScene. build requires a place
 * set with setPlace, puts a background step at the front and checks for exactly one end-type step.
 * Each call to end or fight adds one such step, as does adding any EndStoryAction subclass.
 */
package com.obtarix.card.story;

import com.google.common.base.Preconditions;
import com.obtarix.card.character.domain.GameActor;
import com.obtarix.card.core.domain.mission.MissionDifficulty;
import com.obtarix.card.map.domain.CityType;

import java.util.ArrayList;
import java.util.List;

/**
 * Crea de forma cómoda una story scene.
 * 
 */
public class StorySceneBuilder {
    private final List<StoryAction> actions = new ArrayList<>();
    private CityType city;

    public StorySceneBuilder showLeftActor(GameActor actor) {
	return showActor(DisplayActorSide.LEFT, actor);
    }

    public StorySceneBuilder showRightActor(GameActor actor) {
	return showActor(DisplayActorSide.RIGHT, actor);
    }

    private StorySceneBuilder showActor(DisplayActorSide side, GameActor actor) {
	actions.add(new DisplayActor(side, actor));
	return this;
    }

    public StorySceneBuilder displayText(String text) {
	actions.add(new ShowText(text));
	return this;
    }

    public StorySceneBuilder displayText(GameActor actor, String text) {
	actions.add(new ShowText(actor, text));
	return this;
    }

    /**
     * Passes a null difficulty, so getEnemyCardsDificult on the resulting step returns null.
     */
    public StorySceneBuilder fight(GameActor actor) {
	fight(actor, null);
	return this;
    }

    public StoryScene build() {
	// Checked before anything is added, so a build that fails here leaves the list unchanged.
	Preconditions.checkArgument(city != null, "StoryScene scene needs to have a place");
	// Inserting at index 0 shows the background before every other step, whatever the order of the
	// builder calls. build changes the builder's own list, so a second build inserts another
	// background step and both scenes share the same list.
	actions.add(0, new ShowBackgroundAction());
	validateStoryScene();
	return new StoryScene(actions, city);
    }

    private void validateStoryScene() {
	int endCount = 0;
	for (StoryAction storyAction : actions) {
	    if (storyAction instanceof EndStoryAction) {
		endCount++;
	    }
	}
	// The check fails for zero as well as for two or more end-type steps. A scene with fight plus
	// end has a count of 2 and is rejected.
	Preconditions.checkArgument(endCount == 1, "2 End in scene.  You need to add builder.end()");
    }

    public StorySceneBuilder setPlace(CityType city) {
	this.city = city;
	return this;
    }

    /**
     * Returns void, so this call can't be chained and has to be a separate statement before build.
     */
    public void end() {
	actions.add(new EndStoryAction());
    }

    public StorySceneBuilder dead(GameActor actor) {
	actions.add(new DeadStoryAction(actor));
	return this;
    }

    public StorySceneBuilder fight(GameActor actor, MissionDifficulty missionDifficulty) {
	actions.add(new FightStoryAction(actor, missionDifficulty));
	return this;
    }

    public StorySceneBuilder storyTitle(String text) {
	actions.add(new ShowStoryTitleAction(text));
	return this;
    }

    public StorySceneBuilder storyDescription(String text) {
	actions.add(new StoryDescriptionAction(text));
	return this;
    }

    public StorySceneBuilder storyDescription(String text, float delay) {
	actions.add(new StoryDescriptionAction(text, delay));
	return this;
    }

    public StorySceneBuilder addAction(StoryAction action) {
	actions.add(action);
	return this;
    }
}
