/*
 * Drives the results screen. It creates the view and shows the selected cards. It also turns a
 * fight result, passed as a screen parameter, into a queue of messages shown one at a time. The
 * view's note calls displayNextMessage, which pops the head of the queue. The OK button calls
 * exit, which asks the event bus for the city screen.
 */
package com.obtarix.card.summary.view.controller;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.nornevel.bus.EventBus;
import com.nornevel.engine2d.framework.Controller;
import com.nornevel.engine2d.framework.view.RunnableController;
import com.nornevel.game.screen.GameScreen;
import com.nornevel.game.screen.OpenGameScreenEvent;
import com.nornevel.utils.di.annotation.Wire;
import com.obtarix.card.board.island.controller.BoardController;
import com.obtarix.card.character.service.CharacterService;
import com.obtarix.card.city.CityScreen;
import com.obtarix.card.core.service.CardDataService;
import com.obtarix.card.core.service.FightResult;
import com.obtarix.card.inn.utils.RewardUtils;
import com.obtarix.card.summary.view.ui.ISummaryView;
import com.obtarix.card.summary.view.ui.SummaryView;
import com.obtarix.card.tutorial.domain.TutorialType;
import com.obtarix.card.tutorial.service.TutorialService;

import java.util.ArrayList;
import java.util.List;

public class SummaryPresenter extends Controller implements RunnableController, ISummaryPresenter {

	@Wire private CardDataService cardDataService;
	@Wire private TutorialService tutorialService;
	@Wire private CharacterService characterService;

	private ISummaryView view;
	@Wire private GameScreen screen;
	/**
	 * FIFO queue of pending texts, filled only in run and drained by one entry per
	 * displayNextMessage call.
	 */
	private final List<String> messages = new ArrayList<String>();

	@Override
	public void run(Stage stage) {
		view = new SummaryView(this);
		view.display(stage);
		view.showCards(cardDataService.getSelectedCards());

		// Without a fight result no message is queued and only the cards appear.
		if (screen.hasParam(BoardController.RESULT_PARAM)) {
			FightResult result = (FightResult) screen.getParam(BoardController.RESULT_PARAM);
			if (result.isWin()) {
				messages.add(RewardUtils.getMessage(result));
				messages.add(RewardUtils.getExperienceMessage(result.getExperience()));
			} else if (result.isLose()) {
				messages.add(RewardUtils.getLoseMessage(result));
			}
			// Checked apart from win or lose: a won fight with a level-up queues the reward,
			// experience and level-up texts in that order, and also queues the level-up tutorial.
			if (result.isCharacterLevelUp()) {
				final com.obtarix.card.character.domain.Character selectedCharacter = characterService.getSelectedCharacter();

				messages.add(RewardUtils.getLevelUpMessage(selectedCharacter));
				tutorialService.addTutorialToSee(TutorialType.LEVEL_UP);
			}
			// Shows the first message now; the rest wait for the note's command. If the result was
			// neither win nor lose and had no level-up, the list is empty and this does nothing.
			displayNextMessage();
		}

	}

	@Override
	public void displayNextMessage() {
		if (!messages.isEmpty()) {
			String message = messages.get(0);
			view.displayMessage(message);

			messages.remove(message);
		}
	}

	@Override
	public void exit() {
		EventBus.inform(new OpenGameScreenEvent(CityScreen.class));
	}

}
