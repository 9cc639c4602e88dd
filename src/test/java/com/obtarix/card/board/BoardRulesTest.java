/*
 * Each test starts a fresh headless context through TestGame.start with no save and takes its
 * services from ApplicationContext. It then feeds them fields, hands and boards built by hand
 * instead of a board drawn on screen. The last test starts a second context over the save the
 * first one wrote, to check what a fight keeps after reloading.
 */
package com.obtarix.card.board;

import com.nornevel.game.ApplicationContext;
import com.obtarix.card.TestGame;
import com.obtarix.card.board.island.model.BoardElement;
import com.obtarix.card.board.island.model.BoardElement.BoardElementType;
import com.obtarix.card.board.island.model.BoardViewModel;
import com.obtarix.card.board.island.service.CpuService;
import com.obtarix.card.board.island.service.GameService;
import com.obtarix.card.core.domain.Card;
import com.obtarix.card.core.domain.CardType;
import com.obtarix.card.core.domain.User.Player;
import com.obtarix.card.core.domain.card.CardStatus;
import com.obtarix.card.core.service.FightResult;
import com.obtarix.card.core.service.FightService;
import com.obtarix.card.core.service.InventoryService;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

/**
 * The fight's rules as BoardController joins them: the board model's store and hands, the
 * computer's move from CpuService, the damage of weather fields, the winner and stars from
 * GameService and FightService, and what a won or lost fight saves.
 */
class BoardRulesTest {

    @Test
    void weatherFieldsChangeTheDamageOfTheCardPlacedOnThem() {
        TestGame.start("");
        FightService fights = ApplicationContext.getBean(FightService.class);
        // The selected cards' damage is summed and divided by 8 with integer division; the thunder
        // checks below bound a card's loss by this average.
        int average = ApplicationContext.getBean(InventoryService.class).getSelectedCards().stream()
                .mapToInt(Card::getDamage).sum() / 8;

        // A plain field keeps 50, fire takes 16 off it and heal adds 15, as the next two asserts
        // expect.
        assertEquals(50, damageOn(fights, BoardElementType.NONE, 50));
        assertEquals(34, damageOn(fights, BoardElementType.FIRE, 50));
        assertEquals(65, damageOn(fights, BoardElementType.HEAL, 50));
        // Thunder's loss can differ between calls, so fifty tries each check only that the result
        // lies between 50 minus the average and 50.
        for (int i = 0; i < 50; i++) {
            int thunder = damageOn(fights, BoardElementType.THUNDER, 50);
            assertTrue(thunder <= 50 && thunder >= 50 - average, "thunder " + thunder);
        }
        // a field that takes all of a card's damage leaves it none, not its full damage again
        assertEquals(0, damageOn(fights, BoardElementType.FIRE, 1));
    }

    @Test
    void theComputerPlaysItsWeakestCardThatTurnsTheMostElseItsWeakestOnAFreeField() {
        TestGame.start("");
        // The model is wired by the context's injector and given the players in the order user,
        // computer.
        BoardViewModel model = ApplicationContext.inject(new BoardViewModel());
        model.setPlayers(Arrays.asList(Player.USER, Player.CPU));
        CpuService cpu = ApplicationContext.getBean(CpuService.class);
        // Clearing and refilling the list getCards returns gives the computer the four known cards
        // the expected move is chosen from.
        List<Card> hand = model.getCards(Player.CPU);
        hand.clear();
        hand.addAll(Arrays.asList(card(CardType.HEADLESS_RIDER_20), card(CardType.GREEN_MONSTER),
                card(CardType.WILD_WOLF), card(CardType.PHOENIX)));
        // user cards of damage 14 at (1,2) and (3,2): the field between them turns both for a card
        // pointing left and right of damage 14 or more; one of damage 10 turns neither
        place(model, Player.USER, CardType.DEATH_SKULL, 1, 2);
        place(model, Player.USER, CardType.WILD_WOLF, 3, 2);

        BoardElement move = cpu.getMoveDefinition(model);
        // WILD_WOLF is the card of the four expected to turn both user cards and the weakest of
        // those that do.
        assertEquals(CardType.WILD_WOLF, move.getCard().getType());
        assertEquals(Player.CPU, move.getPlayer());
        // The move must land on column 2, row 2, the field between the two user cards.
        assertTrue(move.is(2, 2));

        // nothing to turn: the weakest card goes to the one field still open
        BoardViewModel full = ApplicationContext.inject(new BoardViewModel());
        full.setPlayers(Arrays.asList(Player.USER, Player.CPU));
        // Every field except column 4, row 3 gets a NOT_EXIST element, so one field is left open
        // and no card can be turned.
        for (int column = 0; column < full.getColumnSize(); column++) {
            for (int row = 0; row < full.getRowSize(); row++) {
                BoardElement missing = new BoardElement();
                missing.setColumn(column);
                missing.setRow(row);
                missing.setType(BoardElementType.NOT_EXIST);
                if (column != 4 || row != 3) {
                    full.getBoardStore().addBoardElement(missing);
                }
            }
        }
        BoardElement last = cpu.getMoveDefinition(full);
        assertTrue(last.is(4, 3));
        // This hand is whatever the model dealt, so the weakest damage is read from it; getAsInt
        // throws on an empty hand.
        int weakest = full.getCards(Player.CPU).stream().mapToInt(Card::getDamage).min().getAsInt();
        assertEquals(weakest, last.getCard().getDamage());
    }

    @Test
    void theWinnerHoldsMoreThanHalfOfTheBoardAndStarsCountTheCardsAboveEight() {
        TestGame.start("");
        GameService games = ApplicationContext.getBean(GameService.class);
        FightService fights = ApplicationContext.getBean(FightService.class);

        // board(n) gives the user n of the 16 cards: 9 is more than half and wins, 8 is a tie with
        // no winner, and 7 leaves the computer 9.
        assertEquals(Player.USER, games.getWinner(board(9)));
        assertNull(games.getWinner(board(8)));
        assertEquals(Player.CPU, games.getWinner(board(7)));
        // Stars stay 0 up to 8 cards held; 10 gives 2 and 14 gives only 3.
        assertEquals(0, fights.getStarsScore(7));
        assertEquals(0, fights.getStarsScore(8));
        assertEquals(2, fights.getStarsScore(10));
        assertEquals(3, fights.getStarsScore(14));
    }

    @Test
    void aWonFightPaysTheComputersDamageAndExperienceAndALostOneWoundsACardBothSaved() {
        TestGame.start("");
        InventoryService inventory = ApplicationContext.getBean(InventoryService.class);
        FightService fights = ApplicationContext.getBean(FightService.class);
        // Eight DEUS_MACHINA cards of damage 50 stand for the beaten hand, whose damage adds up to
        // 8 * 50 = 400.
        List<Card> cpuCards = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            cpuCards.add(card(CardType.DEUS_MACHINA));
        }
        long money = inventory.getMoney();
        int cards = inventory.getCards().size();
        List<Card> selected = inventory.getSelectedCards();
        // Kept to show later that levelling up raised the first card's damage.
        int damage = selected.get(0).getDamage();

        FightResult win = fights.saveWin(cpuCards, 2, 0);

        assertTrue(win.isWin());
        // 2 * 8 cards * damage 50 * (9 - tier 5) / 8
        assertEquals(400, win.getExperience());
        // Money rises by the computer cards' total damage, 400, and the reward reports the same
        // sum.
        assertEquals(money + 8 * 50, inventory.getMoney());
        assertEquals(8 * 50, (int) win.getReward().getMoney());
        // A card reward comes only with some wins, so its checks run only when hasCard is true;
        // the card given is the first computer card.
        if (win.getReward().hasCard()) {
            assertSame(cpuCards.get(0), win.getReward().getCard());
            assertTrue(inventory.getCards().contains(cpuCards.get(0)));
        }
        assertEquals(cards + (win.getReward().hasCard() ? 1 : 0), inventory.getCards().size());
        for (Card card : selected) {
            // Every selected card gets the same 400 experience and passes level 1.
            assertEquals(400, card.getLeveler().getExperience());
            assertTrue(card.getLeveler().getLevel() > 1);
        }
        assertTrue(selected.get(0).getDamage() > damage);

        // The first card is marked wounded, and every round of the loop checks that saveLose never
        // returns it.
        selected.get(0).setStatus(CardStatus.WOUNDED);
        Card hurt = null;
        // saveLose may leave the card it returns FINE, so it is called up to 200 times and stops
        // at the first card whose status changed.
        for (int i = 0; i < 200 && (hurt == null || hurt.getStatus() == CardStatus.FINE); i++) {
            hurt = fights.saveLose();
            assertNotSame(selected.get(0), hurt);
        }
        assertNotEquals(CardStatus.FINE, hurt.getStatus());

        // A new context over the save just written, so the checks below read money, card count,
        // experience, level, damage and status back from the saved text.
        TestGame.start(TestGame.save());
        InventoryService loaded = ApplicationContext.getBean(InventoryService.class);
        assertEquals(money + 8 * 50, loaded.getMoney());
        assertEquals(inventory.getCards().size(), loaded.getCards().size());
        for (Card card : loaded.getSelectedCards()) {
            assertEquals(400, card.getLeveler().getExperience());
            // Loaded cards are matched to the earlier ones by id, not by position.
            Card before = selected.stream().filter(c -> c.getId().equals(card.getId())).findFirst().get();
            assertEquals(before.getLeveler().getLevel(), card.getLeveler().getLevel());
            assertEquals(before.getDamage(), card.getDamage());
            assertEquals(before.getStatus(), card.getStatus());
        }
    }

    /**
     * The damage a card of the given damage has on a field of the given kind, as the model works it
     * out when the card is placed.
     */
    private static int damageOn(FightService fights, BoardElementType type, int damage) {
        BoardElement element = new BoardElement();
        element.setType(type);
        // The card type only carries the card; its damage is overwritten with the given value.
        Card card = card(CardType.DEUS_MACHINA);
        card.setDamage(damage);
        element.setCard(card);
        // The damage is worked out from the element's field type and card and then read back from
        // the element.
        fights.calculateBoardElementDamage(element);
        return element.getDamage();
    }

    private static void place(BoardViewModel model, Player player, CardType type, int column, int row) {
        BoardElement element = new BoardElement();
        element.setCard(card(type));
        element.setPlayer(player);
        element.setColumn(column);
        element.setRow(row);
        model.getBoardStore().addBoardElement(element);
    }

    private static List<BoardElement> board(int userCards) {
        List<BoardElement> board = new ArrayList<>();
        // Sixteen cards fill columns 0 to 5 of rows 0 to 2; the first userCards of them go to the
        // user, so board(9) gives the user indices 0 to 8.
        for (int i = 0; i < 16; i++) {
            BoardElement element = new BoardElement();
            element.setCard(card(CardType.WILD_WOLF));
            element.setPlayer(i < userCards ? Player.USER : Player.CPU);
            element.setColumn(i % 6);
            element.setRow(i / 6);
            board.add(element);
        }
        // A HEAL field with no card is added last; the winner checks above expect it not to count
        // for either player.
        BoardElement weather = new BoardElement();
        weather.setType(BoardElementType.HEAL);
        board.add(weather);
        return board;
    }

    /**
     * Only the type is set; damageOn overwrites the damage wherever a test needs a fixed value.
     */
    private static Card card(CardType type) {
        Card card = new Card();
        card.setType(type);
        return card;
    }
}
