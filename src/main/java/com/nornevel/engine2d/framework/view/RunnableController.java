/*
 * Contract for a controller that runs against a given stage.
 */
package com.nornevel.engine2d.framework.view;

import com.badlogic.gdx.scenes.scene2d.Stage;

public interface RunnableController {

    void run(Stage stage);

}
