package com.obtarix.card.board;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.nornevel.engine2d.tools.view.Ratio;
import com.nornevel.engine2d.utils.ScreenUtils;
import com.obtarix.card.CardGame;
import com.obtarix.card.board.island.model.BoardElement;
import com.obtarix.card.board.island.model.BoardElement.BoardElementType;
import com.obtarix.card.board.island.model.BoardViewModel;
import com.obtarix.card.board.island.ui.board.GameBoardView;
import com.obtarix.card.board.stage.BoardScreen;
import com.obtarix.card.city.CityScreen;
import com.obtarix.card.core.LevelUtils;
import com.obtarix.card.core.domain.Card;
import com.obtarix.card.core.domain.CardType;
import com.obtarix.card.core.domain.User.Player;
import com.obtarix.card.core.domain.card.CardStatus;
import com.obtarix.card.core.service.CardDataService;
import com.obtarix.card.core.service.InventoryService;
import com.obtarix.card.core.service.UserService;
import com.obtarix.card.core.view.TextHelper;
import com.obtarix.card.data.service.ActionStatsService;
import com.obtarix.card.summary.SummaryScreen;
import com.obtarix.card.ui.topbar.view.HeaderView;
import org.junit.jupiter.api.Test;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.Callable;

import static com.obtarix.card.TestGame.bean;
import static com.obtarix.card.TestWindow.*;
import static org.junit.jupiter.api.Assertions.*;

/**
 * The plain fight in the window, from the city's Fight option: refused without eight selected
 * cards; played by click, drag and the auto button to the summary and back to the city, its win
 * saved; then a fight on a board with weather fields, where a placed card turns the neighbours it
 * points at whose damage is not higher, run from by the top bar's back button as a loss.
 */
class FightWindowTest {

    @Test
    void aCityFightIsPlayedToTheSummaryAndSavedAndRunningFromOneIsALoss() throws Exception {
        // The test runs as one long sequence because each part builds on the city and save left by
        // the previous one.
        CardGame game = startOnMap();
        // cards of damage 50: the computer's (10 to 20 in Santari) never turn them
        Card seventh = onRender(() -> {
            List<Card> selected = bean(InventoryService.class).getSelectedCards();
            selected.forEach(card -> card.setType(CardType.DEUS_MACHINA));
            // Unselecting the eighth card leaves seven, which the city's Fight refuses.
            bean(CardDataService.class).unSelectCard(selected.get(7));
            return selected.get(7);
        });
        click("City");
        waitLong(() -> game.getScreen() instanceof CityScreen && find("Fight") != null);
        click("Fight");
        // The note is broken at width 32 exactly as the city shows it, double space included, so
        // find matches the same text.
        String note = TextHelper.fragment("You need to have 8 cards selected in inventory  before you go.", 32);
        waitFor(() -> find(note) != null);
        // A refused fight stays in the city and costs no action points.
        assertTrue(onRender(() -> game.getScreen() instanceof CityScreen));
        assertEquals(30, actionPoints());

        onRender(() -> {
            bean(CardDataService.class).selectCard(seventh);
            return null;
        });
        long money = onRender(() -> bean(InventoryService.class).getMoney());
        click("Fight");
        waitLong(() -> game.getScreen() instanceof BoardScreen && find("Begin !!!") != null);
        // Starting a fight costs 5 action points: 30 becomes 25.
        assertEquals(25, actionPoints());
        GameBoardView view = onRender(() -> board(stage(game).getRoot()));
        BoardViewModel model = model(view);
        assertEquals(8, model.getCards(Player.USER).size());
        assertEquals(8, model.getCards(Player.CPU).size());
        waitLong(() -> find("Begin !!!") == null);
        // Score 0, all eight hand cards showing 50, and the turn arrow on the left half: only then
        // may the player move.
        waitLong(() -> find("0") != null && cardsShowing(game, "50") == 8 && arrowOnTheLeft(game));

        // by click: a card of the hand, then a field; the computer answers
        touch(handCard(view, 0, 0));
        touch(field(view, 0, 5));
        // Two cards on the board: the player's card and the computer's answer.
        waitLong(() -> turnDone(model, 2));
        assertEquals(Player.USER, element(model, 0, 5).getPlayer());
        BoardElement answer = model.getBoardElements().stream()
                .filter(e -> Player.CPU.equals(e.getPlayer())).findFirst().get();
        assertEquals(7, model.getCards(Player.CPU).size());
        // auto fight switched on while a move runs starts none; switching it off then plays none
        Vector2 auto = onRender(() -> stage(game).stageToScreenCoordinates(new Vector2(
                ScreenUtils.fromRightWithRatio(300) + Ratio.w(35), ScreenUtils.fromTopRatio(125) + Ratio.w(35))));
        onRender(() -> {
            model.setAutoMoveInProgress(true);
            return null;
        });
        touch(auto);
        onRender(() -> {
            model.setAutoMoveInProgress(false);
            return null;
        });
        touch(auto);
        // Gives any auto move that wrongly started time to show up as a third card.
        Thread.sleep(2000);
        assertTrue(onRender(() -> turnDone(model, 2)));
        // the computer's other cards are made harmless (damage 0): what the player turns stays so
        onRender(() -> {
            model.getCards(Player.CPU).forEach(card -> card.setDamage(0));
            return null;
        });

        // by drag, to a field from which the card points at the computer's card
        int[] target = onRender(() -> pointingAt(model, answer));
        // After the first card was played, hand position 1 holds a card that has not yet been
        // played.
        drag(handCard(view, 1, 0), field(view, target[0], target[1]));
        waitLong(() -> turnDone(model, 4));
        assertEquals(Player.USER, answer.getPlayer());
        assertEquals(Player.USER, element(model, target[0], target[1]).getPlayer());
        // the score, and no copy of the dragged card left behind
        waitLong(() -> find("1") != null && cardsShowing(game, "50") == 6);

        // the auto button plays the rest
        touch(auto);
        waitLong(() -> find("You win") != null);
        waitLong(() -> game.getScreen() instanceof SummaryScreen);
        // The computer's hand, as the test reads it after the fight, holds eight cards. The reward
        // and experience are worked out from those cards.
        List<Card> cpuCards = model.getCards(Player.CPU);
        assertEquals(8, cpuCards.size());
        int damage = cpuCards.stream().mapToInt(Card::getDamage).sum();
        long experience = LevelUtils.getExperience(cpuCards);
        waitLong(() -> find("Deus Ex-Machina") != null && find("Lv:") != null && find("Next Level:") != null);
        // the summary's notes break their text as the city's do
        String coins = TextHelper.fragment("Obtain " + damage + " monets!", 32);
        String won = TextHelper.fragment("Received card " + cpuCards.get(0).getName(), 32);
        waitLong(() -> find(coins) != null || find(won) != null);
        // The summary shows either the coins or the won card, and whichever shows is clicked.
        click(onRender(() -> find(coins) != null) ? coins : won);
        click(TextHelper.fragment("Received " + experience + " EXP !", 32));
        assertEquals(money + damage, (long) onRender(() -> bean(InventoryService.class).getMoney()));
        for (Card card : onRender(() -> bean(InventoryService.class).getSelectedCards())) {
            assertEquals(experience, card.getLeveler().getExperience());
        }
        String save = onRender(() -> Gdx.app.getPreferences("final-card").getString("save_1"));
        // The save is JSON, so the new money and experience appear as plain fields.
        assertTrue(save.contains("\"money\":" + (money + damage)));
        assertTrue(save.contains("\"experience\":" + experience));
        click("OK");
        waitLong(() -> game.getScreen() instanceof CityScreen && find("Fight") != null);

        // a board with the weather of a later free fight: one fire, thunder, heal and missing field
        onRender(() -> {
            // 26 special missions move the scenario on to a free fight whose board has weather
            // fields.
            for (int i = 0; i < 26; i++) {
                bean(UserService.class).getScenario().nextSpecialMission();
            }
            return null;
        });
        click("Fight");
        waitLong(() -> game.getScreen() instanceof BoardScreen && find("Begin !!!") != null);
        BoardViewModel weather = model(onRender(() -> board(stage(game).getRoot())));
        for (BoardElementType type : new BoardElementType[] {BoardElementType.FIRE, BoardElementType.THUNDER,
                BoardElementType.HEAL, BoardElementType.NOT_EXIST}) {
            assertEquals(1, weather.getBoardElements().stream().filter(e -> e.getType() == type).count(), type.name());
        }
        waitLong(() -> find("Begin !!!") == null);

        // around a card of damage 50 pointing front, back and left: the computer's cards on its
        // left (14) and front (50) turn, the one on its back (60) and right (14) stay
        int[] center = onRender(() -> {
            int[] free = openCross(weather);
            List<Card> cpu = weather.getCards(Player.CPU);
            // Each row is a column offset, a row offset and a damage. Front is the row above and
            // back is the row below.
            int[][] around = {{-1, 0, 14}, {0, -1, 50}, {0, 1, 60}, {1, 0, 14}};
            // The computer's cards are placed first, with the player switched, so the user's card
            // then lands among them.
            weather.setPlayer(Player.CPU);
            for (int[] at : around) {
                Card card = cpu.get(0);
                card.setType(CardType.WILD_WOLF);
                card.setDamage(at[2]);
                weather.setSelectedCard(card);
                weather.addSelectedCardToBoard(new Vector2(free[0] + at[0], free[1] + at[1]), x -> false);
            }
            weather.setPlayer(Player.USER);
            // Damage 50 turns the 50 in front and the 14 on the left, since neither is higher. The
            // 60 behind stays because it is higher. The 14 on the right stays because the card
            // does not point right.
            weather.getCards(Player.USER).get(0).setDamage(50);
            weather.setSelectedCard(weather.getCards(Player.USER).get(0));
            weather.addSelectedCardToBoard(new Vector2(free[0], free[1]), x -> false);
            return free;
        });
        assertEquals(Player.USER, element(weather, center[0] - 1, center[1]).getPlayer());
        assertEquals(Player.USER, element(weather, center[0], center[1] - 1).getPlayer());
        assertEquals(Player.CPU, element(weather, center[0], center[1] + 1).getPlayer());
        assertEquals(Player.CPU, element(weather, center[0] + 1, center[1]).getPlayer());

        Card first = onRender(() -> bean(InventoryService.class).getSelectedCards().get(0));
        // The top bar's back button, measured in screen coordinates with y counted from the top.
        clickAt(Ratio.w(10) + HeaderView.HEIGHT * 0.35f, HeaderView.HEIGHT / 2);
        waitLong(() -> game.getScreen() instanceof SummaryScreen);
        // Running away is a loss that may leave the first card wounded, poisoned or still fine.
        CardStatus status = first.getStatus();
        if (status != CardStatus.FINE) {
            // A note about the card appears only when its status changed.
            click(TextHelper.fragment(first.getName() + (status == CardStatus.POISON_1 ? " poisoned" : " wounded"), 32));
        }
        save = onRender(() -> Gdx.app.getPreferences("final-card").getString("save_1"));
        assertTrue(save.contains("\"status\":\"" + status + "\""));
        click("OK");
        waitLong(() -> game.getScreen() instanceof CityScreen);
    }

    /**
     * Waits as TestWindow.waitFor does, but long enough for a whole fight on a slow display.
     */
    private static void waitLong(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 300_000;
        // Unlike waitFor, this assumes Gdx.app already exists.
        while (!onRender(condition)) {
            assertTrue(System.currentTimeMillis() < end, "condition not met in time");
            Thread.sleep(200);
        }
    }

    /**
     * The given number of cards lie on the board and the player may play again.
     */
    private static boolean turnDone(BoardViewModel model, int cards) {
        return model.getPlayer() == Player.USER && !model.isAutoMoveInProgress()
                && model.getBoardElements().stream().filter(BoardElement::hasCard).count() == cards;
    }

    /**
     * A free field from which a card pointing front, back and left points at the given one.
     */
    private static int[] pointingAt(BoardViewModel model, BoardElement card) {
        // From the right a card points left at the given card. From below it points front, and
        // from above it points back.
        int[][] from = {{card.getColumn() + 1, card.getRow()}, {card.getColumn(), card.getRow() + 1},
                {card.getColumn(), card.getRow() - 1}};
        for (int[] field : from) {
            // The column needs no lower bound, since column + 1 is at least 1.
            if (field[0] < model.getColumnSize() && field[1] >= 0 && field[1] < model.getRowSize()
                    && (element(model, field[0], field[1]) == null || element(model, field[0], field[1]).canPutCard())) {
                return field;
            }
        }
        throw new AssertionError("no field next to " + card);
    }

    /**
     * A field with its four neighbours all plain and free.
     */
    private static int[] openCross(BoardViewModel model) {
        // The search starts and stops one field in from the edges, so all four neighbours exist.
        for (int column = 1; column < model.getColumnSize() - 1; column++) {
            for (int row = 1; row < model.getRowSize() - 1; row++) {
                int[][] cross = {{0, 0}, {-1, 0}, {1, 0}, {0, -1}, {0, 1}};
                boolean open = true;
                for (int[] at : cross) {
                    open &= element(model, column + at[0], row + at[1]) == null;
                }
                if (open) {
                    return new int[] {column, row};
                }
            }
        }
        throw new AssertionError("no open field");
    }

    private static BoardElement element(BoardViewModel model, int column, int row) {
        return model.getBoardStore().getBoardElement(column, row);
    }

    private static int actionPoints() throws Exception {
        return onRender(() -> bean(ActionStatsService.class).getActionStats().getActionPoints().getCurrent());
    }

    /**
     * The middle of a card of the current player's hand, on the screen.
     */
    private static Vector2 handCard(GameBoardView view, int column, int row) throws Exception {
        return onRender(() -> {
            Group card = (Group) view.getCardViewFromPlayerGrid(Player.USER, view.getPlayerCardByPos(column, row)).getRoot();
            for (Actor actor : card.getChildren()) {
                // The first image with a width is taken as the card's picture. Zero-width images
                // are skipped.
                if (actor instanceof Image && actor.getWidth() > 0) {
                    return onScreen(actor, actor.getWidth() / 2, actor.getHeight() / 2);
                }
            }
            throw new AssertionError("no card image");
        });
    }

    /**
     * A point inside a field of the board, on the screen.
     */
    private static Vector2 field(GameBoardView view, int column, int row) throws Exception {
        return onRender(() -> {
            Vector2 corner = view.getUiFieldPos(column, row);
            // 20 units inside the field's corner keeps the touch off its border.
            return onScreen(view, corner.x + 20, corner.y + 20);
        });
    }

    private static Vector2 onScreen(Actor actor, float x, float y) {
        return actor.getStage().stageToScreenCoordinates(actor.localToStageCoordinates(new Vector2(x, y)));
    }

    private static void touch(Vector2 point) throws Exception {
        clickAt(point.x, point.y);
    }

    /**
     * Presses, moves in steps for half a second and releases, as a player's drag does.
     */
    private static void drag(Vector2 from, Vector2 to) throws Exception {
        onRender(() -> Gdx.input.getInputProcessor().touchDown((int) from.x, (int) from.y, 0, 0));
        for (int step = 1; step <= 5; step++) {
            float part = step / 5f;
            onRender(() -> Gdx.input.getInputProcessor().touchDragged((int) (from.x + (to.x - from.x) * part),
                    (int) (from.y + (to.y - from.y) * part), 0));
            Thread.sleep(100);
        }
        onRender(() -> Gdx.input.getInputProcessor().touchUp((int) to.x, (int) to.y, 0, 0));
    }

    /**
     * How many cards right on the stage (the hand cards and any dragged copy, not the board's)
     * show the text.
     */
    private static int cardsShowing(CardGame game, String text) {
        int count = 0;
        for (Actor actor : stage(game).getActors()) {
            // An exact Group class match skips subclasses such as the board view, so only hand
            // cards and dragged copies count.
            if (actor.getClass() == Group.class && shows((Group) actor, text)) {
                count++;
            }
        }
        return count;
    }

    private static boolean shows(Group group, String text) {
        for (Actor actor : group.getChildren()) {
            if (actor instanceof Label && text.contentEquals(((Label) actor).getText())
                    || actor instanceof Group && shows((Group) actor, text)) {
                return true;
            }
        }
        return false;
    }

    private static boolean arrowOnTheLeft(CardGame game) {
        for (Actor actor : stage(game).getActors()) {
            if (actor instanceof Image && "arrow-grey".equals(String.valueOf(((Image) actor).getDrawable()))) {
                return actor.isVisible() && actor.getX() < Gdx.graphics.getWidth() / 2f;
            }
        }
        return false;
    }

    private static GameBoardView board(Group group) {
        for (Actor actor : group.getChildren()) {
            GameBoardView found = actor instanceof GameBoardView ? (GameBoardView) actor
                    : actor instanceof Group ? board((Group) actor) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static BoardViewModel model(GameBoardView view) throws Exception {
        // The model is a private field of the view, so it is read by reflection.
        Field field = GameBoardView.class.getDeclaredField("model");
        field.setAccessible(true);
        return (BoardViewModel) field.get(view);
    }
}
