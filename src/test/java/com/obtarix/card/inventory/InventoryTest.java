/*
 * Starts one game for the whole class and tests the inventory screen: selecting a character and
 * picking a skill, the card experience bar, moving a card out of its formation slot and back by
 * dragging, and the eight-card limit with deletion. After each change the test goes back to the
 * map and reads the stored save through saved, parsed with Gson into GameData. shown and views
 * find a card's pictures among the CardView objects attached to a stage. drag replays touch down,
 * move and up on the input processor.
 */
package com.obtarix.card.inventory;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.google.gson.Gson;
import com.nornevel.engine2d.tools.view.Ratio;
import com.obtarix.card.CardGame;
import com.obtarix.card.board.island.ui.card.CardView;
import com.obtarix.card.character.domain.Character;
import com.obtarix.card.character.domain.Skill;
import com.obtarix.card.character.service.CharacterService;
import com.obtarix.card.character.service.SkillService;
import com.obtarix.card.core.domain.Card;
import com.obtarix.card.core.domain.CardType;
import com.obtarix.card.core.domain.mission.RewardDTO;
import com.obtarix.card.core.service.InventoryService;
import com.obtarix.card.core.view.component.card.CardViewManager;
import com.obtarix.card.core.view.ui.CustomProgressBar;
import com.obtarix.card.core.view.ui.UiLabelFactory;
import com.obtarix.card.data.GameData;
import com.obtarix.card.map.MapScreen;
import com.obtarix.card.ui.topbar.view.HeaderView;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import java.util.List;
import java.util.stream.Collectors;

import static com.obtarix.card.TestGame.bean;
import static com.obtarix.card.TestWindow.*;
import static org.junit.jupiter.api.Assertions.*;

class InventoryTest {

    /**
     * Shared by every test, so cards added or removed in one test remain for the next.
     */
    private static CardGame game;

    @BeforeAll
    static void startOnTheMap() throws Exception {
        game = startOnMap();
    }

    @Test
    void aClickedCharacterIsSelectedAndAPickedSkillFillsItsSlotInTheSave() throws Exception {
        List<Character> characters = onRender(() -> bean(CharacterService.class).getCharacters());
        Character first = characters.get(0);
        Character selected = onRender(() -> bean(CharacterService.class).getSelectedCharacter());
        // Any character other than the selected one, compared by identity.
        Character other = characters.stream().filter(c -> c != selected).findFirst().get();
        openInventory();
        waitFor(() -> find("Skill 1:") != null);

        click(other.getName());
        waitFor(() -> other.isSelected() && !selected.isSelected());

        Skill skill = onRender(() -> {
            // Gaining the experience for the next level makes a skill available, and the first one
            // offered is taken.
            first.addExperience(first.getLeveler().getNextLevelExperience());
            return bean(SkillService.class).getSkills(first).iterator().next();
        });
        // The empty skill slot reads None; clicking it opens the choices the test then clicks
        // from.
        click("None");
        click(skill.getDescription());
        // Once picked, the skill is the first character's first skill and its description shows as
        // a button.
        waitFor(() -> skill.equals(first.getFirstSkill()) && find(skill.getDescription()) instanceof TextButton);

        back();
        // The save read after leaving holds both the newly selected character and the first
        // character's skill.
        GameData saved = onRender(InventoryTest::saved);
        assertEquals(other.getName(), saved.getUser().getSelectedCharacter().getName());
        assertEquals(skill.getDescription(), saved.getUser().getCharacters().get(0).getFirstSkill().getDescription());
    }

    @Test
    void anActionOnACardsExperienceBarMovesTheWholeBarOnce() throws Exception {
        CustomProgressBar bar = onRender(() -> UiLabelFactory.createProgressBar(5, 10));
        onRender(() -> {
            // Moving by 100 over one second and acting half a second must give x 50; the move
            // applied twice would give 100.
            bar.addAction(Actions.moveBy(100, 0, 1));
            bar.act(0.5f);
            return null;
        });
        assertEquals(50, bar.getX(), 0.01f);
    }

    @Test
    void aRemovedCardGoesToTheListAndDraggedOntoItsEmptySlotIsSelectedThereInTheSave() throws Exception {
        openInventory();
        click("Cards");
        int count = onRender(() -> bean(InventoryService.class).getSelectedCards().size());
        // The card in slot 3; its on-screen center is stored as the drag target before the slot is
        // emptied.
        Card card = onRender(() -> bean(InventoryService.class).getSelectedCards().stream()
                .filter(c -> c.getFormationPosition() == 3).findFirst().get());
        waitFor(() -> shown(card) != null);
        Vector2 slot = onRender(() -> {
            Actor image = shown(card);
            return image.getStage().stageToScreenCoordinates(image.localToStageCoordinates(
                    new Vector2(image.getWidth() / 2, image.getHeight() / 2)));
        });

        onRender(() -> {
            click(shown(card));
            return null;
        });
        click("remove card");
        // Removal unselects the card and shows it in the list with a Show button, so shown now
        // finds its list picture.
        waitFor(() -> !card.isSelected() && find("Show") != null && shown(card) != null);
        assertEquals(count - 1, (int) onRender(() -> bean(InventoryService.class).getSelectedCards().size()));

        drag(card, slot);
        // Dropping the card on its empty slot selects it again at position 3.
        waitFor(() -> card.isSelected() && card.getFormationPosition() == 3);
        waitFor(() -> find("No cards to display") != null);
        // Only one view of the card may stay on a stage, so the copy used while dragging must be
        // gone.
        assertEquals(1, (int) onRender(() -> views(card).size()), "the dragged copy left on the screen");

        back();
        Card saved = onRender(() -> saved().getUser().getInventory().getInventoryCards().stream()
                .filter(c -> c.getId().equals(card.getId())).findFirst().get());
        assertTrue(saved.isSelected());
        assertEquals(3, (int) saved.getFormationPosition());
    }

    @Test
    void aNinthCardCannotBeAddedAndDeletedCardsLeaveTheSave() throws Exception {
        // count is taken before the reward: the reward adds one card and two deletions follow, so
        // the save ends with count - 1.
        int count = onRender(() -> bean(InventoryService.class).getCards().size());
        Card reward = new Card();
        reward.setType(CardType.WILD_WOLF);
        onRender(() -> {
            RewardDTO dto = new RewardDTO();
            dto.setCard(reward);
            bean(InventoryService.class).addReward(dto);
            return null;
        });
        openInventory();
        click("Cards");
        // The reward goes to the list, since the formation already holds eight cards.
        assertEquals(8, (int) onRender(() -> bean(InventoryService.class).getSelectedCards().size()));

        click("Show");
        waitFor(() -> find("delete") != null && find("<") != null);
        // The list card offers delete but no add card, as all eight slots are full.
        assertNull(onRender(() -> find("add card")));
        click("delete");
        waitFor(() -> !bean(InventoryService.class).getCards().contains(reward) && find("No cards to display") != null);

        Card selected = onRender(() -> bean(InventoryService.class).getSelectedCards().get(0));
        waitFor(() -> shown(selected) != null);
        onRender(() -> {
            click(shown(selected));
            return null;
        });
        waitFor(() -> find("remove card") != null);
        // A selected card can also be deleted from its slot view.
        click("delete");
        waitFor(() -> !bean(InventoryService.class).getCards().contains(selected));

        back();
        List<String> saved = onRender(() -> saved().getUser().getInventory().getInventoryCards().stream()
                .map(Card::getId).collect(Collectors.toList()));
        assertEquals(count - 1, saved.size());
        assertFalse(saved.contains(reward.getId()));
        assertFalse(saved.contains(selected.getId()));
    }

    private static void openInventory() throws Exception {
        click("Inventory");
        waitFor(() -> game.getScreen() instanceof InventoryScreen);
    }

    private static void back() throws Exception {
        clickAt(Ratio.w(10) + HeaderView.HEIGHT * 0.35f, HeaderView.HEIGHT / 2);
        waitFor(() -> game.getScreen() instanceof MapScreen);
    }

    /**
     * The card's picture on the screen (in a slot or in the list), or null.
     */
    private static Actor shown(Card card) {
        List<CardView> views = views(card);
        if (views.isEmpty()) {
            return null;
        }
        // The last view found is used, and its picture is the first child with a positive width; a
        // view with none gives null.
        for (Actor actor : ((Group) views.get(views.size() - 1).getRoot()).getChildren()) {
            if (actor.getWidth() > 0) {
                return actor;
            }
        }
        return null;
    }

    private static List<CardView> views(Card card) {
        // Matched by identity, and only views whose root is on a stage, so views of screens no
        // longer shown are skipped.
        return CardViewManager.getAll().stream()
                .filter(view -> view.getCard() == card && view.getRoot().getStage() != null)
                .collect(Collectors.toList());
    }

    /**
     * Presses on the card's picture in the list, moves to the screen point in steps and lets go.
     */
    private static void drag(Card card, Vector2 to) throws Exception {
        Vector2 from = onRender(() -> {
            Actor image = shown(card);
            Vector2 point = image.getStage().stageToScreenCoordinates(image.localToStageCoordinates(
                    new Vector2(image.getWidth() / 2, image.getHeight() / 2)));
            // Presses at the picture's center in screen coordinates, as the input processor
            // expects.
            Gdx.input.getInputProcessor().touchDown((int) point.x, (int) point.y, 0, 0);
            return point;
        });
        for (int step = 1; step <= 10; step++) {
            // Step 10 lands exactly on the target; each step waits 50 ms so the drag is processed
            // over several frames.
            float x = from.x + (to.x - from.x) * step / 10;
            float y = from.y + (to.y - from.y) * step / 10;
            onRender(() -> Gdx.input.getInputProcessor().touchDragged((int) x, (int) y, 0));
            Thread.sleep(50);
        }
        onRender(() -> Gdx.input.getInputProcessor().touchUp((int) to.x, (int) to.y, 0, 0));
    }

    /**
     * The save as the next start reads it.
     */
    private static GameData saved() {
        // Reads save_1 from the final-card preferences and parses it with Gson.
        return new Gson().fromJson(Gdx.app.getPreferences("final-card").getString("save_1"), GameData.class);
    }
}
