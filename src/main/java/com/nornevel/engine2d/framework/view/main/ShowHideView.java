/*
 * Subclasses supply the root actor; hide and show queue scene2d visibility actions on it, which
 * apply when the root next runs its actions.
 */
package com.nornevel.engine2d.framework.view.main;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.nornevel.engine2d.framework.view.View;

public abstract class ShowHideView extends View {

    /**
     * Hide whole view
     */
    public void hide() {
        getRoot().addAction(Actions.hide());
    }

    /**
     * Show whole view
     */
    public void show() {
        getRoot().addAction(Actions.show());
    }

    protected abstract Actor getRoot();
}
