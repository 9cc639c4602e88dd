/*
 * Drives the running card game through its map screen as a player would, with clicks, taps and
 * waits, and checks travel, quests, place screens, story scenes, notes and dev mode against the
 * saved game and the services behind it. All tests share one game, started once. Most begin with
 * openMapAt, which resets the city and the action points and reopens the map, so earlier tests
 * leave little behind. Game state is read and changed inside onRender calls. Tests that change the
 * mission, the scenario or a selected card put it back in a finally block.
 */
package com.obtarix.card.map;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.nornevel.bus.EventBus;
import com.nornevel.engine2d.framework.CommandUtils;
import com.nornevel.engine2d.tools.view.Ratio;
import com.nornevel.game.screen.GameScreen;
import com.nornevel.game.screen.OpenGameScreenEvent;
import com.obtarix.card.CardGame;
import com.obtarix.card.TestGame;
import com.obtarix.card.board.stage.BoardScreen;
import com.obtarix.card.character.domain.GameActor;
import com.obtarix.card.city.CityScreen;
import com.obtarix.card.core.domain.Card;
import com.obtarix.card.core.domain.Scenario;
import com.obtarix.card.core.domain.mission.Mission;
import com.obtarix.card.core.domain.mission.MissionFactory;
import com.obtarix.card.core.service.InventoryService;
import com.obtarix.card.core.service.UserService;
import com.obtarix.card.core.view.TextHelper;
import com.obtarix.card.core.view.component.message.ShowNoteMessageEvent;
import com.obtarix.card.data.Points;
import com.obtarix.card.data.service.ActionStatsService;
import com.obtarix.card.data.service.GameDataService;
import com.obtarix.card.exploration.ExplorationScreen;
import com.obtarix.card.map.domain.CityDTO;
import com.obtarix.card.map.domain.CityType;
import com.obtarix.card.map.service.CityService;
import com.obtarix.card.slides.domain.Slide;
import com.obtarix.card.slides.service.SceneService;
import com.obtarix.card.story.FightStoryAction;
import com.obtarix.card.story.StoryService;
import com.obtarix.card.tutorial.service.TutorialService;
import com.obtarix.card.ui.topbar.view.HeaderView;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import static com.obtarix.card.TestGame.bean;
import static com.obtarix.card.TestWindow.*;
import static org.junit.jupiter.api.Assertions.*;

@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class MapTest {

    /**
     * One game is shared by every test and is set once in startOnTheMap.
     */
    private static CardGame game;

    @BeforeAll
    static void startOnTheMap() throws Exception {
        game = startOnMap();
    }

    @Test
    void travelByThePickerAndByATapOnAPlaceSavesThePlaceAndSpendsThreePoints() throws Exception {
        openMapAt(CityType.SANTARI);

        click("Move");
        choose("Green Forest");
        // Waits for the new city, the lowered points and the forest's own place button together,
        // so the move is seen as finished on screen and in the data.
        waitLong(() -> city() == CityType.SANTARI_FOREST && points() == 27 && find("Forrest") != null);
        assertTrue(saved("\"city\":\"SANTARI_FOREST\""));

        // The second move goes by tapping the place and its Move label instead of by the picker.
        tapPlace("SANTARI");
        onRender(() -> {
            click(mapLabel("Move"));
            return null;
        });
        waitLong(() -> city() == CityType.SANTARI && points() == 24 && find("City") != null);
    }

    @Test
    void aMoveIsRefusedWithANoteWhenPointsAreShortOrTheCardsAreNotEight() throws Exception {
        openMapAt(CityType.SANTARI);
        onRender(() -> {
            // Sets the points to 2, below the cost of a move, so the picker's move must be
            // refused.
            bean(ActionStatsService.class).getActionStats().setLastUpdatePoints(new Date());
            bean(ActionStatsService.class).getActionStats().getActionPoints().setCurrent(2);
            return null;
        });
        click("Move");
        choose("Green Forest");
        waitFor(() -> find("Not enough AP points. (1 AP)") != null);
        // The refused move leaves both the city and the 2 points unchanged.
        assertEquals(CityType.SANTARI, onRender(MapTest::city));
        assertEquals(2, (int) onRender(MapTest::points));

        openMapAt(CityType.SANTARI);
        // Unselecting one of the selected cards leaves fewer than eight selected. The finally
        // block selects it again so later moves are not refused.
        Card card = onRender(() -> bean(InventoryService.class).getSelectedCards().get(0));
        card.setSelected(false);
        try {
            // The note is looked up in the same fragment form, with 32 as the argument, that is
            // used for the text of the 8-cards note.
            String note = TextHelper.fragment("You need to have 8 cards selected in inventory  before you go.", 32);
            click("Move");
            waitFor(() -> find(note) != null);
            // With too few cards, Move shows the note and never opens the picker, so no Back
            // button appears.
            assertNull(onRender(() -> find("Back")));
            click(note);
            waitFor(() -> find(note) == null);

            tapPlace("Green Forest");
            onRender(() -> {
                click(mapLabel("Move"));
                return null;
            });
            waitFor(() -> find(note) != null);
            assertEquals(CityType.SANTARI, onRender(MapTest::city));
            // Still 30, because openMapAt refilled the points and the refused move spent none.
            assertEquals(30, (int) onRender(MapTest::points));
        } finally {
            card.setSelected(true);
        }
    }

    @Test
    void lookingAroundAPlaceWithAQuestPutsTheRewardInTheInventoryAndSaysSo() throws Exception {
        // Takes the first place that has a task; get() fails the test if no place has one.
        CityDTO place = onRender(() -> bean(CityService.class).getCities().stream()
                .filter(CityDTO::hasTask).findFirst().get());
        openMapAt(place.getType());
        long money = onRender(() -> bean(InventoryService.class).getMoney());

        click("Look around");
        // The reward is not known beforehand. It is read as the rise in money, for example from
        // 1000 to 1150, which gives a reward of 150. The test then expects "Obtain 150 monets!",
        // the label 1150 and no Look around button.
        waitFor(() -> bean(InventoryService.class).getMoney() > money);
        long reward = onRender(() -> bean(InventoryService.class).getMoney()) - money;
        waitFor(() -> find("Obtain " + reward + " monets!") != null
                && find(String.valueOf(money + reward)) != null && find("Look around") == null);
        // Checks the same DTO that was fetched before the click, so the task must be cleared on
        // that object.
        assertFalse(place.hasTask());
        // The new total must also reach the save.
        assertTrue(saved("\"money\":" + (money + reward)));
    }

    @Test
    void cityForestAndCaveOpenTheirPlaceScreenAndItsBackButtonReturnsToTheMap() throws Exception {
        openMapAt(CityType.SANTARI);
        click("City");
        waitFor(() -> game.getScreen() instanceof CityScreen && find("SANTARI") != null);
        for (String option : new String[]{"Fight", "Inn", "Guild", "Shop"}) {
            assertNotNull(onRender(() -> find(option)), option);
        }
        back();

        // A random mission from SANTARI whose destination is the forest, so the forest screen
        // offers a Guild Mission. The finally block clears it so the cave check and later tests
        // see no mission.
        Mission mission = MissionFactory.createRandom(CityType.SANTARI);
        mission.setDestinationCity(CityType.SANTARI_FOREST);
        onRender(() -> {
            scenario().setCurrentMission(mission);
            return null;
        });
        try {
            openMapAt(CityType.SANTARI_FOREST);
            waitFor(() -> find(mission.getName()) != null);
            click("Forrest");
            waitFor(() -> game.getScreen() instanceof CityScreen && find("Green Forest") != null
                    && find("Fight") != null && find("Guild Mission") != null);
            // The forest screen has no Inn, unlike the city.
            assertNull(onRender(() -> find("Inn")));
            back();
        } finally {
            onRender(() -> {
                scenario().setCurrentMission(null);
                return null;
            });
        }

        openMapAt(CityType.SANTARI_CAVE);
        click("Cave");
        waitFor(() -> game.getScreen() instanceof CityScreen && find("Forgotten Cave") != null && find("Fight") != null);
        // Without a current mission the cave offers no Guild Mission.
        assertNull(onRender(() -> find("Guild Mission")));
        back();
    }

    @Test
    void aStoryScenePlaysAtItsMarkedPlaceItsFightOpensTheBoardAndItsEndMovesTheStoryOn() throws Exception {
        // Scene 2 is marked at SANTARI and not at Green Forest. Reading it through must bring the
        // scenario to scene 3 and save that.
        newGameWithStoryAt(2);
        openMapAt(CityType.SANTARI);
        assertTrue(onRender(() -> hasStoryMarker("SANTARI")));
        assertFalse(onRender(() -> hasStoryMarker("Green Forest")));

        click("Story");
        readUntil(() -> scenario().getStoryScene() == 3 && find("Story") != null && find("Information") != null
                && find("AP 30/30") != null);
        assertTrue(saved("\"storyScene\":3"));

        // Scene 7 plays a story fight: reading it opens the board with the story-fight flag and
        // KIRK as the actor parameter.
        newGameWithStoryAt(7);
        openMapAt(CityType.SANTARI);
        click("Story");
        readUntil(() -> game.getScreen() instanceof BoardScreen);
        GameScreen board = (GameScreen) onRender(() -> game.getScreen());
        assertEquals(Boolean.TRUE, board.getParam(FightStoryAction.STORY_FIGHT));
        assertEquals(GameActor.KIRK, board.getParam(FightStoryAction.ACTOR_PARAM));

        // What the board does on a won story fight.
        onRender(() -> {
            // Finishing the scene directly moves the marker from SANTARI to Green Forest, and the
            // Story button moves with it.
            bean(StoryService.class).finishScene();
            return null;
        });
        openMapAt(CityType.SANTARI);
        assertFalse(onRender(() -> hasStoryMarker("SANTARI")));
        assertTrue(onRender(() -> hasStoryMarker("Green Forest")));
        assertNull(onRender(() -> find("Story")));
        openMapAt(CityType.SANTARI_FOREST);
        waitFor(() -> find("Story") != null);
    }

    @Test
    void thePrologueSlidesShowTheirTextsAgainOnASecondShow() throws Exception {
        // The player's scenario is kept and put back in the finally block, because the prologue
        // scenario replaces it only for this check.
        Scenario kept = onRender(MapTest::scenario);
        Scenario prologue = new Scenario();
        // Advances a fresh scenario until its special mission reaches 9999, the prologue case this
        // test covers.
        while (prologue.getSpecialMission() < 9999) {
            prologue.nextSpecialMission();
        }
        onRender(() -> {
            bean(UserService.class).getUser().setScenario(prologue);
            return null;
        });
        try {
            // Fetching the slides twice checks that a second show still carries the first slide's
            // text and has not used it up.
            for (int show = 0; show < 2; show++) {
                List<Slide> slides = onRender(() -> bean(SceneService.class).getSlides());
                assertEquals(List.of("Fire fell from the sky."), slides.get(0).getTexts());
            }
        } finally {
            onRender(() -> {
                bean(UserService.class).getUser().setScenario(kept);
                return null;
            });
        }
    }

    @Test
    void aNoteClickedTwiceRunsItsCommandOnce() throws Exception {
        openMapAt(CityType.SANTARI);
        // Counts how often the note's command runs.
        AtomicInteger runs = new AtomicInteger();
        onRender(() -> {
            EventBus.inform(new ShowNoteMessageEvent("A note to close.", CommandUtils.ofAction(runs::incrementAndGet)));
            return null;
        });
        waitFor(() -> find("A note to close.") != null);
        // Waits 1.5 s after the note appears. The two clicks then come 100 ms apart, and the test
        // allows 500 ms after the note closes before it asserts that the command ran exactly once.
        Thread.sleep(1500);
        click("A note to close.");
        Thread.sleep(100);
        click("A note to close.");
        waitFor(() -> find("A note to close.") == null);
        Thread.sleep(500);
        assertEquals(1, runs.get());
    }

    /**
     * Last: the exploration board has no way back.
     */
    @Test
    @Order(Integer.MAX_VALUE)
    void devModeShowsEveryPlaceAResetButtonAndExploresCaves() throws Exception {
        // The card.dev property turns on dev mode for this test only and is cleared in the finally
        // block.
        System.setProperty("card.dev", "true");
        try {
            openMapAt(CityType.SANTARI_FOREST);
            // In dev mode, distant places such as Hell portal and DIENTORO show on the map even
            // when the player is in the forest.
            assertNotNull(onRender(() -> mapLabel("Hell portal")));
            assertNotNull(onRender(() -> mapLabel("DIENTORO")));
            // Spends 100 so that RESET's return to 1000 money, and to SANTARI, is visible in the
            // save.
            onRender(() -> bean(InventoryService.class).minusMoney(100));
            click("RESET");
            waitFor(() -> saved("\"money\":1000") && saved("\"city\":\"SANTARI\""));

            // A new game at story scene 1 makes sure the cave offers Explore.
            newGameWithStoryAt(1);
            openMapAt(CityType.SANTARI_CAVE);
            click("Cave");
            waitFor(() -> game.getScreen() instanceof CityScreen && find("Fight") != null);
            click("Explore");
            waitFor(() -> game.getScreen() instanceof ExplorationScreen);
            // a resize keeps the screen's stage, and the board's fields lie inside what scrolls
            Stage board = onRender(() -> stage(game));
            onRender(() -> {
                game.getScreen().resize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
                return null;
            });
            assertSame(board, onRender(() -> stage(game)));
            // The board must hold exactly one ScrollPane, and every field in its content must lie
            // within the content's width and height.
            int panes = 0;
            for (Actor actor : board.getActors()) {
                if (actor instanceof ScrollPane) {
                    panes++;
                    Actor content = ((ScrollPane) actor).getActor();
                    for (Actor field : ((Group) content).getChildren()) {
                        assertTrue(field.getX() >= 0 && field.getRight() <= content.getWidth());
                        assertTrue(field.getY() >= 0 && field.getTop() <= content.getHeight());
                    }
                }
            }
            assertEquals(1, panes);
        } finally {
            System.clearProperty("card.dev");
        }
    }

    /**
     * Puts the player at the place with full action points and opens the map anew.
     */
    private static void openMapAt(CityType place) throws Exception {
        // Remembers the screen shown before the open event, so the wait below needs a new
        // MapScreen instance even when the map was already open.
        Object before = onRender(() -> {
            bean(UserService.class).getUser().setCity(place);
            bean(ActionStatsService.class).resetPoints();
            Object screen = game.getScreen();
            EventBus.inform(new OpenGameScreenEvent(MapScreen.class));
            return screen;
        });
        // Also waits for the place's own label on the map, so the map is ready for clicks on that
        // place.
        waitFor(() -> game.getScreen() instanceof MapScreen && game.getScreen() != before
                && find("Information") != null && mapLabel(bean(CityService.class).getCityDTO(place).getName()) != null);
    }

    private static void back() throws Exception {
        // Clicks a fixed point in the header bar: 10% of the width plus 0.35 of the header height
        // across, and half the header height down. It then waits for the map.
        clickAt(Ratio.w(10) + HeaderView.HEIGHT * 0.35f, HeaderView.HEIGHT / 2);
        waitFor(() -> game.getScreen() instanceof MapScreen);
    }

    /**
     * The picker shows at once and again after 0.3 s of its own time; a player chooses after that.
     */
    private static void choose(String place) throws Exception {
        // The picker counts as settled when neither Back nor any of its ancestors has a running
        // action. Clicking earlier could land while the picker is still moving.
        waitFor(() -> {
            for (Actor actor = find("Back"); actor != null; actor = actor.getParent()) {
                if (actor.hasActions()) {
                    return false;
                }
            }
            return find("Back") != null;
        });
        click(place);
    }

    /**
     * Taps the place on the map, as a player does, tapping away the clouds that cover it.
     */
    private static void tapPlace(String name) throws Exception {
        // Taps the place every 700 ms until its Move label is visible, and fails after 30 s. One
        // tap may only clear a cloud, so several taps can be needed.
        long end = System.currentTimeMillis() + 30_000;
        while (onRender(() -> mapLabel("Move") == null)) {
            assertTrue(System.currentTimeMillis() < end, "the Move label did not show at " + name);
            onRender(() -> {
                click(mapLabel(name));
                return null;
            });
            Thread.sleep(700);
        }
    }

    private static void newGameWithStoryAt(int scene) throws Exception {
        onRender(() -> {
            // Resets all game data, then advances the story to the given scene. It then steps the
            // tutorial until no action is left, so tutorial prompts do not get in the way of the
            // test's clicks.
            bean(GameDataService.class).reset();
            while (scenario().getStoryScene() < scene) {
                scenario().nextStoryScene();
            }
            TutorialService tutorial = bean(TutorialService.class);
            while (tutorial.getAction().isPresent()) {
                tutorial.next();
            }
            return null;
        });
    }

    /**
     * Clicks the scene's text box, as a player reads, until the condition holds.
     */
    private static void readUntil(Callable<Boolean> condition) throws Exception {
        // Allows up to 180 s, clicking every 400 ms. It clicks at (600, 610) only while the map
        // screen is shown, so once a fight board opens it just waits.
        long end = System.currentTimeMillis() + 180_000;
        while (!onRender(condition)) {
            assertTrue(System.currentTimeMillis() < end, "the scene did not end");
            if (onRender(() -> game.getScreen() instanceof MapScreen)) {
                clickAt(600, 610);
            }
            Thread.sleep(400);
        }
    }

    /**
     * Polls every 200 ms for up to 60 s, longer than waitFor, for travel that takes time on
     * screen.
     */
    private static void waitLong(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 60_000;
        while (!onRender(condition)) {
            assertTrue(System.currentTimeMillis() < end, "condition not met in time");
            Thread.sleep(200);
        }
    }

    /**
     * The visible label on the map's own stage (places, the Move label of a tapped place).
     */
    private static Label mapLabel(String text) {
        // Returns null while the game has no stage yet.
        return stage(game) == null ? null : mapLabel(stage(game).getRoot(), text);
    }

    /**
     * Searches the tree depth first in child order and returns the first visible Label whose text
     * matches exactly. Invisible actors and their whole subtrees are skipped, so hidden Move
     * labels of other places are not found.
     */
    private static Label mapLabel(Group root, String text) {
        for (Actor actor : root.getChildren()) {
            if (actor.isVisible() && actor instanceof Label && text.contentEquals(((Label) actor).getText())) {
                return (Label) actor;
            }
            Label found = actor instanceof Group && actor.isVisible() ? mapLabel((Group) actor, text) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * The place's widget row holds the yellow STORY icon.
     */
    private static boolean hasStoryMarker(String place) {
        // Looks among the place label's siblings for a Table whose children include an icon
        // colored pure yellow: red 1, green 1, blue 0.
        for (Actor child : mapLabel(place).getParent().getChildren()) {
            if (child instanceof Table) {
                for (Actor icon : ((Table) child).getChildren()) {
                    if (icon.getColor().b == 0 && icon.getColor().r == 1 && icon.getColor().g == 1) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private static boolean saved(String text) {
        // Matches raw text in the save, so callers pass JSON fragments with escaped quotes.
        return TestGame.save().contains(text);
    }

    private static Scenario scenario() {
        return bean(UserService.class).getScenario();
    }

    private static CityType city() {
        return bean(UserService.class).getUser().getCity();
    }

    private static int points() {
        Points points = bean(ActionStatsService.class).getActionStats().getActionPoints();
        return points.getCurrent();
    }
}
