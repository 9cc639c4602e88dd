/*
 * Base for story steps; each subclass applies one step to the given scene view in show.
 */
package com.obtarix.card.story;

import com.obtarix.card.map.view.controller.SceneView;

public abstract class StoryAction {

	public abstract void show(SceneView sceneView);

}
