/*
 * Contract for views that recompute their placement from a given stage.
 */
package com.nornevel.engine2d.framework.view;

import com.badlogic.gdx.scenes.scene2d.Stage;

public interface IDynamicView {

    void updatePosition(Stage stage);

}
