/*
 * Tracks a level from cumulative experience. Each level's threshold grows from the previous gap by
 * experienceFactor, and crossing it raises the level, fires the callback and computes the next
 * threshold. One addition can climb several levels, because correctExperience re-enters the
 * level-up loop after each step. updateConfig swaps the cap and growth settings by replaying the
 * thresholds up to the current level.
 */
package com.nornevel.gamer.character;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;

public class Leveler {

    public interface OnLevelUpCommand {
        void levelUp();
    }

    private float experienceFactor;

    private long firstLevelExperience;

    private int maxLevel;

    private int level = 1;

    private long startExperience = 0;

    private long experience = 0;

    private long nextLevelExperience = 50;

    public OnLevelUpCommand levelUpCallbak;

    public Leveler(LevelerConfig config) {
        updateConfig(config);
    }

    /**
     * With this constructor maxLevel stays 0, so addExperience changes nothing until updateConfig
     * sets a cap above the current level.
     */
    public Leveler(OnLevelUpCommand command) {
        this.levelUpCallbak = command;
    }


    public int getLevel() {
        return level;
    }

    public long getStartExperience() {
        return startExperience;
    }

    public long getExperience() {
        return experience;
    }

    public long getNextLevelExperience() {
        return nextLevelExperience;
    }

    public float getExperienceFactor() {
        return experienceFactor;
    }

    public int getMaxLevel() {
        return maxLevel;
    }

    public void setLevelUpCallbak(OnLevelUpCommand levelUpCallbak) {
        this.levelUpCallbak = levelUpCallbak;
    }

    public void addExperience(long exp) {
        levelUpIfNeeded(exp);
    }



    public void updateConfig(LevelerConfig config) {
        this.experienceFactor = config.experienceFactor;
        this.nextLevelExperience = config.firstLevelExperience;
        this.firstLevelExperience = config.firstLevelExperience;
        this.maxLevel = config.maxLevel;
        // A config without a callback keeps the one already set.
        if (config.levelUpCallback != null) {
            this.levelUpCallbak = config.levelUpCallback;
        }

        recalculateStartExperience();
    }

    /**
     * Rebuilds both thresholds for the current level from the config: with the builder defaults at
     * level 3 it replays two steps to start 260 and next 516, then levels up if experience already
     * exceeds that.
     */
    private void recalculateStartExperience() {
        nextLevelExperience = firstLevelExperience;
        startExperience = 0;

        if (level > 1) {
            for (int lv = 1; lv < level; lv++) {
                calculateNextLevel();
            }
        }

        correctExperience();
    }

    private void levelUpIfNeeded(long exp) {

        // At or above the cap, added experience is discarded rather than accumulated.
        if (level < maxLevel) {
            experience += exp;
            while (canLevelUp()) {
                levelUpAndUpdateStats();
            }
        }
    }

    private boolean canLevelUp() {
        return experience >= nextLevelExperience && level < maxLevel;
    }

    private void levelUpAndUpdateStats() {
        level++;
        // Reaching the cap zeroes all three counters and skips the callback, so
        // getExperienceToNextLevel returns 0 from then on.
        if (level >= maxLevel) {
            startExperience = 0;
            nextLevelExperience = 0;
            experience = 0;
        } else {
            if (levelUpCallbak != null) {
                levelUpCallbak.levelUp();
            }
            calculateNextLevel();

            correctExperience();
        }
    }

    /**
     * The next gap is the previous gap plus its truncated product with the factor: with a first
     * threshold of 100 and factor 0.6, thresholds run 100, 260 (gap 160), then 516 (gap 256).
     */
    private void calculateNextLevel() {
        long v = nextLevelExperience - startExperience;
        startExperience = nextLevelExperience;
        nextLevelExperience = nextLevelExperience + ((long) (v * experienceFactor) + v);
    }

    /**
     * Experience never stays below the current level's start, so a forced levelUp lifts it to the
     * new threshold. The zero add re-enters the loop: adding 300 at level 1 with the defaults
     * climbs to level 3 and stops with 216 left to 516.
     */
    private void correctExperience() {
        if (experience < startExperience) {
            experience = startExperience;
        }
        addExperience(0);
    }

    public long getExperienceToNextLevel() {
        return nextLevelExperience - experience;
    }

    /**
     * The given callback stays in place for all later level-ups.
     */
    public void addExperience(long exp, OnLevelUpCommand onLevelUpCommand) {
        this.levelUpCallbak = onLevelUpCommand;
        levelUpIfNeeded(exp);
    }

    public void levelUp() {
        levelUpAndUpdateStats();
    }


    @Builder
    @AllArgsConstructor(access = AccessLevel.PACKAGE)
    public static final class LevelerConfig {

        /**
         * These are int, while Leveler keeps its thresholds as long.
         */
        private int firstLevelExperience;

        private int maxLevel;

        private float experienceFactor;

        public OnLevelUpCommand levelUpCallback;

        // Declared here so the generated builder starts from these defaults
        public static class LevelerConfigBuilder {
            private int firstLevelExperience = 100;

            private int maxLevel = 20;

            private float experienceFactor = 0.6f;

        }

    }


}
