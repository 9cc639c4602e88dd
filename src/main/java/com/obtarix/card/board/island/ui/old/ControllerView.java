package com.obtarix.card.board.island.ui.old;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.nornevel.engine2d.CameraUtils;
import com.nornevel.engine2d.framework.view.View;
import com.nornevel.engine2d.pools.TexturePool;

/**
 * Esta clase muestra el d-pad
 */
public class ControllerView extends View {

	/**
	 * Posicion relative.
	 */
	private Vector2 relativePosition = new Vector2();

	/**
	 * Punto cero para convertir de relativo a absoluto
	 */
	private final Vector2 pointZero = new Vector2();

	/**
	 * Imagen del controlador
	 */
	private final Image image;

	private final float buttonWidth;
	private final float buttonHeight;

	private final Group group;

	public ControllerView() {
		this.image = new Image(TexturePool.getTexture("pic/controller.png"));
		this.image.setScale(0.3f);
		// Half of the scaled image width, so the group can be offset to put the image centre on
		// the touch point. With a 200 px texture this gives 200 * 0.3 / 2 = 30.
		this.buttonWidth = (this.image.getWidth() * 0.3f) / 2;
		// The d-pad is treated as square, so height reuses the width.
		this.buttonHeight = this.buttonWidth;

		this.group = new Group();
		this.group.addActor(this.image);
		// Starts hidden and only becomes visible once a relative position is set.
		hide();
	}

	@Override
	public void display(Stage stage) {
		stage.addActor(this.group);
	}

	/**
	 * Sets the relative position asked.
	 * 
	 * @param relativePosition
	 *            the relativePosition to set
	 */
	public void setRelativePosition(Vector2 relativePosition) {
		// Stores the caller's vector rather than a copy, so later changes to that vector move the
		// controller on the next update.
		this.relativePosition = relativePosition;
		this.group.setVisible(true);
	}

	public void updatePostion(Stage stage) {
		Camera camera = stage.getCamera();
		if (this.group != null) {
			Vector2 zeroPoint = getPointXYZero(camera);

			// Get the correct y ! HEre the trick.
			float revertedY = CameraUtils.revertY(this.relativePosition.y, camera);

			// X is scaled by the camera zoom, while y comes already converted by revertY.
			// Subtracting the half sizes centres the pad on the point.
			this.group.setPosition(zeroPoint.x + this.relativePosition.x * CameraUtils.getZoom() - this.buttonWidth, zeroPoint.y + revertedY - this.buttonHeight);

		}
	}

	/**
	 * Gets the point xy in world coordinates from screen.
	 * 
	 * @param camera
	 *            Los datos de la camara
	 * @return Vector2
	 */
	private Vector2 getPointXYZero(Camera camera) {
		// Reuses one vector on every frame instead of allocating a new one, so the returned value
		// is overwritten by the next call.
		CameraUtils.updatePointZero(this.pointZero, camera);
		return this.pointZero;
	}

	/**
	 * Hides the controller group
	 */
	public void hide() {
		this.group.setVisible(false);
	}
}
