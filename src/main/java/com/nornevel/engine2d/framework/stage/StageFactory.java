package com.nornevel.engine2d.framework.stage;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.ScreenViewport;

public class StageFactory {

	/**
	 * Builds a stage whose viewport is told the given screen size up front, so it is usable before
	 * the first resize.
	 */
	public static Stage createOrtho(int width, int height) {
		ScreenViewport screenViewport = new ScreenViewport();
		Stage stage = new Stage(screenViewport);
		// The stage's constructor sizes the viewport to the window; the given size replaces that.
		screenViewport.update(width, height, true);
		return stage;
	}
}
