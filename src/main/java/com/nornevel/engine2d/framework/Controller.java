/*
 * Base controller that looks up the game, the stage and other beans from the wired container and
 * injects dependencies into given objects. Dispose and event handling are empty hooks for
 * subclasses.
 */
package com.nornevel.engine2d.framework;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.nornevel.bus.Event;
import com.nornevel.bus.EventSubscriber;
import com.nornevel.engine2d.framework.view.RunnableController;

/**
 * Controller extiende {@link ContextAware} para acceder al contenedor de beans
 */
public abstract class Controller extends ContextAware implements EventSubscriber, RunnableController {

    public Game getGame() {
        return getBean(Game.class);
    }

    public Stage getStage() {
        return getBean(Stage.class);
    }

    /**
     * getContainer is null until wiring has run, so this and injectBean would throw
     * NullPointerException before then.
     */
    protected <T> T getBean(Class<T> clz) {
        return getContainer().getBean(clz);
    }

    public <T> T injectBean(final T object) {
        return getContainer().getInjector().inject(object);
    }

    public void dispose() {
    }

    @Override
    public void inform(Event event) {
    }
}
