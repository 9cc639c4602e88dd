/*
 * Bus event that wraps the board view model; getUserCardsSize reads the USER player's card count
 * from it when called, not when the event was created.
 */
package com.obtarix.card.board.island.event;

import com.nornevel.bus.Event;
import com.obtarix.card.board.island.model.BoardViewModel;
import com.obtarix.card.core.domain.User;

public class CardAddedChanged extends Event {

    private BoardViewModel boardViewModel;

    public CardAddedChanged(BoardViewModel boardViewModel) {
        this.boardViewModel = boardViewModel;
    }

    public int getUserCardsSize() {
        return boardViewModel.getUserCardsSize(User.Player.USER);
    }
}
