/*
 * Static helpers that build scene2d Labels with the NORNEVEL font, asking FontPool.getNew for it
 * on every call. The variants choose a background drawable, a color, and an optional fixed alpha
 * that replaces the parent alpha when the label is drawn. createSolidLabel and the shorter
 * createLabel overloads all delegate to the four-argument createLabel.
 */
package com.nornevel.engine2d.framework.view.factory;

import static com.nornevel.engine2d.pools.FontPool.Font.NORNEVEL;
import static com.nornevel.engine2d.pools.TexturePool.TexturePack.PACK;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.nornevel.engine2d.pools.FontPool;
import com.nornevel.engine2d.pools.TexturePool;
import com.nornevel.engine2d.pools.Textures;
import com.nornevel.engine2d.tools.view.Colors;

@Deprecated
public final class UiFactory {

    /**
     * Menu (wybor) na glownym ekranie gry
     */
    public static Label getTopMenuLabel(String text) {
        BitmapFont font = FontPool.getNew(NORNEVEL);
        LabelStyle style = new LabelStyle(font, Colors.WHITE);
        // The background is the PACK button drawable, the same one
        // TextButtonFactory.createMenuButton uses.
        style.background = TexturePool.getDrawable(PACK, Textures.BUTTON);
        return new Label(text, style);
    }


    /**
     * Label with the given drawable as background, fully transparent color
     */
    public static Label createLabel(String text, float size, Drawable drawable) {
        BitmapFont font = FontPool.getNew(NORNEVEL);
        LabelStyle style = new LabelStyle(font, Colors.WHITE);
        style.font = font;
        style.background = drawable;

        Label label = new Label(text, style);
        label.getStyle().background = drawable;
        // Label drawing multiplies both the background and the text by this color's alpha, so the
        // label stays invisible until its color is changed, for example by an action.
        label.setColor(0f, 0f, 0f, 0f);
        return label;
    }

    /**
     * White label drawn at full alpha
     */
    public static Label createSolidLabel(String text, float size) {
        return createLabel(text, size, 1f, Colors.WHITE);
    }


    /**
     * Label drawn at full alpha
     *
     * @param c    color
     */
    public static Label createSolidLabel(String text, float size, Color c) {
        return createLabel(text, size, 1f, c);
    }

    /**
     * Label bez tła
     */
    public static Label createLabel(String text, float size) {
        // The cast picks the Float overload over the Drawable one, and a null customAlpha makes
        // the label follow its parent's alpha.
        return createLabel(text, size, (Float) null);
    }

    /**
     * Label drawn with customAlpha instead of the parent alpha when it is set
     */
    public static Label createLabel(final String text, final float size, final Float customAlpha, Color c) {
        BitmapFont font = FontPool.getNew(NORNEVEL);

        LabelStyle style = new LabelStyle(font, Colors.WHITE);
        style.font = font;

        Label label = new Label(text, style) {

            @Override
            public void draw(Batch batch, float parentAlpha) {
                // For example, with customAlpha 1 the label stays opaque while its parent fades to
                // 0.3, although its own color alpha still applies.
                if (customAlpha == null) {
                    super.draw(batch, parentAlpha);
                } else {
                    super.draw(batch, customAlpha);
                }
            }
        };
        // The color is set after construction, and its alpha still scales what draw produces.
        label.setColor(c);
        return label;
    }

    public static Label createLabel(final String text, final float size, final Float customAlpha) {
        return createLabel(text, size, customAlpha, Colors.WHITE);
    }
}
