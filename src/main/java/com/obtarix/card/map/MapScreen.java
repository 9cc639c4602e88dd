/*
 * Sets up the map screen when it is resized. A world stage is built from the given size and a UI
 * stage from the screen size. Input goes to the UI first, and the UI stage is published as the
 * "uiStage" bean. The front controllers are then started and the screen subscribes itself to the
 * event bus. After that the core controller is created and a per-frame command is registered that
 * draws the world and then the UI. A dispose event releases the UI stage, and an exit event opens
 * the start screen.
 */
package com.obtarix.card.map;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.nornevel.bus.EventBus;
import com.nornevel.bus.Subscribe;
import com.nornevel.engine2d.GameApplication;
import com.nornevel.engine2d.GameEngine;
import com.nornevel.engine2d.engine.ActionCommand;
import com.nornevel.engine2d.framework.ApplicationController;
import com.nornevel.engine2d.framework.stage.StageFactory;
import com.nornevel.engine2d.framework.view.RunnableController;
import com.nornevel.engine2d.utils.ScreenUtils;
import com.nornevel.game.ApplicationContext;
import com.nornevel.game.screen.event.DisposeResourceEvent;
import com.obtarix.card.core.CoreController;
import com.obtarix.card.core.SimpleScreen;
import com.obtarix.card.map.event.ExitToMainMenuEvent;
import com.obtarix.card.map.view.controller.MapFrontController;
import com.obtarix.card.startup.StartScreen;

public class MapScreen extends SimpleScreen {

    private Stage uiStage;

    public MapScreen(GameApplication game) {
        super(game);
    }

    @Override
    public void resize(int width, int height) {

        final Stage stage = getStage(width, height);
        setStage(stage);

        // This stage is sized from ScreenUtils, not from the width and height arguments, and a new
        // one is made on every resize.
        uiStage = StageFactory.createOrtho((int) ScreenUtils.getScreenWidth(), (int) ScreenUtils.getScreenHeight());

        // The multiplexer offers each event to uiStage first, so input that a UI actor handles
        // never reaches the world stage.
        Gdx.input.setInputProcessor(new InputMultiplexer(uiStage, stage));
        // The existing bean is replaced so that code looking up "uiStage" gets the stage that was
        // just created.
        ApplicationContext.replaceBean("uiStage", uiStage);

        initControllers();
        // The controllers are initialised before this event is sent, so subscribers see them
        // already set up.
        EventBus.inform(new ApplicationController.FrontControllerLoaded());
        CoreController coreController = ApplicationContext.inject(new CoreController(this));
        coreController.init();

        GameEngine.addCommand(new ActionCommand() {

            @Override
            public void execute(float delta) {
                // The world is drawn before the UI, so UI actors are painted on top.
                stage.act();
                stage.draw();

                uiStage.act();
                uiStage.draw();
            }
        });

        coreController.run(uiStage);
    }

    @Override
    public void initControllers() {
        super.initControllers();

        // Registering this object routes DisposeResourceEvent and ExitToMainMenuEvent to the
        // @Subscribe methods below.
        EventBus.subscribe(this);
    }

    @Subscribe
    public void dispose(DisposeResourceEvent ev) {
        // uiStage is null until the first resize, so a dispose event that comes earlier does
        // nothing.
        if (uiStage != null) {
            uiStage.dispose();
        }
    }

    @Override
    protected void initAdditionalStuff() {

    }

    @Subscribe
    public void changeScreen(ExitToMainMenuEvent event) {
        open(new StartScreen(getGame()));
    }

    @Override
    protected RunnableController getFrontController() {
        return new MapFrontController();
    }

}
