/*
 * Fluent builder that keeps actions in call order and stamps each with the screen class current
 * when it is added. waitForScreen and waitFor set that screen before adding their own action, so
 * the wait and every later step share it.
 */
package com.obtarix.card.tutorial.actions;

import com.google.common.collect.Lists;
import com.nornevel.game.screen.GameScreen;
import com.obtarix.card.core.SimpleScreen;

import java.util.List;

public class TutorialBuilder {
    /**
     * Null until the first waitForScreen or waitFor call.
     */
    private Class<? extends GameScreen> screenClass;

    private final List<TutorialAction> actions = Lists.newArrayList();

    public static TutorialBuilder create() {
        return new TutorialBuilder();
    }

    public TutorialBuilder showText(String someText) {
        action(TutorialActions.showText(someText));
        return this;
    }

    public TutorialBuilder openScreen(Class<? extends SimpleScreen> screen) {
        action(TutorialActions.openScreen(screen));
        return this;
    }

    public TutorialBuilder action(TutorialAction action) {
        action.setScreen(screenClass);
        actions.add(action);
        return this;
    }

    public List<TutorialAction> build() {
        // Returns the internal list itself, so later additions also show up in it.
        return actions;
    }

    public TutorialBuilder waitForScreen(Class<? extends GameScreen> screenClass) {
        this.screenClass = screenClass;
        action(TutorialActions.waitForScreen(screenClass));
        return this;
    }

    /**
     * A single argument resolves to showText(String), so this overload runs for zero, two or more
     * messages.
     */
    public TutorialBuilder showText(String... messages) {
        action(TutorialActions.showMultiText(messages));
        return this;
    }

    public TutorialBuilder waitFor(TutorialAction tutorialAction) {
        this.screenClass = tutorialAction.getScreen();
        action(tutorialAction);
        return this;
    }
}
