/*
 * A SimpleScreen for the slide sequence; each time the base class asks for a front controller it
 * gets a new SlidesFronController.
 */
package com.obtarix.card.slides;

import com.nornevel.engine2d.GameApplication;
import com.nornevel.engine2d.framework.view.RunnableController;
import com.obtarix.card.core.SimpleScreen;

public class SlideScreen extends SimpleScreen {
	public SlideScreen(GameApplication game) {
		super(game);
	}

	@Override
	protected RunnableController getFrontController() {
		return new SlidesFronController();
	}
}
