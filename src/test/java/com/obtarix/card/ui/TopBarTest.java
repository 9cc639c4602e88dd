/*
 * Checks that the top bar shows action points and money and updates when they change. It also
 * checks that the bar stays visible on the inventory screen. Its back button should return from
 * the inventory screen to the map.
 */
package com.obtarix.card.ui;

import com.nornevel.bus.EventBus;
import com.nornevel.engine2d.tools.view.Ratio;
import com.nornevel.game.ApplicationContext;
import com.obtarix.card.CardGame;
import com.obtarix.card.core.service.InventoryService;
import com.obtarix.card.data.service.ActionStatsService;
import com.obtarix.card.inventory.InventoryScreen;
import com.obtarix.card.inventory.event.InventoryChangedEvent;
import com.obtarix.card.map.MapScreen;
import com.obtarix.card.ui.topbar.view.HeaderView;
import org.junit.jupiter.api.Test;

import static com.obtarix.card.TestWindow.*;

class TopBarTest {

    @Test
    void showsMoneyAndActionPointsAsTheyChangeAndItsBackButtonRunsTheScreensCommand() throws Exception {
        CardGame game = startOnMap();
        long money = onRender(() -> ApplicationContext.getBean(InventoryService.class).getMoney());
        // A fresh map shows a full 30 action points and the money read from the inventory service.
        waitFor(() -> find("AP 30/30") != null && find(String.valueOf(money)) != null);

        onRender(() -> {
            // Moving to the city costs 3 points here, so the bar should go from 30/30 to 27/30.
            ApplicationContext.getBean(ActionStatsService.class).moveToCityCost();
            ApplicationContext.getBean(InventoryService.class).minusMoney(100);
            // The inventory change event is what prompts the bar to show the new money, which is
            // 100 less.
            EventBus.inform(new InventoryChangedEvent());
            return null;
        });
        waitFor(() -> find("AP 27/30") != null && find(String.valueOf(money - 100)) != null);

        click("Inventory");
        waitFor(() -> game.getScreen() instanceof InventoryScreen && find("AP 27/30") != null);
        // Clicks the back button, at Ratio.w(10) plus 0.35 of the header height across and halfway
        // down the header.
        clickAt(Ratio.w(10) + HeaderView.HEIGHT * 0.35f, HeaderView.HEIGHT / 2);
        waitFor(() -> game.getScreen() instanceof MapScreen);
    }
}
