/*
 * Keeps the board's cells in one list and finds them by column and row with a linear scan,
 * returning null on a miss. getBoardElements returns the live list, so elements added to it
 * directly skip addBoardElement's position check.
 */
package com.obtarix.card.board.island.model;

import com.obtarix.card.core.domain.User;

import java.util.ArrayList;
import java.util.List;

public class BoardStore {

    private BoardElementHelper helper = new BoardElementHelper();

    private final List<BoardElement> boardElements = new ArrayList<BoardElement>();

    public List<BoardElement> getBoardElements() {
        return boardElements;
    }

    public BoardElement addBoardElement(BoardElement boardEl) {
        BoardElement el;
        // An existing cell at that position wins: it takes the new card and player only if it
        // holds no card, and it is returned. Example: adding card B at column 2, row 1 where card
        // A sits returns the cell still holding A.
        if ((el = findByPos(boardEl.getColumn(), boardEl.getRow())) != null) {
            if (el.getCard() == null) {
                el.setCard(boardEl.getCard());
                el.setPlayer(boardEl.getPlayer());
            }
        } else {
            boardElements.add(boardEl);
            el = boardEl;
        }
        return el;
    }

    private BoardElement findByPos(int column, int row) {
        for (BoardElement element : boardElements) {
            if (element.is(column, row)) {
                return element;
            }
        }
        return null;
    }

    public BoardElement findBoardElement(int column, int row) {
        return findByPos(column, row);
    }

    public int size() {
        return boardElements.size();
    }

    public List<BoardElement> getBoardElements(User.Player player) {
        return helper.filterBy(player, boardElements);
    }

    public BoardElement getBoardElement(int column, int row) {
        return findByPos(column, row);
    }
}
