/*
 * Displays like DefaultDynamicView, then registers a GameEngine command that calls updatePosition
 * with the same stage. The view is repositioned whenever the engine executes that command.
 */
package com.nornevel.engine2d.framework.view;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.nornevel.engine2d.GameEngine;
import com.nornevel.engine2d.engine.ActionCommand;

public abstract class StandAloneDynamiView extends DefaultDynamicView {

    private Stage stage;

    @Override
    public Stage getStage() {
        return stage;
    }

    @Override
    public void display(final Stage stage) {
        super.display(stage);
        this.stage = stage;
        GameEngine.addCommand(new ActionCommand() {

            @Override
            public void execute(float delta) {
                updatePosition(stage);
            }
        });
    }
}
