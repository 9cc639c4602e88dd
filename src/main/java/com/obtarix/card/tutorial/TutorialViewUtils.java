/*
 * Helpers to start an actor blinking at a fixed interval and to stop it.
 */
package com.obtarix.card.tutorial;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.nornevel.engine2d.framework.view.tool.UiAnimationUtils;

public final class TutorialViewUtils {

	public static final float BLINK_ELEMENT_TIME = 0.5f;

	public static void blink(Actor actor) {
		UiAnimationUtils.blink(actor, BLINK_ELEMENT_TIME);
	}

	public static void stopBlinking(Actor view) {
		// Clearing all actions ends the blink; then show and full alpha restore the actor in case
		// it stopped while hidden or faded.
		view.clearActions();
		view.addAction(Actions.show());
		view.addAction(Actions.alpha(1f));
	}

}
