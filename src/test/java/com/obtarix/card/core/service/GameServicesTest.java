/*
 * Boots the game through TestGame.start and drives its services as beans from ApplicationContext,
 * with no window. One test saves the running game with TestGame.save, starts again from that text
 * and compares money, selected cards, formation order and characters. A second wins a scenario
 * mission's fights through FightService.saveWin and collects the MissionComplete event from the
 * EventBus. A third spends and regains action points through ActionStatsService. Every test starts
 * its own game, so beans fetched before a restart belong to the old one.
 */
package com.obtarix.card.core.service;

import com.nornevel.bus.EventBus;
import com.nornevel.bus.Subscribe;
import com.nornevel.game.ApplicationContext;
import com.obtarix.card.TestGame;
import com.obtarix.card.character.domain.Character;
import com.obtarix.card.core.domain.Card;
import com.obtarix.card.core.domain.mission.Mission;
import com.obtarix.card.core.event.MissionComplete;
import com.obtarix.card.data.Points;
import com.obtarix.card.data.service.ActionStatsService;
import com.obtarix.card.data.service.GameDataService;
import com.obtarix.card.map.domain.CityType;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import static org.junit.jupiter.api.Assertions.*;

class GameServicesTest {

    @Test
    void newGameIsSavedAndLoadedBackWithMoneyCardsSlotsAndCharacters() {
        TestGame.start("");
        InventoryService inventory = ApplicationContext.getBean(InventoryService.class);
        assertFalse(ApplicationContext.getBean(GameDataService.class).hasSaves());
        List<Card> selected = inventory.getSelectedCards();
        // A new game fills eight formation slots, with positions 0 to 7 each used once.
        assertEquals(8, selected.size());
        assertEquals(List.of(0, 1, 2, 3, 4, 5, 6, 7),
                selected.stream().map(Card::getFormationPosition).sorted().collect(Collectors.toList()));
        // Spending 100 makes the money differ from its starting amount, so the restored value is
        // checked against a changed one.
        assertTrue(inventory.minusMoney(100));
        long money = inventory.getMoney();
        List<String> characters = names(ApplicationContext.getBean(UserService.class).getUser().getCharacters());

        // Restarting from the save text replaces the beans; assertNotSame below shows the loaded
        // inventory is a new object, so equal values must come from the save.
        TestGame.start(TestGame.save());

        InventoryService loaded = ApplicationContext.getBean(InventoryService.class);
        assertNotSame(inventory, loaded);
        assertTrue(ApplicationContext.getBean(GameDataService.class).hasSaves());
        assertEquals(money, loaded.getMoney());
        assertEquals(ids(selected), ids(loaded.getSelectedCards()));
        // Positions are compared unsorted here, so the order of getSelectedCards must also survive
        // the round trip.
        assertEquals(selected.stream().map(Card::getFormationPosition).collect(Collectors.toList()),
                loaded.getSelectedCards().stream().map(Card::getFormationPosition).collect(Collectors.toList()));
        assertEquals(characters, names(ApplicationContext.getBean(UserService.class).getUser().getCharacters()));
    }

    @Test
    void winningAMissionsFightsCompletesItWithItsReward() {
        TestGame.start("");
        MissionService missions = ApplicationContext.getBean(MissionService.class);
        FightService fights = ApplicationContext.getBean(FightService.class);
        UserService users = ApplicationContext.getBean(UserService.class);
        Mission mission = missions.getMissions().get(0);
        assertTrue(mission.isScenarioMission());
        missions.takeMission(mission);
        assertSame(mission, users.getScenario().getCurrentMission());
        int specialMission = users.getScenario().getSpecialMission();
        List<MissionComplete> completed = new ArrayList<>();
        // Collects every MissionComplete published from here on; the list must stay empty until
        // the last fight is won.
        EventBus.subscribe(new Object() {
            @Subscribe
            void on(MissionComplete event) {
                completed.add(event);
            }
        });
        List<Card> cpuCards = ApplicationContext.getBean(InventoryService.class).getNotSelectedCards();
        int fightsCount = mission.getDifficult().getFightsCount();

        // Wins every fight but the last, passing the fight index; each win raises mission.getFight
        // by one and publishes nothing.
        for (int fight = 0; fight < fightsCount - 1; fight++) {
            fights.saveWin(cpuCards, 2, fight);
            assertTrue(completed.isEmpty());
            assertEquals(fight + 1, mission.getFight());
        }
        long money = ApplicationContext.getBean(InventoryService.class).getMoney();
        int cards = ApplicationContext.getBean(InventoryService.class).getCards().size();
        // The last fight, won with three stars, completes the mission: one event, no current
        // mission and specialMission raised by one.
        fights.saveWin(cpuCards, 3, fightsCount - 1);

        assertEquals(1, completed.size());
        assertNull(users.getScenario().getCurrentMission());
        assertEquals(specialMission + 1, users.getScenario().getSpecialMission());
        MissionComplete done = completed.get(0);
        InventoryService inventory = ApplicationContext.getBean(InventoryService.class);
        // The reward's money and card may each be null, and then add nothing.
        assertEquals(money + (done.getMoney() == null ? 0 : done.getMoney()), inventory.getMoney());
        assertEquals(cards + (done.getCard() == null ? 0 : 1), inventory.getCards().size());
        // The raised counter also reaches the save text as a JSON field.
        assertTrue(TestGame.save().contains("\"specialMission\":" + (specialMission + 1)));

        // From NORTH_CITY three missions other than scenario ones are offered.
        users.getUser().setCity(CityType.NORTH_CITY);
        assertEquals(3, missions.getMissions().stream().filter(m -> !m.isScenarioMission()).count());
    }

    @Test
    void actionPointsAreSpentRefusedWhenShortAndRegainedUpToTheCap() {
        TestGame.start("");
        ActionStatsService stats = ApplicationContext.getBean(ActionStatsService.class);
        Points points = stats.getActionStats().getActionPoints();
        int max = points.getMax();

        assertTrue(stats.startFight());
        assertTrue(stats.moveToCityCost());
        // A fight and a city move together cost 8 points.
        assertEquals(max - 8, points.getCurrent());
        // With 4 points the fight is refused and takes nothing, while the move still goes through
        // and leaves 1, so a move costs 3 and a fight therefore 5.
        points.setCurrent(4);
        assertFalse(stats.startFight());
        assertEquals(4, points.getCurrent());
        assertTrue(stats.moveToCityCost());
        assertEquals(1, points.getCurrent());

        // A last update seven minutes back raises the count from 1 to 3.
        stats.getActionStats().setLastUpdatePoints(new Date(System.currentTimeMillis() - 7 * 60_000));
        stats.updateActionPoints();
        assertEquals(3, points.getCurrent());
        // An update time at the epoch yields far more points than the room left, and the count
        // stops at the maximum.
        stats.getActionStats().setLastUpdatePoints(new Date(0));
        stats.updateActionPoints();
        assertEquals(max, points.getCurrent());
    }

    private static List<String> ids(List<Card> cards) {
        return cards.stream().map(Card::getId).collect(Collectors.toList());
    }

    private static List<String> names(List<Character> characters) {
        return characters.stream().map(Character::getName).collect(Collectors.toList());
    }
}
