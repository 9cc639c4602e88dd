/*
 * Shows a list of slides one at a time over a full-size picture, with a wrapped text label in a
 * table and a "next" button. display builds the actors and shows the first slide. Each press of
 * next moves slideIndex on and either shows that slide or, past the last one, runs the finish
 * command. The picture and the text change inside fade actions, so each swap happens while its
 * actor is faded out.
 */
package com.obtarix.card.slides.view.ui;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.nornevel.engine2d.framework.Command;
import com.nornevel.engine2d.framework.view.View;
import com.nornevel.engine2d.pools.TexturePool;
import com.nornevel.engine2d.tools.view.Colors;
import com.nornevel.engine2d.tools.view.Ratio;
import com.obtarix.card.core.view.FontSize;
import com.obtarix.card.core.view.ui.UiLabelFactory;
import com.obtarix.card.slides.domain.Slide;

import java.util.List;

/**
 * Steps through slides with fade transitions; slideIndex is the index currently shown.
 */
public class SlideView extends View {
	public int slideIndex = 0;
	private final List<Slide> slides;
	/**
	 * Run once the index passes the end, so it must be set through setOnFinish before the next
	 * button is pressed on the last slide.
	 */
	private Command<Void> onFinishCommand;
	private Group backgroundGrop;
	private Label textLabel;
	private Table table;

	public SlideView(List<Slide> slides) {
		this.slides = slides;
	}

	public void setOnFinish(Command<Void> onFinishCommand) {
		this.onFinishCommand = onFinishCommand;
	}

	/**
	 * The slide list must hold at least one slide, since showSlide reads index 0 right away.
	 * Actors are added background first, then the text table, then the button, so the later ones
	 * draw on top.
	 */
	public void display(Stage stage) {
		backgroundGrop = new Group();
		textLabel = UiLabelFactory.createLabel("", FontSize.small_3());
		textLabel.setWrap(true);
		this.table = new Table();
		this.table.setSize(Ratio.w(760.0F), Ratio.h(420.0F));
		this.table.setPosition(Ratio.w(20.0F), Ratio.h(40.0F));

		this.table.add(this.textLabel).fill().expand()
				.pad(Ratio.getSize(20.0F));
		Label nextButton = UiLabelFactory.createSolidLabel("next",
				FontSize.big(), Colors.WHITE, new Command<Void>() {
					@Override
					public boolean execute(Void object) {
						SlideView.this.showNext();
						return false;
					}
				});
		nextButton.setPosition(Ratio.w(700.0F), Ratio.h(20.0F));

		stage.addActor(backgroundGrop);
		stage.addActor(table);
		stage.addActor(nextButton);

		showSlide();
	}

	/**
	 * Example with three slides: a press at index 2 makes it 3, size 3 is not greater than 3, so
	 * the finish command runs instead of a slide being shown.
	 */
	private void showNext() {
		this.slideIndex += 1;
		if (this.slides.size() > this.slideIndex)
			showSlide();
		else
			this.onFinishCommand.execute(null);
	}

	private void showSlide() {
		final Slide currentSlide = getSlide();
		this.textLabel.setWrap(true);
		this.textLabel.setAlignment(Align.topLeft);

		// Timing from a call: the background fades out over the first second and the picture swaps
		// at 1s, then the background fades back in by 2s; meanwhile the label fades out by 2s,
		// gets its new text, and is back by 3s.
		this.backgroundGrop.addAction(Actions.sequence(Actions.fadeOut(1.0F),
				new Action() {
					@Override
					public boolean act(float delta) {
						SlideView.this.swapPicture(currentSlide);
						SlideView.this.showText(currentSlide);
						// Returning true ends this action at once, so the sequence goes on to the
						// fade-in.
						return true;
					}
				}, Actions.fadeIn(1.0F)));
	}

	private void swapPicture(Slide currentSlide) {
		// The old picture is removed first, so only one Image sits in the group.
		this.backgroundGrop.clearChildren();
		Image image = new Image(TexturePool.getTexture(currentSlide
				.getPicture()));
		image.setSize(Ratio.w(800.0F), Ratio.h(480.0F));
		this.backgroundGrop.addActor(image);
	}

	private void showText(final Slide currentSlide) {
		this.textLabel.addAction(Actions.sequence(Actions.fadeOut(1.0F),
				new Action() {
					@Override
					public boolean act(float delta) {
						// Only the first text of the slide is shown; a slide with an empty text
						// list would fail here.
						SlideView.this.textLabel.setText(currentSlide
								.getTexts().get(0));
						return true;
					}
				}, Actions.fadeIn(1.0F)));
	}

	private Slide getSlide() {
		return this.slides.get(this.slideIndex);
	}
}
