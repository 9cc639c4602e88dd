package com.obtarix.card.tutorial.common;

import com.nornevel.bus.EventBus;
import com.nornevel.engine2d.framework.Command;
import com.nornevel.engine2d.framework.Controller;
import com.nornevel.game.screen.GameScreen;
import com.nornevel.game.screen.OpenGameScreenEvent;
import com.obtarix.card.tutorial.actions.TutorialAction;

/**
 * Requests the screen and is done at once. The switch itself happens on a later engine tick, so a
 * wait for that screen should follow.
 */
public class OpenScreenAction extends TutorialAction<Controller> {

    private Class<? extends GameScreen> screenClass;

    public OpenScreenAction(Class<? extends GameScreen> screenClass) {
        this.screenClass = screenClass;
    }

    @Override
    public void act(Controller controller, Command<Controller> callback) {
        // Goes to every subscriber of OpenGameScreenEvent, such as LoadingPresenter, which opens
        // the screen.
        EventBus.inform(new OpenGameScreenEvent(screenClass));
        // Called right after informing, so the step is done before the new screen is shown.
        callback.execute(controller);
    }

    @Override
    protected Class<Controller> getType() {
        return Controller.class;
    }
}
