/*
 * Computes screen positions and sizes in pixels from the current Gdx.graphics size, either as
 * offsets from the right or top edge, as percentages, or as fitted sizes; ratio variants pass the
 * value through Ratio first and zoom variants multiply the result by the camera zoom.
 */
package com.nornevel.engine2d.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.nornevel.engine2d.CameraUtils;
import com.nornevel.engine2d.tools.view.Ratio;

public class ScreenUtils {

    public static float fromRightWithRatio(int widht) {
        // The width is scaled before being subtracted, so 100 on a 1600-wide screen gives 1600 -
        // 200 = 1400.
        return Gdx.graphics.getWidth() - Ratio.w(widht);
    }

    public static float fromRightWithAndZoom(int i) {
        return (Gdx.graphics.getWidth() - Ratio.w(i)) * CameraUtils.getZoom();
    }

    public static float fromTopRatio(int i) {
        return Gdx.graphics.getHeight() - Ratio.h(i);
    }

    public static float fromTopWithZoom(int i) {
        return fromTopRatio(i) * CameraUtils.getZoom();
    }

    public static float getScreenHeight() {
        return Gdx.graphics.getHeight();
    }

    public static float getScreenWidth() {
        return Gdx.graphics.getWidth();
    }

    public static float getXByPercents(float percentsX) {
        return getSize(percentsX, ScreenUtils.getScreenWidth());
    }

    public static float getYByPercents(float percentsY) {
        return getSize(percentsY, ScreenUtils.getScreenHeight());
    }

    private static float getSize(float percentsX, float maxSize) {
        float x = 0;
        // 25 percent of an 800-pixel width gives 200; zero returns 0 directly.
        if (percentsX != 0) {
            x = maxSize * percentsX / 100f;
        }
        return x;
    }

    public static float fromLeftWithRatio(int i) {
        return Ratio.w(i);
    }

    public static Vector2 getResultCenter() {
        return new Vector2((Gdx.graphics.getWidth() * CameraUtils.getZoom()) / 2, (Gdx.graphics.getHeight() * CameraUtils.getZoom()) / 2);
    }

    public static float fromRight(float widht) {
        return Gdx.graphics.getWidth() - widht;
    }

    public static float fromTop(float h) {
        return Gdx.graphics.getHeight() - h;
    }

    public static Vector2 normalizeToScreen(float width, float height) {
        // Keeps the height-to-width aspect: 200x100 on an 800-wide landscape screen becomes
        // 800x400, while portrait mode uses the screen height as the new width.
        float aspect = height / width;
        Vector2 newSize;
        if (Ratio.isVertical()) {
            float screenHeight = ScreenUtils.getScreenHeight();
            newSize = new Vector2(screenHeight, screenHeight * aspect);
        } else {
            final float screenWidth = ScreenUtils.getScreenWidth();
            newSize = new Vector2(screenWidth, screenWidth * aspect);
        }
        return newSize;
    }

    public static boolean isVertical() {
        return Ratio.isVertical();
    }
}
