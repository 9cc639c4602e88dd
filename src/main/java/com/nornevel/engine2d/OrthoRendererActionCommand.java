/*
 * Renderer command that draws a tiled map through an orthographic camera; GameEngine.render calls
 * execute each frame, and CameraUtils reads the camera through getCam.
 */
package com.nornevel.engine2d;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.renderers.OrthogonalTiledMapRenderer;
import com.nornevel.engine2d.engine.ActionCommand;

public class OrthoRendererActionCommand extends ActionCommand {

	private final OrthogonalTiledMapRenderer renderer;
	private final OrthographicCamera cam;

	public OrthographicCamera getCam() {
		return cam;
	}

	public OrthoRendererActionCommand(OrthogonalTiledMapRenderer renderer, OrthographicCamera cam) {
		this.renderer = renderer;
		this.cam = cam;
	}

	@Override
	public void execute(float delta) {
		// The view is refreshed from the camera on every call, so camera moves and zoom changes
		// appear in the same frame.
		renderer.setView(cam);
		renderer.render();
	}

	public void setColor(Color color) {
		// Tints everything the map batch draws afterwards.
		renderer.getBatch().setColor(color);
	}

	public void setMap(TiledMap map) {
		renderer.setMap(map);
	}
}
