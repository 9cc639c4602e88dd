/*
 * Draws a board as a grid of square tiles inside a screen-sized scroll pane, using the row and
 * column counts from a BoardConfiguration. The tile size and the gap between tiles are scaled with
 * Ratio. The content group is sized as the count times the tile-plus-gap pitch, and each tile is
 * placed by its 1-based column and row. The scroller is added straight to the stage and starts
 * scrolled halfway along its vertical range.
 */
package com.obtarix.card.exploration.view;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.nornevel.engine2d.framework.listener.OnClickListener;
import com.nornevel.engine2d.framework.view.AbstractView;
import com.nornevel.engine2d.tools.view.Logger;
import com.nornevel.engine2d.tools.view.Ratio;
import com.nornevel.engine2d.utils.ScreenUtils;
import com.obtarix.card.core.view.Images;
import com.obtarix.card.core.view.ui.ImageFactory;
import com.obtarix.card.exploration.BoardConfiguration;

public class MovableBoardView extends AbstractView {

    private static final float TOP_BANNER_HEIGHT = Ratio.h(30);

    public static final float FIELD_SIZE = Ratio.w(60);
    public static final float FIELD_PADDING_SIZE = Ratio.w(5);
    /**
     * This is the pitch between the origins of neighbouring tiles. The content is columns × pitch
     * wide, and the last tile ends at columns × pitch minus one gap, so a gap is left after it.
     */
    public static final float FIELD_WITH_PADDING_SIZE = FIELD_SIZE + FIELD_PADDING_SIZE;

    private Group g = new Group();

    private final BoardConfiguration configuration;

    public MovableBoardView(BoardConfiguration configuration) {
        this.configuration = configuration;
    }

    @Override
    protected Actor getRootElement() {
        return g;
    }

    @Override
    public void display(Stage stage) {
        float w = ScreenUtils.getScreenWidth();
        float h = ScreenUtils.getScreenHeight();

        Group content = new Group();
        float contentWidth = configuration.getColumns()*FIELD_WITH_PADDING_SIZE;
        Logger.i(this, "w "+contentWidth);
        // The content size must cover every tile so the scroll pane knows how far it can scroll.
        content.setSize(contentWidth,configuration.getRows()*FIELD_WITH_PADDING_SIZE);

        // Indices start at 1, so field (x, y) sits at ((x-1)*pitch, (y-1)*pitch) and the first row
        // and column begin at the origin.
        for (int i = 1; i <= configuration.getRows(); ++i) {
            for (int j = 1; j <= configuration.getColumns(); ++j) {
                // createElement takes the column first and the row second, so j is passed before
                // i.
                Image field = createElement(j, i);
                content.addActor(field);
            }
        }

        ScrollPane scroller = new ScrollPane(content);
        scroller.setSize(w,h);
        // With overscroll off on both axes, dragging stops at the content edges instead of
        // springing past them.
        scroller.setOverscroll(false, false);
        // layout computes the scroll limits. Without it, getMaxY would still be 0 when it is read
        // below.
        scroller.layout();

        scroller.updateVisualScroll();

        // Half of maxY starts the view at the middle of the vertical range. When the board fits
        // within the screen height, maxY is 0 and the view stays at the top.
        scroller.setScrollY(scroller.getMaxY()/2f);

        scroller.setScrollY(scroller.getMaxY()/2f);

        Container<ScrollPane> sc = new Container<>();
        sc.setActor(scroller);
        sc.setSize(w,h);

        stage.addActor(scroller);

    }

    private Image createElement(int x, int y) {
        // Tiles are FIELD_SIZE wide, and the spacing between origins is the larger pitch, so
        // FIELD_PADDING_SIZE is left empty between neighbouring tiles.
        float s = FIELD_SIZE;

        float pitch = FIELD_WITH_PADDING_SIZE;

        Image panel = ImageFactory.create(Images.BOARD_PANEL);
        panel.setSize(s, s);
        panel.setPosition((x-1)*pitch, (y-1)*pitch);

        // A click on a tile only writes a log line.
        panel.addListener(new OnClickListener() {
            @Override
            public void onClick(ClickInfo clickInfo) {
                Logger.i(MovableBoardView.this, "work click field");
            }
        });
        return panel;
    }
}
