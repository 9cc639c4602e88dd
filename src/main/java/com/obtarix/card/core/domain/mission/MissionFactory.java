/*
 * Builds Mission objects either from values the caller supplies or at random from the starting
 * city. Both paths set the origin city, draw a destination from CityGroup and fix the type to
 * GO_FIGHT. The random path also picks a name, plus a difficulty and a reward from per-city option
 * lists, with each option equally likely.
 */
package com.obtarix.card.core.domain.mission;

import com.obtarix.card.map.domain.CityGroup;
import com.obtarix.card.map.domain.CityType;

import org.apache.commons.lang.math.RandomUtils;

public class MissionFactory {

    /**
     * Scenario missions take difficulty, reward and name from the caller; the reward must be
     * non-null because Mission.setReward calls toString on it.
     */
    public static Mission createSpecial(CityType city, MissionDifficulty dificult, MissionReward reward,
                                        String name) {
        Mission mission = new Mission();
        mission.setCity(city);
        mission.setDestinationCity(CityGroup.getRandomAdditionPlace(city));
        mission.setScenarioMission(true);
        mission.setName(name);
        mission.setDifficult(dificult);
        mission.setReward(reward);
        mission.setType(MissionType.GO_FIGHT);
        return mission;
    }

    /**
     * Difficulty is chosen before the reward, so a city outside the listed cases throws
     * IllegalStateException before the reward switch can return null.
     */
    public static Mission createRandom(CityType cityType) {
        Mission mission = new Mission();
        mission.setCity(cityType);
        mission.setDestinationCity(CityGroup.getRandomAdditionPlace(cityType));
        mission.setScenarioMission(false);
        mission.setName(getRandomName());
        mission.setDifficult(getRandomDificult(cityType));
        mission.setReward(getRandomReward(cityType));
        mission.setType(MissionType.GO_FIGHT);
        return mission;
    }

    private static MissionDifficulty getRandomDificult(CityType city) {
        MissionDifficulty dificult;
        // Later cases get harder ranges: SANTARI always yields EASY_1, and LAPROTE yields one of
        // the two EXTREME levels. A null city throws NullPointerException at the switch.
        switch (city) {
            case SANTARI:
                dificult = randomOf(MissionDifficulty.EASY_1);
                break;
            case RELOSEO:
                dificult = randomOf(MissionDifficulty.EASY_1, MissionDifficulty.EASY_2);
                break;
            case CAES:
                dificult = randomOf(MissionDifficulty.MEDIUM_1, MissionDifficulty.MEDIUM_2);
                break;
            case DIENTORO:
            case NORTH_CITY:
                dificult = randomOf(MissionDifficulty.MEDIUM_2, MissionDifficulty.HARD_1,
                                    MissionDifficulty.HARD_2);
                break;
            case NORMAYS:
                dificult = randomOf(MissionDifficulty.HARD_2, MissionDifficulty.EXTREME_1);
                break;
            case LAPROTE:
                dificult = randomOf(MissionDifficulty.EXTREME_1, MissionDifficulty.EXTREME_2);
                break;
            default:
                throw new IllegalStateException("City not in cases: MissionFactory");

        }
        return dificult;
    }

    private static MissionReward getRandomReward(CityType city) {
        MissionReward reward;
        // Card rewards drop from level 7 to level 6 in the last two groups while money rewards
        // move to the larger multipliers; for CAES each of the three options has a one-in-three
        // chance.
        switch (city) {
            case SANTARI:
                reward = randomOf(CardReward.CARD_LEVEL_7, MoneyReward.MONEY_LEVEL_7);
                break;
            case RELOSEO:
                reward = randomOf(CardReward.CARD_LEVEL_7, MoneyReward.MONEY_LEVEL_6);
                break;
            case CAES:
                reward = randomOf(CardReward.CARD_LEVEL_7, MoneyReward.MONEY_LEVEL_5,
                                  MoneyReward.MONEY_LEVEL_4);
                break;
            case DIENTORO:
            case NORTH_CITY:
                reward = randomOf(CardReward.CARD_LEVEL_7, MoneyReward.MONEY_LEVEL_4);
                break;
            case NORMAYS:
                reward = randomOf(CardReward.CARD_LEVEL_6, MoneyReward.MONEY_LEVEL_4,
                                  MoneyReward.MONEY_LEVEL_3);
                break;
            case LAPROTE:
                reward = randomOf(CardReward.CARD_LEVEL_6, MoneyReward.MONEY_LEVEL_2,
                                  MoneyReward.MONEY_LEVEL_1);
                break;
            default:
                // Unlisted cities get no reward; createRandom never gets here for them, because
                // difficulty selection has already thrown.
                reward = null;
                break;
        }
        return reward;
    }

    /**
     * RandomUtils.nextInt(n) returns 0 to n-1, so every option has the same chance.
     */
    private static <T> T randomOf(T... options) {
        return options[RandomUtils.nextInt(options.length)];
    }


    /**
     * Picks uniformly from a fixed list, so separate random missions can share a name.
     */
    private static String getRandomName() {
        String[] names = new String[]{"Fight bandits", "Sly monster", "Destroy hive",
                "Bring golden arrow", "Bring peace to town", "Hunt  beast", "Bear to sly",
                "Blue flying monster", "Dragons!"};

        return names[RandomUtils.nextInt(names.length)];
    }

}
