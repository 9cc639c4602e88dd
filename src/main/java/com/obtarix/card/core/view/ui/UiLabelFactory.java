/*
 * Builds scene2d labels, progress bars and clickable icon groups from pooled fonts and drawables.
 * Several label methods lead into the private four-argument createLabel, which makes a new
 * LabelStyle on each call and then sets the text colour through the actor colour. Callers such as
 * createTitle then change that label's own style. Icons combine an enlarged background, the icon
 * image and a caption in one Group that carries the click listener.
 */
package com.obtarix.card.core.view.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ProgressBar;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;
import com.nornevel.engine2d.framework.Command;
import com.nornevel.engine2d.framework.listener.OnClickListener;
import com.nornevel.engine2d.pools.FontPool;
import com.nornevel.engine2d.pools.TexturePool;
import com.nornevel.engine2d.tools.view.Colors;
import com.nornevel.engine2d.tools.view.Ratio;
import com.obtarix.card.core.view.Atlas;
import com.obtarix.card.core.view.FontPath;
import com.obtarix.card.core.view.FontSize;
import com.obtarix.card.core.view.Images;
import com.obtarix.card.map.view.components.menu.UiDrawables;

public class UiLabelFactory {

    public static Label createLabel(String text, float size) {
        return createSolidLabel(text, size, Color.WHITE);
    }

    /**
     * @param text  tekst
     * @param size  rozmiar czcionki
     * @param color kolor czcionki
     * @return label
     */
    @Deprecated
    public static Label createSolidLabel(String text, float size, Color color) {
        return createLabel(text, size, color, 1f);
    }

    public static Label createLabel(String text, float size, Drawable drawable) {
        // The float size is truncated to an int font size, so 15.9 loads size 15.
        final BitmapFont font = FontPool.getFont(FontPath.NEGOTIATE_FREE, (int) size);

        Label.LabelStyle labelStyle = new Label.LabelStyle(font, Colors.WHITE);
        labelStyle.font = font;
        // The drawable is drawn behind the text as the label's background.
        labelStyle.background = drawable;

        final Label label = new Label(text, labelStyle);
        label.setColor(Color.WHITE);
        return label;
    }

    /**
     * Each call builds its own LabelStyle, so changing getStyle() on the returned label affects
     * only that label.
     */
    private static Label createLabel(String text, float size, Color color, Float customAlpha) {

        final BitmapFont font = FontPool.getFont(FontPath.NEGOTIATE_FREE, (int) size);

        Label.LabelStyle labelStyle = new Label.LabelStyle(font, Colors.WHITE);
        labelStyle.font = font;

        final Label label = new Label(text, labelStyle);
        // The actor colour multiplies the style's white font colour, so the text takes the
        // requested colour.
        label.setColor(color);
        return label;
    }

    /**
     * Every click runs the command with a null argument.
     */
    public static Label createSolidLabel(String text, float size, Color color, Command command) {
        Label label = createSolidLabel(text, size, color);
        label.addListener(new OnClickListener() {
            @Override
            public void onClick(ClickInfo clickInfo) {
                command.execute(null);
            }
        });

        return label;
    }

    /**
     * Only stores value and max; CustomProgressBar works out the fill width from them in act.
     */
    public static CustomProgressBar createProgressBar(long value, long max) {
        CustomProgressBar progressBar = new CustomProgressBar();
        progressBar.setValue(value);
        progressBar.setMax(max);
        return progressBar;
    }

    /**
     * @param value wartość
     * @param min   minimum
     * @param max   maximum
     * @return pasek z poziomem
     */
    public static ProgressBar createProgressBarA(long value, long min, long max) {
        // Uses the same images as CustomProgressBar: the background bar under the value image,
        // which serves as the knob.
        Drawable knobDrawable = TexturePool.getDrawable(Images.EXPERIENCE_BAR_VALUE);
        Drawable backgroundDrawable = TexturePool.getDrawable(Images.EXPERIENCE_BAR);
        ProgressBar.ProgressBarStyle progressBarStyle = new ProgressBar.ProgressBarStyle(backgroundDrawable, knobDrawable);
        // Using the knob drawable as knobBefore fills the track from the start up to the knob.
        progressBarStyle.knobBefore = knobDrawable;
        // Uses step 1 and a horizontal bar; the long arguments are widened to float, and libGDX
        // clamps the value into min..max.
        ProgressBar progressBar = new ProgressBar(min, max, 1, false, progressBarStyle);
        progressBar.setValue(value);

        return progressBar;
    }

    public static Group createIcon(String icon, String name, OnClickListener onClickListener) {
        float size = Ratio.getSize(54f);
        return createIcon(icon, name, size, onClickListener);
    }

    public static Group createIcon(String icon, String name, float size, OnClickListener onClickListener) {

        Group g = createIconBackground(icon, size, onClickListener);
        Label label = UiLabelFactory.createSolidLabel(name, FontSize.small(), Color.WHITE);

        // The caption spans the icon's width, is centred, and sits below the group origin by
        // Ratio.h(4f).
        label.setWidth(size);
        label.setAlignment(Align.center);
        label.setY(-Ratio.h(4f));

        g.addActor(label);
        return g;
    }

    private static Group createIconBackground(String icon, float size, OnClickListener onClickListener) {
        // The background is bigger than the icon by extraSize and is moved left and down by half
        // of that, so it is centred behind the icon. For example, size 54 and extraSize 20 give a
        // 74-unit square at (-10, -10) around the icon at 0..54.
        float extraSize = Ratio.w(20f);
        Image windowActor = ImageFactory.create(Atlas.Textures.MAP_ELEMENT_BACKGROUND, size + extraSize);
        windowActor.setX(-extraSize / 2);
        windowActor.setY(-extraSize / 2);
        Group g = new Group();
        Image iconImage = ImageFactory.create(icon, size, size);
        // The background is added first so that it is drawn beneath the icon.
        g.addActor(windowActor);
        g.addActor(iconImage);
        // The listener is on the group, so clicks on the background, the icon or the caption added
        // later all reach it.
        g.addListener(onClickListener);
        return g;
    }

    /**
     * @param text     wyświetlany text
     * @param fontSize rozmiar czcionki
     * @return label z tłem przycisku
     */
    @Deprecated
    public static Label createButton(String text, float fontSize) {
        final BitmapFont font = FontPool.getFont(FontPath.NEGOTIATE_FREE, (int) fontSize);

        Label.LabelStyle labelStyle = new Label.LabelStyle(font, Colors.WHITE);
        labelStyle.font = font;

        final Label label = new Label(text, labelStyle);
        // Sets the background on the label's own style after construction; that style was created
        // just above, so no other label shares it.
        label.getStyle().background = UiDrawables.silverOldButton();
        label.setColor(Color.WHITE);
        return label;
    }

    public static Label createTitle(String title) {
        // createSolidLabel returns a label with its own style, so setting the title background
        // affects only this label.
        Label button = createSolidLabel(title, FontSize.big(), Color.WHITE);
        button.getStyle().background = UiDrawables.title();
        return button;
    }

    /**
     * @param fontSize rozmiar czcionki
     * @return pusty biały label
     */
    @Deprecated
    public static Label simpleLabel(int fontSize) {
        final BitmapFont font = FontPool.getFont(FontPath.NEGOTIATE_FREE, fontSize);

        Label.LabelStyle labelStyle = new Label.LabelStyle(font, Colors.WHITE);
        labelStyle.font = font;

        final Label label = new Label("", labelStyle);
        label.setColor(Color.WHITE);
        return label;
    }

    public static Label small(String text) {
        // Gives a white label at FontSize.size_16().
        return createLabel(text, FontSize.size_16());
    }
}
