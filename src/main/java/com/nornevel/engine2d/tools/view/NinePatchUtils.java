/*
 * Builds stretchable nine-patch drawables from pooled textures, with the same border size on every
 * side and scaled to the current camera zoom.
 */
package com.nornevel.engine2d.tools.view;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.nornevel.engine2d.CameraUtils;
import com.nornevel.engine2d.pools.TexturePool;

public final class NinePatchUtils {

    @Deprecated
    public static NinePatchDrawable getDrawable(String archivo, int gap) {
        return new NinePatchDrawable(getWPatch(archivo, gap));
    }


    private static NinePatch getWPatch(String archivo, int gap) {
        final Texture texture = TexturePool.getTexture(archivo);
        final TextureRegion textureRegion = new TextureRegion(texture);
        final NinePatch ninePatch = new NinePatch(textureRegion, gap, gap, gap, gap);
        // The border widths are multiplied by the camera zoom on both axes, so a gap of 10 at zoom
        // 2 becomes 20.
        ninePatch.scale(CameraUtils.getZoom(), CameraUtils.getZoom());
        return ninePatch;
    }
}
