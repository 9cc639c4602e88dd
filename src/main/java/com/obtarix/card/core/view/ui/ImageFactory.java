/*
 * Static factory for scene2d Images built from TexturePool textures; the enum has no constants, so
 * it cannot be instantiated.
 */
package com.obtarix.card.core.view.ui;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.nornevel.engine2d.pools.TexturePool;
import com.obtarix.card.core.view.Atlas;

public enum ImageFactory {
    ;

    public static Image create(String imagePath) {
        return new Image(TexturePool.getDrawable(imagePath));
    }

    /**
     * The size is set after creation, so the Image's default stretch scaling fits the drawable to
     * width by height.
     */
    public static Image create(String imgPath, float width, float height) {
        Image img = create(imgPath);
        img.setSize(width, height);
        return img;
    }

    public static Image windowBlackSmall(float w, float h) {
        // Uses the small black window as a nine-patch, so resizing to w by h keeps its borders
        // intact.
        Drawable ninepatchDrawable = TexturePool.getNinePatchDrawable(Atlas.Textures.BLACK_WINDOW_SMALL, 10);
        Image img = new Image(ninepatchDrawable);
        img.setSize(w, h);
        return img;
    }

    /**
     * Wraps the pooled texture in a new region and mirrors that region horizontally only when flip
     * is true; the texture itself is not changed.
     */
    public static Image create(String imagePath, boolean flip) {
        Texture texture = TexturePool.getTexture(imagePath);
        TextureRegion textureRegion = new TextureRegion(texture);
        if (flip) {
            textureRegion.flip(flip, false);
        }

        return new Image(textureRegion);
    }

    /**
     * Gives a square image of size by size.
     */
    public static Image create(String imgPath, float size) {
        return create(imgPath, size, size);
    }
}
