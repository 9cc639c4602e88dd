/*
 * Holds the state of one card-board match: each player's hand, the cards already played, whose
 * turn it is and the selected card. setPlayers builds the hands. addSelectedCardToBoard then moves
 * the selected card from the hand into the board store, has the fight service compute its damage
 * and hands it to the view. It then flips weaker neighbouring enemy cards in the card's directions
 * before running the caller's command, and publishes a card-added event. The view must be set
 * before a card is placed, because placing and flipping call it. Computer moves come from the CPU
 * service, which reads this model's hands and board store.
 */
package com.obtarix.card.board.island.model;

import com.badlogic.gdx.math.Vector2;
import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.Maps;
import com.nornevel.bus.EventBus;
import com.nornevel.engine2d.domain.Movable;
import com.nornevel.engine2d.framework.Command;
import com.nornevel.engine2d.framework.view.component.BoardModel;
import com.nornevel.engine2d.framework.view.main.background.BackgroundEngineFactory;
import com.nornevel.engine2d.framework.view.main.background.BackgroundViewEngine;
import com.nornevel.game.screen.GameScreen;
import com.nornevel.utils.di.annotation.Wire;
import com.obtarix.card.board.island.event.CardAddedChanged;
import com.obtarix.card.board.island.event.RunFromGameEvent;
import com.obtarix.card.board.island.service.CpuService;
import com.obtarix.card.board.island.ui.board.GameBoardView;
import com.obtarix.card.character.domain.GameActor;
import com.obtarix.card.character.service.CharacterService;
import com.obtarix.card.core.domain.Card;
import com.obtarix.card.core.domain.User;
import com.obtarix.card.core.domain.User.Player;
import com.obtarix.card.core.factory.CardFactory;
import com.obtarix.card.core.service.CardDataService;
import com.obtarix.card.core.service.FightService;
import com.obtarix.card.core.service.UserService;
import com.obtarix.card.map.domain.CityType;
import com.obtarix.card.story.FightStoryAction;
import com.obtarix.card.ui.topbar.controller.TopBarChangeVisibilityEvent;

import java.util.List;
import java.util.Map;

public class BoardViewModel extends BoardModel {

	@Wire
	private UserService userService;
	
	@Wire
	private CardDataService cardDataService;
	
	@Wire
	private CharacterService characterService;

	@Wire
	private GameScreen gameScreen;
	
	@Wire
	private FightService fightService;
	
	@Wire
	private CpuService cpuService;

	private Card selectedCard;
	/**
	 * Order matters: getCpuOrUser2 takes the first entry that is not USER as the opponent.
	 */
	private List<User.Player> players;
	/**
	 * The match starts on the USER's turn.
	 */
	private User.Player player = User.Player.USER;
	private final BoardStore boardStore = new BoardStore();
	/**
	 * One hand per player, filled by generateCards; getCards, removeCard and getUserCardsSize
	 * expect an entry for the player they are given.
	 */
	private final Map<Player, List<Card>> allCards = Maps.newHashMap();
	/**
	 * Cards taken out of a hand, kept per player in the order they were played.
	 */
	private final ArrayListMultimap<Player, Card> removedCards = ArrayListMultimap.create();
	private GameBoardView view;

	public Card getSelectedCard() {
		return selectedCard;
	}

	public void setSelectedCard(final Card selectedCard) {
		this.selectedCard = selectedCard;
	}

	public List<Player> getPlayers() {
		return players;
	}

	public Player getPlayer() {
		return player;
	}

	
	public void setPlayer(Player player) {
		this.player = player;
	}

	public void setPlayers(List<Player> players) {
		this.players = players;
		// Each call rebuilds the hands, replacing any earlier list for the same player.
		generateCards();
	}

	private void generateCards() {
		// If CPU is among the players, every hand, the USER's included, is loaded from the card
		// data service for the fight's actor; otherwise each player gets random cards.
		boolean isVsCpuGame = players.contains(Player.CPU);
		for (User.Player pl : players) {
			if (isVsCpuGame) {
				loadCardToPlay(pl);
		    } else {
			    allCards.put(pl, CardFactory.getRandomCards());
		    }
	    }
    }

	private void loadCardToPlay(Player player) {
	    // The actor comes from a screen parameter, so the screen must have been opened with it.
	    GameActor ch = (GameActor) gameScreen.getParam(FightStoryAction.ACTOR_PARAM);
	    com.obtarix.card.character.domain.Character character = characterService.getCharacter(ch);
	    allCards.put(player, cardDataService.loadCardToPlay(player, character));
    }

	public List<Card> getCards(final Player player) {
		List<Card> list = allCards.get(player);
		// Once a hand is empty, the player's played cards are returned instead, so a move search
		// still has cards to choose from.
		if (list.isEmpty()) list = removedCards.get(player);
		return list;
	}

	public boolean hasSelectedCard() {
		return selectedCard != null;
	}

	public void nextPlayer() {
		if (Player.USER.equals(player)) {
			// With players holding only USER, no opponent is found and the turn becomes null.
			player = getCpuOrUser2();
		} else {
			player = Player.USER;
		}
	}

	private Player getCpuOrUser2() {
		for (Player pl : players) {
			if (pl != Player.USER) {
				return pl;
			}
		}
		return null;
	}

	public void addSelectedCardToBoard(Vector2 clickedField, Command<Void> command) {
		// Nothing happens without a selected card, and the selection is not cleared afterwards.
		if (hasSelectedCard()) {
			// List.remove drops the first equal card from the hand; the card is recorded as played
			// either way.
			removeCard(player, selectedCard);
			BoardElement boardEl = boardStore.addBoardElement(createBoardElement(clickedField));
			// Damage must be set before inflictOthers, because canChange compares the damage of
			// both elements.
			fightService.calculateBoardElementDamage(boardEl);
			view.addCard(boardEl);
			inflictOthers(boardEl, command);
			// Published as soon as inflictOthers returns, which may be before the view has
			// finished flipping and run the command.
			EventBus.inform(new CardAddedChanged(this));
		}
	}

	public void removeCard(Player pl, Card card) {
	    List<Card> list = allCards.get(pl);
	    list.remove(card);
	    removedCards.put(pl, card);
    }

	/**
	 * The caller's command runs immediately for a card without directions. Otherwise it runs when
	 * the counting callback has been called once per direction. Example: a card with LEFT and
	 * FRONT triggers two handleAttack calls, and the second one's callback runs the command.
	 */
	private void inflictOthers(final BoardElement boardEl, final Command<Void> c) {
		Card card = boardEl.getCard();
		if (!card.hasDirections()) {
			c.execute(null);
		} else {
			final Movable.Direction[] directions = card.getDirections();

			// runs the given command once every direction has been handled
			Command<Void> callback = new Command<Void>() {
				int i = 0;

				@Override
				public boolean execute(Void object) {
					i++;
					// A direction that matches no case never calls the callback, so the count then
					// falls short of the array length.
					if (i == directions.length) {
						c.execute(null);
					}
					return true;
				}
			};

			for (Movable.Direction direction : directions) {
				switch (direction) {
					// LEFT and RIGHT shift the column by -1 and +1; FRONT and BACK shift the row
					// by -1 and +1.
					case LEFT:
						handleAttack(boardEl, -1, 0, callback);
						break;
					case RIGHT:
						handleAttack(boardEl, 1, 0, callback);
						break;
					case FRONT:
						handleAttack(boardEl, 0, -1, callback);
						break;
					case BACK:
						handleAttack(boardEl, 0, 1, callback);
						break;
					default:
						break;
				}
			}
		}

	}

	private void handleAttack(final BoardElement boardEl, int modCol, int modRow, final Command<Void> callback) {
		int column = boardEl.getColumn() + modCol;
		int row = boardEl.getRow() + modRow;
		Player player = boardEl.getPlayer();

		BoardElement boardElementToChange = boardStore.findBoardElement(column, row);
		// When no element is found or it cannot be flipped, the callback runs at once, so every
		// handled direction counts exactly once.
		if (boardElementToChange != null && canChange(boardEl, boardElementToChange)) {
			// Ownership changes in the model first; the view then animates and calls the callback
			// when done.
			boardElementToChange.setPlayer(player);
			view.changePlayer(player, boardElementToChange, callback);
		} else {
			callback.execute(null);
		}
	}

	private boolean canChange(BoardElement attackingBoardElement, BoardElement defendingBoardElement) {

		boolean hasDifferentPlayers = !attackingBoardElement.getPlayer().equals(defendingBoardElement.getPlayer());
		// A flip needs a different owner, a card on the target and attacker damage at least equal
		// to the target's: 5 against 5 flips, 4 against 5 does not.
		return (hasDifferentPlayers && defendingBoardElement.hasCard() && attackingBoardElement.getDamage() >= defendingBoardElement.getDamage());
	}

	private BoardElement createBoardElement(final Vector2 clickedField) {
		BoardElement boardElement = new BoardElement();
		boardElement.setCard(selectedCard);
		// Field coordinates are truncated to ints, with x as the column and y as the row: (2.0,
		// 3.0) gives column 2, row 3.
		boardElement.setColumn((int) clickedField.x);
		boardElement.setRow((int) clickedField.y);
		boardElement.setPlayer(getPlayer());
		return boardElement;
	}

	public void setView(GameBoardView gameBoardScreenView) {
		this.view = gameBoardScreenView;
	}

	public boolean isLastCard() {
		List<BoardElement> cpuCards = boardStore.getBoardElements(Player.CPU);
		List<BoardElement> userCards = boardStore.getBoardElements(Player.USER);
		
		// Only CPU and USER elements are counted; the result is true once they total 16 or more.
		return cpuCards.size() + userCards.size() >= 16;
    }

	public boolean isCPUTurn() {
		return Player.CPU.equals(player);
    }

	public Vector2 getPlayerAutoMoveBoardDestination(Player player) {
		BoardElement moveDefinition = cpuService.getBestMoveForPlayer(this, player); 
	    // Storing the chosen card as the selection lets a following addSelectedCardToBoard at the
	    // returned field place it.
	    setSelectedCard(moveDefinition.getCard());
	    return new Vector2(moveDefinition.getColumn(), moveDefinition.getRow());
    }
	
	@Override
    public BackgroundViewEngine getViewEngine() {
		// The background image is chosen from the current user's city.
		final CityType city = userService.getUser().getCity();
		return BackgroundEngineFactory.createSimpleBackground(city.getImage());
    }

	public int getUserCardsSize(Player player) {
		List<BoardElement> boardElements = boardStore.getBoardElements(player);
		// Cards on the board owned by the player plus cards still in hand; flipped cards count for
		// their new owner. Example: 3 owned elements and 2 in hand give 5.
		int size = allCards.get(player).size();
		return boardElements.size() + size;
    }

	public List<BoardElement> getBoardElements() {
	    return boardStore.getBoardElements();
    }

	public BoardStore getBoardStore() {
		return boardStore;
	}

	public BoardElement getBoardElement(Vector2 field) {
		return boardStore.getBoardElement((int)field.x, (int)field.y);
    }

	public void runFromFight() {
		EventBus.inform(new RunFromGameEvent());
    }

	public void showTopBar(boolean b) {
		EventBus.inform(new TopBarChangeVisibilityEvent(b));
    }

	public final static float SPEED_FAST = 0.14f;
	public final static float SPEED_SLOW = 0.6f;
	/**
	 * Movement speeds are only stored here; the default is the slow one.
	 */
	private float moveSpeed = SPEED_SLOW;

	public float getMoveSpeed() {
		return moveSpeed;
    }

	public void setMoveSpeed(float time) {
		this.moveSpeed = time;
    }

	private boolean autoMoveInProgress;

	public boolean isAutoMoveInProgress() {
		return autoMoveInProgress;
    }

	public void setAutoMoveInProgress(boolean b) {
		this.autoMoveInProgress = b;
    }

}
