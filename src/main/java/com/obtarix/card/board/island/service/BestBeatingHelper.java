package com.obtarix.card.board.island.service;

import com.nornevel.engine2d.domain.Movable;
import com.obtarix.card.board.island.model.BoardElement;
import com.obtarix.card.board.island.model.BoardStore;
import com.obtarix.card.board.island.model.BoardViewModel;
import com.obtarix.card.core.domain.Card;
import com.obtarix.card.core.domain.User.Player;

import java.util.List;

import org.apache.commons.lang.math.RandomUtils;

/**
 * Picks the CPU move: the placement that flips the most opposing cards, favouring weaker cards on
 * ties.
 */
public class BestBeatingHelper {

	private final List<Card> cpuCards;
	/**
	 * Defaults assume a 4x4 board until setBoardSize is called.
	 */
	private int rowSize = 4;
	private int columnSize = 4;
	private int maxBeatedCardCount;
	private int[] colRowForNextMove;
	private Card lowestAndBestCard;
	private BoardStore boardStore;
	private BoardViewModel boardModel;
	private Player player;

	public BestBeatingHelper(List<Card> cpuCards, BoardStore boardStore, BoardViewModel boardModel) {
		this.cpuCards = cpuCards;
		this.boardStore = boardStore;
		this.boardModel = boardModel;
   	}

	public BoardElement moveAsBoardElement() {
		for (Card cpuCard : cpuCards) {
			countBeating(boardStore.getBoardElements(), cpuCard);
		}
		
		// Without any flip it places the weakest card on a random free field.
		return (lowestAndBestCard != null && maxBeatedCardCount > 0) 
				? putCard(lowestAndBestCard, colRowForNextMove[0], colRowForNextMove[1]) 
				: justPutSomewere(getLowestCard(cpuCards));
	}

	private Card getLowestCard(List<Card> cpuCards) {
		Card lowest = null;
		for (Card cpuCard : cpuCards) {
			if (lowest == null || lowest.getDamage() > cpuCard.getDamage()) {
				lowest = cpuCard;
			}
		}
		return lowest;
	}

	private void countBeating(List<BoardElement> boardElements, Card cpuCard) {
		int fieldSize = (rowSize * columnSize);
		for (int i = 0; i < fieldSize; i++) {
			// Maps index to field; with 4 columns, i = 6 gives row 1, column 2.
			int row = (int)((float)i / (float)columnSize);
			int col = (int)(i % columnSize);

			// Occupied fields that take no card are skipped.
			if (!isCollading(col, row)) {
				int countBeatting = countBeatting(cpuCard, boardElements, col, row);
				updateBestBeatingCard(countBeatting, cpuCard, new int[]{col, row});
			}
		}
	}

	private boolean isCollading(int col, int row) {
		BoardElement boardElement = boardStore.getBoardElement(col, row);
	    return (boardElement != null && !boardElement.canPutCard());
    }

	private BoardElement justPutSomewere(Card cpuCard) {
		int col = RandomUtils.nextInt(columnSize);
	    int row = RandomUtils.nextInt(rowSize);
		// Retries random fields until one is free; loops forever if none is.
		while (isCollading(col, row)) {
			col = RandomUtils.nextInt(columnSize);
	        row = RandomUtils.nextInt(rowSize);
		}
	    return putCard(cpuCard, col, row);
    }

	private int countBeatting(Card cpuCard, List<BoardElement> boardElements, int col, int row) {
		Movable.Direction[] directions = cpuCard.getDirections();
		int cardBeated = 0;
		for (Movable.Direction direction : directions) {
			if (hasBeating(cpuCard, boardElements, col, row, direction)) {
				cardBeated++;
			} 
		}
		return cardBeated;
	}

	private void updateBestBeatingCard(int beatedCardCount, Card cpuCard, int[] colRow) {

		// Tie rules: more flips wins; on equal flips a lower damage card wins; with equal damage,
		// fewer directions wins.
		if (lowestAndBestCard == null 
				|| beatedCardCount > maxBeatedCardCount 
				|| (cpuCard.getDamage() < this.lowestAndBestCard.getDamage() && this.maxBeatedCardCount == beatedCardCount) 
				|| (cpuCard.getDamage() <= this.lowestAndBestCard.getDamage() && this.maxBeatedCardCount == beatedCardCount && cpuCard.getDirections().length < this.lowestAndBestCard.getDirections().length)) {
			
			this.colRowForNextMove = colRow;
			this.maxBeatedCardCount = beatedCardCount;
			this.lowestAndBestCard = cpuCard;
		}
	}

	private boolean hasBeating(Card cpuCard, List<BoardElement> boardElements, int col, int row, Movable.Direction direction) {
		switch (direction) {
		case LEFT:
			return hanldeAttack(cpuCard, boardElements, col - 1, row);
		case RIGHT:
			return hanldeAttack(cpuCard, boardElements, col + 1, row);
		case FRONT:
			return hanldeAttack(cpuCard, boardElements, col, row - 1);
		case BACK:
			return hanldeAttack(cpuCard, boardElements, col, row + 1);
		default:
			return false;
		}
	}

	private boolean hanldeAttack(Card cpuCard, List<BoardElement> boardElements, int col, int row) {
		BoardElement element = boardStore.getBoardElement(col, row);
		// Counts a neighbour that holds a card, is owned by another player and has no more damage
		// than the played card.
		return (element != null && element.hasCard() && player != element.getPlayer()) && element.getDamage() <= cpuCard.getDamage();
	}

	/**
	 * The returned element has no player; the caller sets it.
	 */
	private BoardElement putCard(Card cpuCard, int col, int row) {
		BoardElement boardElement = new BoardElement();
		boardElement.setColumn(col);
		boardElement.setRow(row);
		boardElement.setCard(cpuCard);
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
