/*
 * Drives the guild screen for GuildView and MissionService. run builds the view, whose display
 * calls back into showMissions to read all missions and the current one and render them.
 * takeMission queues a one-shot command that takes the mission through the service, then resets a
 * timer and queues a polling command that re-renders the list once the timer times out.
 * waitMissionPick lets a caller such as the tutorial go on at once if a mission is already active,
 * or else after a Take click. The constructor subscribes to the event bus so that after sets the
 * header to "Guild".
 */
package com.obtarix.card.guild;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.nornevel.bus.EventBus;
import com.nornevel.bus.Subscribe;
import com.nornevel.engine2d.GameEngine;
import com.nornevel.engine2d.engine.InstantCommand;
import com.nornevel.engine2d.engine.LazyCommand;
import com.nornevel.engine2d.framework.ApplicationController;
import com.nornevel.engine2d.framework.Command;
import com.nornevel.engine2d.tools.TimeHelper;
import com.nornevel.game.screen.OpenGameScreenEvent;
import com.nornevel.utils.di.annotation.Wire;
import com.obtarix.card.city.CityScreen;
import com.obtarix.card.core.domain.mission.Mission;
import com.obtarix.card.core.service.MissionService;
import com.obtarix.card.core.service.UserService;
import com.obtarix.card.ui.topbar.controller.HeaderChangeEvent;

import java.util.List;

public class GuildController extends ApplicationController {
    private GuildView guildView;

    @Wire
    private MissionService missionService;
    @Wire
    private UserService userService;

    /**
     * Reset on every takeMission; the list is re-read from the service only after this timer
     * expires.
     */
    private final TimeHelper refreshTimer = new TimeHelper(0, 0, 500);

    public GuildController() {
        EventBus.subscribe(this);
    }

    @Override
    public void run(Stage stage) {
        guildView = new GuildView(this);
        guildView.display(stage);
    }

    @Subscribe
    public void after(FrontControllerLoaded ev) {
        EventBus.inform(new HeaderChangeEvent("Guild"));
    }

    public void takeMission(final Mission mission) {
        GameEngine.addCommand(new LazyCommand() {

            @Override
            public void execute(float delta) {
                missionService.takeMission(mission);
                // Drops the command after its first run so the mission is taken once.
                remove();
            }
        });

        refreshTimer.updateTimer();
        GameEngine.addCommand(new InstantCommand() {

            @Override
            public void execute(float delta) {
                if (refreshTimer.isTimeout(true)) {
                    // The poller removes itself before re-rendering, so each takeMission triggers
                    // a single refresh.
                    remove();
                    showMissions();
                }
            }
        });
    }

    /**
     * Needs guildView, which only exists after run.
     */
    public void showMissions() {
        List<Mission> missions = missionService.getMissions();
        Mission mission = missionService.getCurrentMission();
        guildView.showMissionList(missions, mission);
    }

    public void exit() {
        EventBus.inform(new OpenGameScreenEvent(CityScreen.class));
    }

    public void waitMissionPick(Command<GuildController> callback) {
        // If a mission is already active, the callback runs immediately and no buttons blink.
        if (missionService.isOnMission()) {
            callback.execute(this);
        } else {
            guildView.blinkAllTakeMissionButtons();
            // The wrapper is added next to each button's own take listener, so a click both takes
            // the mission and ends the blinking before calling back.
            guildView.addOnClickWrapper(() -> {
                guildView.stopBlink();
                callback.execute(this);
            });
        }
    }

}
