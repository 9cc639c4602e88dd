/*
 * Square image button pinned to the top-right corner of the screen. Touching it runs the inherited
 * command with a null argument. show, hide and setVisible all toggle the same group.
 */
package com.obtarix.card.board.island.ui;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.nornevel.engine2d.CameraUtils;
import com.nornevel.engine2d.tools.view.Ratio;

public class ItemButtonView extends ItemActionView {
	private final Vector2 pointZero = new Vector2();
	private final String check;
	private final Image image;
	private final Group group;
	private final float width;
	private boolean hideAfterClick = true;

	public ItemButtonView(String check, Drawable drawable) {
		this.check = check;
		image = new Image(drawable);
		// The Ratio-scaled size of 40 is used both as the side length and as the offset from the
		// top-right corner.
		width = Ratio.getSize(40);
		image.setSize(width, width);
		image.addListener(getImput());
		group = new Group();
		group.addActor(image);
	}

	private EventListener getImput() {
		return new InputListener() {

			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				System.err.println("reset");
				// Calls through getExecuteCommand, so setCommand must have been called before the
				// first touch.
				getExecuteCommand().execute(null);
				// Returning true claims the touch, so this listener also receives the later
				// touchUp and drag events for that pointer.
				return true;
			}
		};
	}

	@Override
	public void display(Stage stage) {
		// Places the lower-left corner so the button's top-right edge meets the screen corner. For
		// example, 800x480 with width 40 gives (760, 440). The position is set only at display
		// time.
		group.setPosition(CameraUtils.getResultWidth() - width, CameraUtils.getResultHeight() - width);
		stage.addActor(group);
	}

	@Override
	public void hide() {
		group.setVisible(false);
	}

	@Override
	public void show() {
		group.setVisible(true);
	}

	@Override
	public void setVisible(boolean visible) {
		group.setVisible(visible);
	}

	public void hideAfterClick(boolean hide) {
		this.hideAfterClick = hide;
	}

}
