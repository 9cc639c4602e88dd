/*
 * Static helpers that attach scene2d actions to actors for fades, blinking, bobbing, a
 * grow-and-fade burst, a rise-and-remove exit and constant rotation. The fade helpers set
 * visibility first and reset alpha inside the sequence, so they start from a known state. The
 * overloads that take a Command run it once the fade has ended.
 */
package com.nornevel.engine2d.framework.view.tool;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.nornevel.engine2d.framework.Command;
import com.nornevel.engine2d.tools.view.Ratio;

public class UiAnimationUtils {

	public static void fadeIn(Actor actor, float alpha, float time, final Command<Void> command) {
		// Hidden before the sequence so nothing flashes at the old alpha; Actions.show in the
		// sequence makes it visible only after alpha is zeroed.
		actor.setVisible(false);
		actor.addAction(Actions.sequence(Actions.alpha(0), Actions.show(), Actions.alpha(alpha, time), new Action() {
			@Override
			public boolean act(float delta) {
				// Runs only after the earlier steps of the sequence finish, and returning true
				// ends this step after a single call.
				command.execute(null);
				return true;
			}
		}));
	}

	public static void fadeIn(Actor actor, float alpha, float time) {
		actor.setVisible(false);
		actor.addAction(Actions.sequence(Actions.alpha(0), Actions.show(), Actions.alpha(alpha, time)));
	}

	public static void blink(Actor actor, float time) {
		// Each cycle lasts time seconds, half fading out and half fading in.
		RepeatAction forever = Actions.forever(Actions.sequence(Actions.fadeOut(time / 2), Actions.fadeIn(time / 2)));
		actor.addAction(forever);
	}

	public static void fadeOut(Actor actor, float time, final Command<Void> command) {
		actor.setVisible(true);
		actor.addAction(Actions.sequence(Actions.alpha(1), Actions.alpha(0, time), Actions.hide(), new Action() {
			@Override
			public boolean act(float delta) {
				command.execute(null);
				return true;
			}
		}));
	}

	public static void fadeOut(Actor actor, float time) {
		actor.setVisible(true);
		actor.addAction(Actions.sequence(Actions.alpha(1), Actions.alpha(0, time), Actions.hide()));
	}

	public static void tingling(Image actor, float height, float periodInSeconds) {
		actor.addAction(Actions.forever(Actions.sequence(Actions.moveBy(0, Ratio.h(height), periodInSeconds / 2),
				Actions.moveBy(0, Ratio.h(-height), periodInSeconds / 2))));
	}

	public static void dissapear(Actor actor, float time) {
		actor.setVisible(true);
		// Fades out while rising by its own height, then hides the actor and removes it from its
		// parent.
		actor.addAction(Actions.sequence(Actions.alpha(1), Actions.parallel(Actions.alpha(0, time), Actions.moveBy(0, actor.getHeight(), time)),
				Actions.hide(), Actions.removeActor(actor)));
	}

	public static Action getBlowAnimation(final float width, final float speed) {
		// Growth rate in units per second; width 100 over speed 2 grows the actor by 50 per
		// second.
		final float sizePerSecond = width / speed;

		return Actions.parallel(new Action() {

			public float startWidth;
			public boolean start = true;

			@Override
			public boolean act(float delta) {

				if (start) {
					start = false;
					// Records the width on the first frame, so the end test measures growth from
					// that point.
					startWidth = this.getActor().getWidth();
				}

				float size = sizePerSecond * delta;

				this.getActor().sizeBy(size);
				float x = this.getActor().getX();
				float y = this.getActor().getY();

				// sizeBy grows width and height by the same amount, so shifting by half of it each
				// frame keeps the actor's centre fixed.
				this.getActor().setPosition(x - size / 2, y - size / 2);

				// Finishes once the width exceeds the start width by more than width; meanwhile
				// the parallel fade waits half of speed and fades over the other half.
				return (startWidth + width) < this.getActor().getWidth();
			}
		}, Actions.delay(speed / 2, Actions.alpha(0, speed / 2)));
	}

	public static void rotate(Actor actor, float degreePerSecond) {
		// A one-second rotateBy repeated forever gives degreePerSecond of turn each second.
		actor.addAction(Actions.forever(Actions.rotateBy(degreePerSecond, 1)));
	}
}
