/*
 * Persisted mission record: ORMLite stores the annotated fields in the mission table, while fight
 * and starScore are held only in memory. The reward is kept as a MissionReward enum constant name
 * and is turned back into an object through RewardResolver on each read. Star scores map a fight
 * index to a score, and the map is recreated lazily, so writers never meet a null map.
 */
package com.obtarix.card.core.domain.mission;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.obtarix.card.core.domain.Domain;
import com.obtarix.card.map.domain.CityType;

import java.util.HashMap;
import java.util.Map;

@DatabaseTable(tableName = "mission")
/**
 * Mission to some place.
 */
public class Mission extends Domain {

    @DatabaseField
    private CityType city;
    @DatabaseField
    private CityType destinationCity;
    @DatabaseField
    // only fight now
    private MissionType type;
    @DatabaseField
    private boolean scenarioMission;
    @DatabaseField
    private MissionDifficulty difficult;

    @DatabaseField
    private String description;
    @DatabaseField
    private String name;
    @DatabaseField
    private String reward;
    private int fight;


    private Map<Integer, Integer> starScore = new HashMap<Integer, Integer>();


    public MissionDifficulty getDifficult() {
        return difficult;
    }

    public void setDifficult(MissionDifficulty difficult) {
        this.difficult = difficult;
    }

    public MissionType getType() {
        return type;
    }

    public void setType(MissionType type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getFight() {
        return fight;
    }

    public void setFight(int fight) {
        this.fight = fight;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public CityType getCity() {
        return city;
    }

    public void setCity(CityType city) {
        this.city = city;
    }

    public CityType getDestinationCity() {
        return destinationCity;
    }

    public void setDestinationCity(CityType destinationCity) {
        this.destinationCity = destinationCity;
    }

    public boolean isScenarioMission() {
        return scenarioMission;
    }

    public void setScenarioMission(boolean scenarioMission) {
        this.scenarioMission = scenarioMission;
    }

    public void setStarScore(Map<Integer, Integer> starScore) {
        this.starScore = starScore;
    }

    /**
     * Tries CardReward, then MoneyReward, by name; yields null when the stored string matches
     * neither, for instance when no reward was set.
     */
    public MissionReward getReward() {
        return RewardResolver.getMissionReward(reward);
    }

    /**
     * Stores the enum constant name, e.g. MONEY_LEVEL_4; a null reward throws NullPointerException
     * here.
     */
    public void setReward(MissionReward reward) {
        this.reward = reward.toString();
    }

    /**
     * Goes through getStarScore, so a map nulled by setStarScore(null) is recreated first; any
     * existing score for the index is replaced.
     */
    public void setFightScore(Integer fightIndex, int starScore) {
        getStarScore().put(fightIndex, starScore);
    }

    public Map<Integer, Integer> getStarScore() {
        if (starScore == null) {
            starScore = new HashMap<Integer, Integer>();
        }
        return starScore;
    }
}
