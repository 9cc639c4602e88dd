package com.obtarix.card.tutorial.domain;

import java.util.ArrayList;
import java.util.List;

/**
 * Tutorial progress, saved with the game as JSON: the index of the first tutorial's current step
 * and the one-off tutorials queued to be seen.
 */
public class TutorialInfo {

    /**
     * Index into TutorialOne's step list. It only grows, by one for each step done.
     */
    private int step;

    /**
     * Shown before the current step, oldest first.
     */
    private List<TutorialType> tutorialsToSee = new ArrayList<>();

    public int getStep() {
        return step;
    }

    public void nextStep() {
        step++;
    }

    public boolean hasTutorialToSee() {
        return !tutorialsToSee.isEmpty();
    }

    public TutorialType getTutorialToSee() {
        // On an empty queue this throws IndexOutOfBoundsException; check hasTutorialToSee first.
        return tutorialsToSee.get(0);
    }

    public void addTutorialToSee(TutorialType type) {
        // Duplicates are kept, so a type queued twice is shown twice.
        tutorialsToSee.add(type);
    }

    public void tutorialSeen() {
        // Same rule as getTutorialToSee: the queue must not be empty.
        tutorialsToSee.remove(0);
    }

    /**
     * Applied on every load: the queued one-off tutorials belong to the moment that queued them
     * (a level-up on the summary) and are dropped, while the step kept in the save lets the first
     * tutorial go on where it stopped.
     */
    public void removeTutorial() {
        tutorialsToSee.clear();
    }
}
