/*
 * Builds decorative map actors, creating a new Image on each call. A cloud is one 128x128 frame,
 * picked at random, cut from the clouds texture. A bird is a single texture tinted with a random
 * colour from a fixed eight-entry palette. Both are sized through Ratio.
 */
package com.obtarix.card.map.view.tools;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.nornevel.engine2d.pools.TexturePool;
import com.nornevel.engine2d.tools.view.AnimationUtils;
import com.nornevel.engine2d.tools.view.Colors;
import com.nornevel.engine2d.tools.view.Ratio;
import com.obtarix.card.core.view.Atlas;
import com.obtarix.card.core.view.Images;

import org.apache.commons.lang.math.RandomUtils;

public class MapWeatherTools {
    private static final int CLOUDS_HEIGHT = 128;
    private static final int CLOUDS_WIDTH = 128;
    private static Color[] color = new Color[]{Colors.BLACK, Colors.BLUE, Colors.DARK_RED, Colors.ORANGE, Colors.WHITE, Colors.RED, Colors.BROWN, Colors.GREEN};


    public static Actor getCloud() {
        Texture texture = TexturePool.getTexture(Atlas.Textures.CLOUDS);
        // nextInt(8) returns 0 to 7, so the clouds texture must hold at least eight 128x128
        // frames.
        TextureRegion cloudFrame = AnimationUtils.getFrame(texture, CLOUDS_WIDTH, CLOUDS_HEIGHT, RandomUtils.nextInt(8));
        Image actor = new Image(cloudFrame);
        actor.setSize(Ratio.w(CLOUDS_WIDTH), Ratio.h(CLOUDS_HEIGHT));
        return actor;
    }

    public static Actor getBirds() {
        Texture texture = TexturePool.getTexture(Images.BIRD_1);
        Image image = new Image(texture);
        // nextInt(color.length) returns 0 to 7 here, which always gives a valid palette index.
        image.setColor(color[RandomUtils.nextInt(color.length)]);
        image.setSize(Ratio.w(32), Ratio.h(32));
        return image;
    }
}
