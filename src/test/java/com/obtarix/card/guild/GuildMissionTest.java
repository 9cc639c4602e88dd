/*
 * Drives the running game window through the TestWindow helpers: it clicks labels, waits for
 * screens and reads or changes beans on the render thread through onRender. The single test
 * advances the scenario, takes the guild mission and checks that an ordinary fight leaves it
 * untouched. It then travels to the mission's destination and wins each fight box on the mission
 * screen. Finally it checks the reward card, the raised special mission counter and the newly
 * unlocked place in the stored save.
 */
package com.obtarix.card.guild;

import com.badlogic.gdx.Gdx;
import com.nornevel.bus.EventBus;
import com.nornevel.engine2d.tools.view.Colors;
import com.nornevel.engine2d.tools.view.Ratio;
import com.nornevel.game.screen.GameScreen;
import com.nornevel.game.screen.OpenGameScreenEvent;
import com.obtarix.card.CardGame;
import com.obtarix.card.board.island.controller.BoardController;
import com.obtarix.card.board.stage.BoardScreen;
import com.obtarix.card.city.CityScreen;
import com.obtarix.card.core.domain.mission.Mission;
import com.obtarix.card.core.service.FightService;
import com.obtarix.card.core.service.InventoryService;
import com.obtarix.card.core.service.MissionService;
import com.obtarix.card.core.service.UserService;
import com.obtarix.card.data.service.ActionStatsService;
import com.obtarix.card.inventory.InventoryScreen;
import com.obtarix.card.map.MapScreen;
import com.obtarix.card.map.domain.CityType;
import com.obtarix.card.map.domain.MapObjectType;
import com.obtarix.card.map.service.CityService;
import com.obtarix.card.mission.MissionScreen;
import com.obtarix.card.ui.topbar.view.HeaderView;
import org.junit.jupiter.api.Test;

import static com.obtarix.card.TestGame.bean;
import static com.obtarix.card.TestWindow.*;
import static org.junit.jupiter.api.Assertions.*;

/**
 * The guild's job in the window: the fights on the board are won as BoardController wins them,
 * through FightService.saveWin with the board screen's mission fight parameter.
 */
class GuildMissionTest {

    @Test
    void aMissionTakenAtTheGuildIsWonFightByFightAndUnlocksTheNextPlace() throws Exception {
        CardGame game = startOnMap();
        // The last special mission in Santari: winning it opens the way to Reloseo.
        onRender(() -> {
            // Four advances here plus the one from winning the mission give the 5 checked at the
            // end.
            for (int i = 0; i < 4; i++) {
                bean(UserService.class).getScenario().nextSpecialMission();
            }
            return null;
        });
        click("City");
        click("Guild");
        waitFor(() -> game.getScreen() instanceof GuildScreen && find("Clean Road") != null);
        click("Take");
        // Taking the mission both sets isOnMission and shows the Current Quest label.
        waitFor(() -> bean(MissionService.class).isOnMission() && find("Current\nQuest") != null);
        Mission mission = onRender(() -> bean(MissionService.class).getCurrentMission());
        assertEquals("Clean Road", mission.getName());

        // An ordinary fight while on the mission leaves the mission as it is.
        clickAt(Ratio.w(10) + HeaderView.HEIGHT * 0.35f, HeaderView.HEIGHT / 2);
        waitFor(() -> game.getScreen() instanceof CityScreen);
        click("Fight");
        waitFor(() -> game.getScreen() instanceof BoardScreen);
        onRender(() -> win(game, 3));
        assertEquals(0, mission.getFight());
        assertTrue(mission.getStarScore().isEmpty());

        onRender(() -> {
            EventBus.inform(new OpenGameScreenEvent(MapScreen.class));
            return null;
        });
        // Move is orange while the mission's place is still to reach.
        waitFor(() -> game.getScreen() instanceof MapScreen && find("Move") != null
                && Colors.ORANGE.equals(find("Move").getColor()));
        click("Move");
        // The destination is chosen on the map by its city name, read from CityService.
        click(onRender(() -> bean(CityService.class).getCityDTO(mission.getDestinationCity()).getName()));
        // The place button reads Cave for a cave destination and Forrest for any other.
        click(mission.getDestinationCity().getType() == MapObjectType.CAVE ? "Cave" : "Forrest");
        click("Guild Mission");
        waitFor(() -> game.getScreen() instanceof MissionScreen);

        int fights = mission.getDifficult().getFightsCount();
        int cards = onRender(() -> bean(InventoryService.class).getCards().size());
        for (int fight = 0; fight < fights; fight++) {
            int next = fight + 1;
            // Exactly next boxes are shown, box next present and box next+1 absent, so the screen
            // matches the fights won so far.
            waitFor(() -> find(String.valueOf(next)) != null && find(String.valueOf(next + 1)) == null);
            if (fight == 1) {
                // The first box, once won, opens its own fight again, not the mission's next one.
                onRender(() -> {
                    // Action points are refilled before this extra fight so it is not refused for
                    // lack of points.
                    bean(ActionStatsService.class).resetPoints();
                    return null;
                });
                click("1");
                waitFor(() -> game.getScreen() instanceof BoardScreen);
                // The replayed first box opens the board with mission fight 0, not 1.
                assertEquals(0, (int) onRender(() -> ((GameScreen) game.getScreen())
                        .<Integer>getParam(BoardController.CURRENT_MISSION_FIGHT)));
                onRender(() -> {
                    EventBus.inform(new OpenGameScreenEvent(MissionScreen.class));
                    return null;
                });
                waitFor(() -> game.getScreen() instanceof MissionScreen && find("2") != null);
            }
            click(String.valueOf(next));
            waitFor(() -> game.getScreen() instanceof BoardScreen);
            // The board's parameter equals the loop index, and the two stars are stored at that
            // index in getStarScore.
            assertEquals(fight, (int) onRender(() -> win(game, 2)));
            assertEquals(2, (int) mission.getStarScore().get(fight));
            // After the last win the mission is complete, so the test stops returning to the
            // mission screen and goes on by clicking the mission name.
            if (next < fights) {
                assertEquals(next, mission.getFight());
                onRender(() -> {
                    EventBus.inform(new OpenGameScreenEvent(MissionScreen.class));
                    return null;
                });
                waitFor(() -> game.getScreen() instanceof MissionScreen);
            }
        }

        click("Clean Road");
        waitFor(() -> game.getScreen() instanceof InventoryScreen);
        assertFalse(onRender(() -> bean(MissionService.class).isOnMission()));
        assertEquals(5, (int) onRender(() -> bean(UserService.class).getScenario().getSpecialMission()));
        // The mission's reward adds exactly one card.
        assertEquals(cards + 1, (int) onRender(() -> bean(InventoryService.class).getCards().size()));

        clickAt(Ratio.w(10) + HeaderView.HEIGHT * 0.35f, HeaderView.HEIGHT / 2);
        waitFor(() -> game.getScreen() instanceof MapScreen && find("Unlocked new location!") != null);
        assertTrue(onRender(() -> bean(UserService.class).getScenario().getVisitedPlacesList().contains(CityType.RELOSEO)));
        // The unlocked place is already in the stored save under the final-card preferences.
        assertTrue(onRender(() -> Gdx.app.getPreferences("final-card").getString("save_1").contains("RELOSEO")));
    }

    /**
     * Saves the win with the board screen's mission fight parameter, as BoardController does, and
     * returns that parameter.
     */
    private static Integer win(CardGame game, int stars) {
        Integer fight = ((GameScreen) game.getScreen()).getParam(BoardController.CURRENT_MISSION_FIGHT);
        bean(FightService.class).saveWin(bean(InventoryService.class).getNotSelectedCards(), stars, fight);
        return fight;
    }
}
