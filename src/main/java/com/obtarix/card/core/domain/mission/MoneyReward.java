/*
 * Mission reward that pays a randomized sum scaled by each level's multiplier.
 */
package com.obtarix.card.core.domain.mission;

import org.apache.commons.lang.math.RandomUtils;

public enum MoneyReward implements MissionReward {
    MONEY_LEVEL_7(4),
    MONEY_LEVEL_6(8),
    MONEY_LEVEL_5(15),
    MONEY_LEVEL_4(25),
    MONEY_LEVEL_3(35),
    MONEY_LEVEL_2(45),
    MONEY_LEVEL_1(55);

    private int multiplier;

    MoneyReward(int multiplier) {
        this.multiplier = multiplier;
    }


    public String getName() {
        return "Money";
    }

    /**
     * Adds 0 to 4 to the multiplier, then multiplies by 100, drawn anew on each call:
     * MONEY_LEVEL_4 pays 2500 to 2900.
     */
    public int getMoney() {
        return (multiplier + RandomUtils.nextInt(5)) * 100;
    }

    /**
     * Returns null for a null or unknown name.
     */
    public static MissionReward get(String reward) {
        MissionReward missionReward = null;
        try {
            missionReward = valueOf(reward);
        } catch (Exception e) {

        }
        return missionReward;
    }
}
