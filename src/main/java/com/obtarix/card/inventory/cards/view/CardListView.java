/*
 * Builds the scrolling list of cards that are not selected. Each row holds a card icon, labels for
 * name, damage and level, and a Show button. Each icon is a drag source on a DragAndDrop that its
 * owner supplies, and the same instance carries the drop targets of the slot ring. addDragAndDrop
 * must be called before display, because display registers the sources on that object. refresh
 * clears the current root group and runs display again on the stage kept from the first call.
 */
package com.obtarix.card.inventory.cards.view;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.DragAndDrop;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.nornevel.engine2d.framework.Command;
import com.nornevel.engine2d.framework.view.AbstractView;
import com.nornevel.engine2d.pools.Textures;
import com.nornevel.engine2d.tools.view.Ratio;
import com.obtarix.card.board.island.ui.card.CardView;
import com.obtarix.card.core.domain.Card;
import com.obtarix.card.core.view.FontSize;
import com.obtarix.card.core.view.ui.ButtonFactory;
import com.obtarix.card.core.view.ui.UiLabelFactory;
import com.obtarix.card.inventory.cards.CardListViewPresenter;
import com.obtarix.card.inventory.view.InventoryMainView;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;

public class CardListView extends AbstractView {
	public static final float POSITION_X = Ratio.w(530);
	public static final float POSITION_Y = Ratio.h(40);
	private Group cardViewRootElement;
	int rowCount = 5;
	int columnCount = 4;
	/**
	 * The default click command does nothing and returns false until setElementOnClickCommand
	 * replaces it.
	 */
	private Command<Card> elementOnClickCommand = (card) -> {
		return false;
	};
	private boolean vertical;
	private CardListViewPresenter presenter;
	private DragAndDrop dragAndDrop;
	private Stage stage;

	public CardListView(CardListViewPresenter presenter) {
		this.presenter = presenter;
		// Orientation is read once, when the view is constructed.
		vertical = Ratio.isVertical();
	}

	public void setElementOnClickCommand(Command<Card> e) {
		this.elementOnClickCommand = e;
	}

	@Override
	public void display(Stage stage) {
		this.stage = stage;
		// The card list is fetched from the presenter on every display, so each refresh picks up
		// the current stack.
		List<Card> cardsInsStack = presenter.getCardsInsStack();
		if (vertical) {
			int tmp = rowCount;
			rowCount = columnCount;
			columnCount = tmp;
		}
		float posX = InventoryMainView.DETAILS_VIEW_POSITION_X;
		float posY = InventoryMainView.DETAILS_VIEW_POSITION_Y;

		// Every display creates a new root group at the details-view position and adds it to the
		// stage.
		cardViewRootElement = new Group();
		cardViewRootElement.setPosition(posX, posY);
		cardViewRootElement.addActor(displayCards(cardsInsStack));
		stage.addActor(cardViewRootElement);
	}

	private Actor displayCards(List<Card> cards) {
		Table table = new Table();
		table.setWidth(InventoryMainView.DETAILS_VIEW_SIZE);

		// Icon side is Ratio.w(55). In each row it sits in the first cell, the description cell
		// expands to take the leftover width, and the Show button is Ratio.w(60) by Ratio.h(30).
		float size = Ratio.w(55);
		for (int i = 0; i < cards.size(); i++) {
			Card card = cards.get(i);
			final CardView cardView = new CardView(card);
			cardView.setSize(size);
			cardView.setShowWidgets(true);
			Group element = cardView.buildViewComponent();
			table.add(element).size(size);

			Table description = new Table();
			// The name is cut to 13 characters with an ellipsis: a 20-character name becomes its
			// first 10 characters followed by "...". It spans both columns and ends a row, so
			// damage and level sit side by side beneath it.
			description.add(UiLabelFactory.createLabel(StringUtils.abbreviate(card.getName(), 13), FontSize.small_3())).colspan(2).row();
			description.add(UiLabelFactory.createLabel("DMG: " + card.getDamage(), FontSize.small_4()));
			description.add(UiLabelFactory.createLabel("Lv: " + card.getLeveler().getLevel(), FontSize.small_4()));
			table.add(description).expandX();
			table.add(createShowButton(card)).height(Ratio.h(30)).width(Ratio.w(60));
			// Each icon is registered as a drag source. The payload object is the listed CardView
			// itself, so a drop target reads the card from it while a copy is the actor that
			// follows the pointer.
			dragAndDrop.addSource(new DragAndDrop.Source(element) {
				public DragAndDrop.Payload dragStart(InputEvent event, float x, float y, int pointer) {
					final CardView clone = cardView.copy();
					// Built off the stage: DragAndDrop adds the drag actor and takes it away on
					// drop only when it is on no stage.
					clone.buildViewComponent();
					Actor tmpCardViewActor = clone.getRoot();
					DragAndDrop.Payload payload = new DragAndDrop.Payload();
					payload.setDragActor(tmpCardViewActor);
					payload.setValidDragActor(tmpCardViewActor);
					payload.setInvalidDragActor(tmpCardViewActor);
					payload.setObject(cardView);

					return payload;
				}
			});
			table.row();
		}

		// If the list is empty the loop adds no rows and this centred message fills the table
		// instead.
		if (CollectionUtils.isEmpty(cards)) {
			table.add(UiLabelFactory.small(MessageConstants.NO_CARD_TO_DISPLAY)).center().expand();
		}

		// The pane has a fixed height of CONTENT_BOX_HEIGHT and a width of Ratio.w(270).
		// Overscroll is off horizontally and on vertically.
		ScrollPane p = new ScrollPane(table);
		p.setHeight(InventoryMainView.CONTENT_BOX_HEIGHT);
		p.setWidth(Ratio.w(270));
		p.setOverscroll(false, true);
		return p;
	}

	private TextButton createShowButton(Card card) {

		// The button asks the presenter to show this row's card. The presenter passes the call on
		// to InventoryCardTabView.showCard.
		return ButtonFactory.createButton("Show", FontSize.small_4(), (object) -> {

			presenter.showCard(card);
			return true;
		});
	}

	@Override
	protected Actor getRootElement() {
		return this.cardViewRootElement;
	}

	/**
	 * A new Skin is built from the pack atlas on every call, and the grey drawable is used for
	 * both the up and down states.
	 */
	protected ImageButton.ImageButtonStyle getStyle() {
		TextureAtlas atlas = super.getAtlas("data/pack.atlas");
		Skin skin = new Skin();
		skin.addRegions(atlas);
		Drawable fieldDrawDown = skin.getDrawable(Textures.COLOR_GREY);
		Drawable fieldDrawUp = skin.getDrawable(Textures.COLOR_GREY);

		ImageButton.ImageButtonStyle fieldStyle = new ImageButton.ImageButtonStyle();
		fieldStyle.up = fieldDrawUp;
		fieldStyle.down = fieldDrawDown;
		return fieldStyle;
	}

	public void addDragAndDrop(DragAndDrop dragAndDrop) {
		this.dragAndDrop = dragAndDrop;
	}

	public void refresh() {
		cardViewRootElement.clear();
		display(stage);
	}

}
