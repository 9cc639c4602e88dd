/*
 * View side of the character tab, which takes its presenter, removes itself and shows a game
 * result.
 */
package com.obtarix.card.character.view.presenter;

import com.nornevel.engine2d.framework.view.IView;

public interface ICharacterTabView extends IView {

  void setPresetner(ICharacterTabPresenter presenter);

  void remove();

  void setGameResult(int i);

}
