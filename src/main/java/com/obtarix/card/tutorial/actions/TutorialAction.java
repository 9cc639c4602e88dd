/*
 * Base for one tutorial step run against a controller of type T; act gets that controller and a
 * callback, which the shown steps execute or pass on. A step applies only when the controller's
 * type and the game's current screen both match.
 */
package com.obtarix.card.tutorial.actions;

import com.nornevel.engine2d.framework.Command;
import com.nornevel.engine2d.framework.Controller;
import com.nornevel.game.screen.GameScreen;
import com.obtarix.card.core.SimpleScreen;

public abstract class TutorialAction<T extends Controller> {
    /**
     * Defaults to SimpleScreen, so any screen that is a SimpleScreen matches until setScreen
     * replaces it.
     */
    private Class<? extends GameScreen> screen = SimpleScreen.class;

    protected Class<? extends GameScreen> getScreen() {
        return screen;
    }

    public boolean isProperController(Controller controller) {
        return getType().isInstance(controller) && screen.isInstance(controller.getGame().getScreen());
    }

    public void setScreen(Class<? extends GameScreen> screen) {
        this.screen = screen;
    }

    public abstract void act(T controller, Command<T> callback);
    protected abstract Class<T> getType();
}
