/*
 * Shows and hides the in-game menu in response to pause and continue events from the bus, and
 * publishes continue and start-screen events from the menu's actions. A pause does not show the
 * menu at once: a queued engine command repositions the view against the stage on each execution,
 * then displays it and removes itself once its TimeHelper times out.
 */
package com.obtarix.card.board.island.controller.game;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.nornevel.bus.Event;
import com.nornevel.bus.EventBus;
import com.nornevel.engine2d.GameEngine;
import com.nornevel.engine2d.engine.ActionCommand;
import com.nornevel.engine2d.framework.Controller;
import com.nornevel.engine2d.tools.TimeHelper;
import com.nornevel.utils.di.Init;
import com.obtarix.card.board.island.ui.GameMenuView;
import com.obtarix.card.board.island.utils.EventFactory;

public class GameMenuController extends Controller {

    private EventBus eventService;

    private GameMenuView menuView;

    @Init
    void init() {
        // The view is built before subscribing so that inform never finds menuView null.
        menuView = new GameMenuView(this);
        eventService.subscribe(this);
    }

    @Override
    public void run(Stage stage) {
    }

    @Override
    public void inform(Event event) {
        super.inform(event);
        if (event instanceof EventFactory.PauseGameEvent) {
            showMenu();
        } else if (event instanceof EventFactory.ContinueGameEvent) {
            hideMenu();
        }
    }

    private void hideMenu() {
        menuView.setVisible(false);
    }

    private void showMenu() {
        Stage stage = getBean(Stage.class);
        TimeHelper timeHelper = new TimeHelper(0, 0, 500);
        GameEngine.addCommand(new ActionCommand() {
            @Override
            public void execute(float delta) {
                menuView.updatePosition(stage);
                if (timeHelper.isTimeout()) {
                    menuView.display(stage);
                    remove();
                }
            }
        });
    }

    public void continueGame() {
        menuView.setVisible(false);
        eventService.inform(EventFactory.continueGame());
    }

    /**
     * Only publishes the event; the menu is not hidden here.
     */
    public void exitToMainMenu() {
        eventService.inform(EventFactory.openStartScreen());
    }

    public void saveState() {
        continueGame();
    }
}
