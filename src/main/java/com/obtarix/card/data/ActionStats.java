/*
 * Holds an action-point counter that starts full at 30 of 30, together with the time of the last
 * regeneration. updatePoints adds one point for each full three-minute interval since that time
 * and then moves the time to now. getSecondsToNextAP counts down to the next interval boundary.
 */
package com.obtarix.card.data;

import java.util.Date;

public class ActionStats {

    public static final int UPDATE_TIME = 60_000 * 3; // 3 minutes
    public static final int MAX_START_POINTS = 30;
    private final Points actionPoints = new Points(MAX_START_POINTS, MAX_START_POINTS);
    private Date lastUpdatePoints;

    public ActionStats() {
        lastUpdatePoints = new Date();
    }

    public Points getActionPoints() {
        return actionPoints;
    }

    public Date getLastUpdatePoints() {
        return lastUpdatePoints;
    }

    public void setLastUpdatePoints(Date lastUpdatePoints) {
        this.lastUpdatePoints = lastUpdatePoints;
    }

    public boolean updatePoints() {

        boolean update = false;

        long lastUpdateTime = getLastUpdatePoints().getTime();
        Date date = new Date();
        long now = date.getTime();

        // Example: last update 7 minutes ago gives 420000 - 180000 > 0, so points = 420000 /
        // 180000 = 2. Resetting the time to now drops the leftover minute. At max, neither points
        // nor the time change.
        if (((now - UPDATE_TIME) > lastUpdateTime) && !actionPoints.isMax()) {
            long points = (now - lastUpdateTime) / UPDATE_TIME;
            actionPoints.addPoints(points);
            setLastUpdatePoints(date);
            update = true;
        }

        return update;
    }

    public long getSecondsToNextAP() {
        long now = (new Date()).getTime();
        long lastUpdatePointsTime = lastUpdatePoints.getTime();

        long diff = now - lastUpdatePointsTime;
        // Example: diff = 200000 ms, so 200000 % 180000 = 20000 and (180000 - 20000) / 1000 = 160
        // seconds.
        return (UPDATE_TIME - (diff % UPDATE_TIME)) / 1000;
    }
}
