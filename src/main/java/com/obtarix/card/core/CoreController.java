/*
 * Controller for a screen. Its init method subscribes it to the event bus and builds a
 * LoadingPresenter for that screen. Its run method queues an engine command that updates action
 * statistics, then hands the stage to that presenter.
 */
package com.obtarix.card.core;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.nornevel.bus.EventBus;
import com.nornevel.engine2d.GameEngine;
import com.nornevel.engine2d.engine.ActionCommand;
import com.nornevel.engine2d.framework.Controller;
import com.nornevel.game.ApplicationContext;
import com.nornevel.game.screen.GameScreen;
import com.nornevel.utils.di.Init;
import com.obtarix.card.data.service.ActionStatsService;
import com.obtarix.card.ui.loading.LoadingPresenter;

public class CoreController extends Controller {

	private LoadingPresenter loadingPresenter;
	private GameScreen screen;

	public CoreController(GameScreen screen) {
		this.screen = screen;
	}

	@Init
	public void init() {

		EventBus.subscribe(this);

		// The presenter is created only here, so init must run before run, which calls
		// loadingPresenter.run and would otherwise hit a null field.
		loadingPresenter = injectBean(new LoadingPresenter(screen));
	}

	@Override
	public void run(Stage stage) {
		// The bean is looked up once per run call and captured by the anonymous command, so every
		// later execution updates that same instance.
		ActionStatsService actionStatsService = ApplicationContext.getBean(ActionStatsService.class);
		GameEngine.addCommand(new ActionCommand() {

			@Override
			public void execute(float delta) {

				actionStatsService.update();

			}
		});
		loadingPresenter.run(stage);
	}
}
