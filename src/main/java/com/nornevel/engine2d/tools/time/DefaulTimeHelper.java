/*
 * Interpolates linearly from start to end by the share of the period elapsed since the last reset,
 * holding end after the deadline.
 */
package com.nornevel.engine2d.tools.time;

import com.nornevel.engine2d.tools.TimeHelper;

public class DefaulTimeHelper extends TimeHelper {

    private final float start;
    private final float end;

    public DefaulTimeHelper(int milisecond, float start, float end) {
        super(milisecond);
        this.start = start;
        this.end = end;
    }

    @Override
    public boolean isTimeout() {
        return super.isTimeout();
    }

    public float getValue() {
        float different = end - start;
        long d = getDeterminedUpdateTime();
        long timeDelta = System.currentTimeMillis();
        float value;
        if (d > timeDelta) {
            // Subtracting the period from the deadline gives the reset time; e.g. 250 ms into a
            // 1000 ms period from 0 to 10 yields 2.5.
            timeDelta = timeDelta - (d - getPeriod());
            float percent = (float) timeDelta / getPeriod();
            value = percent * different + start;
        } else {
            value = end;
        }

        return value;
    }
}
