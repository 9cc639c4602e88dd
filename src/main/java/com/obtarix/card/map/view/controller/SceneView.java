/*
 * Plays a story scene as a list of StoryAction steps over the map UI. showScene resets the
 * position and calls act, which passes this view to the current action's show. The public show and
 * set methods are the steps an action can use, and each advances through next: at once for actor
 * setters, on a click for messages, and after the animation for text and background. When the
 * position passes the end of the list, the finish command runs once for that showScene. display
 * must run first, because it creates the views the other methods use.
 */
package com.obtarix.card.map.view.controller;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;
import com.nornevel.engine2d.framework.Command;
import com.nornevel.engine2d.framework.CommandUtils;
import com.nornevel.engine2d.framework.listener.OnClickListener;
import com.nornevel.engine2d.framework.view.AbstractView;
import com.nornevel.engine2d.framework.view.tool.UiAnimationUtils;
import com.nornevel.engine2d.pools.TexturePool;
import com.nornevel.engine2d.pools.Textures;
import com.nornevel.engine2d.tools.view.Ratio;
import com.nornevel.engine2d.utils.ScreenUtils;
import com.obtarix.card.character.domain.GameActor;
import com.obtarix.card.core.view.FontSize;
import com.obtarix.card.core.view.ui.UiLabelFactory;
import com.obtarix.card.core.view.view.TextMessageView;
import com.obtarix.card.story.ShowText;
import com.obtarix.card.story.StoryAction;
import com.obtarix.card.story.StoryScene;

import java.util.ArrayList;
import java.util.List;

public class SceneView extends AbstractView {

	private Group group;

	private Label storyTitle;

	private Label storyDescription;

	private Table table;

	private Image background;

	private CharacterImageView leftImageView;

	private CharacterImageView rightImageView;

	private TextMessageView textMessageView;

	/**
	 * Actions of the scene now playing; sceneIndex is the position of the action being shown.
	 */
	private List<StoryAction> actions;

	private int sceneIndex = 0;

	/**
	 * Both character views; used for speaker highlighting and for marking an actor dead.
	 */
	List<CharacterImageView> sceneActors = new ArrayList<CharacterImageView>();

	private Command<Void> onFinishCommand;

	/**
	 * Shared size of both character images; it is also used to shift the right image in from the
	 * edge.
	 */
	private float imageSize = Ratio.h(240);

	/**
	 * Guards the finish command so it runs only once for each showScene.
	 */
	private boolean onFinishCommandExecuted;

	public SceneView() {
		group = new Group();
	}

	@Override
	public void display(Stage stage) {
		stage.addActor(group);

		group.addActor(createBackground());

		leftImageView = new CharacterImageView();
		leftImageView.setPos(Ratio.w(20), Ratio.h(120));
		leftImageView.setSize(imageSize);
		leftImageView.display(stage);

		rightImageView = new CharacterImageView();
		// The x position is the point 20 in from the right edge minus the image size, so the whole
		// image stays on screen.
		rightImageView.setPos(ScreenUtils.fromRight(20) - imageSize, Ratio.h(120));
		rightImageView.setSize(imageSize);
		rightImageView.setFlip(true);
		rightImageView.display(stage);

		sceneActors.add(leftImageView);
		sceneActors.add(rightImageView);

		textMessageView = new TextMessageView("");
		textMessageView.display(stage);
		// Stays hidden until the first message.
		textMessageView.setVisible(false);

		group.addActor(crateTitleText());
	}

	private Actor createBackground() {
		Drawable drawable = TexturePool.getDrawable(TexturePool.TexturePack.PACK, Textures.COLOR_GREY);

		background = new Image(drawable);
		background.setSize(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight());
		// A translucent grey layer over the whole screen; it starts hidden, and showBackground
		// fades it in.
		background.addAction(Actions.alpha(0.7f));
		background.addListener(new NextClickListener());
		background.setVisible(false);
		return background;
	}

	private Actor crateTitleText() {
		storyTitle = UiLabelFactory.createLabel("", FontSize.bigger());
		storyTitle.setColor(Color.BLACK);

		storyDescription = UiLabelFactory.createLabel("", FontSize.small_2());
		storyDescription.setColor(Color.BLACK);
		storyDescription.setWrap(true);
		storyDescription.setAlignment(Align.top);
		storyDescription.setWidth(Ratio.w(400));
		storyDescription.setHeight(Ratio.h(200));

		table = new Table();
		table.addListener(new NextClickListener());
		table.add(storyTitle).align(Align.center).height(Ratio.h(50)).row();
		table.add(storyDescription).align(Align.top).width(Ratio.w(400)).height(Ratio.h(200)).row();
		table.setWidth(ScreenUtils.getScreenWidth());
		table.setHeight(Ratio.h(200));
		table.setPosition(0, ScreenUtils.fromTopRatio(300));
		table.setVisible(false);

		return table;
	}

	@Override
	protected Actor getRootElement() {
		return group;
	}

	public void showScene(StoryScene scene) {
		// Reset on each call, so one view can play many scenes in turn.
		sceneIndex = 0;
		onFinishCommandExecuted = false;
		actions = scene.getActions();

		act();
	}

	private void act() {
		// A null or empty list finishes at once. With 3 actions, indices 0 to 2 are shown, and at
		// index 3 the finish command runs.
		if (actions == null || actions.size() <= sceneIndex) {
			if (!onFinishCommandExecuted) {
				onFinishCommandExecuted = true;
				Gdx.app.log("Rspo", "Executed !");
				onFinishCommand.execute(null);
			}
		} else {
			StoryAction storyAction = actions.get(sceneIndex);
			storyAction.show(this);
		}
	}

	/**
	 * Advances straight away, without waiting for input.
	 */
	public void setLeftActor(GameActor actor) {
		leftImageView.setCharacter(actor);
		next();
	}

	public void setRightActor(GameActor actor) {
		rightImageView.setCharacter(actor);
		next();
	}

	private void next() {
		sceneIndex++;
		act();
	}

	public void showMessage(ShowText showText) {
		GameActor actor = showText.getActor();
		// The speaker is highlighted and every other view is dimmed; a null actor dims both.
		setActorColor(actor);
		if (!textMessageView.isVisible()) {
			textMessageView.show();
		}
		textMessageView.setHeader("");
		textMessageView.show(showText.getText());
		// The scene moves on only when the message is clicked; each message installs a new
		// handler.
		textMessageView.setOnclick(new Command<Void>() {
			@Override
			public boolean execute(Void v) {
				next();
				return true;
			}
		});
	}

	@Override
	public void setVisible(boolean visible) {
		super.setVisible(visible);
		// textMessageView was added to the stage itself, not to group, so it has to be toggled on
		// its own.
		textMessageView.setVisible(visible);
	}

	public void hide() {
		leftImageView.hide();
		rightImageView.hide();
		textMessageView.hide();
	}

	private void setActorColor(GameActor actor) {
		for (CharacterImageView characterView : sceneActors) {
			// Highlight
			if (actor != null && actor.equals(characterView.getGameActor())) {
				characterView.selected();
			} else {
				characterView.disable();
			}
		}
	}

	public void setOnFinish(Command<Void> command) {
		this.onFinishCommand = command;
	}

	/**
	 * Clears titles, actors and text, and replaces the finish command with an empty one. The
	 * background fades to 0 over 2 seconds and then hides.
	 */
	public void reset() {
		hide();
		leftImageView.reset();
		rightImageView.reset();

		storyTitle.setText("");
		storyDescription.setText("");
		table.setVisible(false);

		setOnFinish(CommandUtils.<Void> empty());

		background.addAction(Actions.sequence(Actions.alpha(0, 2), Actions.hide()));
	}

	/**
	 * Only marks the view; it does not advance the scene.
	 */
	public void deadActor(GameActor actor) {
		for (CharacterImageView characterView : sceneActors) {
			if (actor != null && actor.equals(characterView.getGameActor())) {
				characterView.dead();
			}
		}
	}

	/**
	 * The label fades in over 1.5 s, stays for delay seconds, fades out over 1.5 s and then
	 * advances. With delay 2, that is about 5 s.
	 */
	public void showDescription(String text, float delay) {
		table.setVisible(true);
		storyDescription.setText(text);
		animateText(storyDescription, delay);
	}

	public void showCeneterText(String text) {
		table.setVisible(true);
		storyTitle.setText(text);
		// Zero hold, so the title stays about 3 s in all.
		animateText(storyTitle, 0);
	}

	private void animateText(final Label label, float delay) {
		final Command<Void> next = new Command<Void>() {
			@Override
			public boolean execute(Void object) {
				next();
				return true;
			}
		};
		// Hidden and set to alpha 0 before show, so the fade starts from nothing and does not
		// flash.
		label.setVisible(false);
		label.addAction(Actions.sequence(Actions.alpha(0), Actions.show(), Actions.alpha(1, 1.5f), Actions.delay(delay),
				Actions.alpha(0, 1.5f), Actions.hide(), new Action() {
			@Override
			public boolean act(float delta) {
				// Runs once, as the last step of the sequence; returning true ends the action.
				next.execute(null);
				return true;
			}
		}));
	}

	public void showBackground() {
		// The scene advances only once the fade's completion command runs.
		UiAnimationUtils.fadeIn(background, 0.6f, 1f, new Command<Void>() {
			@Override
			public boolean execute(Void object) {
				next();
				return true;
			}
		});
	}

	private final class NextClickListener extends OnClickListener {
		@Override
		public void onClick(ClickInfo clickInfo) {
		}
	}

	private final class NextCommand implements Command<Void> {
		@Override
		public boolean execute(Void object) {
			next();
			return false;
		}
	}
}
