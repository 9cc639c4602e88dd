/*
 * Lombok-generated data holder that pairs a player and a card with a board destination vector,
 * with accessors, equality and string form generated from those three fields.
 */
package com.obtarix.card.board.island.ui.board;

import com.badlogic.gdx.math.Vector2;
import com.obtarix.card.core.domain.Card;
import com.obtarix.card.core.domain.User;
import lombok.Data;

@Data
public class MoveCardBoardAction {
    private User.Player player;
    private Card card;
    private Vector2 boardDestination;
}
