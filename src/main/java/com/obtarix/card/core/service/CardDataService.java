/*
 * Card operations for the user's inventory and for building opponent decks. Inventory reads go to
 * the inventory service, and every method that changes card state ends by saving the whole game
 * through the game data service. Decks for a fight come from loadCardToPlay: the user's selected
 * cards are copied and modified by skills, while the CPU deck is generated from the current story
 * scene, mission or city.
 */
package com.obtarix.card.core.service;

import com.google.common.base.Optional;
import com.google.common.base.Predicates;
import com.google.common.collect.Collections2;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.ImmutableList;
import com.nornevel.utils.di.Init;
import com.nornevel.utils.di.annotation.Wire;
import com.obtarix.card.character.domain.Character;
import com.obtarix.card.character.service.CharacterService;
import com.obtarix.card.character.service.SkillService;
import com.obtarix.card.core.LevelUtils;
import com.obtarix.card.core.domain.Card;
import com.obtarix.card.core.domain.Scenario;
import com.obtarix.card.core.domain.User;
import com.obtarix.card.core.domain.User.Player;
import com.obtarix.card.core.domain.card.CardStatus;
import com.obtarix.card.core.domain.mission.Mission;
import com.obtarix.card.core.domain.mission.MissionDifficulty;
import com.obtarix.card.core.domain.mission.SpecialMissionProvider;
import com.obtarix.card.core.factory.CardFactory;
import com.obtarix.card.data.service.GameDataService;
import com.obtarix.card.map.domain.CityType;
import com.obtarix.card.story.FightStoryAction;
import com.obtarix.card.story.StoryScene;
import com.obtarix.card.story.StoryService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class CardDataService {

	/**
	 * Number of selected cards a fight requires, and the base from which the star score is
	 * counted.
	 */
	public static final int CARD_COUNT = 8;

	@Wire
	private UserService userService;

	@Wire
	private InventoryService inventoryService;

	@Wire
	private GameDataService gameDataService;

	@Wire
	private CharacterService characterService;

	@Wire
	private SkillService skillService;
	
	@Wire
	private StoryService storyService;

	@Init
	void init() {

	}

	/**
	 * A fight in the scene the story service would show takes priority over missions; its tiers
	 * are used only when the fight action sets an enemy difficulty.
	 */
	private List<Card> getRandomCpuCards() {
		User user = userService.getUser();
		Scenario scenario = user.getScenario();
		CityType place = user.getCity();
		
		StoryScene sceneToShow = storyService.getSceneToShow(user);
		if(sceneToShow != null){
			FightStoryAction fightStory = sceneToShow.getAction(FightStoryAction.class);
			if(fightStory != null){
				if(fightStory.getEnemyCardsDificult() != null){
					return CardFactory.getCardsByTiers(scenario.getSpecialMission(), fightStory.getEnemyCardsDificult().getTiers());
				}
			}
		}
		
		Mission currentMission = scenario.getCurrentMission();

		List<Card> cards;

		// mission
		if (currentMission != null && currentMission.getDestinationCity().equals(place)) {
			MissionDifficulty difficult = currentMission.getDifficult();
			cards = CardFactory.getCardsByTiers(scenario.getSpecialMission(), difficult.getTiers());
		} else {
			CityType cityType = place.getCity().get();
			int byCity = SpecialMissionProvider.getSpecialMissionValueByCity(cityType);
			cards = CardFactory.getCardsByTiers(byCity, place.getLevels());
		}

		return cards;
	}

	public List<Card> getSelectedCards() {
		return inventoryService.getSelectedCards();
	}

	public void saveUserCards(Collection<Card> cardsToSave) {
		userService.getUser();
		save();
	}

	/**
	 * USER gets prepared copies of the selected cards, CPU a generated deck, and any other player
	 * a random deck from the card factory.
	 */
	public List<Card> loadCardToPlay(Player pl, Character character) {
		List<Card> finCards;
		if (Player.USER.equals(pl)) {
			List<Card> priginalcard = getSelectedCards();
			// Collections2.transform is a lazy view that reapplies the function on every read, so
			// copyOf fixes one set of transformed cards; that way modifyCards changes the same
			// objects that are returned.
			Collection<Card> copiedCards = ImmutableList.copyOf(Collections2.transform(priginalcard, Card.COPY_CARD_FUNC));
			modifyCards(copiedCards, character);
			// Wrapped in an ArrayList because the immutable copy cannot be changed by callers.
			finCards = new ArrayList<Card>(copiedCards);
		} else if (Player.CPU.equals(pl)) {
			finCards = getRandomCpuCards();
		} else {
			finCards = CardFactory.getRandomCards();
		}
		return finCards;
	}

	private void modifyCards(Collection<Card> userCopiedCards, Character character) {
		skillService.modifyCards(character, userCopiedCards);
	}

	private void save() {
		gameDataService.saveGame();
	}

	public List<Card> getUserNotSelectedUserCards() {
		return inventoryService.getNotSelectedCards();
	}

	public void removeCard(Card card) {
		inventoryService.remove(card);
	}

	public void unSelectCard(Card card) {
		// Clearing the formation position keeps an unselected card from holding a slot.
		card.setSelected(false);
		card.setFormationPosition(null);
		save();
	}

	public void selectCard(Card card) {
		card.setSelected(true);
		save();
	}

	/**
	 * Saves only when at least one card was not FINE and returns whether anything changed; an
	 * empty inventory returns false without saving.
	 */
	public boolean changeAllCardStatusToFine() {
		boolean res;
		Collection<Card> cards = inventoryService.getCards();
		FluentIterable<Card> from = FluentIterable.from(cards);
		boolean anyCardsWithoutFineStatus = from.anyMatch(Predicates.not(Card.STATUS_FINE_PRED));
		if (anyCardsWithoutFineStatus) {
			for (Card c : cards) {
				c.setStatus(CardStatus.FINE);
			}
			save();
			res = true;
		} else {
			res = false;
		}
		return res;
	}

	public List<Card> getAllUserCards() {
		return new ArrayList<Card>(inventoryService.getCards());
	}

	/**
	 * Every selected card receives the same amount, derived from the defeated CPU cards, and that
	 * amount is returned so the caller can also credit the character.
	 */
	public long addExperience(List<Card> cpuCards) {
		long experience = getExperience(cpuCards);

		List<Card> selectedCards = getSelectedCards();
		for (Card card : selectedCards) {
			card.addExperience(experience);
		}

		saveUserCards(selectedCards);

		return experience;
	}

	private long getExperience(List<Card> cpuCards) {
		return LevelUtils.getExperience(cpuCards);
	}

	public boolean changeOneCardToFine() {
		Optional<Card> cardOptional = getSickCard();
		boolean res;

		if (cardOptional.isPresent()) {
			Card card = cardOptional.get();
			card.setStatus(CardStatus.FINE);
			save();
			res = true;
		} else {
			res = false;
		}

		return res;
	}

	/**
	 * Returns the first non-FINE card in inventory iteration order, or absent when all cards are
	 * FINE or there are none.
	 */
	private Optional<Card> getSickCard() {
		Collection<Card> cards = inventoryService.getCards();
		FluentIterable<Card> from = FluentIterable.from(cards);
		return from.filter(Predicates.not(Card.STATUS_FINE_PRED)).first();
	}

	public boolean hasSickCard() {
		return getSickCard().isPresent();
	}
}
