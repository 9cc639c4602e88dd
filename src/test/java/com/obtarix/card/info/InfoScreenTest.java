/*
 * Opens the information screen from the map and checks that its page counter, shown as page/total,
 * stays between the first and the last tip before returning with OK.
 */
package com.obtarix.card.info;

import com.obtarix.card.CardGame;
import com.obtarix.card.info.service.InfoService;
import com.obtarix.card.map.MapScreen;
import com.nornevel.game.ApplicationContext;
import org.junit.jupiter.api.Test;

import static com.obtarix.card.TestWindow.*;
import static org.junit.jupiter.api.Assertions.*;

class InfoScreenTest {

    @Test
    void pagesStayWithinTheFirstAndLastTip() throws Exception {
        CardGame game = startOnMap();
        int pages = onRender(() -> ApplicationContext.getBean(InfoService.class).getTutorials().size());
        assertTrue(pages > 1);

        click("Information");
        waitFor(() -> game.getScreen() instanceof InfoScreen && find("1/" + pages) != null);
        click("Prev");
        waitFor(() -> find("1/" + pages) != null);
        // Clicks Next pages times, one more than reaching the last page needs; with 3 pages the
        // third click must leave 3/3.
        for (int page = 2; page <= pages + 1; page++) {
            click("Next");
        }
        waitFor(() -> find(pages + "/" + pages) != null);
        click("Prev");
        waitFor(() -> find((pages - 1) + "/" + pages) != null);

        click("OK");
        waitFor(() -> game.getScreen() instanceof MapScreen);
    }
}
