/*
 * Full-screen black overlay with a centered label that shows a message for three seconds, then
 * hides and can run a command. display builds the overlay and stores the stage. showText relies on
 * both the label and the stored stage, so display must be called first.
 */
package com.obtarix.card.board.island.ui.board;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.nornevel.engine2d.framework.Command;
import com.nornevel.engine2d.framework.view.View;
import com.nornevel.engine2d.pools.TexturePool;
import com.nornevel.engine2d.tools.view.Ratio;
import com.nornevel.engine2d.utils.ScreenUtils;
import com.obtarix.card.core.view.Atlas;
import com.obtarix.card.core.view.ui.UiLabelFactory;

public class FinalMessageView extends View {

	public static final String BLACK_ELEMENT = "color-black";
	private Label label;
	private String text = "Default";
	private float size;
	private final Group group;
	private Stage stage;

	public FinalMessageView() {
		size = Ratio.getSize(31);
		group = new Group();
	}

	public void setText(String text) {
		this.text = text;
	}

	@Override
	public void display(Stage stage) {
		this.stage = stage;

		// The label starts with the current text, so calling setText before display sets the first
		// message; otherwise it reads "Default".
		label = UiLabelFactory.createLabel(text, size);
		Vector2 pos = ScreenUtils.getResultCenter();

		Drawable drawable = TexturePool.getDrawable(Atlas.Textures.BLACK_WINDOW_FULL);
		Image img = new Image(drawable);
		img.setSize(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight());

		// Centers the label horizontally, and vertically relative to half its height above the
		// center point.
		label.setPosition(pos.x - label.getWidth() / 2, pos.y + label.getHeight() / 2);
		group.addActor(img);
		group.addActor(label);

		stage.addActor(group);
	}

	public void showText(String text, Command command) {
		setText(text);
		label.setText(text);

		// An index past the stage's actor count makes libgdx move the group to the end of the
		// root's children, so it draws above every other root actor.
		group.setZIndex(stage.getActors().size + 3);
		// Order: show, wait 3 seconds, run the callback action, then hide.
		group.addAction(Actions.sequence(Actions.show(), Actions.delay(3), new Action() {

			@Override
			public boolean act(float delta) {
				// Queues another hide, runs the optional command with this view as its argument,
				// and returns true so it runs only once.
				group.addAction(Actions.hide());
				if (command != null) {
					command.execute(FinalMessageView.this);
				}
				return true;
			}
		}, Actions.hide()));
	}

	@Override
	public void remove() {
		super.remove();
		group.remove();
	}

	/**
	 * Same as the two-argument form with no follow-up command.
	 */
	public void showText(String text) {
		showText(text, null);
	}
}
