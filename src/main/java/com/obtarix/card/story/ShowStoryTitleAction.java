/*
 * Story step that passes its title text to the scene view's showCeneterText when it is shown.
 */
package com.obtarix.card.story;

import com.obtarix.card.map.view.controller.SceneView;

/**
 * Muestra el título de la historia.
 */
public class ShowStoryTitleAction extends StoryAction {

	private String text;

	public ShowStoryTitleAction(String text) {
		this.text = text;
	}

	@Override
	public void show(SceneView sceneView) {
		sceneView.showCeneterText(text);
	}
}
