/*
 * Runs one card board match, from setup to the summary screen. run builds the board model and
 * view, sets click and drag-and-drop listeners on the player grids and the main board, and creates
 * the board buttons presenter. A placed card goes from a listener to addCardToBoard, whose model
 * callback clears the selection, passes the turn, and then either ends the game on the last card
 * or chains an animated CPU move. At the end the winner decides whether a loss, a win with story
 * progress, or a plain result is handled before the summary screen opens. Tutorial methods swap in
 * listeners that accept only the suggested card and field, then put the defaults back.
 */
package com.obtarix.card.board.island.controller;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.DragAndDrop;
import com.nornevel.bus.EventBus;
import com.nornevel.bus.Subscribe;
import com.nornevel.engine2d.GameApplication;
import com.nornevel.engine2d.framework.Command;
import com.nornevel.engine2d.framework.CommandUtils;
import com.nornevel.engine2d.framework.Controller;
import com.nornevel.engine2d.framework.view.component.Grid;
import com.nornevel.engine2d.sound.SoundManager;
import com.nornevel.game.GameMode;
import com.nornevel.game.screen.GameScreen;
import com.nornevel.game.screen.OpenGameScreenEvent;
import com.nornevel.utils.di.Init;
import com.nornevel.utils.di.annotation.Wire;
import com.obtarix.card.board.island.controller.game.BoardButtonsPresenter;
import com.obtarix.card.board.island.event.CardAddedChanged;
import com.obtarix.card.board.island.model.BoardElement;
import com.obtarix.card.board.island.model.BoardViewModel;
import com.obtarix.card.board.island.service.CpuService;
import com.obtarix.card.board.island.service.GameService;
import com.obtarix.card.board.island.ui.board.BoardButtonView;
import com.obtarix.card.board.island.ui.board.GameBoardView;
import com.obtarix.card.board.island.ui.board.MoveCardBoardAction;
import com.obtarix.card.board.island.ui.card.CardView;
import com.obtarix.card.character.service.CharacterService;
import com.obtarix.card.core.domain.Card;
import com.obtarix.card.core.domain.User;
import com.obtarix.card.core.domain.card.CardStatus;
import com.obtarix.card.core.event.MissionComplete;
import com.obtarix.card.core.mvp.Mvp;
import com.obtarix.card.core.service.FightResult;
import com.obtarix.card.core.service.FightService;
import com.obtarix.card.core.view.component.message.ShowMessageEvent;
import com.obtarix.card.core.view.component.message.ShowNoteMessageEvent;
import com.obtarix.card.inventory.InventoryScreen;
import com.obtarix.card.sound.service.Sounds;
import com.obtarix.card.story.FightStoryAction;
import com.obtarix.card.story.StoryService;
import com.obtarix.card.summary.SummaryScreen;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BoardController extends Controller {

    /**
     * Key under which the game screen holds the mission fight index that handleWin passes to
     * saveWin.
     */
    public static final String CURRENT_MISSION_FIGHT = "missionFight";
    /**
     * Key in the summary screen parameters for the FightResult; after a win without a CPU player
     * the value stored is null.
     */
    public static final String RESULT_PARAM = "WIN";

    @Wire
    private FightService fightService;
    @Wire
    private CharacterService characterService;
    @Wire
    private StoryService storyService;
    @Wire
    private GameService gameService;
    @Wire
    private CpuService cpuService;
    @Wire
    private GameScreen gameScreen;
    @Wire
    private GameApplication gameApplication;
    private GameBoardView view;
    private BoardViewModel model;
    /**
     * Starts as SIMPLE_WIN; a MissionComplete event switches it to HANDLED, after which handleWin
     * no longer opens the summary screen itself and the mission message's inventory command leads
     * on instead.
     */
    private WinMode winMode = WinMode.SIMPLE_WIN;
    private Stage stage;
    private BoardButtonsPresenter boardButtonPresenter;

    @Init
    void init() {
        // Registers this instance so its @Subscribe methods receive CardAddedChanged and
        // MissionComplete events.
        EventBus.subscribe(this);
    }

    @Subscribe
    private void updateScore(CardAddedChanged ev) {
        // The score shown is the user's card count carried by the event.
        view.setScore(ev.getUserCardsSize());
    }

    @Override
    public void run(Stage stage) {
        this.stage = stage;
        // The model is injected before players and view are set; view and model need each other,
        // so they are linked after both exist.
        model = injectBean(new BoardViewModel());
        model.setPlayers(getPlayers());
        view = new GameBoardView(model);
        model.setView(view);
        // These default listeners are the ones the tutorial methods replace and resetListeners
        // restores.
        setViewListeners(getDefaultBoardOnclickEvent());
        view.setDropCardViewCommand(getDropViewCommand());
        view.display(stage);

        // Built once the view is on stage and kept so showAutoButton can delegate to it; the
        // presenter also receives this controller.
        boardButtonPresenter = Mvp.of(new BoardButtonsPresenter(model, this)).with(new BoardButtonView(stage)).init();
    }

    /**
     * USER is always first; the second player is CPU for NEW and USER_2 for VS_MODE, and any other
     * mode throws IllegalStateException, so run fails for it.
     */
    private List<User.Player> getPlayers() {
        List<User.Player> players;
        if (GameMode.NEW.equals(gameApplication.getGameMode())) {
            players = Arrays.asList(User.Player.USER, User.Player.CPU);
        } else if (GameMode.VS_MODE.equals(gameApplication.getGameMode())) {
            players = Arrays.asList(User.Player.USER, User.Player.USER_2);
        } else {
            throw new IllegalStateException("Unsupported game mode :" + gameApplication.getGameMode());
        }
        return players;
    }

    public void runFromFight() {
        model.runFromFight();
    }

    /**
     * The dragged payload object must be a CardView or the cast throws; a view without a card
     * makes the drop unhandled, otherwise its card becomes the selection and is placed at the
     * target cell.
     */
    private Grid.DropCommand getDropViewCommand() {
        return new Grid.DropCommand() {
            @Override
            public boolean execute(ImageButton object) {
                boolean handled = false;
                DragAndDrop.Payload payLoad = getPlayLoad();
                CardView cardView = (CardView) payLoad.getObject();
                if (hasCard(cardView)) {
                    model.setSelectedCard(cardView.getCard());
                    addCardToBoard(new Vector2(getColumn(), getRow()));
                    handled = true;
                }
                return handled;
            }
        };
    }

    /**
     * Clicks are ignored during the CPU turn; a click on the current player's grid selects a card,
     * a click on the main board places the selected one with no follow-up, and every click returns
     * false.
     */
    private Grid.GridOnclickListener getDefaultBoardOnclickEvent() {
        return new Grid.GridOnclickListener() {
            @Override
            public boolean execute(Grid grid) {
                if (!model.isCPUTurn()) {
                    if (view.isGridPlayer(grid, model.getPlayer())) {
                        handleInventoryGridClick(this);
                    } else if (view.isMainBoard(grid)) {
                        handleMainBoardClick(this, CommandUtils.empty());
                    }
                }
                return false;
            }
        };
    }

    /**
     * The card at the clicked cell replaces any earlier selection.
     */
    private void handleInventoryGridClick(Grid.GridOnclickListener gridListener) {
        int column = gridListener.getColumn();
        int row = gridListener.getRow();
        Card card = view.getPlayerCardByPos(column, row);
        model.setSelectedCard(card);
    }

    /**
     * Without a selected card, a main board click does nothing.
     */
    private void handleMainBoardClick(Grid.GridOnclickListener gridListener, Command<BoardController> callback) {
        if (model.hasSelectedCard()) {
            addCardToBoard(gridListener.getClickedField(), callback);
        }
    }

    private void addCardToBoard(Vector2 field) {
        addCardToBoard(field, CommandUtils.empty());
    }

    /**
     * The card is read before the model call because the completion callback clears the model's
     * selection; the captured value still lets it remove that card from the hand.
     */
    private void addCardToBoard(Vector2 field, Command<BoardController> callback) {
        Card selectedCard = model.getSelectedCard();
        model.addSelectedCardToBoard(field, CommandUtils.ofAction(() -> cardAddedToBoard(selectedCard, callback)));
        // With no selection nothing is drawn and no sound plays, although the model call above was
        // still made.
        if (selectedCard != null) {
            view.addCardToMainBoard(model.getBoardElement(field));
            SoundManager.playSound(Sounds.PUT_CARD);
        }
    }

    private void cardAddedToBoard(Card selectedCard, Command<BoardController> callback) {
        // The order matters here: the selection is cleared and the turn passed before checking the
        // end of the game. In CPU mode, while the game goes on, the CPU's move is then chained, and
        // the caller's callback only runs after that move.
        view.removeLeftCard(selectedCard);
        model.setSelectedCard(null);
        model.nextPlayer();
        if (model.isLastCard()) {
            endGame();
        } else {
            view.updateArrowPos();
        }
        if (model.isCPUTurn() && !model.isLastCard()) {
            // The flag has to be cleared here: when this placement ended an earlier auto move,
            // that move's wrapper callback has not run yet, so the flag is still true and
            // makeAnimatedMoveForCurrentPlayer would skip the CPU move. The earlier callback is
            // handed on and runs when the CPU move finishes.
            model.setAutoMoveInProgress(false);
            makeAnimatedMoveForCurrentPlayer(callback);
        } else {
            callback.execute(this);
        }
    }

    /**
     * The results view is shown first; its callback routes a CPU winner to handleLose, USER to
     * handleWin, and any other value, such as USER_2 or null, to a summary with empty parameters.
     */
    private void endGame() {
        User.Player winner = gameService.getWinner(model.getBoardElements());
        view.showResults(winner, object -> {
            if (User.Player.CPU.equals(winner)) {
                handleLose();
            } else {
                if (User.Player.USER.equals(winner)) {
                    handleWin();
                } else {
                    openResults(new HashMap<>());
                }
            }
            return false;
        });
    }

    @Subscribe
    public void missionComplete(MissionComplete missionComplete) {
        String message = missionComplete.getMessage();
        EventBus.inform(new ShowMessageEvent(missionComplete.getTitleMessage(), message, new OpenInventoryCommand()));
        winMode = WinMode.HANDLED;
    }

    /**
     * Package-private because BoardFrontController also calls it on RunFromGameEvent. A loss is
     * saved only against the CPU, and the result parameter is added only when the saved card
     * exists and is not FINE; otherwise the summary opens with empty parameters.
     */
    void handleLose() {
        Map<String, Object> params = new HashMap<>();
        if (model.getPlayers().contains(User.Player.CPU)) {
            Card card = fightService.saveLose();
            if (card != null && !CardStatus.FINE.equals(card.getStatus())) {
                FightResult value = new FightResult();
                value.setWoundedCard(card);
                value.setWin(false);
                params.put(RESULT_PARAM, value);
            }
        }
        openResults(params);
    }

    public void showAutoButton(boolean show) {
        boardButtonPresenter.showAutoButton(show);
    }

    private void handleWin() {
        FightResult fightResult = null;
        if (model.getPlayers().contains(User.Player.CPU)) {
            // The story scene is finished only when the parameter is Boolean true; null or false
            // skip it.
            Boolean isStoryFight = (Boolean) gameScreen.getParam(FightStoryAction.STORY_FIGHT);
            if (isStoryFight != null && isStoryFight) {
                storyService.finishScene();
            }

            // Stars are derived from how many cards the user holds at the end.
            int score = fightService.getStarsScore(model.getUserCardsSize(User.Player.USER));
            Integer fightIndex = (Integer) gameScreen.getParam(CURRENT_MISSION_FIGHT);
            // A fight opened without a mission index is no mission fight and passes null. In VS
            // mode nothing is saved and the result stays null.
            fightResult = fightService.saveWin(model.getCards(User.Player.CPU), score, fightIndex);
        }
        // In HANDLED mode this method opens nothing; the mission message's inventory command takes
        // over.
        if (winMode.equals(WinMode.SIMPLE_WIN)) {
            Map<String, Object> params = new HashMap<>();
            params.put(RESULT_PARAM, fightResult);

            openResults(params);
        }
    }

    private void openResults(Map<String, Object> params) {
        EventBus.inform(new OpenGameScreenEvent(SummaryScreen.class, params));
    }

    /**
     * A call made while an auto move is running is ignored and its onFinished never runs. Touch
     * stays disabled until the wrapper below runs at the end of the placement chain.
     */
    public void makeAnimatedMoveForCurrentPlayer(Command<BoardController> onFinished) {
        if (!model.isAutoMoveInProgress()) {
            model.setAutoMoveInProgress(true);
            view.disableTouch();

            Command<BoardController> callback = object -> {
                model.setAutoMoveInProgress(false);
                view.enableTouch();
                return onFinished.execute(object);
            };

            User.Player player = model.getPlayer();
            Vector2 field = model.getPlayerAutoMoveBoardDestination(player);
            MoveCardBoardAction moveCardBoardAction = new MoveCardBoardAction();
            moveCardBoardAction.setPlayer(player);
            moveCardBoardAction.setCard(model.getSelectedCard());
            moveCardBoardAction.setBoardDestination(field);
            // The card is placed only after the move animation reports back, through
            // addCardToBoard with the wrapper as its completion.
            view.moveCardToField(moveCardBoardAction, () -> addCardToBoard(field, callback));
        }
    }

    /**
     * Tutorial step: blinks the user card of the best move and replaces both listeners so only
     * that card can be selected; the listener set here stays active after the callback runs.
     */
    public void waitForMonsterClick(Command<BoardController> callback) {
        BoardElement bestMoveForPlayer = cpuService.getBestMoveForPlayer(model, User.Player.USER);
        final CardView cardView = view.blinkUserCard(bestMoveForPlayer);
        final Grid.GridOnclickListener listener = getTutorialChooseCardCommand(bestMoveForPlayer, new Command<BoardController>() {
            @Override
            public boolean execute(BoardController object) {
                view.stopBlinkElement(cardView);
                callback.execute(object);
                return false;
            }
        });
        setViewListeners(listener);
    }

    /**
     * A click whose cell holds a different card shows the note; the right card clicked during the
     * CPU turn or outside the current player's grid does nothing.
     */
    private Grid.GridOnclickListener getTutorialChooseCardCommand(BoardElement bestMoveForPlayer, Command<BoardController> callback) {
        return new Grid.GridOnclickListener() {
            @Override
            public boolean execute(Grid grid) {
                if (isBestMove(bestMoveForPlayer, getColumn(), getRow()) && !model.isCPUTurn()) {
                    if (view.isGridPlayer(grid, model.getPlayer())) {
                        handleInventoryGridClick(this);
                        invokeCallback(callback);
                    }
                } else {
                    displayProperClickInfo();
                }
                return false;
            }
        };
    }

    /**
     * bestBoardPlace passes showMessage false, so wrong main board clicks stay silent there;
     * clicks outside the main board are ignored either way.
     */
    private Grid.GridOnclickListener getTutorialBoardOnclickCommand(BoardElement bestMoveForPlayer, Command<BoardController> callback, boolean showMessage) {
        return new Grid.GridOnclickListener() {
            @Override
            public boolean execute(Grid grid) {
                if (bestMoveForPlayer.is(getColumn(), getRow()) && view.isMainBoard(grid)) {
                    handleMainBoardClick(this, callback);
                } else if (view.isMainBoard(grid) && showMessage) {
                    displayProperClickInfo();
                }
                return false;
            }
        };
    }

    private void displayProperClickInfo() {
        EventBus.inform(new ShowNoteMessageEvent("You need to click proper button!"));
    }

    /**
     * Tutorial step for placement: the best field blinks and both click and drop accept only that
     * field; onFinish restores the default listeners, stops the blinking and then runs the
     * caller's callback.
     */
    public void bestBoardPlace(Command<BoardController> callback) {
        BoardElement bestMoveForPlayer = cpuService.getBestMoveForPlayer(model, User.Player.USER);
        view.blinkBoardField(bestMoveForPlayer.getColumn(), bestMoveForPlayer.getRow());

        Command<BoardController> onFinish = object -> {
            resetListeners();
            view.stopBlinkBoardField(bestMoveForPlayer.getColumn(), bestMoveForPlayer.getRow());
            callback.execute(object);
            return true;
        };

        view.setDropCardViewCommand(getBestDropCardViewCommand(bestMoveForPlayer, onFinish));
        setViewListeners(getTutorialBoardOnclickCommand(bestMoveForPlayer, onFinish, false));
    }

    private Grid.DropCommand getBestDropCardViewCommand(BoardElement bestMoveForPlayer, final Command callback) {
        return new Grid.DropCommand() {
            @Override
            public boolean execute(ImageButton object) {
                boolean handled = false;
                DragAndDrop.Payload payLoad = getPlayLoad();
                CardView cardView = (CardView) payLoad.getObject();
                // The drop must carry exactly the best move's card and land on the best move's
                // cell; anything else shows the note and is unhandled.
                if (hasCard(cardView) && cardView.getCard().equals(bestMoveForPlayer.getCard())
                        && bestMoveForPlayer.is(getColumn(), getRow())) {
                    resetListeners();
                    model.setSelectedCard(cardView.getCard());
                    addCardToBoard(new Vector2(getColumn(), getRow()));
                    invokeCallback(callback);
                    handled = true;
                } else {
                    displayProperClickInfo();
                }
                return handled;
            }
        };
    }

    private void resetListeners() {
        setViewListeners(getDefaultBoardOnclickEvent());
        view.setDropCardViewCommand(getDropViewCommand());
    }

    private boolean hasCard(CardView cardView) {
        return cardView != null && cardView.getCard() != null;
    }

    /**
     * One listener object serves both the player grid and the main board; its execute tells them
     * apart by the grid it receives.
     */
    private void setViewListeners(Grid.GridOnclickListener listener) {
        view.setLeftBoardListener(listener);
        view.setMainBoardListener(listener);
    }

    /**
     * The best move must carry a card, since equals is called on it; the card looked up at the
     * clicked position may be null and then does not match.
     */
    private boolean isBestMove(BoardElement moveForPlayer, int column, int row) {
        Card card = view.getPlayerCardByPos(column, row);
        return moveForPlayer.getCard().equals(card);
    }

    private void invokeCallback(Command<BoardController> callback) {
        callback.execute(this);
    }

    enum WinMode {
        SIMPLE_WIN, HANDLED
    }

    /**
     * Passed as the mission message's action; running it replaces the current screen with the
     * inventory.
     */
    private final class OpenInventoryCommand implements Command<Void> {
        @Override
        public boolean execute(Void object) {
            gameScreen.open(new InventoryScreen(gameApplication));
            return false;
        }
    }
}
