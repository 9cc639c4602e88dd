/*
 * Supplies an end-of-story action whose show does nothing; tutorial scenes add it as their final
 * action.
 */
package com.obtarix.card.story.utils;

import com.obtarix.card.map.view.controller.SceneView;
import com.obtarix.card.story.EndStoryAction;

public enum SceneUtils {
	;
	public static EndStoryAction getEmptyEndStoryAction() {
		return new EndStoryAction() {

			@Override
			public void show(SceneView sceneView) {

			}
		};
	}
}
