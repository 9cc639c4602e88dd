/*
 * Converts between screen size and world coordinates for the engine camera, scaled by one zoom
 * factor held in static state. updatePointZero finds the bottom-left world corner of the view from
 * the camera position. isPointInCameraView tests a point against that corner plus the zoomed
 * screen size. The overloads without a camera parameter take the camera from the engine renderer.
 */
package com.nornevel.engine2d;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.nornevel.engine2d.tools.view.Ratio;

public class CameraUtils {

	/**
	 * Shared by every method here; 1 means one world unit per screen pixel, and setCameraZoom or
	 * resetCameraZoom change it for all callers.
	 */
	private static float cameraZoom = 1;

	public static void setCameraZoom(float aCameraZoom) {
		cameraZoom = aCameraZoom;
	}

	public static void updatePointZero(Vector2 pointZero, Camera aCam) {
		float screenWidth = Gdx.graphics.getWidth() * cameraZoom;
		float screenHeight = Gdx.graphics.getHeight() * cameraZoom;

		Vector3 position = aCam.position;
		// Example: an 800x600 screen at zoom 2 with the camera at (1000, 700) gives a 1600x1200
		// view and a corner of (200, 100).
		pointZero.set(position.x - screenWidth / 2, position.y - screenHeight / 2);
	}

	public static float revertY(float y, Camera cam) {
		// Flips a top-down screen y into a bottom-up one, then scales the result by the zoom.
		return (Gdx.graphics.getHeight() - y) * cameraZoom;
	}

	public static boolean isPointInCameraView(Vector2 pos) {
		Camera cam = getCamera();

		Vector2 pointZero = new Vector2();
		updatePointZero(pointZero, cam);

		float screenWidth = getResultWidth();
		float screenHeight = getResultHeight();

		// The comparisons are strict, so a point lying exactly on an edge counts as outside.
		return pos.x > pointZero.x && (pointZero.x + screenWidth) > pos.x && pos.y > pointZero.y
				&& (pointZero.y + screenHeight) > pos.y;
	}

	private static Camera getCamera() {
		// Requires the engine renderer to be an OrthoRendererActionCommand; any other renderer
		// makes this cast throw a ClassCastException.
		OrthoRendererActionCommand renderer = (OrthoRendererActionCommand) GameEngine.getRenderer();
		return renderer.getCam();
	}

	public static void updatePointZero(Vector2 pointZero) {
		updatePointZero(pointZero, getCamera());
	}

	public static float getZoom() {
		return cameraZoom;
	}

	public static float getResultWidth() {
		return Gdx.graphics.getWidth() * getZoom();
	}

	public static float getResultHeight() {
		return Gdx.graphics.getHeight() * getZoom();
	}

	public static Vector2 getResultCenter() {
		return new Vector2(getResultWidth() / 2, getResultHeight() / 2);
	}

	public static Vector2 getPointZero() {
		Vector2 vector2 = new Vector2();
		updatePointZero(vector2);
		return vector2;
	}

	public static void resetCameraZoom() {
		cameraZoom = 1;
	}

	public static Vector3 getCameraPos(Stage stage) {
		return stage.getCamera().position;
	}

	public static float w(int size) {
		return Ratio.w(size) * getZoom();
	}

	public static float h(int size) {
		return Ratio.h(size) * getZoom();
	}

}
