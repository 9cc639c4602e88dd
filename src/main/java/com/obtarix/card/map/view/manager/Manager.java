/*
 * A task that adds its content to the given stage when run.
 */
package com.obtarix.card.map.view.manager;

import com.badlogic.gdx.scenes.scene2d.Stage;

public interface Manager {

	void run(Stage s);
}
