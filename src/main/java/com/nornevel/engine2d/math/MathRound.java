package com.nornevel.engine2d.math;

public class MathRound {

    /**
     * 
     * Projects the direction given by (x, y) onto a circle of radius r
     * 
     * @param x
     *            - x component of the direction
     * @param y
     *            - y component of the direction
     * @param r
     *            - radius of the circle
     * @return the position on the circle with the given radius
     */
    public static double[] normalizeToCirlce(float x, float y, double r) {
        // The zero vector has no direction, so it maps to the origin instead of dividing 0 by 0
        // below.
        if (x == 0 && y == 0)
            return new double[] { 0, 0 };
        // The angle is folded into the first quadrant; the signs of x and y are restored
        // afterwards. Example: (-3, 4) with r=10 gives (-6, 8).
        double degreeAsRadian = Math.abs(Math.atan(((double) y) / x));
        double valueX = Math.cos(degreeAsRadian) * r;
        double valueY = Math.sin(degreeAsRadian) * r;
        if (x < 0)
            valueX *= -1;
        if (y < 0)
            valueY *= -1;
        return new double[] { valueX, valueY };
    }

    public static double distance(float targetX, float targetY, float startX, float startY) {
        return Math.sqrt(Math.pow(targetX - startX, 2) + Math.pow(targetY - startY, 2));
    }

    public static float getDegreeBetweenPoints(final float x, final float y, float x1, float y1) {
        float d1 = x1 - x;
        float d2 = y1 - y;
        // Arguments are (dx, dy), so 0 degrees points along +y and 90 along +x; the result lies in
        // -180..180.
        return (float) (Math.atan2(d1, d2) * 180 / Math.PI);
    }

    /**
     * Returns x only when it lies strictly outside -r..r; a value exactly at ±r counts as zero.
     */
    public static float biggerDeltaOrZero(float x, float r) {
        if (x > r || x < -r)
            return x;
        return 0;
    }

}
