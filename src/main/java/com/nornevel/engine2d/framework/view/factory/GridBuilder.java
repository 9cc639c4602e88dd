/*
 * Builds a Grid of ImageButton fields through chained setters; the setters only store values, so
 * they must be called before grid(). grid() fills a map from column index to that column's buttons
 * in row order, giving each button its own copy of the style prototype. It then hands the map to
 * Grid, attaches every registered command as a click listener, and applies alpha and flip. Each
 * call to grid() creates new buttons, so one builder can produce several grids.
 */
package com.nornevel.engine2d.framework.view.factory;

import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.nornevel.engine2d.framework.Command;
import com.nornevel.engine2d.framework.view.component.Grid;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GridBuilder {
    /**
     * Commands from addListner, kept in the order they were added; each becomes a Grid listener
     * only when grid() runs.
     */
    private List<Command> commands = new ArrayList<>();
    /**
     * Without setSize the grid is 10 by 10.
     */
    private int columnCount = 10;
    private int rowCount = 10;
    private ImageButton.ImageButtonStyle fieldStyle;
    private float alpha = 1f;
    private boolean revert;

    public GridBuilder addListner(Command command) {
        commands.add(command);
        return this;
    }

    /**
     * The casts truncate toward zero: setSize(7.9f, 3.2f) gives 7 columns of 3 rows, and a count
     * of zero or less leaves grid() with an empty map.
     */
    public GridBuilder setSize(float columnCount, float rowCount) {
        this.columnCount = (int) columnCount;
        this.rowCount = (int) rowCount;

        return this;
    }

    public Grid grid() {
        HashMap<Integer, List<ImageButton>> elements = new HashMap<>();

        // Column is the outer loop, so list c holds the fields of column c and index r in it is
        // row r.
        for (int column = 0; column < columnCount; column++) {
            for (int row = 0; row < rowCount; row++) {
                ImageButton image = createButton();
                // The list for a column is created on its first row only.
                if (!elements.containsKey(column)) {
                    elements.put(column, new ArrayList<ImageButton>());
                }

                elements.get(column).add(image);
            }
        }

        Grid grid = new Grid(elements);
        // Each command runs on a click of any field; a GridOnclickListener also gets its column and row.
        for (final Command command : commands) {
            grid.addListener(command instanceof Grid.GridOnclickListener ? (Grid.GridOnclickListener) command
                    : new Grid.GridOnclickListener() {
                        @Override
                        public boolean execute(Grid e) {
                            return command.execute(e);
                        }
                    });
        }
        grid.setBaseElementAlpha(alpha);
        grid.setFlip(revert);
        return grid;
    }

    /**
     * grid() calls this once per field, and a subclass can override it to supply other buttons.
     */
    protected ImageButton createButton() {
        // styleProto must be set first, because the copy constructor reads the prototype's fields;
        // after the copy, later changes to the prototype do not reach existing buttons.
        return new ImageButton(new ImageButton.ImageButtonStyle(fieldStyle));
    }

    public GridBuilder styleProto(ImageButton.ImageButtonStyle fieldStyle) {
        this.fieldStyle = fieldStyle;
        return this;
    }

    public GridBuilder setAlpha(float alpha) {
        this.alpha = alpha;
        return this;
    }

    /**
     * There is no way to clear revert again on this builder.
     */
    public GridBuilder flip() {
        this.revert = true;
        return this;
    }
}
