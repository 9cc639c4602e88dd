/*
 * Runs the queued tutorial actions for one screen controller and shows tutorial dialogue as story
 * scenes. run subscribes to the event bus and displays both views, then an engine command fetches
 * the first action. Each action gets the controller and a completion callback; the callback resets
 * the state and fetches the next action from TutorialService. Dialogue events build a scene in
 * which an unselected character of the user, or ANN if there is none, speaks the messages. When
 * the scene finishes, the event's callback runs with the controller.
 */
package com.obtarix.card.tutorial;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.google.common.base.Optional;
import com.google.common.base.Predicates;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;
import com.nornevel.bus.EventBus;
import com.nornevel.bus.Subscribe;
import com.nornevel.engine2d.GameEngine;
import com.nornevel.engine2d.engine.ActionCommand;
import com.nornevel.engine2d.framework.Command;
import com.nornevel.engine2d.framework.Controller;
import com.nornevel.game.screen.event.ScreenTouchEvent;
import com.nornevel.utils.di.annotation.Wire;
import com.obtarix.card.character.domain.GameActor;
import com.obtarix.card.core.service.UserService;
import com.obtarix.card.map.domain.CityType;
import com.obtarix.card.map.view.controller.SceneView;
import com.obtarix.card.story.StoryScene;
import com.obtarix.card.story.StorySceneBuilder;
import com.obtarix.card.story.utils.SceneUtils;
import com.obtarix.card.tutorial.actions.DisplayTutorialMessageEvent;
import com.obtarix.card.tutorial.actions.DisplayTutorialMessagesEvent;
import com.obtarix.card.tutorial.actions.TutorialAction;
import com.obtarix.card.tutorial.service.TutorialService;

import java.util.Collections;
import java.util.List;

public class TutorialController extends Controller {

	@Wire private TutorialService tutorialService;
	@Wire private UserService userService;

	private TutorialView tutorialView;
	private SceneView sceneView;

	/**
	 * WORKING while an action runs; no other action starts until its callback sets READY again.
	 */
	private State state = State.READY;
	/**
	 * Screen controller that is passed to each action and event callback and checked by
	 * isProperController.
	 */
	private Controller controller;

	public TutorialController(Controller controller) {
		this.controller = controller;
	}

	@Override
	public void run(Stage stage) {
		// Subscribing lets the showMessage and showMessages handlers receive their events.
		EventBus.subscribe(this);

		tutorialView = new TutorialView();
		tutorialView.display(stage);

		sceneView = new SceneView();
		sceneView.display(stage);

		// The first action is looked up inside an engine command rather than directly in run; the
		// command calls remove() after its first execution.
		GameEngine.addCommand(new ActionCommand() {

			@Override
			public void execute(float delta) {
				executeAction(tutorialService.getAction());
				remove();

			}
		});

	}

	private void executeAction(Optional<TutorialAction> action) {
		if (canShowTutorialAction(action)) {
			state = State.WORKING;
			// WORKING is set before act: if the action finishes at once inside act, its callback's
			// READY must not be overwritten afterwards, or the chain would stall.
			action.get().act(controller, object -> {
				state = State.READY;
				executeNextAction();
				return false;
			});
		}
	}

	private boolean canShowTutorialAction(Optional<TutorialAction> action) {
		// An absent action, a busy state or an action meant for another controller all skip;
		// nothing in this class retries a skipped action.
		return state == State.READY && action.isPresent() && action.get().isProperController(controller);
	}

	@Subscribe
	public void showMessages(final DisplayTutorialMessagesEvent ev) {
		final GameActor actor = getActor();

		// All messages of the event go into one scene, spoken in turn by the same actor.
		final StorySceneBuilder storySceneBuilder = new StorySceneBuilder();
		storySceneBuilder.setPlace(CityType.SANTARI);
		storySceneBuilder.showLeftActor(actor);

		for (String message : ev.getMessages()) {
			storySceneBuilder.displayText(actor, message);
		}

		storySceneBuilder.addAction(SceneUtils.getEmptyEndStoryAction());
		final StoryScene scene = storySceneBuilder.build();

		// When the scene ends, the view is reset first, and then the event's callback receives the
		// screen controller.
		sceneView.setOnFinish(new Command<Void>() {
			@Override
			public boolean execute(Void object) {
				sceneView.reset();
				ev.getCallback().execute(controller);
				return false;
			}

		});

		sceneView.showScene(scene);

	}

	@Subscribe
	public void showMessage(final DisplayTutorialMessageEvent ev) {

		final GameActor actor = getActor();
		final StorySceneBuilder storySceneBuilder = new StorySceneBuilder();
		storySceneBuilder.setPlace(CityType.SANTARI);
		storySceneBuilder.showLeftActor(actor);
		// getActor shuffles on each call, so it is called once and the shown actor speaks.
		storySceneBuilder.displayText(actor, ev.getMessage());

		storySceneBuilder.addAction(SceneUtils.getEmptyEndStoryAction());
		final StoryScene scene = storySceneBuilder.build();

		sceneView.setOnFinish(object -> {
			sceneView.reset();
			ev.getCallback().execute(controller);
			return false;
		});

		sceneView.showScene(scene);
	}

	private GameActor getActor() {
		// Candidates are the user's characters that are not selected, mapped to their game actors.
		final ImmutableList<GameActor> characters = FluentIterable.from(userService.getUser().getCharacters())
			.filter(Predicates.not(com.obtarix.card.character.domain.Character.SELECTED_PRED))
			.transform(com.obtarix.card.character.domain.Character.ACTOR_FUNC).toList();

		GameActor actor;
		// Example: with two unselected characters, one of the two is picked at random; with none,
		// ANN speaks.
		if (characters.size() >= 1) {
			final List<GameActor> gameActors = Lists.newArrayList(characters);
			Collections.shuffle(gameActors);
			actor = gameActors.get(0);
		} else {
			actor = GameActor.ANN;
		}
		return actor;
	}

	@Subscribe
	public void hideMessage(ScreenTouchEvent ev) {
	}

	private void executeNextAction() {
		// Asks the service to advance and tries the action it returns under the same checks.
		executeAction(tutorialService.next());
	}

	enum State {
		READY, WORKING
	};

}
