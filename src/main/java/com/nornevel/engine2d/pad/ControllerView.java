/*
 * Shows a scaled controller image that follows a point given relative to the camera. It starts
 * hidden. setRelativePosition stores the point and makes the image visible, and updatePostion then
 * places the group at the camera's current origin plus that offset, centred on the point. display
 * only adds the group to the stage.
 */
package com.nornevel.engine2d.pad;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.nornevel.engine2d.CameraUtils;
import com.nornevel.engine2d.framework.view.View;
import com.nornevel.engine2d.pools.TexturePool;

public class ControllerView extends View {

	/**
	 * Replaced rather than copied by setRelativePosition, so later changes to the caller's vector
	 * move the controller on the next update.
	 */
	private Vector2 relativePosition = new Vector2();
	/**
	 * Scratch vector reused on every update; CameraUtils.updatePointZero fills it with the camera
	 * origin.
	 */
	private final Vector2 pointZero = new Vector2();
	private final Image image;
	private final float buttonWidth, buttonHeight;
	private final Group g;

	public ControllerView() {
		this.image = new Image(TexturePool.getTexture("pic/controller.png"));
		image.setScale(.3f);
		// Half the image's drawn width at scale 0.3; for example, a 200-wide texture gives 30.
		// Subtracting it centres the image on the target point, and the height reuses this same
		// value.
		buttonWidth = (image.getWidth() * .3f) / 2;
		buttonHeight = buttonWidth;
		g = new Group();
		g.addActor(image);
		hide();
	}

	@Override
	public void display(Stage stage) {
		stage.addActor(g);
	}

	public void setRelativePosition(Vector2 relativePosition) {
		this.relativePosition = relativePosition;
		g.setVisible(true);
	}

	public void updatePostion(Stage stage) {
		final Camera camera = stage.getCamera();
		if (g != null) {
			final Vector2 zero = getPointXYZero(camera);
			final float y = CameraUtils.revertY(relativePosition.y, camera);
			// X is the offset scaled by zoom, while Y instead goes through CameraUtils.revertY
			// against the camera.
			float calculatedXPos = (zero.x + (relativePosition.x * CameraUtils.getZoom())) - buttonWidth;
			float calculatedYPos = zero.y + y - buttonHeight;
			g.setPosition(calculatedXPos, calculatedYPos);
		}
	}

	private Vector2 getPointXYZero(Camera camera) {
		CameraUtils.updatePointZero(pointZero, camera);
		return pointZero;
	}

	public void hide() {
		g.setVisible(false);
	}

}
