/*
 * Routes a view's position and visibility through one scene2d actor that subclasses return from
 * getRootElement. Removal runs the base remove first, then queues a removeActor action, so the
 * actor leaves its parent when it next acts rather than at once.
 */
package com.nornevel.engine2d.framework.view;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public abstract class AbstractView extends View {

    @Override
    public void remove() {
        super.remove();
        getRootElement().addAction(Actions.removeActor());
    }

    public void setPosition(float x, float y) {
        getRootElement().setPosition(x, y);
    }

    @Override
    public void setVisible(boolean visible) {
        getRootElement().setVisible(visible);
    }

    /**
     * Builds a new vector each call, so changing it does not move the actor.
     */
    public Vector2 getPosition() {
        return new Vector2(getRootElement().getX(), getRootElement().getY());
    }

    public boolean isVisible() {
        return getRootElement().isVisible();
    }

    protected abstract Actor getRootElement();
}
