/*
 * Builds the Option lists for the map menus: actions at the current place, the city list for
 * moving, submenus, and places within a city, forest or cave. Each option's command publishes a
 * fixed event on EventBus when clicked. The event object is created once, when the option is
 * built, and the same instance is sent on every click. Move and fight-related moves go through a
 * card check first and publish nothing if the selected cards fail it. Submenus are plain Option
 * lists wrapped in ShowSubMenu events, and Back entries hold the list to return to.
 */
package com.obtarix.card.map.view.components.menu;

import com.badlogic.gdx.graphics.Color;
import com.google.common.collect.Lists;
import com.nornevel.bus.Event;
import com.nornevel.bus.EventBus;
import com.nornevel.engine2d.framework.Command;
import com.nornevel.engine2d.framework.CommandUtils;
import com.nornevel.engine2d.tools.view.Colors;
import com.nornevel.game.screen.GameScreen;
import com.nornevel.game.screen.OpenGameScreenEvent;
import com.nornevel.utils.di.Bean;
import com.nornevel.utils.di.annotation.Wire;
import com.obtarix.card.AppConfig;
import com.obtarix.card.board.island.service.GameService;
import com.obtarix.card.city.CityScreen;
import com.obtarix.card.core.domain.Scenario;
import com.obtarix.card.core.domain.User;
import com.obtarix.card.core.domain.mission.Mission;
import com.obtarix.card.core.service.CardDataService;
import com.obtarix.card.core.service.GameStateUtils;
import com.obtarix.card.core.service.UserService;
import com.obtarix.card.data.service.ActionStatsService;
import com.obtarix.card.exploration.ExplorationScreen;
import com.obtarix.card.guild.GuildScreen;
import com.obtarix.card.info.InfoScreen;
import com.obtarix.card.inn.InnScreen;
import com.obtarix.card.inventory.InventoryScreen;
import com.obtarix.card.map.domain.CityDTO;
import com.obtarix.card.map.domain.CityType;
import com.obtarix.card.map.domain.MapObjectType;
import com.obtarix.card.map.event.ShowCitiesEvent;
import com.obtarix.card.map.service.CityService;
import com.obtarix.card.map.view.controller.ShowSubMenu;
import com.obtarix.card.map.view.event.MoveToCityEvent;
import com.obtarix.card.map.view.event.OpenSceneEvent;
import com.obtarix.card.mission.MissionScreen;
import com.obtarix.card.shop.ShopScreen;
import com.obtarix.card.slides.service.Scene;
import com.obtarix.card.slides.service.SceneService;
import com.obtarix.card.startup.StartScreen;
import com.obtarix.card.story.ShowStorySceneEvent;
import com.obtarix.card.story.StoryService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@Bean
public class MapMenuOptionsFactory {

	@Wire
	private SceneService slideService;

	@Wire
	private UserService userService;

	@Wire
	private CityService cityService;

	@Wire
	private GameService gameService;

	@Wire
	private StoryService storyStore;

	@Wire
	private CardDataService cardDataService;

	@Wire
	private ActionStatsService actionStatsService;

	/**
	 * Options are added in a fixed order: Look around, City, Forrest, Cave, Story. One place can
	 * match several checks. For example, a city with a task yields Look around followed by City.
	 */
	public List<Option> getRightMenuElementsForPlace(CityDTO city) {
		CityType cityType = city.getType();
		List<Option> list = new ArrayList<Option>();
		if (city.hasTask()) {
			list.add(new Option(OptionType.LOOK_AROUND, informEvent(new QuestTriggeredEvent(city.getQuest()))));
		}
		if (cityType.isCity()) {
			list.add(new Option(OptionType.CITY, informEvent(new OpenGameScreenEvent(CityScreen.class))));
		}
		if (cityType.getType() == MapObjectType.FORREST) {
			list.add(new Option(OptionType.FORREST, informEvent(new OpenGameScreenEvent(CityScreen.class))));
		}

		if (cityType.getType() == MapObjectType.CAVE) {
			list.add(new Option(OptionType.CAVE, informEvent(new OpenGameScreenEvent(CityScreen.class))));
		}
		// Compared by reference, so Story appears only when the story service's city is this exact
		// CityType instance.
		if (cityType == storyStore.getCity()) {
			list.add(new Option(OptionType.STORY, informEvent(new ShowStorySceneEvent(storyStore.getScene()))));
		}

		return list;
	}

	public Option getInventoryOption() {
		return new Option(OptionType.INVENTORY, informEvent(new OpenGameScreenEvent(InventoryScreen.class)));
	}

	public Option getTipsAndTricks() {
		return new Option(OptionType.INFO, informEvent(new OpenGameScreenEvent(InfoScreen.class)));
	}

	/**
	 * Move is coloured orange while a mission exists and the user is not yet at its destination;
	 * otherwise it uses the default colour.
	 */
	public Option getMoveOption() {
		User user = userService.getUser();
		Scenario scenario = user.getScenario();
		Mission currentMission = scenario.getCurrentMission();
		boolean isAtDestinationPlace = isAtDestination(user, scenario);
		return createMoveOption(isAtDestinationPlace, currentMission);
	}

	private Option getConfigOption(List<Option> previous) {
		List<Option> list = new ArrayList<>();
		// Passes the list still being filled to the scenes menu. By the time its Back is clicked,
		// the list holds Back, Scenes and Exit, so Back returns to this options submenu.
		list.addAll(Arrays.asList(new Option(OptionType.BACK, informEvent(new ShowSubMenu(previous))), getScenesMenu(list),
				new Option(OptionType.EXIT, informEvent(new OpenGameScreenEvent(StartScreen.class)))));

		return new Option(OptionType.OPTIONS, informEvent(new ShowSubMenu(list)));
	}

	private Option getScenesMenu(List<Option> previousMenu) {
		List<Option> list = new ArrayList<Option>();
		list.add(new Option(OptionType.BACK, informEvent(new ShowSubMenu(previousMenu))));
		// Copies the scene collection so the loop iterates over a snapshot taken when the menu is
		// built.
		List<Scene> scenes = new ArrayList<>(slideService.getScenes());
		for (Scene scene : scenes) {
			list.add(new Option(scene.getName(), informEvent(new OpenSceneEvent(scene))));
		}

		return new Option(OptionType.SCENES, informEvent(new ShowSubMenu(list)));
	}

	private boolean isAtDestination(User user, Scenario scenario) {
		Mission currentMission = scenario.getCurrentMission();

		// Without a current mission the user is never treated as at a destination.
		if (currentMission != null) {
			CityType destinationCity = currentMission.getDestinationCity();
			CityType cityType = user.getCity();
			return cityType.equals(destinationCity);
		}
		return false;
	}

	private Option createMoveOption(boolean isAtDestinationPlace, Mission currentMission) {
		return currentMission != null && !isAtDestinationPlace
				? new Option(OptionType.MOVE, checkGameState(new ShowCitiesEvent()), Colors.ORANGE)
				: new Option(OptionType.MOVE, checkGameState(new ShowCitiesEvent()));
	}

	private Command<Option> startFight() {
		return CommandUtils.ofAction(() -> gameService.openFight());
	}

	/**
	 * Publishes the event only when the selected cards pass checkCardsForFight. Otherwise the
	 * click silently does nothing.
	 */
	private Command<Option> checkGameState(Event event) {
		return (Option x) -> {
			if (validateCards()) {
				EventBus.inform(event);
			}
			return false;
		};
	}

	private boolean validateCards() {
		return GameStateUtils.checkCardsForFight(cardDataService.getSelectedCards());
	}

	/**
	 * Each command ignores the clicked Option and always returns false after informing the bus.
	 */
	private Command<Option> informEvent(Event event) {
		return (Option x) -> {
			EventBus.inform(event);
			return false;
		};
	}

	/**
	 * Always starts with Back, which rebuilds the current place's menu from the user's city at
	 * call time. Each city is then listed with a colour: green for the user's current city, orange
	 * for the mission destination, and default for the rest. If the destination is the current
	 * city, green wins because that check runs first.
	 */
	public List<Option> showCities(List<CityDTO> cities) {
		User user = userService.getUser();

		CityType destinationCity = getMissionDestination(user);
		CityType city = user.getCity();

		List<Option> list = new ArrayList<>();
		List<Option> basedOnCity = getRightMenuElementsForPlace(cityService.getCityDTO(city));

		list.add(new Option(OptionType.BACK, informEvent(new ShowSubMenu(basedOnCity))));

		for (CityDTO cityDTO : cities) {
			CityType cityType = cityDTO.getType();
			Color color = null;
			if (cityType.equals(city)) {
				color = Colors.GREEN;
			} else if (cityType.equals(destinationCity)) {
				color = Colors.ORANGE;
			}
			String name = cityDTO.getName();

			list.add(getMoveToCityOption(cityDTO, color, name));
		}

		return list;
	}

	private Option getMoveToCityOption(CityDTO cityDTO, Color color, String name) {
		return new Option(name, informEvent(new MoveToCityEvent(cityDTO)), color);
	}

	/**
	 * Unlike the named city entries from showCities, this Move option is gated by the card check
	 * before MoveToCityEvent is sent.
	 */
	public Option getMoveToCityOption(CityType type) {
		CityDTO cityDTO = cityService.getCityDTO(type);
		return new Option(OptionType.MOVE, checkGameState(new MoveToCityEvent(cityDTO)));
	}

	private CityType getMissionDestination(User user) {
		Mission currentMission = user.getScenario().getCurrentMission();

		// Returns null when there is no mission, so no city in showCities can match it and none is
		// coloured orange.
		return (currentMission != null) ? currentMission.getDestinationCity() : null;
	}

	public List<Option> getCurrentDynamicOptions() {
		User user = userService.getUser();
		CityType city = user.getCity();
		return getRightMenuElementsForPlace(cityService.getCityDTO(city));
	}

	/**
	 * Forests and caves offer Fight, plus Explore in dev builds and Guild Mission when the user
	 * stands at the mission destination. That last check compares CityType by reference. Cities
	 * offer Fight, Inn, Guild and Shop in that order. A place matching both checks gets both
	 * groups appended.
	 */
	public List<Option> getPlaces(CityType city) {
		List<Option> list = Lists.newArrayList();

		Mission mission = userService.getScenario().getCurrentMission();

		if (city.getType() == MapObjectType.FORREST || city.getType() == MapObjectType.CAVE) {
			if (AppConfig.isDev()) {
				list.add(new Option(OptionType.EXPLORATION, openScreenCommand(ExplorationScreen.class)));
			}
			list.add(new Option(OptionType.FIGHT, startFight()));
			if (mission != null && mission.getDestinationCity() == userService.getUser().getCity()) {
				list.add(new Option(OptionType.GUILD_MISSION, openScreenCommand(MissionScreen.class)));
			}
		}
		if (city.isCity()) {
			list.add(new Option(OptionType.FIGHT, startFight()));
			list.add(new Option(OptionType.INN, openScreenCommand(InnScreen.class)));
			list.add(new Option(OptionType.GUILD, openScreenCommand(GuildScreen.class)));
			list.add(new Option(OptionType.SHOP, openScreenCommand(ShopScreen.class)));
		}

		return list;
	}

	private Command<Option> openScreenCommand(Class<? extends GameScreen> screen) {
		return informEvent(new OpenGameScreenEvent(screen));
	}
}
