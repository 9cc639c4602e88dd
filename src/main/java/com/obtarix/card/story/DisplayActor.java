/*
 * Story step that places one actor on the left or the right of the scene view.
 */
package com.obtarix.card.story;

import com.obtarix.card.character.domain.GameActor;
import com.obtarix.card.map.view.controller.SceneView;

/**
 * Muestra actores.
 */
public class DisplayActor extends StoryAction {

	private DisplayActorSide side;
	private GameActor actor;

	public DisplayActor(DisplayActorSide side, GameActor actor) {
		this.side = side;
		this.actor = actor;
	}

	@Override
	public void show(SceneView sceneView) {
		// Any side other than LEFT, null included, puts the actor on the right, and calling equals
		// on the constant means a null side never throws.
		if (DisplayActorSide.LEFT.equals(side)) {
			sceneView.setLeftActor(actor);
		} else {
			sceneView.setRightActor(actor);
		}
	}
}
