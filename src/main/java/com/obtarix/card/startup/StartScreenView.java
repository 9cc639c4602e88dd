/*
 * Builds the main-menu screen over a static background image. Five buttons are created and each is
 * wired to one controller call, while the option table holds the start, credits and exit buttons
 * in right-aligned rows. A click starts a sequence on that button: it shows the button, slides it
 * left for 0.3 seconds and then runs the controller call. Further clicks are ignored while that
 * sequence runs. display adds the table and a version label to the stage after the background.
 */
package com.obtarix.card.startup;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Align;
import com.nornevel.engine2d.framework.CommandUtils;
import com.nornevel.engine2d.framework.IAction;
import com.nornevel.engine2d.framework.listener.OnClickListener;
import com.nornevel.engine2d.framework.view.main.BackgroundView;
import com.nornevel.engine2d.framework.view.main.background.BackgroundEngineFactory;
import com.nornevel.engine2d.tools.view.Ratio;
import com.nornevel.engine2d.utils.ScreenUtils;
import com.obtarix.card.AppConfig;
import com.obtarix.card.core.view.FontSize;
import com.obtarix.card.core.view.animation.Animations;
import com.obtarix.card.core.view.ui.ButtonFactory;
import com.obtarix.card.core.view.ui.UiLabelFactory;

/**
 * Pantalla de inicio con las opciones del menú principal.
 */
public class StartScreenView extends BackgroundView {

	private final Table optionTable;
	private TextButton startButton;
	private TextButton loadButton;
	private TextButton creditsButton;
	private TextButton exitButton;
	private TextButton runVsModeButton;
	private Label solidLabel;

	public StartScreenView(StartScreenController controller) {
		super(BackgroundEngineFactory.createSimpleBackground("data/backgrounds/startup-real2.jpg"));

		// Only the caption depends on saved games; the click handler below calls newGame in both
		// cases.
		String title = "New Game";
		if (controller.hasSaves()) {
			title = "Continue";
		}

		startButton = createSimpleButton(title, () -> {
			controller.newGame();
		});

		runVsModeButton = createSimpleButton("2 Players", () -> {
			controller.runVsMode();
		});

		loadButton = createSimpleButton("Continue", () -> {
			controller.continueGame();
		});

		creditsButton = createSimpleButton("Credits", () -> {
			controller.showCredits();
		});

		exitButton = createSimpleButton("Exit", () -> {
			controller.closeGame();
		});

		float xPos = Ratio.w(-10);
		float yPos = Ratio.getHeight(120);

		optionTable = new Table();
		float pad = Ratio.h(8);
		float buttonWidth = Ratio.w(250);
		// Each cell is padded by pad on every side, has a fixed width and is right aligned, and
		// row() closes the row, so the buttons stack vertically in the order they are added.
		optionTable.add(startButton).pad(pad).width(buttonWidth).align(Align.right).row();

		optionTable.add(creditsButton).pad(pad).width(buttonWidth).align(Align.right).row();

		optionTable.add(exitButton).pad(pad).width(buttonWidth).align(Align.right).row();

		optionTable.setPosition(xPos, yPos);
		optionTable.setWidth(buttonWidth);
		// The table is hidden before the appear animation from Animations is attached to it.
		optionTable.addAction(Actions.hide());
		Animations.reapearFromDown(optionTable);

	}

	/**
	 * The sequence runs its steps one after another: show, a 0.3 second move to x = Ratio.w(-300)
	 * that keeps the button's current y, and then a custom step. That last step runs the command
	 * and returns true, which ends the sequence, so the command runs only after the slide has
	 * finished.
	 */
	private SequenceAction createDelayedAction(IAction action, TextButton button) {
		return Actions.sequence(Actions.show(), Actions.moveTo(Ratio.w(-300), button.getY(), 0.3f), new Action() {
			@Override
			public boolean act(float delta) {
				action.execute();
				return true;
			}
		});
	}

	private TextButton createSimpleButton(String title, IAction action) {
		// The factory gets an empty command because the real behaviour is attached through the
		// listener below.
		TextButton button = ButtonFactory.createButton(title, FontSize.small_3(), CommandUtils.empty());
		// A click while the button's sequence still runs adds no other, so the action runs once.
		button.addListener(OnClickListener.create((t) -> {
			if (button.hasActions()) {
				return;
			}
			button.addAction(createDelayedAction(action, button));
			// Acting once with the current frame delta starts the sequence in the same frame as
			// the click, so show takes effect at once.
			button.act(Gdx.graphics.getDeltaTime());
		}));
		// The caption is right aligned to match the right-aligned table cells.
		button.getLabel().setAlignment(Align.right);
		return button;
	}

	@Override
	public void display(Stage stage) {
		// The background goes in first because a stage draws actors in the order they were added,
		// so the table and the label appear on top of it.
		super.display(stage);
		stage.addActor(optionTable);
		stage.addActor(getVersionLabel());
	}

	/**
	 * A new label is created on each call and replaces the reference held in solidLabel. For
	 * example, version 1.2 and build 34 give the text "1.2 b.34". Its x comes from
	 * ScreenUtils.fromRight(200), which uses the same 200 as the label width.
	 */
	private Actor getVersionLabel() {
		String text = AppConfig.getVersion() + " b." + AppConfig.getBuildVersion();
		solidLabel = UiLabelFactory.createSolidLabel(text, FontSize.superSmall(), Color.WHITE);
		solidLabel.setWidth(Ratio.w(200));
		solidLabel.setHeight(Ratio.h(15));
		solidLabel.setPosition(ScreenUtils.fromRight(200), Ratio.h(15));

		return solidLabel;
	}
}
