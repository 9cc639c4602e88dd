/*
 * Helpers for building and adjusting libGDX colors from 0-255 channel values, all scaled through
 * one shared 1/255 factor.
 */
package com.nornevel.engine2d.utils;

import com.badlogic.gdx.graphics.Color;

import java.util.Random;

public final class ColorUtils {

    private static Random random = new Random();
    private static float delta = (float) 1 / 255;

    private ColorUtils() {
    }

    public static Color getTranformedColor(int r, int g, int b, float alpha) {
        return new Color(r * delta, g * delta, b * delta, alpha);
    }

    public static float getValue(int f) {
        return delta * f;
    }

    public static float getValue(double f) {
        return (float) (delta * f);
    }

    public static boolean isLowerThan(Color color, int max) {
        boolean isLower = true;
        float value = getValue(max);
        // True only when red, green and blue are all strictly below max/255; alpha is not checked.
        isLower &= color.r < value && color.g < value;
        isLower &= color.b < value;
        return isLower;
    }

    public static void setTranformedColor(Color color, int r, int g, int b) {
        color.set(getValue(r), getValue(g), getValue(b), 1);
    }

    /**
     * Get a random Color
     */
    public static Color random(float alpha) {
        // nextInt(255) yields 0 to 254 per channel.
        return getTranformedColor(random.nextInt(255), random.nextInt(255), random.nextInt(255), alpha);
    }

    /**
     * Get a shined color
     */
    public static Color shine(float brightness, Color color) {
        // Works on a copy and moves each channel toward 1 by the brightness fraction, leaving
        // alpha unchanged; r 0.2 with brightness 0.5 becomes 0.6.
        Color temp = color.cpy();
        temp.r += (1f - color.r) * brightness;
        temp.g += (1f - color.g) * brightness;
        temp.b += (1f - color.b) * brightness;
        return temp;
    }
}
