/*
 * Bundles what one camera move needs: the stage camera given at construction, plus the map bounds,
 * a position listener and a completion command set afterwards. Whoever performs the move calls
 * finish when it ends, and finish runs the command only if one was registered.
 */
package com.obtarix.card.map.view.components;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector2;
import com.nornevel.engine2d.domain.camera.CameraPositionListener;
import com.nornevel.engine2d.framework.Command;

public class CameraMoveConfiguration {

	private Command<Void> callback;
	private Vector2 mapRange;
	private OrthographicCamera camera;
	private CameraPositionListener cameraPositionListener;

	public Command<Void> getCallback() {
		return callback;
	}
	
	public OrthographicCamera getCamera() {
		return camera;
	}
	
	public CameraPositionListener getCameraPositionListener() {
		return cameraPositionListener;
	}
	
	public void setCameraPositionListener(CameraPositionListener cameraPositionListener) {
		this.cameraPositionListener = cameraPositionListener;
	}
	
	public Vector2 getMapRange() {
		return mapRange;
	}
	
	public void setMapRange(Vector2 mapRange) {
		this.mapRange = mapRange;
	}
	
	public CameraMoveConfiguration(OrthographicCamera cam) {
		this.camera = cam;
	}

	public void onFinish(Command<Void> callback) {
		this.callback = callback;
	}
	
	public boolean hasCallback() {
		return this.callback != null;
	}
	
	/**
	 * The command gets null as its Void argument and its boolean result is ignored, so a null
	 * callback simply makes this a no-op.
	 */
	public void finish() {
		if (hasCallback()) {
			this.callback.execute(null);
		}
	}
}
