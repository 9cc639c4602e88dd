/*
 * Timer whose value steps from start toward end on each reset, covering the range in the given
 * total time and bouncing at either bound.
 */
package com.nornevel.engine2d.tools;

public class PeriodTimeHelper extends TimeHelper {

    private final int timeSceconds;
    private final float start;
    private final float end;
    private float step;
    private float value;
    private int sign;

    public PeriodTimeHelper(int timeMiliSceconds, int periodMiliseconds, float start, float end) {
        // The super constructor calls the overridden updateTimer before these fields are set; the
        // assignments below then restore value and sign.
        super(0, 0, periodMiliseconds);
        this.timeSceconds = timeMiliSceconds;
        this.start = start;
        this.end = end;
        // E.g. 1000 ms total with 100 ms periods gives 10 steps; from 1 to 0.1 each step is -0.09.
        float times = (float) timeMiliSceconds / periodMiliseconds;

        float range = end - start;
        this.step = range / times;
        this.value = start;
        this.sign = 1;
    }

    @Override
    public void updateTimer() {
        super.updateTimer();
        value += step * sign;
        if (isNotBetween(value)) {
            sign *= -1;
        }

    }

    private boolean isNotBetween(float value) {
        boolean result = false;
        if (end - start < 0) {
            result = value <= end || value >= start;
        } else {
            result |= value >= end || value <= start;
        }

        return result;
    }

    public float getValue() {
        return this.value;
    }
}
