/*
 * Spends and regenerates action points held in the game data owned by GameDataService. update is
 * polled and, on each TimeHelper timeout, regenerates points and publishes UpdateActionPoints.
 * Fight and city-travel costs go through minusPoints, which regenerates first and then either
 * deducts and saves, or posts a not-enough-AP note and returns false. When AppConfig disables the
 * AP limit, every spend returns true without touching points.
 */
package com.obtarix.card.data.service;

import com.nornevel.bus.EventBus;
import com.nornevel.engine2d.tools.TimeHelper;
import com.nornevel.utils.di.Bean;
import com.nornevel.utils.di.Init;
import com.nornevel.utils.di.annotation.Wire;
import com.obtarix.card.AppConfig;
import com.obtarix.card.core.view.component.message.ShowNoteMessageEvent;
import com.obtarix.card.data.ActionStats;
import com.obtarix.card.data.Points;

import java.util.Date;

@Bean
public class ActionStatsService {

    public static final int NEW_FIGHT_COST = 5;
    public static final int CITY_TRAVEL_COST = 3;
    @Wire
    private GameDataService gameDataService;
    final TimeHelper timeHelper = new TimeHelper(1000);

    @Init
    public void init() {
        EventBus.subscribe(this);
    }

    public void update() {
        // The event is published on every timeout, even when no point was added.
        if (timeHelper.isTimeout(true)) {
            updateActionPoints();
            EventBus.inform(new UpdateActionPoints());
        }
    }

    public void updateActionPoints() {
        ActionStats actionStats = gameDataService.getActionStats();
        actionStats.updatePoints();
    }

    public ActionStats getActionStats() {
        return gameDataService.getActionStats();
    }

    public boolean moveToCityCost() {
        return minusPoints(CITY_TRAVEL_COST);
    }

    private boolean minusPoints(int points) {
        boolean result = true;
        if (!AppConfig.isDisabledApLimit()) {
            ActionStats actionStats = getActionStats();
            actionStats.updatePoints();

            Points actionPoints = actionStats.getActionPoints();

            // When points are full, the regeneration clock restarts now, so time spent at max is
            // not counted after the spend. Without this, 10 idle minutes at max followed by a
            // spend would at once yield 3 points on the next update.
            if (actionPoints.isMax()) {
                actionStats.setLastUpdatePoints(new Date());
            }

            if (actionPoints.getCurrent() - points >= 0) {
                actionPoints.minusPoints(points);
                EventBus.inform(new UpdateActionPoints());
                gameDataService.saveGame();
            } else {
                // The message shows the shortfall, e.g. 2 current and cost 5 gives "(3 AP)";
                // nothing is deducted or saved.
                EventBus.inform(new ShowNoteMessageEvent("Not enough AP points. (" + Math.abs(actionPoints.getCurrent() - points) + " AP)"));
                result = false;
            }
        }

        return result;
    }

    public boolean startFight() {
        return minusPoints(NEW_FIGHT_COST);
    }

    public boolean startMissionFight() {
        return startFight();
    }

    /**
     * Refills to max, restarts the regeneration clock, saves and notifies listeners.
     */
    public void resetPoints() {

        Points actionPoints = getActionStats().getActionPoints();
        actionPoints.setCurrent(actionPoints.getMax());
        getActionStats().setLastUpdatePoints(new Date());
        gameDataService.saveGame();
        EventBus.inform(new UpdateActionPoints());
    }
}
