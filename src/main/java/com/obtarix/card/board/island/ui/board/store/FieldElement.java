/*
 * Immutable pairing of a card view with a grid row and column; Lombok equality and hash code cover
 * all three fields, so lists can find and remove an element by value.
 */
package com.obtarix.card.board.island.ui.board.store;

import com.obtarix.card.board.island.ui.card.CardView;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@ToString
@EqualsAndHashCode
public class FieldElement {
    @Getter
    private final int row;
    @Getter
    private final int col;
    @Getter
    private final CardView cardView;

    /**
     * Takes the column before the row, while isPosition takes the row first, so callers must watch
     * the argument order.
     */
    public FieldElement(CardView cardView, int col, int row) {
        this.cardView = cardView;
        this.row = row;
        this.col = col;
    }

    public boolean isPosition(int row, int col) {
        return this.col == col && this.row == row;
    }
}
