/*
 * Builds a SlidesController, passes it to the inherited injectBean, and then runs it on the given
 * stage.
 */
package com.obtarix.card.slides;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.nornevel.engine2d.framework.ApplicationController;
import com.obtarix.card.slides.view.controller.SlidesController;

public class SlidesFronController extends ApplicationController {
	public void run(Stage stage) {
		SlidesController slidesController = new SlidesController();
		// Injection comes before run because run uses the @Wire-annotated SceneService field
		// straight away.
		injectBean(slidesController);
		slidesController.run(stage);
	}
}
