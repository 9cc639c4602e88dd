/*
 * Gives a dynamic view its own group: display remembers the stage, lets the subclass fill the
 * group in addToGroup, then adds the group to that stage.
 */
package com.nornevel.engine2d.framework.view;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;

public abstract class DefaultDynamicView extends DynamicView {

    private Stage stage;
    private final Group g = new Group();

    public Stage getStage() {
        return stage;
    }

    @Override
    public void display(Stage stage) {
        this.stage = stage;
        // Content is added before the group joins the stage.
        addToGroup(g);
        stage.addActor(g);
    }

    public abstract void addToGroup(Group g);

    public Group getGroup() {
        return g;
    }
}
