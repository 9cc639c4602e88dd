/*
 * Checks that tutorial progress survives a save and reload, while a queued level-up message does
 * not. It also checks that the message is shown before the current step and does not advance it.
 * The test first advances one step and queues a level-up, then saves and restarts the game from
 * that save. It then walks the sequence to its end.
 */
package com.obtarix.card.tutorial;

import com.nornevel.game.ApplicationContext;
import com.obtarix.card.TestGame;
import com.obtarix.card.data.service.GameDataService;
import com.obtarix.card.tutorial.actions.TutorialAction;
import com.obtarix.card.tutorial.common.ShowTextAction;
import com.obtarix.card.tutorial.common.WaitForScreenAction;
import com.obtarix.card.tutorial.domain.TutorialType;
import com.obtarix.card.tutorial.service.TutorialOne;
import com.obtarix.card.tutorial.service.TutorialService;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class TutorialServiceTest {

    @Test
    void theServiceKeepsItsProgressInTheSaveAndShowsALevelUpFirst() {
        TestGame.start("");
        TutorialService service = ApplicationContext.getBean(TutorialService.class);
        // A fresh start opens on a step that waits for a screen.
        TutorialAction first = service.getAction().get();
        assertTrue(first instanceof WaitForScreenAction);
        service.next();
        service.addTutorialToSee(TutorialType.LEVEL_UP);
        assertTrue(service.getAction().get() instanceof ShowTextAction);
        ApplicationContext.getBean(GameDataService.class).saveGame();

        // Restarts from the saved game, so the service bean must be fetched again at the next
        // line.
        TestGame.start(TestGame.save());
        service = ApplicationContext.getBean(TutorialService.class);
        List<TutorialAction> steps = ApplicationContext.getBean(TutorialOne.class).getActions();
        // Index 1 shows that the single next() was saved, and that the level-up queued before the
        // save is not what comes back.
        assertEquals(1, steps.indexOf(service.getAction().get()));
        service.addTutorialToSee(TutorialType.LEVEL_UP);
        assertTrue(service.getAction().get() instanceof ShowTextAction);
        // next() dismisses the level-up text and returns step 1 again, so the message did not use
        // up a tutorial step.
        assertEquals(1, steps.indexOf(service.next().get()));
        while (service.getAction().isPresent()) {
            service.next();
        }
        // Past the last step, next() keeps returning empty.
        assertFalse(service.next().isPresent());
    }
}
