/*
 * Picks a move for one player on a grid, 4 by 4 unless setBoardSize changes it. For each card in
 * hand and each open field, it counts how many adjacent opposing cards the card would beat in its
 * directions and keeps the best result in fields. Ties go to lower damage, then to fewer
 * directions. If no placement beats anything, the lowest-damage card goes to a random open field.
 * setPlayer must be called before moveAsBoardElement, since opponents are found by comparing
 * owners with that player. The returned element has no owner set.
 */
package com.obtarix.card.board.island.service;

import com.nornevel.engine2d.domain.Movable;
import com.obtarix.card.board.island.model.BoardElement;
import com.obtarix.card.board.island.model.BoardStore;
import com.obtarix.card.board.island.model.BoardViewModel;
import com.obtarix.card.core.domain.Card;
import com.obtarix.card.core.domain.User.Player;

import java.util.List;

import org.apache.commons.lang.math.RandomUtils;

public class BestBeatingHelper {

	private final List<Card> playerCards;
	private int rowSize = 4;
	private int columnSize = 4;
	private int maxBeatedCardCount;
	private int[] colRowForNextMove;
	private Card lowestAndBestCard;
	private BoardStore boardStore;
	private BoardViewModel boardModel;
	private Player player;

	public BestBeatingHelper(List<Card> playerCards, BoardStore boardStore, BoardViewModel boardModel) {
		this.playerCards = playerCards;
		this.boardStore = boardStore;
		this.boardModel = boardModel;
   	}

	public BoardElement moveAsBoardElement() {
		for (Card card : playerCards) {
			countBeating(boardStore.getBoardElements(), card);
		}
		
		// A best card that beats nothing still leads to the random fallback, because the count
		// must be above zero.
		return (lowestAndBestCard != null && maxBeatedCardCount > 0) 
				? putCard(lowestAndBestCard, colRowForNextMove[0], colRowForNextMove[1]) 
				: justPutSomewere(getLowestCard(playerCards));
	}

	private Card getLowestCard(List<Card> playerCards) {
		Card lowest = null;
		for (Card card : playerCards) {
			if (lowest == null || lowest.getDamage() > card.getDamage()) {
				lowest = card;
			}
		}
		return lowest;
	}

	private void countBeating(List<BoardElement> boardElements, Card card) {
		int fieldSize = (rowSize * columnSize);
		for (int i = 0; i < fieldSize; i++) {
			// Fields are scanned row by row: with columnSize 4, index 6 is row 1, column 2.
			int row = (int)((float)i / columnSize);
			int col = i % columnSize;

			// A field with no element is open; an existing element is skipped only if it refuses a
			// card.
			if (!isCollading(col, row)) {
				int countBeatting = countBeatting(card, boardElements, col, row);
				updateBestBeatingCard(countBeatting, card, new int[]{col, row});
			}
		}
	}

	private boolean isCollading(int col, int row) {
		BoardElement boardElement = boardStore.getBoardElement(col, row);
	    return (boardElement != null && !boardElement.canPutCard());
    }

	private BoardElement justPutSomewere(Card card) {
		int col = RandomUtils.nextInt(columnSize);
	    int row = RandomUtils.nextInt(rowSize);
		// Draws until it hits an open field, so at least one must exist for this to return.
		while (isCollading(col, row)) {
			col = RandomUtils.nextInt(columnSize);
	        row = RandomUtils.nextInt(rowSize);
		}
	    return putCard(card, col, row);
    }

	private int countBeatting(Card card, List<BoardElement> boardElements, int col, int row) {
		Movable.Direction[] directions = card.getDirections();
		int cardBeated = 0;
		// Each direction adds at most one beaten card.
		for (Movable.Direction direction : directions) {
			if (hasBeating(card, boardElements, col, row, direction)) {
				cardBeated++;
			} 
		}
		return cardBeated;
	}

	private void updateBestBeatingCard(int beatedCardCount, Card card, int[] colRow) {

		// The first candidate is always taken. Later ones replace it with a higher count, with
		// equal count and lower damage, or with equal count, no higher damage and fewer
		// directions. Example: damage 3 beating 2 is replaced by damage 2 beating 2. A full tie
		// keeps the field found first.
		if (lowestAndBestCard == null 
				|| beatedCardCount > maxBeatedCardCount 
				|| (card.getDamage() < this.lowestAndBestCard.getDamage() && this.maxBeatedCardCount == beatedCardCount) 
				|| (card.getDamage() <= this.lowestAndBestCard.getDamage() && this.maxBeatedCardCount == beatedCardCount && card.getDirections().length < this.lowestAndBestCard.getDirections().length)) {
			
			this.colRowForNextMove = colRow;
			this.maxBeatedCardCount = beatedCardCount;
			this.lowestAndBestCard = card;
		}
	}

	private boolean hasBeating(Card card, List<BoardElement> boardElements, int col, int row, Movable.Direction direction) {
		switch (direction) {
		case LEFT:
			return hanldeAttack(card, boardElements, col - 1, row);
		case RIGHT:
			return hanldeAttack(card, boardElements, col + 1, row);
		case FRONT:
			return hanldeAttack(card, boardElements, col, row - 1);
		case BACK:
			return hanldeAttack(card, boardElements, col, row + 1);
		default:
			return false;
		}
	}

	private boolean hanldeAttack(Card card, List<BoardElement> boardElements, int col, int row) {
		BoardElement element = boardStore.getBoardElement(col, row);
		// Beats a neighbour that holds a card owned by someone other than player and whose damage
		// is no higher than the card's; off-grid coordinates such as column -1 go to the store
		// unchanged.
		return (element != null && element.hasCard() && player != element.getPlayer()) && element.getDamage() <= card.getDamage();
	}

	private BoardElement putCard(Card card, int col, int row) {
		BoardElement boardElement = new BoardElement();
		boardElement.setColumn(col);
		boardElement.setRow(row);
		boardElement.setCard(card);
		return boardElement;
	}

	public void setBoardSize(int rowSize, int columnSize) {
		this.rowSize = rowSize;
		this.columnSize = columnSize;
    }

	public void setPlayer(Player player) {
		this.player = player;
    }

}
