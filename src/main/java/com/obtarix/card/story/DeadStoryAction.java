/*
 * Story step that asks the scene view to show the given actor as dead when the step is shown.
 */
package com.obtarix.card.story;

import com.obtarix.card.character.domain.GameActor;
import com.obtarix.card.map.view.controller.SceneView;

public class DeadStoryAction extends StoryAction {

    private GameActor actor;

    public DeadStoryAction(GameActor actor) {
        this.actor = actor;
    }

    @Override
    public void show(SceneView sceneView) {
        sceneView.deadActor(actor);
    }

}
