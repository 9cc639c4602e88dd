/*
 * Inventory card tab that combines three views: the card list, a single-card view and the ring of
 * selected-card slots. One DragAndDrop instance is handed to the list for its sources and to the
 * ring for its targets, so cards can be dragged from one into the other. setPresenter, and
 * setCommand if needed, must come before display. remove only works after display, because display
 * creates the sub-views. showCard and showFormationView switch between the single-card view and
 * the list-plus-ring layout.
 */
package com.obtarix.card.inventory.cards.view;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.utils.DragAndDrop;
import com.google.common.collect.ImmutableList;
import com.nornevel.engine2d.framework.view.AbstractView;
import com.nornevel.engine2d.framework.view.component.Grid;
import com.nornevel.engine2d.tools.view.Ratio;
import com.obtarix.card.board.island.ui.card.CardView;
import com.obtarix.card.core.domain.Card;
import com.obtarix.card.inventory.cards.CardListViewPresenter;
import com.obtarix.card.inventory.view.IWindowMultiView;
import com.obtarix.card.inventory.view.InventoryMainView;

public class InventoryCardTabView extends AbstractView implements IWindowMultiView {

	private CardListViewPresenter presenter;

	private CardListView cardList;
	private ShowCardView showCardView;
	private SelectedCardsView selectedCardsListView;
	private Grid.DropCommand command;
	/**
	 * One instance for the whole tab, so every display and refresh adds its sources and targets to
	 * the same object.
	 */
	private DragAndDrop dragAndDrop = new DragAndDrop();
	/**
	 * This flag records whether display or remove was called last. It does not reflect the actors'
	 * own visibility.
	 */
	private boolean visible = false;

	public void setPresenter(CardListViewPresenter presenter) {
		this.presenter = presenter;
	}

	public void setCommand(Grid.DropCommand command) {
		this.command = command;
	}

	@Override
	public void display(Stage stage) {
		visible = true;
		cardList = new CardListView(presenter);
		cardList.addDragAndDrop(dragAndDrop);
		cardList.display(stage);

		showCardView = new ShowCardView();
		showCardView.display(stage);
		// The single-card view is built together with the others but stays hidden until showCard
		// is called.
		showCardView.setVisible(false);

		SelecteCardsViewConfiguration viewConfig = new SelecteCardsViewConfiguration();
		selectedCardsListView = new SelectedCardsView(presenter, InventoryMainView.LEFT_OFFSET + Ratio.w(10), Ratio.h(25), viewConfig);
		selectedCardsListView.setDropCommand(dragAndDrop, command);
		selectedCardsListView.display(stage);
	}

	public void showCard(Card card) {
		showCardView.setVisible(true);
		// Menu options are rebuilt for each card shown, using a fresh factory from the presenter.
		showCardView.setMenuOptions(getOptions(card));
		showCardView.showCard(card);
		cardList.setVisible(false);
		selectedCardsListView.setVisible(false);
	}

	private ImmutableList<ShowCardView.ShowCardOption> getOptions(Card card) {

		ShowCardMenuOptionsFactory factory = presenter.getFactory();
		// The back option "<" returns to the list and ring. It is tagged BACK and placed first,
		// ahead of the factory's menu entries for the card.
		ShowCardView.ShowCardOption option = factory.createOption("<", (o) -> {
			showFormationView();
			return true;
		});
		option.setType(ShowCardView.ShowCardOptionType.BACK);
		return ImmutableList.<ShowCardView.ShowCardOption>builder().add(option).addAll(factory.createMenu(card)).build();
	}

	public void remove(CardView cardView) {
		cardView.remove();
	}

	@Override
	public void remove() {
		visible = false;
		cardList.remove();
		showCardView.remove();
		selectedCardsListView.remove();

	}

	public void refresh() {
		cardList.refresh();
		if (selectedCardsListView.isVisible()) {
			selectedCardsListView.refresh();
		}
		// If a card is open, it is shown again through the presenter, which calls back into
		// showCard and rebuilds the menu with the updated card data.
		if (showCardView.isVisible()) {
			Card card = showCardView.getCard();
			presenter.showCard(card);
		}
	}

	@Override
	protected Actor getRootElement() {
		// No single root here: each sub-view manages its own actors on the stage.
		return null;
	}

	@Override
	public boolean isVisible() {
		return visible;
	}

	public void showFormationView() {
		if (showCardView.isVisible()) {
			showCardView.setVisible(false);
		}
		selectedCardsListView.setVisible(true);
		selectedCardsListView.refresh();
		cardList.setVisible(true);
		cardList.refresh();
	}
}
