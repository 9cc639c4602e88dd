/*
 * Builds the exploration screen's world stage and orthographic UI stage on the first resize. Input
 * reaches both stages through a multiplexer, and any click on the UI stage is sent out as a
 * ScreenTouchEvent. The UI stage is registered as a bean before the controllers start, and the
 * front-controller-loaded event is sent before the core controller runs. A command added to the
 * game engine then updates and draws both stages each frame.
 */
package com.obtarix.card.exploration;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.nornevel.bus.EventBus;
import com.nornevel.engine2d.GameApplication;
import com.nornevel.engine2d.GameEngine;
import com.nornevel.engine2d.engine.ActionCommand;
import com.nornevel.engine2d.framework.ApplicationController;
import com.nornevel.engine2d.framework.listener.OnClickListener;
import com.nornevel.engine2d.framework.stage.StageFactory;
import com.nornevel.engine2d.framework.view.RunnableController;
import com.nornevel.engine2d.utils.ScreenUtils;
import com.nornevel.game.ApplicationContext;
import com.nornevel.game.screen.event.ScreenTouchEvent;
import com.obtarix.card.core.CoreController;
import com.obtarix.card.core.SimpleScreen;

public class ExplorationScreen extends SimpleScreen {

    private Stage uiStage;

    public ExplorationScreen(GameApplication game) {
        super(game);
    }

    /**
     * Stages, input, controllers and the render command are built on the first resize only; later
     * resizes keep them, as ModuleScreen does.
     */
    @Override
    public void resize(int width, int height) {
        if (getStage() != null) {
            return;
        }
        // The world stage is built at the size reported by this first resize, while the UI stage
        // uses the full screen size from ScreenUtils.
        final Stage stage = getStage(width, height);
        uiStage = StageFactory.createOrtho((int) ScreenUtils.getScreenWidth(), (int) ScreenUtils.getScreenHeight());
        // The world stage comes first in the multiplexer, so each input event reaches it before
        // the UI stage, and the UI stage only sees events the world stage did not handle.
        Gdx.input.setInputProcessor(new InputMultiplexer(stage, uiStage));

        // Every click anywhere on the UI stage is broadcast. GameMessageController uses this event
        // to hide a note that is fully shown.
        uiStage.addListener(new OnClickListener() {
            @Override
            public void onClick(ClickInfo clickInfo) {
                EventBus.inform(new ScreenTouchEvent(clickInfo));
            }
        });

        setStage(stage);

        // The bean name uiStage matches the @Wire field in ExplorationFrontController. It is
        // registered here, before initControllers, so that injection can find it.
        ApplicationContext.replaceBean("uiStage", uiStage);
        initControllers();

        EventBus.inform(new ApplicationController.FrontControllerLoaded());

        CoreController coreController = ApplicationContext.inject(new CoreController(this));
        coreController.init();
        coreController.run(uiStage);

        // The world stage is updated and drawn before the UI stage, so UI actors are painted over
        // the board each frame.
        GameEngine.addCommand(new ActionCommand() {
            @Override
            public void execute(float delta) {
                stage.act();
                stage.draw();
                uiStage.act();
                uiStage.draw();
            }
        });
    }

    @Override
    protected RunnableController getFrontController() {
        return new ExplorationFrontController();
    }

    @Override
    public void dispose() {
        super.dispose();
        // uiStage is still null if resize never ran, so it is only disposed when it exists.
        if (uiStage != null) {
            uiStage.dispose();
        }
    }

}
