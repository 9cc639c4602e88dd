/*
 * Starts the results screen by running the summary presenter and then a tutorial controller bound
 * to it. The presenter runs first, so a tutorial it queues in TutorialService is already there
 * when the tutorial controller starts.
 */
package com.obtarix.card.summary;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.nornevel.engine2d.framework.ApplicationController;
import com.obtarix.card.summary.view.controller.SummaryPresenter;
import com.obtarix.card.tutorial.TutorialController;

public class SummaryFrontController extends ApplicationController {

	@Override
	public void run(Stage stage) {
		SummaryPresenter presenter = injectBean(new SummaryPresenter());
		presenter.run(stage);

		TutorialController tutorialController = injectBean(new TutorialController(presenter));
		tutorialController.run(stage);
	}

}
