/*
 * Mission difficulty levels, each with a fight count and a tier array, plus a short display name.
 */
package com.obtarix.card.core.domain.mission;

public enum MissionDifficulty {

    EASY_1(2, new int[]{8}), EASY_2(3, new int[]{7, 8, 8}), MEDIUM_1(4, new int[]{7}), MEDIUM_2(5,
            new int[]{6, 7, 7}), HARD_1(6, new int[]{6, 7}), HARD_2(7, new int[]{5, 6, 6}), EXTREME_1(
            8, new int[]{4, 5, 5}), EXTREME_2(10, new int[]{4});

    private final int fightsCount;
    private final int[] tiers;


    public int getFightsCount() {
        return fightsCount;
    }

    /**
     * Returns the constant's own array, so changes made by a caller show up in every later read.
     */
    public int[] getTiers() {
        return tiers;
    }

    MissionDifficulty(int fightsCount, int[] tiers) {
        this.fightsCount = fightsCount;
        this.tiers = tiers;
    }

    /**
     * Keeps the text before the first underscore, lowercased: HARD_2 gives "hard".
     */
    public String getName() {
        return name().split("_")[0].toLowerCase();
    }

}
