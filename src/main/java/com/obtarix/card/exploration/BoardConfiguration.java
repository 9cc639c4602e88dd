/*
 * Holds a board's grid size as a column count and a row count, set in the constructor and only
 * read afterwards.
 */
package com.obtarix.card.exploration;

public class BoardConfiguration {

    private int columns, rows;

    public int getColumns() {
        return columns;
    }

    public int getRows() {
        return rows;
    }

    public BoardConfiguration(int columns, int rows) {
        this.columns = columns;
        this.rows = rows;
    }
}
