/*
 * Starts one game for the whole class, moves to the city and tests the inn by clicking its option
 * rows. Each test first sets money, card statuses, action points or cards inside onRender, then
 * reopens the inn through openInn and checks labels, money and domain objects after each purchase.
 * clickRow finds an option's label, scrolls its Stay button into view in the enclosing ScrollPane
 * and clicks it.
 */
package com.obtarix.card.inn;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.nornevel.bus.EventBus;
import com.nornevel.engine2d.tools.view.Ratio;
import com.nornevel.game.screen.OpenGameScreenEvent;
import com.obtarix.card.CardGame;
import com.obtarix.card.city.CityScreen;
import com.obtarix.card.core.domain.Card;
import com.obtarix.card.core.domain.UserInventory;
import com.obtarix.card.core.domain.card.CardStatus;
import com.obtarix.card.core.service.InventoryService;
import com.obtarix.card.core.service.UserService;
import com.obtarix.card.data.Points;
import com.obtarix.card.data.service.ActionStatsService;
import com.obtarix.card.ui.topbar.view.HeaderView;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;

import static com.obtarix.card.TestGame.bean;
import static com.obtarix.card.TestWindow.*;
import static org.junit.jupiter.api.Assertions.*;

class InnTest {

    /**
     * Shared by every test, so state left by one test carries into the next; the first two
     * therefore set their own money.
     */
    private static CardGame game;

    @BeforeAll
    static void startOnTheMap() throws Exception {
        game = startOnMap();
        click("City");
        waitFor(() -> game.getScreen() instanceof CityScreen);
    }

    @Test
    void basicRoomHealsTheFirstSickCardMultipleRoomsAllAndNeitherRunsWithNoneSick() throws Exception {
        List<Card> cards = onRender(() -> {
            inventory().setMoney(1000);
            List<Card> all = new ArrayList<>(bean(InventoryService.class).getCards());
            all.get(1).setStatus(CardStatus.WOUNDED);
            all.get(3).setStatus(CardStatus.POISON_1);
            return all;
        });
        openInn();

        clickRow("Basic Room");
        // Basic Room heals one card, the wounded one at index 1 before the poisoned one, for 50:
        // 1000 becomes 950.
        waitFor(() -> find("Your card was healed.") != null && find("950") != null);
        assertEquals(CardStatus.FINE, cards.get(1).getStatus());
        assertEquals(CardStatus.POISON_1, cards.get(3).getStatus());

        clickRow("Multiple Rooms");
        // Multiple Rooms heals every remaining sick card for 200: 950 becomes 750.
        waitFor(() -> find("Your cards were healed.") != null && find("750") != null);
        assertTrue(cards.stream().allMatch(card -> card.getStatus() == CardStatus.FINE));

        // With no sick card left, Basic Room only shows a note and Multiple Rooms charges nothing;
        // the pause gives that click time to act before the money is read.
        clickRow("Basic Room");
        waitFor(() -> find("No card to heal") != null);
        clickRow("Multiple Rooms");
        Thread.sleep(300);
        assertEquals(750, (long) onRender(() -> bean(InventoryService.class).getMoney()));
    }

    @Test
    void oneMealFillsTheActionPointsOrLeavesANoteWhenMoneyIsShort() throws Exception {
        Points points = onRender(() -> {
            inventory().setMoney(1500);
            Points actionPoints = bean(ActionStatsService.class).getActionStats().getActionPoints();
            actionPoints.setCurrent(5);
            return actionPoints;
        });
        openInn();

        clickRow("One Meal");
        // One Meal costs 1000, taking 1500 to 500, and fills the points to the maximum shown in
        // the AP label.
        waitFor(() -> find("Your actions points are full.") != null && find("500") != null
                && find("AP " + points.getMax() + "/" + points.getMax()) != null);
        assertEquals(points.getMax(), points.getCurrent());
        // Clicking the note closes it.
        click("Your actions points are full.");
        waitFor(() -> find("Your actions points are full.") == null);

        onRender(() -> {
            points.setCurrent(5);
            return null;
        });
        // With 500 left the meal is refused and the points stay at 5.
        clickRow("One Meal");
        waitFor(() -> find("Not enough money!") != null);
        assertEquals(5, points.getCurrent());
        assertEquals(500, (long) onRender(() -> bean(InventoryService.class).getMoney()));

        // This header point leads back to the city screen.
        clickAt(Ratio.w(10) + HeaderView.HEIGHT * 0.35f, HeaderView.HEIGHT / 2);
        waitFor(() -> game.getScreen() instanceof CityScreen);
    }

    @Test
    void theInnkeeperTopsAPlayerWithFewerThanEightCardsUpToEight() throws Exception {
        onRender(() -> {
            List<Card> all = new ArrayList<>(bean(InventoryService.class).getCards());
            // Removing three of the eight cards leaves five; the innkeeper's dialog then gives
            // three back, and all eight end up selected.
            for (int i = 0; i < 3; i++) {
                bean(InventoryService.class).remove(all.get(i));
            }
            return null;
        });
        openInn();

        // The dialog lines are clicked in order to move through the conversation.
        click("I see you lost your cards traveler.");
        click("Would you like new cards?");
        click("I'm sure you want. Here.");
        waitFor(() -> find("3  received. ") != null);
        assertEquals(8, (int) onRender(() -> bean(InventoryService.class).getCards().size()));
        assertEquals(8, (int) onRender(() -> bean(InventoryService.class).getSelectedCards().size()));
    }

    private static void openInn() throws Exception {
        onRender(() -> {
            // Returning to the city first lets openInn start from any screen, such as the inn a
            // previous test left open.
            EventBus.inform(new OpenGameScreenEvent(CityScreen.class));
            return null;
        });
        waitFor(() -> game.getScreen() instanceof CityScreen);
        click("Inn");
        waitFor(() -> game.getScreen() instanceof InnScreen);
    }

    /**
     * Scrolls the option into view and clicks its Stay button.
     */
    private static void clickRow(String option) throws Exception {
        waitFor(() -> find(option) != null);
        Actor button = onRender(() -> {
            // The label sits in a cell whose parent is the row; the Stay button is the row child
            // right after that cell.
            Group row = find(option).getParent().getParent();
            Actor stay = row.getChildren().get(row.getChildren().indexOf(find(option).getParent(), true) + 1);
            Actor pane = row;
            // The row must sit inside a ScrollPane, found by walking up its parents.
            while (!(pane instanceof ScrollPane)) {
                pane = pane.getParent();
            }
            // scrollTo takes coordinates in the pane's content actor, and updateVisualScroll
            // applies the scroll at once instead of animating it.
            Vector2 point = stay.localToAscendantCoordinates(((ScrollPane) pane).getActor(), new Vector2());
            ((ScrollPane) pane).scrollTo(point.x, point.y, stay.getWidth(), stay.getHeight());
            ((ScrollPane) pane).updateVisualScroll();
            return stay;
        });
        // The pause lets a frame draw at the new scroll position before the click.
        Thread.sleep(200);
        onRender(() -> {
            click(button);
            return null;
        });
    }

    private static UserInventory inventory() {
        return bean(UserService.class).getUser().getInventory();
    }
}
