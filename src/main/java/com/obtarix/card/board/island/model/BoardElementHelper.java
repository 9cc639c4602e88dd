/*
 * Returns a new list of the elements owned by the given player, in input order. Elements with no
 * player are skipped, so a null player yields an empty list.
 */
package com.obtarix.card.board.island.model;

import com.obtarix.card.core.domain.User;

import java.util.ArrayList;
import java.util.List;

public class BoardElementHelper {

    public List<BoardElement> filterBy(User.Player player, List<BoardElement> boardElements) {
        List<BoardElement> resultElements = new ArrayList<BoardElement>();
        for (BoardElement boardElement : boardElements) {
            User.Player boardPlayer = boardElement.getPlayer();
            if (boardPlayer != null && boardPlayer.equals(player)) {
                resultElements.add(boardElement);
            }
        }
        return resultElements;
    }

}
