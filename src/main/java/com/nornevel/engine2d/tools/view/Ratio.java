/*
 * Converts sizes and positions laid out for an 800x480 reference screen into pixels for the real
 * screen, scaling horizontal values by the width ratio and vertical ones by the height ratio.
 * Setting reverted swaps the reference to 480x800 for portrait, and each setter recalculates it at
 * once. The static block sets the reference before any method runs.
 */
package com.nornevel.engine2d.tools.view;

import com.badlogic.gdx.Gdx;

public final class Ratio {

    private static final float HEIGHT = 480;
    private static final float WIDTH = 800;
    private static float ASPECT;

    // Reference resolution used for scaling
    private static float fxWIDTH = WIDTH, fxHEIGHT = HEIGHT;
    private static float WIDTH_OFFSET = 0;
    private static float HEIGHT_OFFSET = 0;

    private static boolean reverted = false;

    static {
        recalculateAspects();
    }

    private Ratio() {
    }

    private static boolean isRevertedAspectRatio() {
        return reverted;
    }

    public static void recalculateAspects() {
        if (isRevertedAspectRatio()) {
            fxWIDTH = HEIGHT;
            fxHEIGHT = WIDTH;
        } else {
            fxWIDTH = WIDTH;
            fxHEIGHT = HEIGHT;
        }
    }

    /**
     * ajusta el ancho del elemento
     */
    public static float getWidth(float size) {
        // Example: a 1600-pixel-wide screen gives 1600/800 = 2, so a size of 50 becomes 100; in
        // portrait the divisor is 480.
        float width = Gdx.graphics.getWidth();
        float ratio = width / fxWIDTH;
        return size * ratio;
    }

    /**
     * ajusta la altura del elemento
     */
    public static float getHeight(float size) {
        float height = Gdx.graphics.getHeight();
        float ratio = height / fxHEIGHT;
        return size * ratio;
    }

    public static float getX(float x) {
        return Ratio.getWidth(x);
    }

    public static float getY(float y) {
        return Ratio.getHeight(y);
    }

    /**
     * Uses the width ratio only, so square items stay square whatever the screen's height ratio.
     */
    public static float getSize(float size) {
        return Ratio.getWidth(size);
    }

    public static float w(float i) {
        return getWidth(i);
    }

    public static float h(float i) {
        return getHeight(i);
    }

    public static void setHeightOffset(int aHEIGHT_OFFSET) {
        HEIGHT_OFFSET = aHEIGHT_OFFSET;
        Ratio.recalculateAspects();
    }

    public static void setWidthOffset(int aWIDTH_OFFSET) {
        WIDTH_OFFSET = aWIDTH_OFFSET;
        Ratio.recalculateAspects();
    }

    public static void setReverted(boolean reverted) {
        Ratio.reverted = reverted;
        recalculateAspects();
    }

    public static boolean isVertical() {
        return reverted;
    }
}
