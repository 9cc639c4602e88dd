/*
 * Connects the character tab view to the character, skill and game-data services. The constructor
 * registers itself on the view, so the view's display calls back into showCharacter, which hands
 * the character list to the view with the fade on. A slot button gets that character's skills and
 * opens a picker whose callback sets the skill, saves and renames the slot buttons. Selecting a
 * character goes to the character service and then rebuilds the whole view.
 */
package com.obtarix.card.inventory.characters;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.nornevel.utils.di.annotation.Wire;
import com.obtarix.card.character.domain.Character;
import com.obtarix.card.character.domain.Skill;
import com.obtarix.card.character.service.CharacterService;
import com.obtarix.card.character.service.SkillService;
import com.obtarix.card.core.mvp.AbstractPresenter;
import com.obtarix.card.data.service.GameDataService;
import com.obtarix.card.inventory.view.IInventoryCharacterTabPresenter;
import com.obtarix.card.inventory.view.InventoryCharacterTabView;

import java.util.Collection;

public class InventoryCharacterTabPresenter extends AbstractPresenter implements IInventoryCharacterTabPresenter {

    @Wire
    private GameDataService gdDataService;
    @Wire
    private Stage stage;
    @Wire
    private CharacterService characterService;
    @Wire
    private SkillService skillService;

    private final InventoryCharacterTabView view;

    public InventoryCharacterTabPresenter(InventoryCharacterTabView view) {
        this.view = view;
        this.view.setPresenter(this);
    }

    @Override
    public void init() {

    }

    @Override
    public void showCharacter() {
        view.display(characterService.getCharacters(), true);
    }

    @Override
    public void showSkillView(int slot, Character character) {
        Collection<Skill> skills = skillService.getSkills(character);
        view.showSkillBox(skills, skill -> {
            // The skill is written to the character before saveGame, so the save includes the new
            // pick; updateSkillSlot then renames only this character's two buttons instead of
            // rebuilding the tab.
            character.setSkill(slot, skill);
            gdDataService.saveGame();
            view.updateSkillSlot(character);
            return false;
        });
    }

    @Override
    public void setSelected(Character character) {
        characterService.setSelected(character);
        view.refresh();
    }

}
