/*
 * Screen that shows the card board by handing the base screen a BoardFrontController.
 */
package com.obtarix.card.board.stage;

import com.nornevel.engine2d.GameApplication;
import com.nornevel.engine2d.framework.view.RunnableController;
import com.obtarix.card.board.island.controller.BoardFrontController;
import com.obtarix.card.core.SimpleScreen;

public class BoardScreen extends SimpleScreen {

	public BoardScreen(GameApplication game) {
		super(game);
	}

	/**
	 * Each call builds a new controller, since this class keeps no reference to one.
	 */
	@Override
	protected RunnableController getFrontController() {
		return new BoardFrontController();
	}

}
