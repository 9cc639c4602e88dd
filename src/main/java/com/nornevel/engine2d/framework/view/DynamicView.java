/*
 * Places a view's group relative to a camera-derived origin: setPosition stores an offset, and
 * each updatePosition refreshes pointZero from the stage camera through CameraUtils and moves the
 * group to origin plus offset.
 */
package com.nornevel.engine2d.framework.view;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.nornevel.engine2d.CameraUtils;

public abstract class DynamicView extends AbstractView implements IDynamicView {

	private final Vector2 pointZero = new Vector2();
	private Vector2 position = new Vector2();

	public Vector2 getPointZero() {
		return pointZero;
	}

	/**
	 * Keeps the given vector itself, so later changes to it take effect on the next update.
	 */
	public void setPosition(Vector2 position) {
		this.position = position;
	}

	@Override
	public void updatePosition(Stage stage) {
		Camera camera = stage.getCamera();
		Group g = getGroup();
		// With a null group the call does nothing.
		if (g != null) {
			Vector2 zero = getPointXYZero(camera);
			g.setPosition(zero.x + position.x, zero.y + position.y);
		}
	}

	private Vector2 getPointXYZero(Camera camera) {
		CameraUtils.updatePointZero(pointZero, camera);
		return pointZero;
	}

	@Override
	public void setPosition(float fx, float fy) {
		position.set(fx, fy);
	}

	@Override
	public void setVisible(boolean visible) {
		getGroup().setVisible(visible);
	}

	@Override
	protected Actor getRootElement() {
		return getGroup();
	}
	
	public abstract Group getGroup();

}
