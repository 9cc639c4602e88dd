/*
 * Story step holding a line of text and an optional speaking actor. show hands the whole step to
 * the scene view, which can read both values through the getters.
 */
package com.obtarix.card.story;

import com.obtarix.card.character.domain.GameActor;
import com.obtarix.card.map.view.controller.SceneView;

/**
 * Muestra un texto con imagenes de los actores.
 */
public class ShowText extends StoryAction {

    private GameActor actor;
    private final String text;

    public String getText() {
        return text;
    }

    /**
     * Null when the step was built with the text-only constructor.
     */
    public GameActor getActor() {
        return actor;
    }

    public ShowText(String text) {
        this.text = text;
    }

    public ShowText(GameActor actor, String text) {
        this.actor = actor;
        this.text = text;
    }

    @Override
    public void show(SceneView sceneView) {
        sceneView.showMessage(this);
    }
}
