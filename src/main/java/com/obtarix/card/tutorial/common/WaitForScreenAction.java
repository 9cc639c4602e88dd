package com.obtarix.card.tutorial.common;

import com.nornevel.engine2d.framework.Command;
import com.nornevel.engine2d.framework.Controller;
import com.nornevel.game.screen.GameScreen;
import com.obtarix.card.tutorial.actions.TutorialAction;

/**
 * Done when its screen is the current one, whatever controller asks.
 */
public class WaitForScreenAction extends TutorialAction<Controller> {

    private Class<? extends GameScreen> screenClass;

    public WaitForScreenAction(Class<? extends GameScreen> screenClass) {
        // Kept as its own field because the check below compares the current screen against it.
        this.screenClass = screenClass;
        // TutorialBuilder.waitFor takes the screen of the following steps from here.
        setScreen(screenClass);
    }

    @Override
    public boolean isProperController(Controller controller) {
        // Both the controller's type and the current screen must match. isInstance also accepts a
        // subclass of the screen class.
        return getType().isInstance(controller) && screenClass.isInstance(controller.getGame().getScreen());
    }

    /**
     * Only run once isProperController holds, so the screen is already there and the step ends at
     * once.
     */
    @Override
    public void act(Controller controller, Command<Controller> callback) {
        callback.execute(controller);
    }

    @Override
    protected Class<Controller> getType() {
        return Controller.class;
    }
}
