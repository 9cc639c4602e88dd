/*
 * Story step that ends the current scene by having the story service advance the user's scene
 * index and save the game.
 */
package com.obtarix.card.story;

import com.nornevel.game.ApplicationContext;
import com.nornevel.utils.di.annotation.Wire;
import com.obtarix.card.map.view.controller.SceneView;

public class EndStoryAction extends StoryAction {

    private boolean executed = false;

    @Wire
    private StoryService storyService;

    @Override
    public void show(SceneView sceneView) {

        // The flag is checked under the lock, so only the first show call advances the scene and
        // later calls do nothing. The service is injected here, on that first call.
        synchronized (this) {
            if (!executed) {
                executed = true;
                ApplicationContext.inject(this);
                storyService.finishScene();
            }
        }
    }
}
