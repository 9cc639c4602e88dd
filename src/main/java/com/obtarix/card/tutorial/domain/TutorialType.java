package com.obtarix.card.tutorial.domain;

/**
 * One-off tutorial texts queued with TutorialService.addTutorialToSee.
 */
public enum TutorialType {
    /**
     * Every constant needs a text in TutorialService.TEXTS, or the text served for it is null.
     */
    LEVEL_UP
}
