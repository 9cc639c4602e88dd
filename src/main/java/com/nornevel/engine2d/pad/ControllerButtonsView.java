/*
 * Builds two on-screen pad buttons, A and B, each a Group holding a background ImageButton whose
 * click runs a stored Command if one is set. display must run before setAButtonAction,
 * setBButtonAction or clearB, because it creates the aGroup and bGroup those methods write into.
 * Setting an action empties that group and refills it with a fresh background plus the caller's
 * Button, inset and wired straight to the command. Both groups live under one container, which is
 * positioned near the right edge and added to the stage.
 */
package com.nornevel.engine2d.pad;

import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.nornevel.engine2d.CameraUtils;
import com.nornevel.engine2d.framework.Command;
import com.nornevel.engine2d.framework.listener.OnClickListener;
import com.nornevel.engine2d.framework.view.DynamicView;
import com.nornevel.engine2d.pools.TexturePool;
import com.nornevel.engine2d.tools.view.Ratio;
import com.nornevel.engine2d.utils.ScreenUtils;

public class ControllerButtonsView extends DynamicView {

	private Group aGroup, bGroup;
	/**
	 * A null value means the first background button ignores clicks, because executeClick skips
	 * null actions.
	 */
	private Command<Void> aButtonAction, bButtonAction;
	/**
	 * Side length of each button: 70 Ratio units scaled by the camera zoom, fixed when the view is
	 * constructed.
	 */
	private final float buttonSize;

	/**
	 * Container returned by getGroup; it holds both button groups and is the only actor added to
	 * the stage.
	 */
	Group g;

	/**
	 * Letter used to build texture paths, giving engine/pad/B_dark.png for the up state and
	 * engine/pad/B_light.png for the pressed state.
	 */
	private static final String EMPTY_BACKGROUND = "B";

	public ControllerButtonsView() {
		g = new Group();
		buttonSize = Ratio.getSize(70) * CameraUtils.getZoom();
	}

	@Override
	public Group getGroup() {
		return g;
	}

	@Override
	public void display(Stage stage) {
		aGroup = createAButton();
		bGroup = createButton();
		g.addActor(aGroup);
		g.addActor(bGroup);
		// The container sits 100 units in from the right edge, less one button, and 100 height
		// units up. A is one button to its left and B is one button right and up, so the pair
		// forms a diagonal.
		setPosition(ScreenUtils.fromRightWithAndZoom(100) - buttonSize, Ratio.h(100) * CameraUtils.getZoom());
		stage.addActor(g);
	}

	private Group createButton() {
		Group bGroup = new Group();
		ImageButton imageB = createButtonWithAction(EMPTY_BACKGROUND, new OnClickListener() {

			@Override
			public void onClick(ClickInfo clickInfo) {
				// The field is read when the click happens, not when the listener is built, so a
				// command stored later is still picked up.
				executeClick(bButtonAction);
			}
		});
		bGroup.addActor(imageB);
		bGroup.setPosition(buttonSize, buttonSize);
		return bGroup;
	}

	private Group createAButton() {
		Group aGroup = new Group();
		ImageButton imageA = createButtonWithAction(EMPTY_BACKGROUND, new OnClickListener() {
			@Override
			public void onClick(ClickInfo clickInfo) {
				executeClick(aButtonAction);
			}
		});
		aGroup.addActor(imageA);
		aGroup.setPosition(-buttonSize, 0);
		return aGroup;
	}

	private ImageButton createButtonWithAction(String buttonLetter, EventListener onclick) {
		ImageButton image = createButton(buttonLetter);
		image.addListener(onclick);
		return image;
	}

	private ImageButton createButton(String buttonLetter) {
		return createButton(buttonLetter, buttonSize);
	}

	/**
	 * TODO cachear los drawables para que sea mas rapido
	 */
	private ImageButton createButton(String buttonLetter, float buttonSize) {
		Drawable drawableUp = TexturePool.getDrawable("engine/pad/" + buttonLetter + "_dark.png");
		Drawable drawableDown = TexturePool.getDrawable("engine/pad/" + buttonLetter + "_light.png");
		ImageButton image = new ImageButton(drawableUp, drawableDown);
		image.setSize(buttonSize, buttonSize);
		return image;
	}

	/**
	 * A null action means nothing is bound yet, so the click is ignored.
	 */
	private void executeClick(Command<Void> action) {
		if (action != null) {
			action.execute(null);
		}
	}

	/**
	 * Requires display to have run first, since aGroup is created there; before that, updateButton
	 * calls clear on null and throws a NullPointerException.
	 */
	public void setAButtonAction(Button button, final Command<Void> command) {
		this.aButtonAction = command;
		updateButton(button, command, aGroup, buttonSize);
	}

	private float getOffsetForButton() {
		// TODO esto cablea que cada boton está separado 30px
		return Ratio.getWidth(30) * CameraUtils.getZoom();
	}

	public void setBButtonAction(Button b, Command<Void> command) {
		this.bButtonAction = command;
		updateButton(b, command, bGroup, buttonSize);
	}

	/**
	 * Shrinks the caller's button by w and h and offsets it by half of each, so it is centred with
	 * a margin of w/2 and h/2. For example, with a buttonSize of 70 and w of 20, the button is 50
	 * wide and placed at x 10.
	 */
	private void updateButton(Button button, final Command<Void> command, Group group, float buttonSize) {
		float w = CameraUtils.w(20);
		float h = CameraUtils.h(20);
		button.setSize(buttonSize - w, buttonSize - h);
		button.setPosition(w / 2, h / 2);
		button.addListener(new OnClickListener() {
			@Override
			public void onClick(ClickInfo clickInfo) {
				command.execute(null);
			}
		});
		// Clearing first drops the old background and any earlier button. The background is added
		// before the button, so it draws behind it. The replacement background has no click
		// listener.
		group.clear();
		group.addActor(createButton(EMPTY_BACKGROUND, buttonSize));
		group.addActor(button);
	}

	/**
	 * Also requires display to have run. bButtonAction is left unchanged, but the new background
	 * has no listener, so clicks on it run nothing.
	 */
	public void clearB() {
		bGroup.clear();
		bGroup.addActor(createButton(EMPTY_BACKGROUND));
	}

}
