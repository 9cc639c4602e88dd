/*
 * Story step that asks the scene view to show its background; build puts one at the front of every
 * built scene.
 */
package com.obtarix.card.story;

import com.obtarix.card.map.view.controller.SceneView;

public class ShowBackgroundAction extends StoryAction {

    @Override
    public void show(SceneView sceneView) {
        sceneView.showBackground();
    }

}
