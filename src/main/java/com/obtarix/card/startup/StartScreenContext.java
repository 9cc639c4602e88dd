package com.obtarix.card.startup;

import com.badlogic.gdx.Game;
import com.nornevel.engine2d.internalization.MessageSource;
import com.nornevel.game.ApplicationContext;
import com.nornevel.game.screen.GameScreen;
import com.nornevel.utils.di.BeanContainer;
import com.nornevel.utils.di.Injector;

/**
 * The game's context: the business services and the start screen's controller, and the message
 * source over the i18 bundle.
 */
public class StartScreenContext extends ApplicationContext {

    public StartScreenContext(GameScreen gameScreen, Game game) {
        super(gameScreen, game);
    }

    @Override
    protected void addAdditionalBeans(BeanContainer container) {
        // Added to the container with the other beans, so wired classes can get their texts by key
        // from the i18/messages bundle.
        container.addBean(new MessageSource("i18/messages"));
    }

    @Override
    protected Injector getInjector() {
        return new StartScreenInjector();
    }

    @Override
    protected void configure() {
    }
}
