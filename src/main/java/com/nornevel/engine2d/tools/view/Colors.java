/*
 * Shared color palette; the libGDX constants are copied with cpy() so changing one of these leaves
 * the library's own Color objects untouched.
 */
package com.nornevel.engine2d.tools.view;

import com.badlogic.gdx.graphics.Color;
import com.nornevel.engine2d.utils.ColorUtils;

public final class Colors {

    /**
     * Red with its green and blue channels raised by 0.1.
     */
    public static final Color RED = Color.RED.cpy().add(new Color(0, 0.1f, 0.1f, 1f));
    public static final Color DARK_RED = new Color(0.8f, 0.3f, 0.3f, 1f);
    public static final Color BLUE = new Color(0, 0, 1, 0.7f);
    /**
     * Converts 0-255 RGB values to the 0-1 range through ColorUtils.
     */
    public static final Color BLUE_LIGHT = ColorUtils.getTranformedColor(30, 144, 255, 255);
    public static final Color ORANGE = Color.ORANGE.cpy();
    public static final Color ORANGE_DARK = new Color(1, 0.5f, 0, 1f).cpy();
    public static final Color WHITE = Color.WHITE.cpy();
    public static final Color BLACK = Color.BLACK.cpy();
    public static final Color GREEN_DARK = new Color(0, 0.5f, 0, 0.7f);
    public static final Color BROWN = new Color(0.25f, 0.18f, 0.09f, 1f);
    public static Color GREEN = Color.GREEN.cpy();
}
