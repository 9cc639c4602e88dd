/*
 * Builds the inventory screen and switches between its card and character tabs. run must come
 * first: it keeps the stage for later tab switches and creates each tab view with its presenter.
 * It then hands both views to the main view, shows the menu with this controller as its presenter
 * and opens the character tab. openMap leaves the screen by publishing a ShowMapEvent on the event
 * bus, and init subscribes this controller to that bus.
 */
package com.obtarix.card.inventory.controller;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.nornevel.bus.EventBus;
import com.nornevel.engine2d.framework.Controller;
import com.nornevel.utils.di.Init;
import com.nornevel.utils.di.annotation.Wire;
import com.obtarix.card.core.service.CardDataService;
import com.obtarix.card.inventory.cards.CardListPresenter;
import com.obtarix.card.inventory.cards.view.InventoryCardTabView;
import com.obtarix.card.inventory.characters.InventoryCharacterTabPresenter;
import com.obtarix.card.inventory.view.InventoryCharacterTabView;
import com.obtarix.card.inventory.view.InventoryMainView;
import com.obtarix.card.inventory.view.component.IInventoryMenuPresenter;
import com.obtarix.card.inventory.view.component.InventoryMenuView;
import com.obtarix.card.map.event.ShowMapEvent;
import com.obtarix.card.map.view.components.menu.MapMenuOptionsFactory;

public class CardInventoryController extends Controller implements IInventoryMainPresenter, IInventoryMenuPresenter {

    private Stage stage;

    private InventoryMainView view;
    private InventoryMenuView ivnentoryMenuView;
    @Wire
    private CardDataService cardDataService;
    @Wire
    private MapMenuOptionsFactory factory;

    public CardInventoryController() {
    }

    @Override
    @Init
    public void init() {
        EventBus.subscribe(this);
    }

    @Override
    public void run(Stage stage) {
        // Kept because showCards and showCharacters draw into the stage but take no arguments; it
        // is null until run has been called.
        this.stage = stage;

        InventoryCardTabView inventoryCardTabView = new InventoryCardTabView();
        CardListPresenter cardListPresenter = new CardListPresenter(inventoryCardTabView);
        cardListPresenter.init();

        InventoryCharacterTabView characterTabView = new InventoryCharacterTabView();
        InventoryCharacterTabPresenter presenter = new InventoryCharacterTabPresenter(characterTabView);
        presenter.init();

        // Both tab views are set before any show call, because the main view's tab switching reads
        // them.
        view = new InventoryMainView();
        view.setInventoryCardTabView(inventoryCardTabView);
        view.setCharacterTab(characterTabView);
        view.display(stage);

        ivnentoryMenuView = new InventoryMenuView(this);
        ivnentoryMenuView.display(stage);

        // The character tab is the one shown when the screen opens.
        showCharacters();
    }

    @Override
    public void clean() {

    }

    @Override
    public void openMap() {
        EventBus.inform(new ShowMapEvent());
    }

    @Override
    public void showCards() {
        view.showCardList(stage);
    }

    @Override
    public void showCharacters() {
        view.showCharacterTabView(stage);
    }
}
