/*
 * Actions that the inventory menu can hand off to its presenter.
 */
package com.obtarix.card.inventory.view.component;

import com.nornevel.mvp.IPresenter;

public interface IInventoryMenuPresenter extends IPresenter {

    void showCards();

    void showCharacters();

    void openMap();
}
