package com.obtarix.card.board.island.utils;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.nornevel.engine2d.framework.Command;
import com.nornevel.engine2d.tools.view.Ratio;
import com.nornevel.engine2d.utils.ScreenUtils;
import com.obtarix.card.board.island.ui.card.CardView;
import com.obtarix.card.board.island.ui.utils.CardUtils;
import com.obtarix.card.core.domain.Card;

/**
 * Clase de lanzamiento de animaciones
 */
public enum CardAnimation {
	;

	/**
	 * Animacion de muerte de una carta
	 * 
	 * @param stage
	 *            stage
	 * @param cardView
	 *            card activa
	 * @param callback
	 *            comando que marcara el final
	 */
	public static void animateDeath(Stage stage, final CardView cardView, final Command<Void> callback) {
		// Fade in over 0.6 s, then fade out while rising for 0.6 s. After that the callback runs
		// once and the image is removed from the stage.
		final SequenceAction animation = Actions.sequence(Actions.alpha(0f), Actions.alpha(1f, 0.6f), Actions.parallel(Actions.alpha(0f, 0.6f), Actions.moveBy(0, Ratio.h(45f), 0.6f)), new Action() {
			@Override
			public boolean act(float delta) {
				callback.execute(null);
				// Returning true ends this action at once, so the sequence moves on to removing
				// the actor.
				return true;
			}
		}, Actions.removeActor());

		// Image que desaparecera.
		Card card = cardView.getCard();
		Actor cardViewRoorElement = cardView.getRootElement();
		Image heroImage = CardUtils.getCardImage(card.getType(), Ratio.w(200f));
		// Converts the card's local origin to stage coordinates, so the overlay lines up wherever
		// the card is nested.
		Vector2 realPos = cardViewRoorElement.localToStageCoordinates(new Vector2());
		heroImage.setPosition(realPos.x, calculatedPositionForAnimationY(heroImage, realPos));
		heroImage.setVisible(false);
		// A high z-index keeps the overlay above the other stage actors at the time it is added.
		heroImage.setZIndex(1000);
		stage.addActor(heroImage);
		// Alpha is set to 0 before showing the image, so it never flashes at full opacity before
		// the sequence starts.
		heroImage.addAction(Actions.alpha(0f));
		heroImage.addAction(Actions.show());
		heroImage.addAction(animation);
	}

	/**
	 * Calculates the optimal place for the animation.
	 * 
	 * @param heroImage
	 *            image
	 * @param realPos
	 *            position
	 * @return y
	 */
	private static float calculatedPositionForAnimationY(Image heroImage, Vector2 realPos) {
		float animationSpaceY = realPos.y + heroImage.getHeight();
		float startPoxY = realPos.y;
		// If the image would run past the top of the screen, it is pushed down so its top edge
		// meets the screen height. For example, y 700 with height 200 on an 800 screen becomes
		// 600.
		if (animationSpaceY > ScreenUtils.getScreenHeight()) {
			startPoxY = ScreenUtils.getScreenHeight() - heroImage.getHeight();
		}
		return startPoxY;
	}

	/**
	 * Eliminar un bloque de carta con una animacion
	 * 
	 * @param rootElement
	 *            root element
	 */
	public static void removeCardBlock(Actor rootElement) {
		// The move ends after 0.4 s while the fade runs 0.6 s, so the block stops rising before it
		// is fully invisible.
		final SequenceAction animation = Actions.sequence(Actions.parallel(Actions.alpha(0f, 0.6f), Actions.moveBy(0, Ratio.h(45f), 0.4f)), Actions.removeActor());
		rootElement.addAction(animation);
	}

}
