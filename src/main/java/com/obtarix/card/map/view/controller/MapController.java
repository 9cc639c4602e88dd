/*
 * Runs the world map: it builds the map view and its UI overlays, answers the map view's questions
 * about cities through IMapPresenter, and handles bus events for moving between cities, finishing
 * quests, listing cities and playing story scenes. The user's current city is read fresh from
 * UserService on each call, and a successful move saves the new city, so every lookup follows the
 * last move. run must be called before uiRun, because uiRun hands the map view to
 * MapBackgroundPresenter. The story and tutorial paths use the menus and scene view that uiRun
 * creates, and no event arrives until init subscribes this controller.
 */
package com.obtarix.card.map.view.controller;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.nornevel.bus.EventBus;
import com.nornevel.bus.Subscribe;
import com.nornevel.engine2d.framework.Command;
import com.nornevel.engine2d.framework.Controller;
import com.nornevel.game.screen.GameScreen;
import com.nornevel.utils.di.Init;
import com.nornevel.utils.di.annotation.Wire;
import com.obtarix.card.core.domain.Scenario;
import com.obtarix.card.core.domain.User;
import com.obtarix.card.core.domain.mission.Mission;
import com.obtarix.card.core.domain.mission.RewardDTO;
import com.obtarix.card.core.service.InventoryService;
import com.obtarix.card.core.service.MissionService;
import com.obtarix.card.core.service.UserService;
import com.obtarix.card.core.view.component.message.ShowNoteMessageEvent;
import com.obtarix.card.data.service.ActionStatsService;
import com.obtarix.card.data.service.GameDataService;
import com.obtarix.card.inn.utils.RewardUtils;
import com.obtarix.card.inventory.event.InventoryChangedEvent;
import com.obtarix.card.map.domain.CityDTO;
import com.obtarix.card.map.domain.CityType;
import com.obtarix.card.map.event.ShowCitiesEvent;
import com.obtarix.card.map.service.CityService;
import com.obtarix.card.map.view.city.MapQuestInfoView;
import com.obtarix.card.map.view.components.IMapPresenter;
import com.obtarix.card.map.view.components.MapCityView;
import com.obtarix.card.map.view.components.MapView;
import com.obtarix.card.map.view.components.menu.CityOptionsView;
import com.obtarix.card.map.view.components.menu.MapMenuOptionsFactory;
import com.obtarix.card.map.view.components.menu.Option;
import com.obtarix.card.map.view.components.menu.OptionType;
import com.obtarix.card.map.view.components.menu.QuestTriggeredEvent;
import com.obtarix.card.map.view.event.MoveToCityEvent;
import com.obtarix.card.startup.StartScreen;
import com.obtarix.card.story.ShowStorySceneEvent;
import com.obtarix.card.story.StoryScene;
import com.obtarix.card.story.StoryService;
import com.obtarix.card.ui.topbar.controller.TopBarChangeVisibilityEvent;

import java.util.List;

public class MapController extends Controller implements IMapPresenter {

	/**
	 * Created in run; it is the map itself and calls back into this controller as its presenter.
	 */
	private MapView mapBackgroundView;

	/**
	 * Popup list of options, created in uiRun; it is shown for city choices and hidden on moves
	 * and scenes.
	 */
	private CityOptionsView selectCityMapView;

	@Wire
	private MapMenuOptionsFactory optionsFactory;

	@Wire
	private CityService cityService;

	@Wire
	private UserService userService;

	@Wire
	private GameScreen gameScreen;

	@Wire
	private MissionService missionService;

	@Wire
	private GameDataService gameDataService;

	@Wire
	private InventoryService inventoryService;

	@Wire
	private ActionStatsService actionStatsService;

	@Wire
	private StoryService storyService;

	@Wire
	private StoryService storyStore;

	/**
	 * Static left menu and dynamic right menu, both built in uiRun; clickGoToCityOption makes
	 * options blink in them.
	 */
	private VerticalMenu leftMenu;

	private VerticalMenu rightMenu;

	private SceneView sceneView;

	private MapQuestInfoView mapQuestInfoView;

	@Init
	public void init() {
		// Without this subscription none of the @Subscribe handlers below ever run.
		EventBus.subscribe(this);
	}

	@Subscribe
	public void back(BackButtonPressedEvent e) {
		gameScreen.open(new StartScreen(gameScreen.getGame()));
	}

	private User getUser() {
		return userService.getUser();
	}

	/**
	 * Only the city type is stored on the user; getCurrentCity later turns it back into a CityDTO
	 * through CityService.
	 */
	public void saveNewCity(CityDTO cityDTO) {
		User user = userService.getUser();
		user.setCity(cityDTO.getType());

		userService.save(user);
	}

	@Subscribe
	public void startStoryScene(ShowStorySceneEvent story) {
		// The finish command must be set before showScene, because showScene calls it at once when
		// the scene has no actions.
		StoryScene scene = storyStore.getSceneToShow(getUser());

		// Brings back the top bar, right menu and quest info hidden below, clears the scene view
		// and redraws story markers; the city list stays hidden.
		sceneView.setOnFinish(new Command<Void>() {
			@Override
			public boolean execute(Void object) {
				EventBus.inform(new TopBarChangeVisibilityEvent(true));
				rightMenu.setVisible(true);
				mapQuestInfoView.setVisible(true);
				// reset also replaces this finish command with an empty one, so a finished scene
				// cannot fire it again.
				sceneView.reset();
				refreshMapStoryWidgets();
				return false;
			}

		});

		EventBus.inform(new TopBarChangeVisibilityEvent(false));
		rightMenu.setVisible(false);
		mapQuestInfoView.setVisible(false);
		selectCityMapView.setVisible(false);
		sceneView.showScene(scene);
	}

	/**
	 * Acts only when a story scene exists and it belongs to a different city than the user's. In
	 * that case the story marker moves from the user's city to the scene's city, and the right
	 * menu is rebuilt. Example: user in A, scene in B, so A loses the marker and B gains it. In
	 * every other case nothing changes.
	 */
	protected void refreshMapStoryWidgets() {
		StoryScene scene = storyStore.getScene();
		CityDTO cityDTO = getCurrentCity();
		if (scene != null && !scene.getCity().equals(cityDTO.getType())) {
			MapCityView cityView = mapBackgroundView.getCityView(cityDTO);
			cityView.removeWidget(MapCityView.Widget.STORY);
		} else {
			return;
		}

		EventBus.inform(new ShowSubMenu(optionsFactory.getRightMenuElementsForPlace(cityDTO)));

		// scene is non-null here, because the else branch above has already returned.
		CityDTO sceneCity = cityService.getCityDTO(scene.getCity());
		MapCityView sceneCityView = mapBackgroundView.getCityView(sceneCity);
		sceneCityView.addWidgetEvent(MapCityView.Widget.STORY);
	}

	@Subscribe
	public void questFinish(QuestTriggeredEvent ev) {
		// The quest is cleared on the current city's DTO, and that city's event marker is removed
		// before the right menu is rebuilt from the same DTO.
		CityDTO cityDTO = getCurrentCity();
		cityDTO.setQuest(null);
		MapCityView cityView = mapBackgroundView.getCityView(cityDTO);
		cityView.removeWidget(MapCityView.Widget.EVENT);

		EventBus.inform(new ShowSubMenu(optionsFactory.getRightMenuElementsForPlace(cityDTO)));

		// The reward is looked up from the quest carried by the event, so clearing the city's
		// quest above does not affect it.
		RewardDTO rewardDTO = missionService.getQuestReward(userService.getUser(), ev.getQuest());
		inventoryService.addReward(rewardDTO);
		// Sent after addReward, so listeners read the inventory with the reward already in it.
		EventBus.inform(new InventoryChangedEvent());

		EventBus.inform(new ShowNoteMessageEvent(RewardUtils.message(rewardDTO)));
	}

	@Subscribe
	public void showCitiesOptionList(ShowCitiesEvent ev) {
		// The list is refilled with one move option per city before it is shown.
		List<Option> moveToCitiesOptions = optionsFactory.showCities(cityService.getCities());
		selectCityMapView.setToCitiesOptions(moveToCitiesOptions);
		selectCityMapView.setVisible(true);
	}

	@Subscribe
	public void showCity(MoveToCityEvent ev) {
		// The list closes whether or not the move goes through.
		selectCityMapView.setVisible(false);
		final CityDTO cityDTO = ev.getCity();

		/**
		 * Cost of moving actions
		 */
		boolean success = actionStatsService.moveToCityCost();
		// When moveToCityCost returns false, the city is not saved and the map does not move.
		if (success) {
			/**
			 * Save a new city in user, so user always have last location.
			 */
			saveNewCity(cityDTO);
			// The right menu is rebuilt only after the camera animation finishes, so it matches
			// the city just reached.
			mapBackgroundView.showCity(cityDTO, new MapView.OnAnimationCompleteCallback() {
				@Override
				public boolean execute(Void object) {
					EventBus.inform(new ShowSubMenu(optionsFactory.getRightMenuElementsForPlace(cityDTO)));
					return false;
				}
			});
		}
	}

	@Override
	public void run(Stage stage) {
		// Passing this controller makes it the map's presenter for getCities, isCityWithTask,
		// isCityWithStory and clickedCity.
		mapBackgroundView = new MapView(this);
		mapBackgroundView.display(stage);

		mapBackgroundView.setArrowToCity(getUserCity());
	}

	/**
	 * If the map has no view for the user's city, the arrow points at SANTARI instead; the saved
	 * city is left unchanged.
	 */
	private CityDTO getUserCity() {
		CityDTO currentCity = getCurrentCity();
		if (!mapBackgroundView.hasCity(currentCity)) {
			currentCity = cityService.getCityDTO(CityType.SANTARI);
		}

		return currentCity;
	}

	private CityDTO getCurrentCity() {
		User user = userService.getUser();
		CityType city = user.getCity();

		return cityService.getCityDTO(city);
	}

	public void uiRun(Stage uiStage) {
		// The overlays are added to uiStage in this order; sceneView comes after the menus, list
		// and quest info, so it is drawn above them.
		leftMenu = new VerticalMenu();
		StaticOptionsPresenter presenter = new StaticOptionsPresenter(leftMenu, uiStage);
		presenter.init();

		rightMenu = new VerticalMenu();
		MapDynamicOptionsPresenter dynamicOptionsPresenter = new MapDynamicOptionsPresenter(rightMenu, uiStage);
		dynamicOptionsPresenter.init();

		DevMenu devMenu = new DevMenu();
		new DevPreseneter(devMenu);
		devMenu.display(uiStage);

		selectCityMapView = new CityOptionsView();
		// The starting list holds the right-menu elements for the current city;
		// showCitiesOptionList swaps in city options before showing it.
		selectCityMapView.setToCitiesOptions(optionsFactory.getRightMenuElementsForPlace(getCurrentCity()));
		selectCityMapView.display(uiStage);

		showMapQuestInfoView(uiStage);

		sceneView = new SceneView();
		sceneView.display(uiStage);

		// Needs the mapBackgroundView that run created.
		MapBackgroundPresenter mapBackgroundPresenter = new MapBackgroundPresenter(mapBackgroundView);
		mapBackgroundPresenter.init();
	}

	/**
	 * With no current mission, the view is still displayed, just without a mission or destination.
	 */
	private void showMapQuestInfoView(Stage uiStage) {
		mapQuestInfoView = new MapQuestInfoView();
		Mission currentMission = missionService.getCurrentMission();
		if (currentMission != null) {
			mapQuestInfoView.setMission(currentMission);
			mapQuestInfoView.setCityDTO(cityService.getCityDTO(currentMission.getDestinationCity()));
		}
		mapQuestInfoView.display(uiStage);
	}

	@Override
	public List<CityDTO> getCities() {
		return cityService.getCities();
	}

	@Override
	public boolean isCityWithTask(CityType type) {
		// True only when the user's scenario has a current mission whose destination is the given
		// city.
		Scenario scenario = getUser().getScenario();
		Mission currentMission = scenario.getCurrentMission();
		if (currentMission != null) {
			CityType city = currentMission.getDestinationCity();
			return city.equals(type);
		}

		return false;
	}

	@Override
	public void clickedCity(CityType type) {
		CityDTO cityDTO = cityService.getCityDTO(type);
		// Clicking a city opens the move option for that city on the map.
		mapBackgroundView.displayOption(optionsFactory.getMoveToCityOption(type), cityDTO);
	}

	@Override
	public boolean isCityWithStory(CityType type) {
		StoryScene sceneToShow = storyService.getScene();
		return sceneToShow != null && sceneToShow.getCity().equals(type);
	}

	/**
	 * Makes the option of the given type blink in both menus; only a click on
	 * that option runs the callback.
	 */
	public void clickGoToCityOption(final OptionType type, final Command<MapController> callback) {
		// Each menu that holds the option gets its own click handler; a menu without it stays
		// unchanged.
		blinkClickOption(type, callback, rightMenu);
		blinkClickOption(type, callback, leftMenu);
	}

	/**
	 * The menu's click command is replaced. Any other option then only shows "Wrong button!" and
	 * returns false. A matching click stops the blinking, runs callback with this controller, and
	 * then runs the option's own command.
	 */
	private void blinkClickOption(final OptionType type, final Command<MapController> callback, final VerticalMenu menu) {
		if (menu.hasOptionType(type)) {
			menu.blinkOptions(type);
			menu.setOnClickCommand(new Command<Option>() {
				@Override
				public boolean execute(Option object) {
					boolean executed = false;
					if (type == object.getType()) {
						menu.stopBlink(type);
						callback.execute(MapController.this);
						/**
						 * Execute command for option
						 */
						object.getOnCommand().execute(object);
						executed = true;
					} else {
						EventBus.inform(new ShowNoteMessageEvent("Wrong button!"));
					}
					return executed;
				}
			});

			/**
			 * After reloading menu. All option are recreated, so we need activate menu again.
			 */
			menu.setOnLoadDynamicListCommand(new Command<Void>() {
				@Override
				public boolean execute(Void object) {
					// Blinking is restored after every reload of the list.
					menu.blinkOptions(type);
					return false;
				}
			});
		}
	}
}
