/*
 * Builds one dependency-injection container per context: the constructor registers itself, the
 * event bus, the screen's helper when present, the screen under the name "GameScreen", the game,
 * the container itself and the ContextAware class, then subclass beans, then initializes and calls
 * configure. Static methods reach the container through the most recently constructed context.
 */
package com.nornevel.game;

import com.badlogic.gdx.Game;
import com.nornevel.bus.EventBus;
import com.nornevel.engine2d.framework.ContextAware;
import com.nornevel.game.screen.GameScreen;
import com.nornevel.utils.di.BeanContainer;
import com.nornevel.utils.di.Injector;

public abstract class ApplicationContext {

    /**
     * Overwritten by every construction; the static methods throw NullPointerException if no
     * context has been constructed yet.
     */
    private static ApplicationContext INSTANCE;
    private final BeanContainer container;

    protected BeanContainer getContainer() {
        return container;
    }

    public ApplicationContext(GameScreen gameScreen, Game game) {
        INSTANCE = this;
        Injector injector = getInjector();
        container = new BeanContainer(injector);
        container.addBean(this);
        container.addBean(EventBus.getInstance());
        if(gameScreen.getDbHelper() != null) {
            container.addBean(gameScreen.getDbHelper());
        }
        container.addBean(GameScreen.class.getSimpleName(), gameScreen);
        container.addBean(game);
        container.addBean(container);
        container.addBean(ContextAware.class);
        // Subclass beans must be added before initialize, and configure runs only after all beans
        // are initialized.
        addAdditionalBeans(container);
        container.initialize();
        configure();
    }

    public static <T> T getBean(Class<T> clazz) {
        return INSTANCE.container.getBean(clazz);
    }

    public static ApplicationContext getCurrentContext() {
        return INSTANCE;
    }

    public static void replaceBean(Object bean) {
        INSTANCE.container.replaceBean(bean);
    }

    public static void replaceBean(String name, Object bean) {
        INSTANCE.container.replaceBean(name, bean);
    }

    public static <T> T inject(T bean) {
        INSTANCE.container.getInjector().inject(bean);
        return bean;
    }


    protected abstract void addAdditionalBeans(BeanContainer container);

    protected abstract Injector getInjector();

    protected abstract void configure();
}
