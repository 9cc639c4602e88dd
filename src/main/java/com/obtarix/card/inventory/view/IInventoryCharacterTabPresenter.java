/*
 * Actions the character tab view asks of its presenter: listing characters, opening a slot's skill
 * picker, selecting a character.
 */
package com.obtarix.card.inventory.view;

import com.nornevel.mvp.IPresenter;
import com.obtarix.card.character.domain.Character;

public interface IInventoryCharacterTabPresenter extends IPresenter {
    void showCharacter();

    void showSkillView(int slot, Character character);

    void setSelected(Character character);
}
