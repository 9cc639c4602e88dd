/*
 * Group that draws a background bar image with a value image over it. Each frame it resizes the
 * value image to value/max of the bar's inner width.
 */
package com.obtarix.card.core.view.ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.obtarix.card.core.view.Images;

public class CustomProgressBar extends Group {
    /**
     * Both default to 100, so a bar whose value and max are never set shows as full.
     */
    private long value = 100, max = 100;
    private final Image bar;
    private final Image barValue;

    public CustomProgressBar() {
        bar = ImageFactory.create(Images.EXPERIENCE_BAR);
        barValue = ImageFactory.create(Images.EXPERIENCE_BAR_VALUE);
        addActor(bar);
        addActor(barValue);
    }

    public void setValue(long value) {
        this.value = value;
    }

    public void setMax(long max) {
        this.max = max;
    }

    @Override
    public void act(float delta) {
        bar.setSize(getWidth(), getHeight());
        // Leaves a margin of one fiftieth of the width, split evenly between the two sides. For
        // example, width 200, value 30 and max 100 give margin 4, a value width of 196*30/100 =
        // 58.8, and x 2.
        float buffor = getWidth() / 50;
        // This is float division, so max 0 gives an infinite or NaN width rather than an
        // exception.
        barValue.setSize(((getWidth() - buffor) * value) / max, getHeight());
        barValue.setX(buffor / 2);
        super.act(delta);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
    }
}
