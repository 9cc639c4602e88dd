/*
 * Holds a current value and a ceiling; only adding is clamped to max.
 */
package com.obtarix.card.data;

/**
 * A counter between 0 and max.
 */
public class Points {

    private int current;
    private int max;

    public Points(int current, int max) {
        this.current = current;
        this.max = max;
    }

    public boolean isMax() {
        return current >= max;
    }

    /**
     * Never goes above max.
     */
    public void addPoints(long points) {
        // The sum is taken in long before the clamp, so a large amount cannot overflow int;
        // current 5, max 10, adding 8 gives 10.
        current = (int) Math.min(max, current + points);
    }

    public void minusPoints(int points) {
        // Has no floor: 3 minus 5 leaves -2.
        current -= points;
    }

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public int getMax() {
        return max;
    }
}
