/*
 * Creates four TimeHelper timers and registers one engine command that calls runTimerActions each
 * time the engine executes it.
 */
package com.obtarix.card.board.island.controller;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.nornevel.bus.EventBus;
import com.nornevel.engine2d.GameEngine;
import com.nornevel.engine2d.engine.ActionCommand;
import com.nornevel.engine2d.framework.Controller;
import com.nornevel.engine2d.map.MapManager;
import com.nornevel.engine2d.tools.TimeHelper;
import com.nornevel.utils.di.Bean;

@Bean
public class TimeController extends Controller {

    private TimeHelper decreasePersonStatsTimer;
    private TimeHelper recoverFieldsTimer;
    private TimeHelper demoTimer;
    private EventBus evService;
    private TimeHelper levelTimer;
    private MapManager mapManager;
    private boolean allreadyRuning;

    @Override
    public void run(Stage stage) {
        // run may be called many times; the flag makes sure the timers are created and the command
        // is registered only on the first call, so repeated calls never stack duplicate commands.
        if (!allreadyRuning) {
            allreadyRuning = true;
            decreasePersonStatsTimer = new TimeHelper(0, 30, 0);
            recoverFieldsTimer = new TimeHelper(1, 60, 0);
            levelTimer = new TimeHelper(2, 0, 0);
            demoTimer = new TimeHelper(0, 10, 0);

            GameEngine.addCommand(new ActionCommand() {

                @Override
                public void execute(float delta) {
                    runTimerActions();
                }
            });
        }
    }

    private void runTimerActions() {
    }
}
