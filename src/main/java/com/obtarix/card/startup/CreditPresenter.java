/*
 * Lets the credits return to the start menu by opening a new StartScreen for the same game.
 */
package com.obtarix.card.startup;

import com.nornevel.game.screen.GameScreen;

public class CreditPresenter {
	private final GameScreen screen;

	public CreditPresenter(GameScreen gameScreen) {
		this.screen = gameScreen;
	}

	public void backToMainScreen() {
		this.screen.open(new StartScreen(screen.getGame()));
	}
}
