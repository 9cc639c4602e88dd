/*
 * Contract shared by the background engines, which place one image on a stage, expose it and later
 * take it off again.
 */
package com.nornevel.engine2d.framework.view.main.background;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public abstract class BackgroundViewEngine {

    public abstract void dispose();

    public abstract void display(Stage stage);

    public abstract Image getBackground();
}
