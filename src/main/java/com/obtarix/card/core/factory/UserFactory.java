/*
 * Assembles a new player's starting state: a fixed name, starting city SANTARI, a new Scenario,
 * eight random starting cards all marked selected, and two heroes of which only the first is
 * selected.
 */
package com.obtarix.card.core.factory;

import com.obtarix.card.character.domain.Character;
import com.obtarix.card.character.domain.CharacterType;
import com.obtarix.card.character.domain.GameActor;
import com.obtarix.card.core.domain.Card;
import com.obtarix.card.core.domain.Scenario;
import com.obtarix.card.core.domain.User;
import com.obtarix.card.core.domain.UserInventory;
import com.obtarix.card.core.domain.card.CardLevel;
import com.obtarix.card.map.domain.CityType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class UserFactory {

	public static User createUser() {
		User user = new User();
		user.setName("Rikou");
		user.setInventory(getCards());
		user.setScenario(new Scenario());
		user.setCharacters(getCharacters());
		user.setCity(CityType.SANTARI);
		return user;
	}

	private static UserInventory getCards() {
		UserInventory inv = new UserInventory();

		ArrayList<Card> cards = getRandomCards();
		for (Card card : cards) {
			// Every starting card is marked selected before it goes into the inventory.
			card.setSelected(true);
		}
		inv.setInventoryCards(cards);

		return inv;
	}

	/**
	 * Five cards from LEVEL_8 types and then three from LEVEL_7 types, eight in all, in that
	 * order.
	 */
	public static ArrayList<Card> getRandomCards() {
		ArrayList<Card> cards = new ArrayList<Card>();

		cards.addAll(CardFactory.getRandomCards(5, CardLevel.LEVEL_8));
		cards.addAll(CardFactory.getRandomCards(3, CardLevel.LEVEL_7));
	
		return cards;
	}

	private static List<Character> getCharacters() {
		// Arrays.asList returns a fixed-size list, so adding or removing characters on this list
		// throws UnsupportedOperationException.
		return Arrays.asList(buildHero("Kirk", GameActor.KIRK, CharacterType.WARRIOR, true),
				buildHero("Ann", GameActor.ANN, CharacterType.DEFENDER, false));
	}

	private static Character buildHero(String name, GameActor gameActor, CharacterType type, boolean selected) {
		Character hero = new Character();
		hero.setName(name);
		hero.setGameActor(gameActor);
		hero.setType(type);
		hero.setSelected(selected);
		return hero;
	}
}
