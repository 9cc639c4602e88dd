/*
 * Static helpers that build scene2d TextButtons, each with a new TextButtonStyle. The overloads
 * differ in background: a drawable used for both the up and down states, no background at all, or
 * a nine-patch. Menu buttons take their drawable from TexturePool and their font from FontPool.
 * The Command variants wrap the command in an InputListener that runs it on touch down, passing
 * null as its argument.
 */
package com.nornevel.engine2d.framework.view.factory;

import static com.nornevel.engine2d.pools.FontPool.Font.NORNEVEL;
import static com.nornevel.engine2d.pools.TexturePool.TexturePack.PACK;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.nornevel.engine2d.framework.Command;
import com.nornevel.engine2d.pools.FontPool;
import com.nornevel.engine2d.pools.TexturePool;
import com.nornevel.engine2d.pools.Textures;

public final class TextButtonFactory {

    private TextButtonFactory() {
    }

    public static final TextButton create(String text, Drawable drawable, BitmapFont font) {
        TextButton.TextButtonStyle style = new TextButton.TextButtonStyle();
        style.font = font;

        // The text uses the font's own color when it has one, and white otherwise.
        if (font.getColor() == null) {
            style.fontColor = Color.WHITE;
        } else {
            style.fontColor = font.getColor();
        }
        // The same drawable serves as up and down, so a press shows no change in the background.
        style.up = drawable;
        style.down = drawable;

        return new TextButton(text, style);
    }

    /**
     * No up or down drawable is set, so only the text is drawn.
     */
    public static final TextButton create(String text, BitmapFont font) {
        TextButton.TextButtonStyle style = new TextButton.TextButtonStyle();
        style.font = font;
        style.fontColor = Color.WHITE;
        return new TextButton(text, style);
    }

    /**
     * Create menu button with the "button" drawable and the nornevel font
     */
    public static TextButton createMenuButton(String title, EventListener listener) {
        // Uses the "button" drawable from PACK and the NORNEVEL font from FontPool.
        Drawable drawable = TexturePool.getDrawable(PACK, Textures.BUTTON);
        // The pooled NORNEVEL font's color decides the text color here, through the check in
        // create.
        TextButton textButton = create(title, drawable, FontPool.get(NORNEVEL));
        // The listener is attached to the button itself, so it gets the button's input events.
        textButton.addListener(listener);

        return textButton;
    }

    /**
     * Opartum na font nornevel
     */
    public static TextButton createSimpleButton(String title, final Command command) {
        // Delegates with the NORNEVEL font from FontPool.
        return createSimpleButton(title, FontPool.get(NORNEVEL), command);
    }

    /**
     * Simple button without background, using the given font
     */
    public static TextButton createSimpleButton(String title, BitmapFont f, final Command command) {
        TextButton.TextButtonStyle style = new TextButton.TextButtonStyle();
        style.font = f;
        style.fontColor = Color.WHITE;
        TextButton textButton = new TextButton(title, style);
        textButton.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // The command always gets null, so it must not depend on its argument; it runs
                // when the button is pressed, not when it is released.
                command.execute(null);
                // Returning false leaves the touch unclaimed, so scene2d sends this listener no
                // later touchUp or drag events for that touch.
                return false;
            }
        });

        return textButton;
    }

    /**
     * Wraps the command the same way as createSimpleButton, but the button gets the menu
     * background.
     */
    public static TextButton createMenuButton(String title, final Command command) {
        return createMenuButton(title, new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                command.execute(null);
                return false;
            }
        });
    }

    @Deprecated
    public static TextButton create(final String string, final BitmapFont bitmapFont, NinePatch ninePatch) {
        NinePatchDrawable drawable = new NinePatchDrawable(ninePatch);

        // Unlike the other overloads, this one leaves fontColor unset.
        TextButton.TextButtonStyle style = new TextButton.TextButtonStyle();
        style.font = bitmapFont;
        style.up = drawable;
        style.down = drawable;
        return new TextButton(string, style);
    }
}
