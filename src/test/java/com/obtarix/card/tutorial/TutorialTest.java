/*
 * Drives a new game through the first tutorial by clicking the on-screen text and menu options. It
 * follows the player from the map to the city and then to the board. It checks that a wrong menu
 * choice is refused without leaving the city. It also checks that tutorial progress is recorded
 * once the board opens. It then checks on its own that a message opened from another message's
 * click handler still receives its own click.
 */
package com.obtarix.card.tutorial;

import com.nornevel.engine2d.framework.listener.OnClickListener;
import com.nornevel.game.ApplicationContext;
import com.obtarix.card.CardGame;
import com.obtarix.card.board.stage.BoardScreen;
import com.obtarix.card.city.CityScreen;
import com.obtarix.card.data.service.GameDataService;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;

import static com.obtarix.card.TestWindow.*;
import static org.junit.jupiter.api.Assertions.*;

class TutorialTest {

    @Test
    void aNewGameIsWalkedFromTheMapToTheBoard() throws Exception {
        CardGame game = start("");
        click("New Game");
        read("Welcome, adventurer!");
        read("This is the map of the land. Open the city from the menu.");

        click("City");
        waitFor(() -> game.getScreen() instanceof CityScreen);
        read("In the city you can fight, rest at the inn and take missions at the guild.");
        read("Let's fight! Click the blinking Fight option.");
        // Inn is not the option the tutorial asks for, so a warning should appear.
        click("Inn");
        waitFor(() -> find("Wrong option!") != null);
        // After the warning the city screen must still be showing, meaning the click was blocked.
        assertTrue(onRender(() -> game.getScreen() instanceof CityScreen));

        click("Fight");
        waitFor(() -> game.getScreen() instanceof BoardScreen);
        waitFor(() -> find("Take turns with your enemy to put cards on the board.") != null);
        // A step above zero shows the board part of the tutorial has been stored in the game data.
        int step = onRender(() -> ApplicationContext.getBean(GameDataService.class).getTutorialInfo().getStep());
        assertTrue(step > 0);

        // A message whose click shows the next one: a click on the next one reaches its listener.
        List<String> clicked = new ArrayList<>();
        // Builds a separate view on the current stage, where the second message is created inside
        // the first one's click listener.
        onRender(() -> {
            TutorialView view = new TutorialView();
            view.display(stage(game));
            view.showMessage("First message", OnClickListener.create(info ->
                    view.showMessage("Second message", OnClickListener.create(next -> clicked.add("second")))));
            return null;
        });
        click("First message");
        click("Second message");
        // Exactly one entry means the second listener ran once.
        waitFor(() -> clicked.size() == 1);
    }

    /**
     * Clicks the tutorial text (taken once it has faded in) until it is gone, then waits for the
     * backdrop to fade out.
     */
    private static void read(String text) throws Exception {
        waitFor(() -> find(text) != null);
        // The text is clicked up to 10 times, each try 700 ms apart, giving it time to fade in
        // before a click counts.
        for (int i = 0; i < 10 && onRender(() -> find(text) != null); i++) {
            Thread.sleep(700);
            onRender(() -> {
                if (find(text) != null) {
                    click(find(text));
                }
                return null;
            });
        }
        // Waits 2.5 s after the text is gone so the fading backdrop does not block the next click.
        Thread.sleep(2500);
    }
}
