/*
 * Tests the shop screen through the running game: buying, selling, refusing a purchase and showing
 * an empty shop, each checked in the inventory and on screen. The game is started once on the map
 * and entered into the city. Each test then opens the shop through openShop, and clickRow finds
 * and presses a Buy or Sell button in a row of the scrolling list. The inventory carries over
 * between tests, so tests compare against copies taken before they act and put money, cards and
 * city back at the end.
 */
package com.obtarix.card.shop;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.nornevel.bus.EventBus;
import com.nornevel.engine2d.tools.view.Ratio;
import com.nornevel.game.screen.OpenGameScreenEvent;
import com.obtarix.card.CardGame;
import com.obtarix.card.city.CityScreen;
import com.obtarix.card.core.domain.Card;
import com.obtarix.card.core.domain.CardType;
import com.obtarix.card.core.domain.UserInventory;
import com.obtarix.card.core.domain.card.CardDefaultPrice;
import com.obtarix.card.core.service.InventoryService;
import com.obtarix.card.core.service.UserService;
import com.obtarix.card.map.domain.CityType;
import com.obtarix.card.shop.domain.ShopItem;
import com.obtarix.card.shop.service.ShopService;
import com.obtarix.card.ui.topbar.view.HeaderView;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;

import static com.obtarix.card.TestGame.bean;
import static com.obtarix.card.TestWindow.*;
import static org.junit.jupiter.api.Assertions.*;

class ShopTest {

    private static CardGame game;

    @BeforeAll
    static void startOnTheMap() throws Exception {
        game = startOnMap();
        click("City");
        waitFor(() -> game.getScreen() instanceof CityScreen);
    }

    @Test
    void buyingTwiceGivesTwoCardsAndTakesBothPricesAndBackReturnsToTheCity() throws Exception {
        openShop();
        // Uses the first item on offer; its price and card type drive every expected value.
        ShopItem item = onRender(() -> bean(ShopService.class).getShopItems().get(0));
        long money = onRender(() -> bean(InventoryService.class).getMoney());
        List<Card> before = onRender(ShopTest::cards);

        clickRow(item.getCard().getName(), "Buy");
        waitFor(() -> cards().size() == before.size() + 1);
        clickRow(item.getCard().getName(), "Buy");
        waitFor(() -> cards().size() == before.size() + 2);

        // Both prices are taken: with money 1000 and a price of 50, the label must read 900.
        waitFor(() -> find(String.valueOf(money - 2 * item.getPrice())) != null);
        List<Card> bought = onRender(ShopTest::cards);
        // Removing the earlier cards from a fresh copy leaves only the two bought cards.
        bought.removeAll(before);
        assertEquals(2, bought.size());
        Card first = bought.get(0);
        Card second = bought.get(1);
        assertNotSame(first, second);
        assertNotEquals(first.getId(), second.getId());
        assertEquals(item.getCard().getType(), second.getType());
        assertFalse(second.isSelected());
        // Giving the first card experience must not level the second card or the shop item's card,
        // so each purchase is a card of its own.
        first.addExperience(1000);
        assertTrue(first.getLeveler().getLevel() > 1);
        assertEquals(1, second.getLeveler().getLevel());
        assertEquals(1, item.getCard().getLeveler().getLevel());
        assertEquals(item.getCard().getType().getDamage(), second.getDamage());

        // Clicks the header's back point and expects the city screen again.
        clickAt(Ratio.w(10) + HeaderView.HEIGHT * 0.35f, HeaderView.HEIGHT / 2);
        waitFor(() -> game.getScreen() instanceof CityScreen);
    }

    @Test
    void sellingAnUnselectedCardPaysItsPriceAndKeepsItsSelectedTwin() throws Exception {
        // A type the player holds no card of, so the Sell list has one row of it: the twin.
        ShopItem item = onRender(() -> bean(ShopService.class).getShopItems().stream()
                .filter(shopItem -> cards().stream().noneMatch(card -> card.getType() == shopItem.getCard().getType()))
                .findFirst().get());
        List<Card> before = onRender(ShopTest::cards);
        List<Card> twins = onRender(() -> {
            // Buys two cards directly through the service and selects the second into slot 0. The
            // Sell row of that type then offers the unselected first card.
            bean(ShopService.class).buyShopItem(item);
            bean(ShopService.class).buyShopItem(item);
            List<Card> bought = cards();
            bought.removeAll(before);
            bean(InventoryService.class).selectCard(0, bought.get(1));
            return bought;
        });
        long money = onRender(() -> bean(InventoryService.class).getMoney());
        openShop();

        click("Sell");
        clickRow(item.getCard().getName(), "Sell");
        waitFor(() -> !cards().contains(twins.get(0)));

        // The sale pays the type's default price, for example 900 + 40 = 940, and that total must
        // be both shown and stored.
        long paid = money + CardDefaultPrice.getPrice(item.getCard().getType());
        waitFor(() -> find(String.valueOf(paid)) != null && find("Thank you.") != null);
        assertEquals(paid, (long) onRender(() -> bean(InventoryService.class).getMoney()));
        assertTrue(onRender(() -> cards().contains(twins.get(1)) && twins.get(1).isSelected()));
        // One of the two bought cards remains, so the count is one above the count before the
        // purchase.
        assertEquals(before.size() + 1, (int) onRender(() -> cards().size()));
    }

    @Test
    void buyingIsRefusedWhenMoneyIsShortOrFortyCardsWaitOutsideTheSelection() throws Exception {
        openShop();
        ShopItem item = onRender(() -> bean(ShopService.class).getShopItems().get(0));
        long money = onRender(() -> bean(InventoryService.class).getMoney());
        List<Card> before = onRender(() -> {
            // One coin short of the price.
            inventory().setMoney(item.getPrice() - 1);
            return cards();
        });
        clickRow(item.getCard().getName(), "Buy");
        waitFor(() -> find("You don't have enough money. Come back when you will have.") != null);
        // Waits half a second after the note so that a late purchase would show in the comparison
        // that follows.
        Thread.sleep(500);
        assertEquals(before, onRender(ShopTest::cards));

        List<Card> full = onRender(() -> {
            // Now the money is exactly the price, and WILD_WOLF cards are added until 40 cards lie
            // outside the selection. Only the lack of space can then refuse the purchase.
            inventory().setMoney(item.getPrice());
            while (bean(InventoryService.class).getNotSelectedCards().size() < 40) {
                Card card = new Card();
                card.setType(CardType.WILD_WOLF);
                inventory().addCard(card);
            }
            return cards();
        });
        clickRow(item.getCard().getName(), "Buy");
        waitFor(() -> find("You don't have enough space in Inventory.") != null);
        Thread.sleep(500);
        // The refused purchase keeps the money at exactly the price and leaves the card list
        // unchanged.
        assertEquals(item.getPrice(), (long) onRender(() -> bean(InventoryService.class).getMoney()));
        assertEquals(full, onRender(ShopTest::cards));

        onRender(() -> {
            // Restores the cards and money from before. This is not in a finally block, so a
            // failed assertion above leaves the inventory changed for later tests.
            inventory().setInventoryCards(before);
            inventory().setMoney(money);
            return null;
        });
    }

    @Test
    void aCityWithoutGoodsOpensAnEmptyShop() throws Exception {
        onRender(() -> {
            // NORTH_CITY is used as a city with no goods; SANTARI is set again afterwards.
            bean(UserService.class).getUser().setCity(CityType.NORTH_CITY);
            return null;
        });
        openShop();
        waitFor(() -> find("No cards to display") != null);
        onRender(() -> {
            bean(UserService.class).getUser().setCity(CityType.SANTARI);
            return null;
        });
    }

    private static void openShop() throws Exception {
        // Reopens the city screen first, so the shop can be reached from whatever screen an
        // earlier test left.
        onRender(() -> {
            EventBus.inform(new OpenGameScreenEvent(CityScreen.class));
            return null;
        });
        waitFor(() -> game.getScreen() instanceof CityScreen);
        click("Shop");
        waitFor(() -> game.getScreen() instanceof ShopScreen);
    }

    /**
     * Waits for the row showing the text to offer the button (two cells after the text's own),
     * scrolls it into view and clicks it once nothing covers it.
     */
    private static void clickRow(String text, String button) throws Exception {
        // Waits until the cell two after the text's own holds a TextButton with the given caption.
        // During the wait, the row may still be loading or may show another button.
        waitFor(() -> rowButton(text) instanceof TextButton
                && button.contentEquals(((TextButton) rowButton(text)).getText()));
        Actor actor = onRender(() -> {
            Actor rowButton = rowButton(text);
            Actor pane = rowButton;
            // Walks up from the button to the nearest ScrollPane ancestor.
            while (!(pane instanceof ScrollPane)) {
                pane = pane.getParent();
            }
            // Scrolls to the button's position in the pane's content coordinates.
            // updateVisualScroll then moves the view there at once instead of over the following
            // frames.
            Vector2 point = rowButton.localToAscendantCoordinates(((ScrollPane) pane).getActor(), new Vector2());
            ((ScrollPane) pane).scrollTo(point.x, point.y, rowButton.getWidth(), rowButton.getHeight());
            ((ScrollPane) pane).updateVisualScroll();
            return rowButton;
        });
        // A message shown over the list takes the click: wait until the button is uncovered.
        waitFor(() -> isReachable(actor));
        onRender(() -> {
            click(actor);
            return null;
        });
    }

    private static List<Card> cards() {
        // Returns a copy, so callers can change it, and later purchases do not alter a list taken
        // earlier.
        return new ArrayList<>(bean(InventoryService.class).getCards());
    }

    private static UserInventory inventory() {
        return bean(UserService.class).getUser().getInventory();
    }


    private static Actor rowButton(String text) {
        Actor label = find(text);
        if (label == null) {
            return null;
        }
        // The label sits in a cell whose parent is the row. The wanted button is the row child two
        // places after that cell, or null when the row is shorter.
        Group row = label.getParent().getParent();
        int index = row.getChildren().indexOf(label.getParent(), true) + 2;
        return index < row.getChildren().size ? row.getChildren().get(index) : null;
    }
}
