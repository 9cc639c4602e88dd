/*
 * Injector subclass whose constructor passes twenty classes, covering game data, messaging, sound,
 * shop, characters, skills, cards, fights, cities, CPU play, users, inventory, board weather,
 * story, missions, action stats, tutorials and scenes, to the inherited register method, one call
 * each. Creating an instance is all it takes to register them, since the class has no other
 * methods or state.
 */
package com.obtarix.card.core;

import com.nornevel.utils.di.Injector;
import com.obtarix.card.board.island.service.CpuService;
import com.obtarix.card.board.island.service.GameService;
import com.obtarix.card.board.island.ui.manager.BoardWeatherDefinitionProvider;
import com.obtarix.card.character.service.CharacterService;
import com.obtarix.card.character.service.SkillService;
import com.obtarix.card.core.service.CardDataService;
import com.obtarix.card.core.service.FightService;
import com.obtarix.card.core.service.InventoryService;
import com.obtarix.card.core.service.MissionService;
import com.obtarix.card.core.service.UserService;
import com.obtarix.card.data.service.ActionStatsService;
import com.obtarix.card.data.service.GameDataService;
import com.obtarix.card.gamemessage.GameMessageController;
import com.obtarix.card.map.service.CityService;
import com.obtarix.card.shop.service.ShopService;
import com.obtarix.card.slides.service.SceneService;
import com.obtarix.card.sound.service.SoundService;
import com.obtarix.card.story.StoryService;
import com.obtarix.card.tutorial.service.TutorialOne;
import com.obtarix.card.tutorial.service.TutorialService;

public class BussinesBeanProviderInjector extends Injector {

	public BussinesBeanProviderInjector() {
		// Each call passes a class object rather than an instance, so this injector registers only
		// the classes listed here.
		register(GameDataService.class);
		register(GameMessageController.class);
		register(SoundService.class);
		register(ShopService.class);
		register(CharacterService.class);
		register(SkillService.class);
		register(CardDataService.class);
		register(FightService.class);
		register(CityService.class);
		register(CpuService.class);
		register(GameService.class);
		register(UserService.class);
		register(InventoryService.class);
		register(BoardWeatherDefinitionProvider.class);
		register(StoryService.class);
		register(MissionService.class);
		register(ActionStatsService.class);
		register(TutorialOne.class);
		register(TutorialService.class);
		register(SceneService.class);
	}
}
