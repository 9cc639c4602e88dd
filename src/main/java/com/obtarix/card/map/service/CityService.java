/*
 * Keeps a fixed catalogue of map places, each a CityDTO with type, name, position and picture, and
 * picks which of them the player sees. getCities returns the whole catalogue in dev mode, and
 * otherwise derives the list from the user's scenario: the visited places, or, if there are none,
 * the places tied to the current special mission's city. getCityWithRandomEvent starts from that
 * list, keeps places that already hold a task and tops it up with random places that get freshly
 * built quests. The wired services must be in place before the scenario-based methods run.
 */
package com.obtarix.card.map.service;

import com.google.common.base.Optional;
import com.google.common.base.Predicate;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;
import com.nornevel.utils.di.annotation.Wire;
import com.obtarix.card.AppConfig;
import com.obtarix.card.core.domain.Scenario;
import com.obtarix.card.core.domain.mission.Mission;
import com.obtarix.card.core.domain.mission.SpecialMissionProvider;
import com.obtarix.card.core.quest.domain.Quest;
import com.obtarix.card.core.quest.utils.QuestUtils;
import com.obtarix.card.core.service.MissionService;
import com.obtarix.card.core.service.UserService;
import com.obtarix.card.map.domain.CityDTO;
import com.obtarix.card.map.domain.CityType;
import com.obtarix.card.story.StoryService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.math.RandomUtils;

public class CityService {

  /**
   * Used by top() to turn a y measured from the top edge into a bottom-origin coordinate.
   */
  public static final float SCREEN_HEIGHT = 480;
  public static final String cavePicture = "data/objects/cave.png";
  public static final String forestPicture = "data/objects/forest.png";
  private static final String cityPicture = "data/objects/city.png";
  private static final String iceCavePicture = "data/objects/iceCave.png";
  private static final String portalPicture = "data/objects/portal.png";
  private static final String forestYellowPicture = "data/objects/forest_yellow.png";
  private static final String cityJapanPicture = "data/objects/city1.png";
  /**
   * Filled once by the static block; every method hands out these same CityDTO instances, so a
   * quest set on one stays on the catalogue entry.
   */
  private static final List<CityDTO> CITIES = new ArrayList<>();

  static {
    // Entries whose y goes through top() were measured from the top edge, and the rest give a
    // bottom-origin y directly; e.g. SANTARI's top(282) becomes 480 - 282 = 198.
    List<CityDTO> cities = Arrays.asList(
        //santari
        createCity(1, CityType.SANTARI, "SANTARI", 191, top(282), cityPicture),
        createCity(11, CityType.SANTARI_FOREST, "Green Forest", 94, top(262), forestPicture),
        createCity(12, CityType.SANTARI_CAVE, "Forgotten Cave", 197, top(208), cavePicture),
        //reloseo
        createCity(2, CityType.RELOSEO, "RELOSEO", 132, top(233), cityPicture),
        createCity(22, CityType.RELOSEO_CAVE, "Left Mines", 54, top(203), cavePicture),
        //caes
        createCity(3, CityType.CAES, "CAES", 253, 78, cityPicture),
        createCity(32, CityType.CAES_FOREST_1, "North Forest", 253, 130, forestPicture),
        createCity(33, CityType.CAES_FOREST_2, "Forest of madness", 364, top(368), forestYellowPicture),
        createCity(34, CityType.CAES_FOREST_3, "Elven City", 320, 60, forestPicture),
        //normays
        createCity(4, CityType.NORMAYS, "NORMAYS", 321, top(360), cityPicture),
        createCity(41, CityType.NORMAYS_CAVE, "Ice Cavern", 341, top(294), iceCavePicture),
        createCity(42, CityType.NORMAYS_FOREST, "Strange Forest", 371, top(326), forestYellowPicture),
        //dientoro
        createCity(5, CityType.DIENTORO, "DIENTORO", 528, top(308), cityPicture),
        createCity(51, CityType.DIENTORO_CAVE, "Abandoned Mine", 533, top(263), cavePicture),
        createCity(52, CityType.DIENTORO_FOREST, "Lost Forest", 594, top(310), forestPicture),
        //north-city
        createCity(6, CityType.NORTH_CITY, "North City", 363, top(60), cityPicture),
        createCity(61, CityType.NORTH_CAVE, "North Cave", 425, top(82), iceCavePicture),
        createCity(62, CityType.NORTH_FORREST, "Forrest of north", 271, top(106), forestPicture),
        //laprote
        createCity(7, CityType.LAPROTE, "LAPROTE", 520, 325, cityPicture),
        createCity(71, CityType.LAPROTE_CAVE, "Mines of Laprote ", 551, 380, iceCavePicture),
        createCity(72, CityType.LAPROTE_FOREST, "Laprote Dark Forest", 420, 275, forestPicture),
        createCity(73, CityType.LAPROTE_PORTAL, "Hell portal", 431, 199, portalPicture)
    );
    CITIES.addAll(cities);
  }

  private static float top(int i) {
    return SCREEN_HEIGHT - i;
  }

  @Wire
  private MissionService missionService;

  @Wire
  private StoryService storyService;

  @Wire
  private UserService userService;

  public List<CityDTO> getCities() {
    // Dev mode returns an immutable copy of the whole catalogue, whatever the scenario's progress.
    return AppConfig.isDev() ? ImmutableList.copyOf(CITIES) : getCityListBasedOnScenario();
  }

  private List<CityDTO> getCityListBasedOnScenario() {
    Scenario scenario = userService.getScenario();
    final List<CityType> visitedCities = scenario.getVisitedPlacesList();
    Optional<CityDTO> newCity = userService.getNewCity();
    int specialMissionIndex = scenario.getSpecialMission();
    Mission mission = SpecialMissionProvider.getMission(specialMissionIndex);
    CityType cityByScenario = mission.getCity();
    ImmutableList list;
    // CollectionUtils.isEmpty treats a null list like an empty one, so a scenario with no visited
    // places takes this branch.
    if (CollectionUtils.isEmpty(visitedCities)) {
      List<CityType> types = CityType.getCities(cityByScenario);
      // A set builder drops duplicates, so a mission city or new city that is already among the
      // type matches appears once, in first-insertion order.
      ImmutableSet.Builder<CityDTO> result = ImmutableSet.builder();
      for (CityDTO cityDTO : CITIES) {
        if (types.contains(cityDTO.getType())) {
          result.add(cityDTO);
        }
      }
      // getCityDTO falls back to SANTARI, so an unmatched mission city still adds an entry.
      result.add(getCityDTO(cityByScenario));
      if (newCity.isPresent()) {
        result.add(newCity.get());
      }
      list = ImmutableList.copyOf(result.build());
    } else {
      // A list builder keeps duplicates, so a new city that is also visited is not merged into one
      // entry.
      ImmutableList.Builder<CityDTO> builder = ImmutableList.<CityDTO>builder()
          .addAll(toCityDto(visitedCities));
      if (newCity.isPresent()) {
        builder.add(newCity.get());
      }
      list = builder.build();
    }
    return list;

  }

  /**
   * The result follows catalogue order, not the visited list's order; visited types absent from
   * the catalogue are skipped.
   */
  private ImmutableList<CityDTO> toCityDto(final List<CityType> visitedCities) {
    return FluentIterable.from(CITIES).filter(new Predicate<CityDTO>() {
      @Override
      public boolean apply(CityDTO input) {
        return visitedCities.contains(input.getType());
      }
    }).toList();
  }

  private static CityDTO createCity(long id, CityType type, String name, float x, float y, String picture) {
    CityDTO c = new CityDTO();
    c.setPicture(picture);
    c.setName(name);
    c.setType(type);
    c.setPos(x, y);
    return c;
  }

  /**
   * Linear search over the catalogue; an unknown type, including null, returns the SANTARI entry
   * through a second call.
   */
  public CityDTO getCityDTO(CityType city) {
    for (CityDTO dto : CITIES) {
      if (dto.getType().equals(city)) {
        return dto;
      }
    }
    return getCityDTO(CityType.SANTARI);
  }

  /**
   * Keeps every city that already has a task, even more than size, and adds random quest cities
   * only when fewer than size exist; e.g. size 3 with one tasked city picks two more.
   */
  public List<CityDTO> getCityWithRandomEvent(int size) {
    // A mutable copy, so the removals below leave the getCities result and the catalogue
    // untouched.
    List<CityDTO> filteredCity = new ArrayList<CityDTO>(getCities());
    List<CityDTO> cityWithTask = filterCitiesByTask(filteredCity);

    if (cityWithTask.size() < size) {
      // Tasked cities leave the pool so a random pick never hands one of them a second quest.
      filteredCity.removeAll(cityWithTask);
      int citiesCount = size - cityWithTask.size();
      for (int i = 0; i < citiesCount; i++) {
        // Each pick is removed from the pool, so no city is chosen twice; the pool must hold
        // enough cities, since nextInt with a size of zero throws.
        CityDTO cityDTO = filteredCity.get(RandomUtils.nextInt(filteredCity.size()));
        filteredCity.remove(cityDTO);
        cityDTO.setQuest(getQuest());
        cityWithTask.add(cityDTO);
      }

    }

    return cityWithTask;
  }

  /**
   * Builds a new quest from the current scenario on each call, so every picked city gets its own.
   */
  private Quest getQuest() {
    final Scenario scenario = userService.getScenario();
    return QuestUtils.buildQuest(scenario);
  }

  private List<CityDTO> filterCitiesByTask(List<CityDTO> cityToFilter) {
    List<CityDTO> result = new ArrayList<CityDTO>();
    for (CityDTO cityDTO : cityToFilter) {
      if (cityDTO.hasTask()) {
        result.add(cityDTO);
      }
    }
    return result;
  }
}
