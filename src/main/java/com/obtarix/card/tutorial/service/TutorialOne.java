/*
 * Lays out the first tutorial as one flat list of actions, built once through the builder chain:
 * texts, clicks and board actions grouped under waits for a screen or for the city.
 * TutorialService picks the action at the saved step index from this list and ends the tutorial
 * once that index reaches the list's size.
 */
package com.obtarix.card.tutorial.service;

import com.obtarix.card.board.stage.BoardScreen;
import com.obtarix.card.guild.GuildScreen;
import com.obtarix.card.inn.InnScreen;
import com.obtarix.card.inventory.InventoryScreen;
import com.obtarix.card.map.MapScreen;
import com.obtarix.card.summary.SummaryScreen;
import com.obtarix.card.tutorial.actions.TutorialAction;
import com.obtarix.card.tutorial.actions.TutorialBuilder;
import com.obtarix.card.tutorial.actions.board.BoardActions;
import com.obtarix.card.tutorial.actions.city.CityActions;

import java.util.List;

/**
 * The first tutorial, for a new player. Each wait names the screen of the steps after it, so the
 * steps run screen by screen.
 */
public class TutorialOne {

    /**
     * Only used as the argument to BoardActions.fullFightTutorial.
     */
    private static final int BEST_MOVE_ROUNDS = 3;

    /**
     * The saved progress is a plain index into this list, so inserting, removing or reordering
     * calls in the chain shifts which action a player's stored step points to, and a save may
     * resume at a different step.
     */
    private final List<TutorialAction> actions = TutorialBuilder.create()
            .waitForScreen(MapScreen.class)
            .showText("Welcome, adventurer!", "This is the map of the land. Open the city from the menu.")

            .waitFor(CityActions.waitForCity())
            .showText("In the city you can fight, rest at the inn and take missions at the guild.",
                    "Let's fight! Click the blinking Fight option.")
            .action(CityActions.clickFightButton())

            .waitForScreen(BoardScreen.class)
            .action(BoardActions.showAutoButton(false))
            .showText("Take turns with your enemy to put cards on the board.",
                    "Click the blinking card, then the blinking field.")
            .action(BoardActions.fullFightTutorial(BEST_MOVE_ROUNDS))
            .showText("Well done! Finish the fight yourself, or let the auto button play for you.")
            .action(BoardActions.showAutoButton(true))

            .waitForScreen(SummaryScreen.class)
            .showText("The fight is over. Here you see your cards and what you won.")

            .waitFor(CityActions.waitForCity())
            .showText("Fights tire your cards. Click the blinking Inn to rest.")
            .action(CityActions.clickInnButton())

            .waitForScreen(InnScreen.class)
            .showText("A night at the inn heals your cards. Go back to the city when you are ready.")

            .waitFor(CityActions.waitForCity())
            .showText("The guild gives missions with better rewards. Click the blinking Guild.")
            .action(CityActions.clickGuildButton())

            .waitForScreen(GuildScreen.class)
            .showText("Take a mission here and travel to its place on the map.",
                    "Choose your cards in the inventory, on the map's menu.")

            .waitForScreen(InventoryScreen.class)
            .showText("Pick the cards and the character you take to fights. Good luck!")
            .build();

    /**
     * Returns the same list on every call; TutorialService reads both its size and its elements by
     * index.
     */
    public List<TutorialAction> getActions() {
        return actions;
    }
}
