package com.obtarix.card.story;

import com.nornevel.bus.Event;

/**
 * Evento para mostrar una pantalla de historia.
 * 
 */
public class ShowStorySceneEvent extends Event {
    /**
     * The scene the event asks to be shown.
     */
    private StoryScene storyScene;

    public StoryScene getStoryScene() {
	return storyScene;
    }

    public ShowStorySceneEvent(StoryScene storyScene) {
	this.storyScene = storyScene;
    }

}
