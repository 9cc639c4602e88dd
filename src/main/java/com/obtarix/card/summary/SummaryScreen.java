/*
 * Results screen that gives SimpleScreen a new SummaryFrontController on each getFrontController
 * call, which sets up the presenter and tutorials.
 */
package com.obtarix.card.summary;

import com.nornevel.engine2d.GameApplication;
import com.nornevel.engine2d.framework.view.RunnableController;
import com.obtarix.card.core.SimpleScreen;

public class SummaryScreen extends SimpleScreen {

	public SummaryScreen(GameApplication game) {
		super(game);
	}

	@Override
	protected RunnableController getFrontController() {
		return new SummaryFrontController();
	}

}
