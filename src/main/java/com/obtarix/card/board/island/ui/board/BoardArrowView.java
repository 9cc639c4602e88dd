/*
 * Shows a grey arrow image and slides it to target points, then starts a tingling effect. display
 * creates the arrow, so moveTo, getArrowWidth and remove all require display to have run first.
 */
package com.obtarix.card.board.island.ui.board;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.nornevel.engine2d.framework.view.View;
import com.nornevel.engine2d.pools.TexturePool;
import com.nornevel.engine2d.tools.view.Ratio;
import com.obtarix.card.core.view.animation.Animations;

public class BoardArrowView extends View {

	private Image turnArrow;

	@Override
	public void display(Stage stage) {
		turnArrow = createArrow(stage);
		turnArrow.setSize(Ratio.getSize(40), Ratio.getSize(40));
		// Half the window size minus a fixed 20, with integer halving. For example, an 800x480
		// window gives (380, 220).
		turnArrow.setPosition(Gdx.graphics.getWidth() / 2 - 20, Gdx.graphics.getHeight() / 2 - 20);

		stage.addActor(turnArrow);
	}

	private Image createArrow(Stage stage) {
		return new Image(TexturePool.getDrawable(TexturePool.TexturePack.PACK, "arrow-grey"));
	}

	public void moveTo(float destX, float destY) {
		// Clearing first cancels any slide still running, so a new target replaces the old one
		// instead of queuing behind it.
		turnArrow.clearActions();
		turnArrow.addAction(moveArrowTo(destX, destY));
	}

	private SequenceAction moveArrowTo(float destX, float destY) {
		// After the 0.5 s move, the custom action starts the tingling effect and returns true, so
		// it runs once and the sequence ends.
		return Actions.sequence(Actions.moveTo(destX, destY, 0.5f), new Action() {

			@Override
			public boolean act(float delta) {
				Animations.tingling(turnArrow, 15, 1);
				return true;
			}
		});
	}

	public float getArrowWidth() {
		return turnArrow.getWidth();
	}

	@Override
	public void remove() {
		turnArrow.remove();
	}

}
