/*
 * Listens on the event bus for screen-open requests and forwards each one to the owning screen's
 * open call, first covering the stage with a full-screen loading image once run has given it a
 * stage.
 */
package com.obtarix.card.ui.loading;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.nornevel.bus.EventBus;
import com.nornevel.bus.Subscribe;
import com.nornevel.engine2d.utils.ScreenUtils;
import com.nornevel.game.screen.GameScreen;
import com.nornevel.game.screen.OpenGameScreenEvent;
import com.obtarix.card.core.view.Images;
import com.obtarix.card.core.view.ui.ImageFactory;

/**
 * Opens the screen that an {@link OpenGameScreenEvent} asks for, showing the loading image over
 * the current screen until the switch.
 */
public class LoadingPresenter {

	private final GameScreen screen;
	private Stage stage;

	public LoadingPresenter(GameScreen screen) {
		this.screen = screen;
		// Subscribed from construction, so requests sent before run are still forwarded, only
		// without the image.
		EventBus.subscribe(this);
	}

	public void run(Stage stage) {
		this.stage = stage;
	}

	@Subscribe
	public void openScreen(OpenGameScreenEvent event) {
		if (stage != null) {
			Image loading = ImageFactory.create(Images.LOADING, ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight());
			stage.addActor(loading);
		}
		screen.open(event.getGameScreenClazz(), event.getParams());
	}
}
