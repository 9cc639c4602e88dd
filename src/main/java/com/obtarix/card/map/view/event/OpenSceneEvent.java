/*
 * Carries a single Scene through the event bus; it is set once at construction and read back
 * through getScene.
 */
package com.obtarix.card.map.view.event;

import com.nornevel.bus.Event;
import com.obtarix.card.slides.service.Scene;

/**
 * Event to open a scene.
 */
public class OpenSceneEvent extends Event {
	private final Scene scene;

	public OpenSceneEvent(Scene scene) {
		this.scene = scene;
	}

	public Scene getScene() {
		return scene;
	}
}
