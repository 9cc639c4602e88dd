/*
 * Creates text buttons that use a font from FontPool and the small black window nine-patch from
 * TexturePool, and wires each click to a given command.
 */
package com.obtarix.card.core.view.ui;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.nornevel.engine2d.framework.Command;
import com.nornevel.engine2d.framework.listener.OnClickListener;
import com.nornevel.engine2d.framework.view.factory.TextButtonFactory;
import com.nornevel.engine2d.pools.FontPool;
import com.nornevel.engine2d.pools.TexturePool;
import com.obtarix.card.core.view.Atlas;
import com.obtarix.card.core.view.FontPath;
import com.obtarix.card.core.view.FontSize;

public class ButtonFactory {
    /**
     * Uses FontSize.small() as the font size.
     */
    public static TextButton createButton(String text, Command<Void> command) {
        return createButton(text, FontSize.small(), command);
    }

    public static TextButton createButton(String text, int fontSize, Command<Void> command) {
        BitmapFont font = FontPool.getFont(FontPath.NEGOTIATE_FREE, fontSize);
        Drawable ninePatch = TexturePool.getNinePatchDrawable(Atlas.Textures.BLACK_WINDOW_SMALL, 16);
        TextButton textButton = TextButtonFactory.create(text, ninePatch, font);
        // Each click runs the command with a null argument, which matches its Void type parameter.
        textButton.addListener(OnClickListener.create(clickInfo -> {
            command.execute(null);
        }));
        return textButton;
    }
}
