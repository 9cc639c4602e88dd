/*
 * Shows one background image stretched to the current screen width and height, with no motion; the
 * image is built on each display call and removed from its stage on dispose.
 */
package com.nornevel.engine2d.framework.view.main.background;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.nornevel.engine2d.pools.TexturePool;

public class SimpleBackgroundViewEngine extends BackgroundViewEngine {

	private Image background;
	private final String backgroundPath;

	public SimpleBackgroundViewEngine(String backgroundPath) {
		this.backgroundPath = backgroundPath;
	}

	@Override
	public void dispose() {
		background.remove();
	}

	private Texture getImage(String backGroundPath) {

		return TexturePool.getTexture(backGroundPath);
	}

	public void display(Stage stage) {

		Texture image = getImage(backgroundPath);
		background = new Image(image);

		// Uses the exact screen size, so the texture's aspect ratio is not kept.
		background.setSize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());

		stage.addActor(background);

	}

	@Override
	public Image getBackground() {
		return background;
	}
}
