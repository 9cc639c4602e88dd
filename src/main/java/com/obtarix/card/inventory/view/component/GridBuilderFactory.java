/*
 * Builds the grid that shows selected cards, sized by the columns and rows of the given
 * configuration and drawn at 0.6 alpha. Each grid cell takes its button look from one shared style
 * prototype.
 */
package com.obtarix.card.inventory.view.component;

import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.nornevel.engine2d.framework.view.component.Grid;
import com.nornevel.engine2d.framework.view.factory.GridBuilder;
import com.nornevel.engine2d.pools.TexturePool;
import com.nornevel.engine2d.pools.Textures;
import com.obtarix.card.inventory.cards.view.SelecteCardsViewConfiguration;

public class GridBuilderFactory {

    public static Grid createSelectedCardGrid(SelecteCardsViewConfiguration configuration) {
        // The column count goes first and the row count second. Every cell starts from the
        // prototype that getStyle returns.
        return new GridBuilder().setSize(configuration.getColumnSize(), configuration.getRowSize()).setAlpha(0.6F)
                .styleProto(getStyle())
                .grid();
    }

    private static ImageButton.ImageButtonStyle getStyle() {

        // The up and down states use the same grey drawable from the pack, so pressing a cell does
        // not change how it looks.
        Drawable fieldDrawDown = TexturePool.getDrawable(TexturePool.TexturePack.PACK, Textures.COLOR_GREY);
        Drawable fieldDrawUp = TexturePool.getDrawable(TexturePool.TexturePack.PACK, Textures.COLOR_GREY);

        ImageButton.ImageButtonStyle fieldStyle = new ImageButton.ImageButtonStyle();
        fieldStyle.up = fieldDrawUp;
        fieldStyle.down = fieldDrawDown;
        return fieldStyle;
    }
}
