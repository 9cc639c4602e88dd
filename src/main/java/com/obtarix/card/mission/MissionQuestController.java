/*
 * Reads the current user's scenario mission and shows it through a MissionQuestView, which calls
 * back into this controller. The @Wire fields are only filled once the controller goes through
 * injectBean, as MissionFrontController does before run. runMissionFight passes a fight index to
 * GameService, and exit posts an event that opens CityScreen.
 */
package com.obtarix.card.mission;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.nornevel.bus.EventBus;
import com.nornevel.engine2d.framework.Controller;
import com.nornevel.game.screen.OpenGameScreenEvent;
import com.nornevel.utils.di.annotation.Wire;
import com.obtarix.card.board.island.service.GameService;
import com.obtarix.card.city.CityScreen;
import com.obtarix.card.core.domain.Scenario;
import com.obtarix.card.core.domain.User;
import com.obtarix.card.core.domain.mission.Mission;
import com.obtarix.card.core.service.UserService;
import com.obtarix.card.data.service.ActionStatsService;

public class MissionQuestController extends Controller {

    @Wire
    private UserService userService;
    @Wire
    private ActionStatsService actionStatsService;
    @Wire
    private GameService gameService;


    @Override
    public void run(Stage stage) {
        User user = userService.getUser();
        Scenario scenario = user.getScenario();
        Mission mission = scenario.getCurrentMission();

        MissionQuestView view = new MissionQuestView(user, mission, this);
        view.display(stage);
    }

    /**
     * fight is the zero-based index of a clicked box, from 0 up to and including
     * mission.getFight().
     */
    public void runMissionFight(int fight) {
        gameService.openFight(fight);
    }

    public void exit() {
        EventBus.inform(new OpenGameScreenEvent(CityScreen.class));
    }


}
