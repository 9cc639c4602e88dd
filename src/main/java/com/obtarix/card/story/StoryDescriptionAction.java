package com.obtarix.card.story;

import com.obtarix.card.map.view.controller.SceneView;

/**
 * Mensaje con texto que se muestra en un área aparte.
 */
public class StoryDescriptionAction extends StoryAction {

	private String text;
	private float delay;

	public StoryDescriptionAction(String text, float delay) {
		this.text = text;
		this.delay = delay;
	}

	/**
	 * Shows the description with no delay, as 0 seconds.
	 */
	public StoryDescriptionAction(String text) {
		this(text, 0f);
	}

	@Override
	public void show(SceneView sceneView) {
		// How the view uses the delay is up to SceneView.
		sceneView.showDescription(text, delay);
	}

}
