/*
 * Builds scene2d action chains that slide and fade actors in or out. Each chain ends with a
 * one-shot Action that runs a Command callback. The short overloads fill in defaults and delegate.
 * reapearFromDown chains a fade-out into displayFromDown, so an actor disappears, is updated by a
 * callback, then rises back. The hide methods restore the actor's original Y once it is hidden.
 */
package com.obtarix.card.core.view.animation;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.hide;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveBy;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.parallel;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.show;
import static com.nornevel.engine2d.framework.CommandUtils.getEmpty;
import static com.nornevel.engine2d.tools.view.Ratio.h;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.nornevel.engine2d.framework.Command;
import com.nornevel.engine2d.framework.CommandUtils;
import com.nornevel.engine2d.framework.view.tool.UiAnimationUtils;

/**
 * Animacje obiektów ktòre diałaja na button, label itp
 */
public enum Animations {

    /**
     * Declares no constants; the enum serves only as a static holder.
     */
    ;

    public static void tingling(Image actor, float scale, float seconds) {
        UiAnimationUtils.tingling(actor, scale, seconds);
    }

    public static void tingling(Image actor) {
        tingling(actor, 7f, 2f);
    }

    /**
     * Pojawianie się labela z dołu
     */
    public static void displayFromDown(final Actor label) {
        displayFromDown(label, CommandUtils.empty());
    }

    /**
     * Pojawianie się labela z dołu
     */
    public static void displayFromDown(final Actor label, final Command<Void> onFinish) {
        // Reads Y before moving, so the actor is shifted down by the scaled 30 units and moveBy
        // brings it back to this same Y.
        float oldY = label.getY();
        float heigh = h(30);
        label.setPosition(label.getX(), oldY - heigh);
        // Kept invisible until the sequence runs, so the lowered position is not drawn at full
        // alpha before alpha(0f) and show() apply.
        label.setVisible(false);
        label.addAction(sequence(
                alpha(0f),
                show(),
                parallel(
                        alpha(1f, 0.3f),
                        moveBy(0, heigh, 0.3f)),
                new Action() {
                    // Returning true ends this action on its first act. onFinish therefore runs
                    // once, right after the 0.3-second fade and rise complete.
                    @Override
                    public boolean act(float delta) {
                        onFinish.execute(null);
                        return true;
                    }
                }));
    }

    /**
     * Chowanie labela w dół
     */
    public static void hideToDown(final Actor label) {
        hideToDown(label, getEmpty(Void.class));
    }

    /**
     * Chowanie labela w dół
     */
    public static void hideToDown(final Actor label, final Command<Void> command) {
        final float oldY = label.getY();
        final float heigh = h(30);
        label.addAction(sequence(
                show(),
                parallel(
                        alpha(0f, 0.3f),
                        moveBy(0, -heigh, 0.3f)), hide(),
                new Action() {
                    @Override
                    public boolean act(float delta) {
                        // Resets Y only after hide(), so the jump back is not seen, and a
                        // following displayFromDown starts from the original spot.
                        label.setPosition(label.getX(), oldY);
                        command.execute(null);
                        return true;
                    }
                }));
    }

    /**
     * Chowanie labela w górę
     */
    public static void hideToUp(final Image label, int height, float time, final Command<Void> command) {
        final float oldY = label.getY();
        // Unlike hideToDown, distance and duration come from the caller. The actor moves up by
        // h(height) while fading over time seconds.
        final float mooveLength = h(height);
        label.addAction(sequence(
                show(),
                parallel(
                        alpha(0f, time),
                        moveBy(0, mooveLength, time)), hide(),
                new Action() {
                    @Override
                    public boolean act(float delta) {
                        label.setPosition(label.getX(), oldY);
                        command.execute(null);
                        return true;
                    }
                }));
    }

    /**
     * Pojawianie się labela z dołu
     */
    public static void reapearFromDown(final Actor label, final Command<Void> callback) {
        reapearFromDown(label, callback, CommandUtils.empty());
    }

    /**
     * Pojawianie się labela z dołu
     */
    public static void reapearFromDown(final Actor actor, final Command<Void> onHide, final Command<Void> onAppearFinish) {
        final Actor myActor = actor;
        myActor.addAction(sequence(
                alpha(0f, 0.3f), hide(),
                new Action() {
                    @Override
                    public boolean act(float delta) {
                        // onHide runs while the actor is hidden, so text or image changes made
                        // there are not seen until the rise-in starts.
                        onHide.execute(null);
                        // displayFromDown reads the actor's Y at this point, so the rise ends
                        // where the actor stood before the fade-out, unless onHide moved it.
                        displayFromDown(myActor, onAppearFinish);
                        return true;
                    }
                }));
    }

    public static void blink(Actor actor) {
        // Passes a fixed 1f to UiAnimationUtils.blink, so callers cannot change it.
        UiAnimationUtils.blink(actor, 1f);
    }

    public static void fadeIn(Actor button, float inter, float seconds) {
        UiAnimationUtils.fadeIn(button, inter, seconds);
    }

    public static void reapearFromDown(final Actor actor) {
        // Passes getEmpty's result as onHide and, through the two-argument overload,
        // CommandUtils.empty() as onAppearFinish.
        reapearFromDown(actor, getEmpty(Void.class));
    }

}
