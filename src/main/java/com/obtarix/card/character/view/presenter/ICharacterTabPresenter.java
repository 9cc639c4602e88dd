/*
 * Presenter operations the character tab view uses to fetch its character and to remove it.
 */
package com.obtarix.card.character.view.presenter;

import com.nornevel.mvp.IPresenter;

public interface ICharacterTabPresenter extends IPresenter {

  void remove();

  com.obtarix.card.character.domain.Character getCharacter();

}
