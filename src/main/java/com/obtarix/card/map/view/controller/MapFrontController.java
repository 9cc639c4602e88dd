/*
 * Entry point of the map screen. It subscribes itself, wires MapController and the top bar, and
 * sends the game to the slide screen while slides are pending. Otherwise it builds the map in a
 * fixed order: message layer, map world, top bar, map UI, then a tutorial that gets the map
 * controller, and last the map music.
 */
package com.obtarix.card.map.view.controller;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.nornevel.bus.EventBus;
import com.nornevel.engine2d.framework.Controller;
import com.nornevel.engine2d.framework.view.RunnableController;
import com.nornevel.game.screen.OpenGameScreenEvent;
import com.nornevel.utils.di.annotation.Wire;
import com.obtarix.card.gamemessage.GameMessageController;
import com.obtarix.card.slides.SlideScreen;
import com.obtarix.card.slides.service.SceneService;
import com.obtarix.card.sound.service.SoundService;
import com.obtarix.card.tutorial.TutorialController;
import com.obtarix.card.ui.topbar.controller.TopBarUiController;
import com.obtarix.card.ui.topbar.controller.TopBarViewMode;

public class MapFrontController extends Controller implements RunnableController {

	@Wire(name = "uiStage")
	private Stage uiStage;

	@Wire
	private SceneService slideService;

	@Wire
	private SoundService soundService;

	public Stage getUiStage() {
		return uiStage;
	}

	@Override
	public void run(Stage stage) {
		EventBus.subscribe(this);

		// injectBean fills the @Wire fields before init subscribes the controller.
		MapController mapController = injectBean(new MapController());
		mapController.init();

		TopBarUiController topBarUiController = injectBean(new TopBarUiController());
		topBarUiController.setMode(TopBarViewMode.USER_DETAILS);

		if (slideService.hasSlidesToShow()) {
			EventBus.inform(new OpenGameScreenEvent(SlideScreen.class));
		} else {
			GameMessageController messageController = injectBean(new GameMessageController());
			messageController.run(uiStage);

			// The map world must exist before uiRun, which hands mapBackgroundView to its
			// presenter.
			mapController.run(stage);
			topBarUiController.run(uiStage);
			mapController.uiRun(uiStage);

			// Built last, so the menus that clickGoToCityOption relies on already exist.
			TutorialController tutorialController = injectBean(new TutorialController(mapController));
			tutorialController.run(uiStage);

			soundService.playMapMusic();
		}
	}

}
