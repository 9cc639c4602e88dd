/*
 * Chooses the weather definitions a board starts with from a fixed table indexed by the player's
 * special mission counter. getCurrentDefinitions sorts the current scenario into special mission,
 * simple mission or free fight, and each case reads the table with a different backward offset, so
 * the other modes lag behind special missions. Free fights also get one HEAL field appended.
 * Indexes past the table pick a random row, and negative indexes yield no weather.
 */
package com.obtarix.card.board.island.ui.manager;

import com.google.common.collect.ImmutableList;
import com.nornevel.utils.di.annotation.Wire;
import com.obtarix.card.board.island.model.BoardElement.BoardElementType;
import com.obtarix.card.core.domain.Scenario;
import com.obtarix.card.core.domain.mission.Mission;
import com.obtarix.card.core.service.UserService;
import com.obtarix.card.data.service.GameDataService;
import com.obtarix.card.map.domain.CityType;
import com.obtarix.card.map.service.CityService;

import java.util.List;

import org.apache.commons.lang.math.RandomUtils;

public class BoardWeatherDefinitionProvider {
    /**
     * Table rows advance once per two special missions; simple missions read one row back and free
     * fights two rows back.
     */
    public static final int SIMPLE_MISSION_MINUS_INDEX = 1;
    public static final int FREE_FIGHT_MINUS_INDEX = 2;
    public static final int CHANGE_WETHEAR_SPECIAL_MISSION_COUNT = 2;
    /**
     * Twenty rows: single fire or thunder counts, their mixes, mixes that also remove fields,
     * larger mixes, and a last row removing ten fields; row 0 holds only NONE, which adds nothing.
     */
    private List<List<BoardWeatherDefinition>> spcecialMissionDiff = ImmutableList.<List<BoardWeatherDefinition>>builder()
            .add(definitions(create(1, BoardElementType.NONE)))
            .add(definitions(create(1, BoardElementType.FIRE)))
            .add(definitions(create(2, BoardElementType.FIRE)))
            .add(definitions(create(3, BoardElementType.FIRE)))
            .add(definitions(create(1, BoardElementType.THUNDER)))
            .add(definitions(create(2, BoardElementType.THUNDER)))
            .add(definitions(create(3, BoardElementType.THUNDER)))
            .add(definitions(create(1, BoardElementType.FIRE),
                    create(1, BoardElementType.THUNDER)))
            .add(definitions(create(2, BoardElementType.FIRE),
                    create(1, BoardElementType.THUNDER)))
            .add(definitions(create(2, BoardElementType.FIRE),
                    create(2, BoardElementType.THUNDER)))
            .add(definitions(create(3, BoardElementType.FIRE),
                    create(3, BoardElementType.THUNDER)))
            .add(definitions(create(1, BoardElementType.FIRE),
                    create(1, BoardElementType.THUNDER),
                    create(1, BoardElementType.NOT_EXIST)))
            .add(definitions(create(1, BoardElementType.FIRE),
                    create(1, BoardElementType.THUNDER),
                    create(2, BoardElementType.NOT_EXIST)))
            .add(definitions(create(1, BoardElementType.FIRE),
                    create(1, BoardElementType.THUNDER),
                    create(3, BoardElementType.NOT_EXIST)))
            .add(definitions(create(2, BoardElementType.FIRE),
                    create(2, BoardElementType.THUNDER),
                    create(3, BoardElementType.NOT_EXIST)))
            .add(definitions(create(3, BoardElementType.FIRE),
                    create(3, BoardElementType.THUNDER),
                    create(3, BoardElementType.NOT_EXIST)))
            .add(definitions(create(4, BoardElementType.FIRE),
                    create(4, BoardElementType.THUNDER)))
            .add(definitions(create(4, BoardElementType.FIRE),
                    create(4, BoardElementType.THUNDER)))
            .add(definitions(create(5, BoardElementType.FIRE),
                    create(5, BoardElementType.THUNDER)))
            .add(definitions(create(10, BoardElementType.NOT_EXIST)))
            .build();

    @Wire
    private GameDataService gameDataService;
    @Wire
    private UserService userService;
    @Wire
    private CityService cityService;

    private BoardWeatherDefinition create(int fields, BoardElementType type) {
        return new BoardWeatherDefinition(fields, type);
    }

    private List<BoardWeatherDefinition> definitions(BoardWeatherDefinition... def) {
        return ImmutableList.copyOf(def);
    }

    public List<BoardWeatherDefinition> getCurrentDefinitions() {
        Scenario scenario = userService.getScenario();
        // The special mission test comes first because it requires a current mission; the nested
        // ternary then separates a simple mission from a free fight.
        return isCurrentSpecialMission(scenario) ? getForSpecialMission() : isCurrentMission(scenario) ? getForSimpleMission() : getForFreeFight();
    }

    /**
     * Example: with a special mission counter of 7 the index is 7 / 2 - 2 = 1, giving one FIRE
     * field plus one HEAL field.
     */
    private List<BoardWeatherDefinition> getForFreeFight() {
        List<BoardWeatherDefinition> additionalElements = ImmutableList.of(new BoardWeatherDefinition(1, BoardElementType.HEAL));
        return getBoardDefinitions(FREE_FIGHT_MINUS_INDEX, additionalElements);
    }

    private List<BoardWeatherDefinition> getForSimpleMission() {
        return getBoardDefinitions(SIMPLE_MISSION_MINUS_INDEX, ImmutableList.<BoardWeatherDefinition>of());
    }

    private List<BoardWeatherDefinition> getForSpecialMission() {
       return getBoardDefinitions(0, ImmutableList.<BoardWeatherDefinition>of());
    }

    private List<BoardWeatherDefinition> getBoardDefinitions(int minusIndex, List<BoardWeatherDefinition> additionalElements) {
        int specialMission = userService.getScenario().getSpecialMission();
        int index = getWeatherIndex(specialMission, minusIndex);

        List list;
        // Random rows are returned without the additional elements, so a free fight past the table
        // end gets no HEAL; a counter of 40 in a special mission gives 20 - 0 = 20, one past the
        // last row.
        if (index >= spcecialMissionDiff.size()) { // random
            list = spcecialMissionDiff.get(RandomUtils.nextInt(spcecialMissionDiff.size()));
        } else if (index >= 0) {
            List<BoardWeatherDefinition> boardWeatherDefinitions = spcecialMissionDiff.get(index);
            list = ImmutableList.<BoardWeatherDefinition>builder().addAll(boardWeatherDefinitions).addAll(additionalElements).build();
        } else
            list =  ImmutableList.of();
        return list;
    }

    private int getWeatherIndex(int specialMission, int minusIndex) {
        // Integer division floors the counter: counters 4 and 5 both give 2 before the offset is
        // subtracted.
        return (specialMission / CHANGE_WETHEAR_SPECIAL_MISSION_COUNT) - minusIndex;
    }

    private boolean isCurrentSpecialMission(Scenario scenario) {
        Mission mission = scenario.getCurrentMission();
        // isCurrentMission runs first, and short-circuit evaluation keeps a null mission from
        // being dereferenced here.
        return isCurrentMission(scenario) && mission.isScenarioMission();
    }

    /**
     * A mission counts as current only when the user is in its destination city; without a mission
     * the result is false.
     */
    private boolean isCurrentMission(Scenario scenario) {
        boolean result = false;
        Mission mission = scenario.getCurrentMission();
        if (mission != null) {
            CityType city = userService.getUser().getCity();
            if (city == mission.getDestinationCity()) {
                result = true;
            }
        }
        return result;
    }
}
