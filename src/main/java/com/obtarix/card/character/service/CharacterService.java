/*
 * Reads the current user's characters from the game data service and changes which one is
 * selected, saving the game afterwards. Experience is added to the selected character only.
 */
package com.obtarix.card.character.service;

import com.nornevel.engine2d.service.Service;
import com.nornevel.utils.di.annotation.Wire;
import com.obtarix.card.character.domain.Character;
import com.obtarix.card.character.domain.GameActor;
import com.obtarix.card.core.domain.User;
import com.obtarix.card.data.service.GameDataService;

import java.util.List;

public class CharacterService extends Service {

	@Wire
	GameDataService service;

	public List<Character> getCharacters() {
		User user = service.getUser();
		return user.getCharacters();
	}

	public Character getSelectedCharacter() {
		User user = service.getUser();
		return user.getSelectedCharacter();
	}

	public boolean addExperience(long addedExperience) {
		Character c = getSelectedCharacter();
		int level = c.getLeveler().getLevel();
		c.addExperience(addedExperience);
		int newLevel = c.getLeveler().getLevel();
		
		// True only when the experience raised the level, for example level 3 before and 4 after.
		return level < newLevel;
	}

	/**
	 * Clears the flag on every listed character before setting it on the argument, then saves.
	 */
	public void setSelected(Character character) {
		List<Character> characters = getCharacters();
		for (Character c : characters) {
			c.setSelected(false);
		}
		character.setSelected(true);
		service.saveGame();
	}

	public Character getCharacter(GameActor gameActor) {
		if (gameActor == null) {
			return getSelectedCharacter();
		}
		List<Character> characters = getCharacters();
		for (Character c : characters) {
			if (c.getGameActor().equals(gameActor)) {
				return c;
			}
		}
		// An actor with no matching character falls back to the selected one, the same as a null
		// actor.
		return getSelectedCharacter();
	}

}
