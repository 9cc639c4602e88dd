/*
 * Shows a background image enlarged to size times its screen-normalized dimensions and drifts it
 * forever between random offsets. display loads the texture, sizes and places the image, then
 * attaches an endless action. Each time a move finishes, the action picks a new random target that
 * differs from the last one, stores it in previousX and previousY, and times the move from the
 * distance and the speed. Offsets are kept positive and applied negated, so the enlarged image
 * slides left and down past the screen origin.
 */
package com.nornevel.engine2d.framework.view.main.background;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.nornevel.engine2d.math.MathRound;
import com.nornevel.engine2d.pools.TexturePool;
import com.nornevel.engine2d.utils.ScreenUtils;

import org.apache.commons.lang.math.RandomUtils;

public class MoveBackgroundEngine extends BackgroundViewEngine {

	private Image background;
	private final String backgroundPath;
	/**
	 * Scale factor for the normalized image size; it also bounds the random offsets in getRandom.
	 */
	private float size = 3;
	/**
	 * Used as the fraction of screen width travelled per second in the duration formula of the
	 * move action.
	 */
	private float speed = 0.04F;
	/**
	 * Last chosen offset, shared between display and the move action so each new target is
	 * measured from it.
	 */
	private int previousX;
	private int previousY;

	@Override
	public Image getBackground() {
		return background;
	}

	public MoveBackgroundEngine(String backgroundPath) {
		this.backgroundPath = backgroundPath;
	}

	public MoveBackgroundEngine(String backgroundPath, float size) {
		this.backgroundPath = backgroundPath;
		this.size = size;
	}

	public void setSize(float size) {
		this.size = size;
	}

	public void setSpeed(float speed) {
		this.speed = speed;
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

		Vector2 normalizeToScreen = ScreenUtils.normalizeToScreen(background.getWidth(), background.getHeight());

		int width = (int) normalizeToScreen.x;
		int height = (int) normalizeToScreen.y;

		background.setSize(width * size, height * size);

		stage.addActor(background);

		previousX = getRandom(width);
		previousY = getRandom(height);

		// Stored positive like every later target, and negated on the image as they are.
		background.setPosition(-previousX, -previousY);

		background.addAction(getAction());
	}

	private Action getAction() {

		int width = Gdx.graphics.getWidth();
		int height = Gdx.graphics.getHeight();

		return Actions.forever(getMoveToAction(width, height));
	}

	private Action getMoveToAction(int screenWidth, int screenHeight) {
		return new Action() {
			MoveToAction moveTo = new MoveToAction();
			boolean start = true;

			@Override
			public boolean act(float delta) {

				boolean ret = false;
				// On the first call start forces a target to be picked at once; after that a new
				// target is picked only when the current MoveToAction reports it has finished, and
				// returning true lets the forever wrapper run this action again.
				if (start || moveTo.act(delta)) {

					start = false;
					// set new position
					int widthPoint = 0;
					int heightPoint = 0;
					double dist = 0;
					// Loops until the target differs from the previous offset, so the distance,
					// and with it the duration, is never zero.
					while (dist <= 0) {
						widthPoint = getRandom(screenWidth);
						heightPoint = getRandom(screenHeight);
						dist = MathRound.distance(widthPoint, heightPoint, previousX, previousY);
					}

					previousX = widthPoint;
					previousY = heightPoint;

					// Example: a distance of 500 on a screen 1000 wide at speed 0.04 gives 500 /
					// 1000 / 0.04 = 12.5 seconds.
					float duration = (float) (dist / screenWidth / speed);

					moveTo = new MoveToAction();
					moveTo.setPosition(-widthPoint, -heightPoint);
					moveTo.setDuration(duration);
					moveTo.setActor(this.getActor());
					ret = true;
				}

				return ret;

			}
		};
	}

	/**
	 * nextInt gives 0 to n - 1, so the result runs from 1 to (width - 1) * (size - 1); for width
	 * 100 and size 3 that is 1 to 198.
	 */
	private int getRandom(int width) {
		return RandomUtils.nextInt((int) ((width - 1) * (size - 1))) + 1;
	}
}
