/*
 * Builds the card-game screen on a scene2d stage: the inherited main board grid, plus one side
 * grid per model player that holds that player's cards. Cards are dragged from the side grids
 * through one shared DragAndDrop, or picked by click through leftBoardListener, and then placed on
 * the main board with addCard, which records them in fieldStore. The touchable flag gates both
 * clicks and drag starts. The listener and drop-command setters may run before display, which
 * applies whatever they stored. A turn arrow, score label, weather manager and final message view
 * are overlays that callers drive through updateArrowPos, setScore and showResults.
 */
package com.obtarix.card.board.island.ui.board;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.DragAndDrop;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.nornevel.engine2d.GameEngine;
import com.nornevel.engine2d.framework.Command;
import com.nornevel.engine2d.framework.CommandUtils;
import com.nornevel.engine2d.framework.IAction;
import com.nornevel.engine2d.framework.view.component.BoardView;
import com.nornevel.engine2d.framework.view.component.BoardViewHelper;
import com.nornevel.engine2d.framework.view.component.Grid;
import com.nornevel.engine2d.framework.view.factory.GridBuilder;
import com.nornevel.engine2d.framework.view.tool.UiAnimationUtils;
import com.nornevel.engine2d.pools.Textures;
import com.nornevel.engine2d.tools.view.Ratio;
import com.nornevel.engine2d.utils.ScreenUtils;
import com.nornevel.lang.utils.FunctionUtils;
import com.obtarix.card.board.island.model.BoardElement;
import com.obtarix.card.board.island.model.BoardViewModel;
import com.obtarix.card.board.island.ui.board.store.FieldElement;
import com.obtarix.card.board.island.ui.board.store.FieldElementViewStore;
import com.obtarix.card.board.island.ui.board.store.PlayerData;
import com.obtarix.card.board.island.ui.card.CardView;
import com.obtarix.card.board.island.ui.manager.BoardWeatherConditionsManager;
import com.obtarix.card.board.island.ui.utils.CardUtils;
import com.obtarix.card.board.island.utils.CardAnimation;
import com.obtarix.card.core.domain.Card;
import com.obtarix.card.core.domain.User;
import com.obtarix.card.core.view.ui.UiLabelFactory;
import com.obtarix.card.map.view.components.Ui;
import com.obtarix.card.tutorial.TutorialViewUtils;

import java.util.ArrayList;
import java.util.List;

public class GameBoardView extends BoardView {

    /**
     * Holds each player's PlayerData (side grid and its fields) and the main board fields; nearly
     * every lookup below goes through it.
     */
    private final FieldElementViewStore fieldStore = new FieldElementViewStore();
    private final DragAndDrop dragAndDrop = new DragAndDrop();
    private final BoardViewModel model;
    private final BoardArrowView arrowView;
    private final FinalMessageView messageView;
    private final BoardWeatherConditionsManager boardWeatherConditionsManager;
    private Label scoreLabel;
    /**
     * Read by the card click handler and by dragStart, so while it is false side cards neither
     * fire leftBoardListener nor start a drag.
     */
    private boolean touchable = true;
    /**
     * One listener is shared by the side grids of all players, and card clicks also execute it
     * directly after setting its column and row.
     */
    private Grid.GridOnclickListener leftBoardListener;
    private Grid.GridOnclickListener mainBoardListener;
    private Grid.DropCommand dropCardViewCommand;
    /**
     * Captured in display; changePlayer and moveCardToField need it, so they must not run before
     * display.
     */
    private Stage stage;

    public GameBoardView(BoardViewModel model) {
        super(model);
        this.model = model;
        // Scaled offsets and padding go onto the inherited helper before display lays out the main
        // board.
        getHelper().setTopOffset((int) (Ratio.h(100)));
        getHelper().setYOffset((int) (Ratio.getSize(110)));
        getHelper().setFieldPadding((int) (Ratio.getSize(4)));
        arrowView = new BoardArrowView();
        messageView = new FinalMessageView();

        boardWeatherConditionsManager = new BoardWeatherConditionsManager(model);
    }

    @Override
    public void display(Stage stage) {
        super.display(stage);
        this.stage = stage;

        // The view is wrapped in a Group of its own size and then in a screen-sized ScrollPane, so
        // a board larger than the screen can scroll. It is centred horizontally and set
        // Ratio.h(10) up.
        Group content = new Group();

        content.addActor(this);
        content.setWidth(getWidth());
        content.setHeight(getHeight());
        setPosition(ScreenUtils.getScreenWidth() / 2 - getWidth() / 2, Ratio.h(10));

        ScrollPane scrollable = Ui.scrollable(content, ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight());
        stage.addActor(scrollable);

        this.createScoreLabel(stage);

        // leftGrid must run before populatePictures, because populatePictures reads the grid that
        // leftGrid stores on playerData.
        for (User.Player player : model.getPlayers()) {
            PlayerData playerData = this.fieldStore.getPlayerData(player);

            leftGrid(stage, playerData);
            populatePictures(playerData, stage);

        }

        arrowView.display(stage);
        // The setters skip the main grid while getGrid() is null, so the main listener and drop
        // command they stored are attached here.
        getGrid().addListener(mainBoardListener);
        getGrid().setDropCommand(dropCardViewCommand);

        updateArrowPos();

        whether(stage);

        // The top bar stays hidden until the "Begin !!!" message finishes, and the message's
        // completion command shows it again.
        model.showTopBar(false);

        this.messageView.display(stage);
        GameEngine.runOnce(() -> {
            this.messageView.showText("Begin !!!", CommandUtils.ofAction(() -> this.model.showTopBar(true)));

        });

    }

    /**
     * Gives the weather manager the main board fields as they are at display time and the main
     * grid, then runs it against this view.
     */
    private void whether(Stage stage) {
        this.boardWeatherConditionsManager.setFieldStore(this.fieldStore.getFields());
        this.boardWeatherConditionsManager.setGrid(getGrid());
        this.boardWeatherConditionsManager.run(this);

    }

    private void createScoreLabel(Stage stage) {
        // The label starts at "0", sits offset from the top right, and has z-index 10; setScore
        // rewrites it later.
        scoreLabel = UiLabelFactory.createLabel("0", Ratio.w(65));
        scoreLabel.setPosition(ScreenUtils.fromRightWithRatio(120), ScreenUtils.fromTopRatio(150));
        scoreLabel.setZIndex(10);
        stage.addActor(scoreLabel);
    }

    @Override
    protected DragAndDrop getDragAndDrop() {
        return dragAndDrop;
    }

    /**
     * Makes one CardView per card of the player, placed by its index in the side grid, with a
     * click handler and a drag source. The resulting FieldElement list is then set on playerData.
     */
    private void populatePictures(PlayerData playerData, Stage stage) {
        List<Card> cards = this.model.getCards(playerData.getPlayer());
        Grid grid = playerData.getGrid();
        float elementSize = grid.getElementSize();

        List<FieldElement> fields = new ArrayList<>();

        int i = 0;
        for (Card card : cards) {
            CardView cardView = new CardView(card);

            cardView.setPosition(this.getElementPosition(grid, i));
            cardView.setSize(elementSize);
            int finalI = i;
            // The click maps the card index as getElementPosition does: column i % 2 and row i / 2,
            // swapped when vertical. For example, i = 5 gives column 1 and row 2.
            cardView.setOnSelect(selectedCard -> {
                if (touchable) {
                    leftBoardListener.setColumn(Ratio.isVertical() ? finalI / 2 : finalI % 2);
                    leftBoardListener.setRow(Ratio.isVertical() ? finalI % 2 : finalI / 2);
                    leftBoardListener.execute(grid);

                    // Blinking marks the selection only when the clicked side belongs to the
                    // current player. Every other card there stops blinking first, so only one
                    // card blinks.
                    if (playerData.getPlayer() == model.getPlayer()) {
                        stopBlinkingAllElements(playerData.getFields());
                        cardView.blink();
                    }
                }
                return true;
            });
            cardView.display(stage);

            FieldElement field = createField(i, cardView);
            fields.add(field);

            // Each side card view is a drag source; the drop handling lives in the command set on
            // the main grid.
            dragAndDrop.addSource(new DragAndDrop.Source(cardView.getRoot()) {
                @Override
                public DragAndDrop.Payload dragStart(InputEvent event, float x, float y, int pointer) {
                    DragAndDrop.Payload payload = null;
                    // Returning a null payload means no drag starts. A drag needs touch enabled
                    // and the field must belong to the model's current player.
                    if (GameBoardView.this.touchable && GameBoardView.this.fieldStore.isPlayersField(GameBoardView.this.model.getPlayer(), field)) {
                        payload = new DragAndDrop.Payload();

                        // The dragged actor is a background-less copy, so the original stays in
                        // its slot. The payload object is the original CardView, which the drop
                        // command receives.
                        CardView clone = cardView.copy();
                        clone.showBackground(false);
                        clone.buildViewComponent();

                        Actor tmpCardViewActor = clone.getRoot();
                        payload.setDragActor(tmpCardViewActor);
                        payload.setValidDragActor(tmpCardViewActor);
                        payload.setInvalidDragActor(tmpCardViewActor);
                        payload.setObject(cardView);
                    }
                    return payload;
                }
            });

            ++i;

        }
        // Fields are stored only after the loop, so the click handlers above read them through
        // playerData at click time, not at creation.
        playerData.setFields(fields);

    }

    private void stopBlinkingAllElements(List<FieldElement> fields) {
        FunctionUtils.forEach(fields, x -> x.getCardView().stopBlinking());
    }

    /**
     * Horizontal layout uses column i % 2 and row i / 2, so eight cards fill 2 columns by 4 rows;
     * vertical swaps them to 4 columns by 2 rows. For example, i = 6 gives (0, 3) horizontally and
     * (3, 0) vertically.
     */
    private Vector2 getElementPosition(Grid grid, int i) {
        if (Ratio.isVertical()) {
            return grid.getPositionOfElement(i / 2, i % 2);
        } else {
            return grid.getPositionOfElement(i % 2, i / 2);
        }
    }

    /**
     * Uses the same index mapping as getElementPosition, so the store coordinates match where the
     * card was drawn.
     */
    private FieldElement createField(int i, CardView cardView) {
        FieldElement field;
        if (Ratio.isVertical()) {
            field = new FieldElement(cardView, i / 2, i % 2);
        } else {
            field = new FieldElement(cardView, i % 2, i / 2);
        }
        return field;
    }

    /**
     * The side grid is 2x4, or 4x2 when vertical. Its alpha is 0, so only the cards on it show.
     */
    private Grid leftGrid(Stage stage, PlayerData playerData) {
        int column = 2;
        int row = 4;
        if (Ratio.isVertical()) {
            column = 4;
            row = 2;
        }

        Grid grid = new GridBuilder()
                .setSize(column, row)
                .styleProto(getStyle())
                .setAlpha(0f)
                .grid();
        // field size is calculated as if 5 fields had to fit along the long side
        float rowCountForCalulation = 5f;
        int columnCountForCalculation = 2;
        if (Ratio.isVertical()) {
            rowCountForCalulation = 2f;
            columnCountForCalculation = 5;
        }

        // The helper sizes fields for a 5 by 2 layout, or 2 by 5 when vertical. Each field is then
        // shrunk by Ratio.getSize(15).
        BoardViewHelper helper = new BoardViewHelper(rowCountForCalulation, columnCountForCalculation);

        helper.setFieldSize((int) (helper.getFieldSize() - Ratio.getSize(15)));
        helper.setTopOffset(60);
        helper.setYOffset(0);
        grid.setFieldWidth(helper.getFieldWidth());
        grid.setFieldHeight(helper.getFieldHeight());

        grid.setPadding(helper.getFieldPadding());
        Vector2 startPoint = getStartPoint(playerData, helper);

        grid.setPosition(startPoint);
        grid.draw(stage);

        // The listener is whatever leftBoardListener holds when display runs; setLeftBoardListener
        // swaps it later only on the USER grid.
        grid.addListener(leftBoardListener);
        playerData.setGrid(grid);

        return grid;
    }

    /**
     * Takes the helper's start point for position (2, 5), then overrides coordinates by
     * orientation and player. Vertical: USER's four columns sit against the right edge at y 0, and
     * the other player sits at x 0 with two rows plus one padding below the top. Horizontal: only
     * x changes, with USER Ratio.w(10) plus padding from the left, and the other player two
     * columns plus Ratio.getWidth(10) in from the right edge.
     */
    private Vector2 getStartPoint(PlayerData playerData, BoardViewHelper helper) {
        Vector2 startPoint = helper.calculateStartingPointForPosition(2, 5);

        if (Ratio.isVertical()) {
            if (User.Player.USER.equals(playerData.getPlayer())) {
                startPoint.x = ScreenUtils.fromRight(4 * (helper.getFieldPadding() + helper.getFieldWidth()));
                startPoint.y = 0;
            } else {
                startPoint.y = ScreenUtils.fromTop(helper.getFieldHeight() * 2 + helper.getFieldPadding());
                startPoint.x = 0;
            }
        } else {
            if (User.Player.USER.equals(playerData.getPlayer())) {
                startPoint.x = Ratio.w(10) + helper.getFieldPadding();
            } else {
                startPoint.x = Gdx.graphics.getWidth() - Ratio.getWidth(10) - (helper.getFieldPadding() + helper.getFieldWidth()) * 2;
            }
        }
        return startPoint;
    }

    public boolean isGridPlayer(Grid grid, User.Player player) {
        return this.fieldStore.isGridPlayer(grid, player);
    }

    /**
     * Compares with the inherited main grid, so side grids always give false.
     */
    public boolean isMainBoard(Grid grid) {
        return getGrid().equals(grid);
    }

    @Override
    protected ImageButton.ImageButtonStyle getStyle() {
        // Up and down use the same grey drawable, so pressing a field shows no visual change.
        Drawable fieldDrawDown = skin.getDrawable(Textures.COLOR_GREY);
        Drawable fieldDrawUp = skin.getDrawable(Textures.COLOR_GREY);
        ImageButton.ImageButtonStyle fieldStyle = new ImageButton.ImageButtonStyle();
        fieldStyle.up = fieldDrawUp;
        fieldStyle.down = fieldDrawDown;

        return fieldStyle;
    }

    /**
     * Looks only in the current player's side grid and gives null when that position holds no
     * field.
     */
    public Card getPlayerCardByPos(Integer column, Integer row) {
        User.Player player = this.model.getPlayer();
        FieldElement el = this.fieldStore.getPlayerFieldByPos(player, column, row);
        return el != null ? el.getCardView().getCard() : null;
    }

    /**
     * Reuses the card view already on the main board field at the element's position. If there is
     * none, or it has no view, a new view is created, sized to the main grid, displayed in this
     * view, and given a one-shot put animation. Either way the view is moved to the field and a
     * new FieldElement for that position goes to the store.
     */
    public CardView addCard(BoardElement el) {
        FieldElement field = this.fieldStore.getFieldByPos(el.getColumn(), el.getRow());
        Vector2 newElementPosition = getGrid().getPositionOfElement(el.getColumn(), el.getRow());

        CardView cardView;

        if (field == null || field.getCardView() == null) {
            cardView = new CardView(el.getCard());
            cardView.setSize(getGrid().getElementSize());

            cardView.setPlayer(el.getPlayer());
            cardView.display(this);

            addActor(addPutCardAnimationImage(cardView, newElementPosition));

        } else {
            cardView = field.getCardView();
        }

        cardView.setPosition(newElementPosition);

        this.fieldStore.addBoardField(new FieldElement(cardView, el.getColumn(), el.getRow()));

        return cardView;

    }

    /**
     * The image is drawn at alpha 0.4 with its origin centred, so the blow animation (given 1.5
     * times the element size and 0.3) scales it from the middle. It then removes itself from its
     * parent.
     */
    private Image addPutCardAnimationImage(CardView cardView, Vector2 position) {
        Card card = cardView.getCard();
        float elementSize = getGrid().getElementSize();
        Image img = CardUtils.getCardImage(card.getType(), elementSize);

        img.addAction(Actions.alpha(0.4f));

        img.setOrigin(img.getWidth() / 2, img.getHeight() / 2);
        img.setPosition(position.x, position.y);
        Action blowAnimation = UiAnimationUtils.getBlowAnimation(1.5f * elementSize, 0.3f);
        img.addAction(Actions.sequence(blowAnimation, Actions.removeActor()));
        return img;
    }

    public void addCardToMainBoard(BoardElement el) {
        CardView cardView = addCard(el);
        // Unlike plain addCard, this also refreshes the damage text from the board element.
        cardView.updateDamage(el.getDamage(), el.getDamageTextColor());

    }

    /**
     * Only the current player's side grid is searched; a card not found there is ignored. The
     * field leaves the store before its removal animation starts.
     */
    public void removeLeftCard(Card selectedCard) {
        User.Player player = this.model.getPlayer();

        FieldElement elToREmove = this.fieldStore.getField(player, selectedCard);
        if (elToREmove != null) {

            this.fieldStore.removePlayerField(player, elToREmove);
            CardView cardView = elToREmove.getCardView();

            CardAnimation.removeCardBlock(cardView.getRootElement());

        }
    }

    public void updateArrowPos() {

        // The arrow is left where it is once the model reports the last card.
        if (!this.model.isLastCard()) {
            updateArrowPosition();
        }
    }

    public void changePlayer(User.Player player, BoardElement targetField, Command<Void> callback) {
        // Assumes a main board field exists at the target position, since byPos is used without a
        // null check.
        FieldElement byPos = this.fieldStore.getFieldByPos(targetField.getColumn(), targetField.getRow());
        CardView cardView = byPos.getCardView();
        CardAnimation.animateDeath(stage, cardView, CommandUtils.ofAction(() -> {
            callback.execute(null);
        }));
        // The player is updated straight after the death animation starts, not in its callback;
        // the callback only runs the caller's command.
        cardView.updatePlayer(player);
    }

    private void updateArrowPosition() {
        // Both branches use the USER grid's element size. For example, with size 100 and USER to
        // move, the arrow goes to x 95; otherwise it goes to screen width minus (110 plus the
        // arrow width).
        int arrowY = (int) ScreenUtils.fromTopRatio(160);
        Grid grid = this.fieldStore.getPlayerData(User.Player.USER).getGrid();
        if (User.Player.USER.equals(this.model.getPlayer())) {
            float offset = grid.getElementSize() - 5;
            arrowView.moveTo(0 + offset, arrowY);
        } else {
            float offset = grid.getElementSize() + 10 + arrowView.getArrowWidth();
            arrowView.moveTo(Gdx.graphics.getWidth() - offset, arrowY);
        }
    }

    @Override
    protected float getAlpha() {
        // Also the alpha that stopBlinkBoardField restores on a main board field.
        return 0.5f;
    }

    public void showResults(User.Player winner, Command command) {
        // A null winner means a draw, and "Draw" shows only if the main board has fields.
        // Otherwise no message is shown and the command is not passed on from here.
        if (winner == null) {
            if (!this.fieldStore.isBoardFieldEmpty()) {
                this.messageView.showText("Draw", command);
            }
        } else {
            showFinalMessage(winner, command);
        }
    }

    private void showFinalMessage(User.Player winner, Command command) {
        // A CPU win reads "You lose". Any other winner reads "You win" when CPU player data
        // exists. Without CPU data, the message names the winner through string concatenation.
        if (User.Player.CPU.equals(winner)) {
            this.messageView.showText("You lose", command);
        } else if (isCpuVsPlayerGame()) {
            this.messageView.showText("You win", command);
        } else {
            this.messageView.showText("The winner is " + winner, command);
        }
    }

    private boolean isCpuVsPlayerGame() {
        return this.fieldStore.hasPlayerData(User.Player.CPU);
    }

    @Override
    public void clear() {
        // Removes the main grid, each player's side grid and side cards, the arrow, and then the
        // card views on the main board.
        getGrid().remove();
        for (User.Player player : this.model.getPlayers()) {
            if (this.fieldStore.hasPlayerData(player)) {
                PlayerData pd = this.fieldStore.getPlayerData(player);
                pd.getGrid().remove();

                for (FieldElement fieldElement : pd.getFields()) {
                    CardView cardView = fieldElement.getCardView();
                    cardView.remove();

                }
            }

        }
        arrowView.remove();

        for (FieldElement fe : this.fieldStore.getFields()) {
            CardView cardView = fe.getCardView();
            cardView.remove();
        }
    }

    /**
     * The position is in this view's local coordinates; moveCardToField converts it to stage
     * coordinates.
     */
    public Vector2 getUiFieldPos(Integer column, Integer row) {
        return getGrid().getPositionOfElement(column, row);
    }

    public CardView getCardViewFromPlayerGrid(User.Player player, Card selectedCard) {
        // Assumes the player has data and a field for the card; a missing one fails on
        // dereference.
        PlayerData playerData = this.fieldStore.getPlayerData(player);
        FieldElement field = playerData.getField(selectedCard);
        return field.getCardView();
    }

    public void setScore(int userCardsSize) {
        // Shows the count minus 8, so 10 cards read "2" and 6 read "-2".
        this.scoreLabel.setText("" + (userCardsSize - 8));
    }

    /**
     * Stored for side grids built later in display. If the USER grid already exists, its listeners
     * are replaced. Other players' grids keep the listener they were built with.
     */
    public void setLeftBoardListener(Grid.GridOnclickListener gridListener) {
        this.leftBoardListener = gridListener;
        if (this.fieldStore.hasPlayerData(User.Player.USER)) {
            Grid grid = this.fieldStore.getPlayerData(User.Player.USER).getGrid();
            grid.clearListeners();
            grid.addListener(gridListener);

        }
    }

    /**
     * The main grid may be null before display, in which case display applies the stored command.
     */
    public void setDropCardViewCommand(Grid.DropCommand dropCommand) {
        this.dropCardViewCommand = dropCommand;
        if (getGrid() != null) {
            getGrid().setDropCommand(dropCardViewCommand);
        }
    }

    /**
     * Same deferral as the drop command: existing listeners are cleared only when the grid exists.
     */
    public void setMainBoardListener(Grid.GridOnclickListener gridOnclickListener) {
        this.mainBoardListener = gridOnclickListener;
        if (getGrid() != null) {
            getGrid().clearListeners();
            getGrid().addListener(gridOnclickListener);
        }
    }

    public void blinkBoardField(int column, int row) {
        TutorialViewUtils.blink(getGrid().getFieldImage(column, row));
    }

    /**
     * Assumes the suggested card is in USER's side grid; the blinking view is returned so the
     * caller can stop it later.
     */
    public CardView blinkUserCard(BoardElement bestMoveForPlayer) {
        CardView cardView = getCardViewFromPlayerGrid(User.Player.USER, bestMoveForPlayer.getCard());
        TutorialViewUtils.blink(cardView.getRootElement());
        return cardView;
    }

    public void stopBlinkElement(CardView cardView) {
        TutorialViewUtils.stopBlinking(cardView.getRootElement());
    }

    public void stopBlinkBoardField(int column, int row) {
        ImageButton fieldImage = getGrid().getFieldImage(column, row);
        TutorialViewUtils.stopBlinking(fieldImage);
        // Resets the field to the board alpha after blinking.
        fieldImage.addAction(Actions.alpha(getAlpha()));
    }

    /**
     * The destination vector carries column in x and row in y, cast to int.
     */
    public void moveCardToField(MoveCardBoardAction ma, IAction action) {

        Vector2 field = ma.getBoardDestination();
        User.Player player = ma.getPlayer();
        Card selectedCard = ma.getCard();

        Vector2 xyPos = localToStageCoordinates(getUiFieldPos((int) field.x, (int) field.y));
        CardView cv = getCardViewFromPlayerGrid(player, selectedCard);
        Actor cardViewPlayerGridRootComponent = cv.getRoot();

        // A copy travels to the field while the side card stays put. The zero-length moveTo first
        // sets the copy at the original's position, which is in the coordinates of its own parent,
        // the stage.
        CardView tmpCardView = cv.copy();
        Actor tmpCardRootComponent = tmpCardView.getRoot();
        tmpCardRootComponent.addAction(Actions.moveTo(cardViewPlayerGridRootComponent.getX(), cardViewPlayerGridRootComponent.getY(), 0));

        tmpCardRootComponent.addAction(Actions.sequence(
                Actions.moveTo(xyPos.x, xyPos.y, model.getMoveSpeed()),
                new Action() {
                    @Override
                    public boolean act(float delta) {
                        action.execute();
                        return true;
                    }
                },
                Actions.removeActor()));

        tmpCardView.display(stage);

    }

    /**
     * Blocks side card clicks and drag starts until enableTouch; main grid listeners do not read
     * this flag.
     */
    public void disableTouch() {
        this.touchable = false;
    }

    public void enableTouch() {
        this.touchable = true;
    }
}
