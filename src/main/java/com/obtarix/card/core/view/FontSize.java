/*
 * Keeps base font sizes as float constants and returns them scaled through the engine's Ratio
 * helper. Most accessors truncate the result to int.
 */
package com.obtarix.card.core.view;

import com.nornevel.engine2d.tools.view.Ratio;

/**
 * Rozmiary czcionek
 */
public enum FontSize {

    /**
     * Declares no constants; the enum is only a static holder.
     */
    ;

    public static final float SIZE_22 = 22f;
    public static final float SIZE_24 = 24f;
    public static final float SIZE_12 = 12f;
    @Deprecated
    public static final float SMALL_OLD = 18f;
    public static final float SUPER_SMALL = 14f;
    public static final float SIZE_31 = 31f;
    public static final float BIGGER = 42f;

    /**
     * Still reads the deprecated 18f size. The (int) cast drops the fraction, so a scaled 18.9
     * becomes 18.
     */
    public static int small() {
        return (int) Ratio.h(SMALL_OLD);
    }

    public static int big() {
        return (int) Ratio.h(SIZE_31);
    }

    public static int bigger() {
        return (int) Ratio.h(BIGGER);
    }

    public static int small_3() {
        return (int) Ratio.h(SIZE_22);
    }

    public static int small_2() {
        return (int) Ratio.h(SIZE_24);
    }

    public static float superSmall() {
        return Ratio.h(SUPER_SMALL);
    }

    public static int small_4() {
        return (int) Ratio.h(SIZE_12);
    }

    /**
     * Uses Ratio.getSize on a literal 16f instead of Ratio.h on a named constant.
     */
    public static float size_16() {
        return Ratio.getSize(16f);
    }

}
