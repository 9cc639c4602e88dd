/*
 * Base for module screens using an orthographic stage. initControllers records the context and
 * stage, replaces the context's screen and stage beans with this screen's own, then injects,
 * subscribes and runs the subclass's front controller. Only after that does initAdditionalStuff
 * announce FrontControllerLoaded and start a CoreController on the same stage.
 */
package com.obtarix.card.core;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.nornevel.bus.EventBus;
import com.nornevel.engine2d.GameApplication;
import com.nornevel.engine2d.framework.ApplicationController;
import com.nornevel.engine2d.framework.stage.StageFactory;
import com.nornevel.engine2d.framework.view.RunnableController;
import com.nornevel.game.ApplicationContext;
import com.nornevel.game.screen.GameScreen;
import com.nornevel.game.screen.ModuleScreen;

public abstract class SimpleScreen extends ModuleScreen {

	private ApplicationContext context;
	private Stage stage;

	public SimpleScreen(GameApplication game) {
		super(game);
	}

	@Override
	protected Stage getStage(int width, int height) {
		return StageFactory.createOrtho(width, height);
	}

	@Override
	public void initControllers() {
		context = ApplicationContext.getCurrentContext();
		stage = getStage();
		// replace current screen with this one
		ApplicationContext.replaceBean(GameScreen.class.getSimpleName(), this);
		// override stage with this screen's stage
		ApplicationContext.replaceBean(stage);

		// register screen components

		RunnableController frontController = getFrontController();
		// Injection comes before subscription and run, so the controller's dependencies are in
		// place before any event or run code can use them.
		ApplicationContext.inject(frontController);
		EventBus.subscribe(frontController);
		frontController.run(stage);

		// Runs last, so the loaded event fires only after the front controller has already run on
		// the stage.
		initAdditionalStuff();
	}

	protected void initAdditionalStuff() {
		EventBus.inform(new ApplicationController.FrontControllerLoaded());
		// Order matters: inject, then init (which creates the loading presenter), then run, which
		// uses it.
		CoreController coreController = ApplicationContext.inject(new CoreController(this));
		coreController.init();
		coreController.run(stage);
	}

	protected abstract RunnableController getFrontController();

	@Override
	public void dispose() {
		super.dispose();
	}

}
