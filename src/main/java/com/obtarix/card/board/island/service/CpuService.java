/*
 * Chooses moves for a computer-controlled player. It builds a BestBeatingHelper over that player's
 * hand from the model and the model's board store, sized to the model's rows and columns.
 * getMoveDefinition is the shortcut for the CPU player.
 */
package com.obtarix.card.board.island.service;

import com.nornevel.engine2d.service.Service;
import com.nornevel.utils.di.Bean;
import com.nornevel.utils.di.annotation.Wire;
import com.obtarix.card.board.island.model.BoardElement;
import com.obtarix.card.board.island.model.BoardViewModel;
import com.obtarix.card.core.domain.Card;
import com.obtarix.card.core.domain.User.Player;
import com.obtarix.card.core.service.FightService;

import java.util.List;

@Bean
public class CpuService extends Service {

	@Wire
	FightService fightService;

	public BoardElement getMoveDefinition(BoardViewModel boardModel) {
		return getBestMoveForPlayer(boardModel, Player.CPU);
    }

	public BoardElement getBestMoveForPlayer(BoardViewModel boardModel, Player player) {
		List<Card> playerCards = boardModel.getCards(player);
	    BestBeatingHelper helper = new BestBeatingHelper(playerCards, boardModel.getBoardStore(), boardModel);
	    helper.setPlayer(player);
	    helper.setBoardSize(boardModel.getRowSize(), boardModel.getColumnSize());
	    BoardElement boardElement = helper.moveAsBoardElement();
	    // The helper leaves the owner unset, so it is filled in here before the move is returned.
	    boardElement.setPlayer(player);
	    return boardElement;
    }

}
