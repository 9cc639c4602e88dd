/*
 * Draws the formation ring: a large rotating circle with eight small slot circles around it. Each
 * slot is a drop target on the shared DragAndDrop. Dropping a listed card on a slot hands the card
 * and the slot's index to the presenter, which then refreshes the views. Selected cards from the
 * presenter are drawn centred in the slot matching their formation position, and tapping one posts
 * SelectedCardClicked. setDropCommand with the DragAndDrop must run before display, and refresh
 * clears the group and builds everything again.
 */
package com.obtarix.card.inventory.cards.view;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.DragAndDrop;
import com.google.common.collect.ImmutableList;
import com.nornevel.bus.EventBus;
import com.nornevel.engine2d.framework.view.AbstractView;
import com.nornevel.engine2d.framework.view.component.Grid;
import com.nornevel.engine2d.framework.view.tool.UiAnimationUtils;
import com.nornevel.engine2d.tools.view.Ratio;
import com.obtarix.card.board.island.ui.card.CardView;
import com.obtarix.card.core.domain.Card;
import com.obtarix.card.inventory.cards.CardListViewPresenter;
import com.obtarix.card.inventory.view.InventoryMainView;
import com.obtarix.card.map.view.components.Ui;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SelectedCardsView extends AbstractView {
	public static final float CIRCLE_SIZE = Ratio.w(260);
	/**
	 * A quarter of the ring's side is used as the spacing unit for placing the slots.
	 */
	public static final float CIRCLE_SMALL = CIRCLE_SIZE / 4;
	private List<CardView> cardsViews = new ArrayList<>();
	private Group selectedCardsGroup;
	private Group g = new Group();
	private CardListViewPresenter presenter;
	private final SelecteCardsViewConfiguration configuration;
	private ImmutableList<Image> slots;
	private DragAndDrop dragAndDrop;
	private Grid.DropCommand dropCommand;
	private Stage stage;

	public void setDropCommand(Grid.DropCommand dropCommand) {
		this.dropCommand = dropCommand;
	}

	public SelectedCardsView(CardListViewPresenter presenter, float posX, float posY, SelecteCardsViewConfiguration model) {
		this.presenter = presenter;
		// The view subscribes itself to the event bus as soon as it is constructed.
		EventBus.subscribe(this);
		this.configuration = model;
	}

	@Override
	public void display(Stage stage) {
		this.stage = stage;
		addSlots();
		// Each entry's key is the formation position and decides which slot the card is drawn in.
		for (Map.Entry<Integer, Card> c : presenter.getSelecteCards().entrySet()) {
			Integer formationPosition = c.getKey();
			addCard(formationPosition, 0, c.getValue());

		}

		stage.addActor(g);
	}

	private void addSlots() {
		float smallSize = CIRCLE_SMALL;
		selectedCardsGroup = new Group();
		// The ring sits in its own group, offset from the inventory's left and bottom edges,
		// inside the root group g.
		selectedCardsGroup.setPosition(InventoryMainView.LEFT_OFFSET + Ratio.w(90), InventoryMainView.BOTTOM_OFFSET + Ratio.h(50));
		g.addActor(selectedCardsGroup);
		Image circle = Ui.circleBig();
		circle.setSize(CIRCLE_SIZE, CIRCLE_SIZE);
		// The origin is set to the centre so that the rotation applied next turns the circle about
		// its middle.
		circle.setOrigin(CIRCLE_SIZE / 2, CIRCLE_SIZE / 2);
		UiAnimationUtils.rotate(circle, 10);
		selectedCardsGroup.addActor(circle);
		// Slots are a third of the ring's side. Their centres lie in units of a quarter side
		// around the ring's centre at (2, 2): bottom, bottom-left, left, top-left, top, top-right,
		// right, bottom-right. With CIRCLE_SIZE at 260, the unit is 65 and slot 0 is centred at
		// (130, 0).
		float slotSize = CIRCLE_SIZE / 3;
		slots = ImmutableList.<Image>builder()
				.add(createSmallCircle(slotSize, 2 * smallSize, 0 * smallSize))
				.add(createSmallCircle(slotSize, 0.5f * smallSize, 0.5f * smallSize))
				.add(createSmallCircle(slotSize, 0 * smallSize, 2 * smallSize))
				.add(createSmallCircle(slotSize, 0.5f * smallSize, 3.5f * smallSize))
				.add(createSmallCircle(slotSize, 2 * smallSize, 4 * smallSize))
				.add(createSmallCircle(slotSize, 3.5f * smallSize, 3.5f * smallSize))
				.add(createSmallCircle(slotSize, 4 * smallSize, 2 * smallSize))
				.add(createSmallCircle(slotSize, 3.5f * smallSize, 0.5f * smallSize))
				.build();
		// A slot's position in this list is its index. That index goes to addSelectedCards on a
		// drop and is the key used by addCard.
		for (Actor slot : slots) {
			addTarget(slot);
			selectedCardsGroup.addActor(slot);

		}

	}

	private void addTarget(Actor actor) {
		dragAndDrop.addTarget(new DragAndDrop.Target(actor) {

			// Called as the payload moves over the slot, so each move queues another fade to half
			// opacity and back, 0.3 s each way. Returning true accepts any payload.
			public boolean drag(DragAndDrop.Source source, DragAndDrop.Payload payload, float x, float y, int pointer) {
				actor.addAction(Actions.sequence(Actions.alpha(0.5f, 0.3f), Actions.alpha(1f, 0.3f)));
				return true;
			}


			public void drop(DragAndDrop.Source source, DragAndDrop.Payload payload, float x, float y, int pointer) {
				// The payload object is the CardView that CardListView stores when the drag
				// starts.
				final CardView object = (CardView) payload.getObject();
				Card card = object.getCard();
				// indexOf gives the slot index, from 0 to 7, for this target's actor.
				int i = slots.indexOf(actor);
				presenter.addSelectedCards(i, card);
			}

		});
	}

	private Image createSmallCircle(float smallSize, float x, float y) {
		Image circleSmall = Ui.circleSmall();
		circleSmall.setSize(smallSize, smallSize);
		// The position is shifted by half the size so the circle is centred on (x, y) and not
		// anchored at its corner.
		circleSmall.setPosition(x - smallSize / 2, y - smallSize / 2);

		return circleSmall;
	}


	@Override
	protected Actor getRootElement() {
		return g;
	}

	public void setDropCommand(DragAndDrop dragAndDrop, Grid.DropCommand dropCommand) {
		this.dragAndDrop = dragAndDrop;
		this.dropCommand = dropCommand;
	}

	public void addCard(Integer index, int row, Card card) {
		// An index at or beyond the slot count is ignored, so no card is drawn.
		if (slots.size() > index) {
			Actor slot = slots.get(index);
			// The slot's centre is converted from the ring group's coordinates into g's, because
			// the card is added to g and not to the ring group.
			Vector2 pos = slot.localToAscendantCoordinates(g, new Vector2(slot.getWidth() / 2, slot.getHeight() / 2));

			CardView cardView = new CardView(card);
			// The card is Ratio.w(10) smaller than the slot and centred on the slot's centre.
			float cardWidth = slot.getWidth() - Ratio.w(10);
			cardView.setSize(cardWidth);
			cardView.setPosition(pos.x - cardWidth / 2, pos.y - cardWidth / 2);
			cardView.showBackground(false);
			cardView.setShowWidgets(true);
			// Tapping a placed card posts SelectedCardClicked with that card and returns false.
			cardView.setOnSelect((o) -> {
				EventBus.inform(new SelectedCardClicked(o));
				return false;
			});
			cardsViews.add(cardView);
			cardView.display(g);
		}
	}

	public void refresh() {
		// Everything in g is cleared, and display rebuilds the slots, the drop targets and the
		// placed cards from the presenter's current selection.
		g.clear();
		display(stage);

	}


}
