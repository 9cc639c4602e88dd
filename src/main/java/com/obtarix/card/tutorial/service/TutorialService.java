package com.obtarix.card.tutorial.service;

import com.google.common.base.Optional;
import com.google.common.collect.ImmutableMap;
import com.nornevel.utils.di.annotation.Wire;
import com.obtarix.card.data.service.GameDataService;
import com.obtarix.card.tutorial.actions.TutorialAction;
import com.obtarix.card.tutorial.actions.TutorialActions;
import com.obtarix.card.tutorial.domain.TutorialInfo;
import com.obtarix.card.tutorial.domain.TutorialType;

import java.util.List;
import java.util.Map;

/**
 * Serves the tutorial step by step. The progress lives in the save's TutorialInfo, so a step done
 * is not shown again. Queued one-off texts come before the current step.
 */
public class TutorialService {

    /**
     * A type without an entry here gives showText a null text.
     */
    private static final Map<TutorialType, String> TEXTS = ImmutableMap.of(
            TutorialType.LEVEL_UP, "Your character reached a new level and got stronger!");

    @Wire
    private GameDataService gameDataService;

    @Wire
    private TutorialOne tutorialOne;

    /**
     * The step to run now; absent once the tutorial is over.
     */
    public Optional<TutorialAction> getAction() {
        TutorialInfo tutorialInfo = gameDataService.getTutorialInfo();
        if (tutorialInfo.hasTutorialToSee()) {
            // A queued text is not in the step list, so serving it leaves the step index where it
            // is.
            return Optional.of(TutorialActions.showText(TEXTS.get(tutorialInfo.getTutorialToSee())));
        }

        List<TutorialAction> actions = tutorialOne.getActions();
        int step = tutorialInfo.getStep();
        // Past the last step the result is absent. next never moves step beyond the list size.
        return step < actions.size() ? Optional.of(actions.get(step)) : Optional.<TutorialAction> absent();
    }

    /**
     * Marks the step given by getAction as done, saves, and returns the one after it. A queued
     * text is served before the steps, so while one is queued it is the one done.
     */
    public Optional<TutorialAction> next() {
        TutorialInfo tutorialInfo = gameDataService.getTutorialInfo();
        if (tutorialInfo.hasTutorialToSee()) {
            tutorialInfo.tutorialSeen();
        } else if (tutorialInfo.getStep() < tutorialOne.getActions().size()) {
            tutorialInfo.nextStep();
        }
        // Saved on every step, so progress made so far is kept across restarts.
        gameDataService.saveGame();
        return getAction();
    }

    public void addTutorialToSee(TutorialType type) {
        gameDataService.getTutorialInfo().addTutorialToSee(type);
    }
}
