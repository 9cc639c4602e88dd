/*
 * Contract for anything that can add itself to a scene2d stage.
 */
package com.nornevel.engine2d.framework.view;

import com.badlogic.gdx.scenes.scene2d.Stage;

public interface IView {

    void display(Stage stage);

}
