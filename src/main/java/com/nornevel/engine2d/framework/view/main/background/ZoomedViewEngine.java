/*
 * Shows a background image whose screen-normalized size is multiplied by a zoom factor. Unlike the
 * other engines, it builds and sizes the image in the constructor, so display only adds it to the
 * stage and getBackground returns the image even before display.
 */
package com.nornevel.engine2d.framework.view.main.background;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.nornevel.engine2d.pools.TexturePool;
import com.nornevel.engine2d.utils.ScreenUtils;

public class ZoomedViewEngine extends BackgroundViewEngine {

	private Image background;
	private float zoom = 1;
	private final String backgroundPath;

	@Override
	public Image getBackground() {
		return background;
	}

	public ZoomedViewEngine(String backgroundPath, float zoom) {
		this.backgroundPath = backgroundPath;
		this.zoom = zoom;

		Texture image = getImage(backgroundPath);
		this.background = new Image(image);

		Vector2 ts = ScreenUtils.normalizeToScreen(background.getWidth(), background.getHeight());

		// For zoom 2, a normalized 800 by 600 image becomes 1600 by 1200.
		background.setSize(ts.x * zoom, ts.y * zoom);
	}

	@Override
	public void dispose() {
		background.remove();
	}

	private Texture getImage(String backGroundPath) {
		return TexturePool.getTexture(backGroundPath);
	}

	public void display(Stage stage) {
		stage.addActor(background);
	}

}
