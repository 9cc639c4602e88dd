/*
 * Static factories for the common steps: showing text, opening a screen and waiting for one; the
 * empty enum serves only as a holder.
 */
package com.obtarix.card.tutorial.actions;

import com.nornevel.game.screen.GameScreen;
import com.obtarix.card.tutorial.common.OpenScreenAction;
import com.obtarix.card.tutorial.common.ShowTextAction;
import com.obtarix.card.tutorial.common.WaitForScreenAction;

public enum TutorialActions {
    ;
    public static TutorialAction showText(String someText) {
        return new ShowTextAction(someText);
    }

    public static TutorialAction openScreen(Class<? extends GameScreen> screen) {
        return new OpenScreenAction(screen);
    }

    public static TutorialAction waitForScreen(Class<? extends GameScreen> screenClass) {
        return new WaitForScreenAction(screenClass);
    }

    /**
     * Same ShowTextAction class as showText, built through its array constructor so several
     * messages form one step.
     */
    public static TutorialAction showMultiText(String[] messages) {
        return new ShowTextAction(messages);
    }
}
