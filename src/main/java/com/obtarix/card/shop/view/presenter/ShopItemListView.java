/*
 * Draws the shop's item table inside a scroll pane, with Buy and Sell category buttons to its
 * left. Each row shows the card image, a box with name, damage and price, the card's direction
 * arrow and an action button. buyMode decides whether that button buys or sells. The presenter
 * swaps lists through the two setters, each of which clears and rebuilds the table, and every
 * click goes back to the presenter.
 */
package com.obtarix.card.shop.view.presenter;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Align;
import com.nornevel.engine2d.framework.CommandUtils;
import com.nornevel.engine2d.framework.view.main.BackgroundView;
import com.nornevel.engine2d.tools.view.Colors;
import com.nornevel.engine2d.tools.view.Ratio;
import com.obtarix.card.board.island.ui.utils.CardUtils;
import com.obtarix.card.core.domain.Card;
import com.obtarix.card.core.domain.CardType;
import com.obtarix.card.core.view.Backgrounds;
import com.obtarix.card.core.view.FontSize;
import com.obtarix.card.core.view.ui.ButtonFactory;
import com.obtarix.card.core.view.ui.UiLabelFactory;
import com.obtarix.card.map.view.components.Ui;
import com.obtarix.card.map.view.components.menu.UiDrawables;
import com.obtarix.card.shop.domain.ShopItem;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;

public class ShopItemListView extends BackgroundView {

	/**
	 * Height of the scroll area; the content background behind it is drawn 30 scaled units taller.
	 */
	public static final float WINDOW_HEIGHT = Ratio.h(380);
	private Table itemList;

	private List<ShopItem> items;
	/**
	 * Starts true so the first build shows Buy buttons; only the two setters change it.
	 */
	boolean buyMode = true;
	private final ShopController presenter;

	/**
	 * display must run before any setter or refresh, since itemList is only created there.
	 */
	public ShopItemListView(List<ShopItem> items,ShopController presenter) {
		super(Backgrounds.TEMPLE);
		this.items = items;
		this.presenter = presenter;
	}

	@Override
	public void display(Stage stage) {
		super.display(stage);

		float width = Ratio.w(430);
		itemList = new Table();

		itemList.setSize(width, WINDOW_HEIGHT);

		ScrollPane list = Ui.scrollable(itemList, width, WINDOW_HEIGHT);
		list.setPosition(Ratio.w(280), Ratio.h(20));

		stage.addActor(Ui.backgroundContentImage((WINDOW_HEIGHT + Ratio.h(30))));

		Table buttons = createButtons(Ratio.w(130));
		buttons.setPosition(Ratio.w(70), Ratio.h(240));
		stage.addActor(buttons);
		stage.addActor(list);

		// The first build uses the list passed to the constructor.
		buildItemList();
	}

	private Table createButtons(float width) {
		Table contentButtons = new Table();
		Button buy = ButtonFactory.createButton("Buy", FontSize.small_2(), CommandUtils.ofAction(presenter::showBuyItems));
		Button sell = ButtonFactory.createButton("Sell", FontSize.small_2(), CommandUtils.ofAction(presenter::showItemsToSell));

		contentButtons.setSize(width, Ratio.h(30));
		contentButtons.add(buy).width(width).padBottom(Ratio.h(20)).row();
		contentButtons.add(sell).width(width);

		return contentButtons;
	}

	private void buildItemList() {
		float fontSize = FontSize.size_16();
		float imageSize = Ratio.w(70);
		// A null or empty list shows one centred message instead, as in the empty NORTH_CITY shop.
		if (CollectionUtils.isNotEmpty(items)) {
			for (ShopItem item : items) {
				Card card = item.getCard();
				CardType cardType = card.getType();

				itemList.add(CardUtils.getCardImage(card.getType(), imageSize)).size(imageSize);

				Table description = new Table();
				description.setBackground(UiDrawables.blackBackground());
				// abbreviate cuts names longer than 20 characters to 17 characters plus "...";
				// colspan 4 lets the name span the four cells of the row below.
				description.add(UiLabelFactory.createSolidLabel(StringUtils.abbreviate(card.getName(), 20), FontSize.small(), Colors.WHITE)).left().colspan(4).pad(Ratio.w(5)).row();
				description.add(UiLabelFactory.createSolidLabel("DMG:", fontSize, Colors.WHITE)).pad(Ratio.w(3));
				description.add(UiLabelFactory.createSolidLabel(cardType.getDamage() + "", fontSize, Colors.WHITE));
				description.add(UiLabelFactory.createSolidLabel("Price:", fontSize, Colors.WHITE)).pad(Ratio.w(3));
				description.add(UiLabelFactory.createSolidLabel(item.getPrice()+"", FontSize.small_2(), Colors.WHITE)).padRight(Ratio.w(5));
				
				itemList.add(description).align(Align.left).fillX().expandX();
				// Add directions
				float size = Ratio.h(30);
				itemList.add(Ui.directionArrow(card.getDirections(), size)).size(size).center();

				// The action is picked from buyMode at build time; a mode change takes effect
				// through the rebuild that the setters trigger.
				TextButton button = getButtonCell(item);
				itemList.add(button).align(Align.right).width(Ratio.w(80)).height(Ratio.h(40)).padLeft(Ratio.w(20));
				
				// Closes the row after its four cells: image, description, arrow and button.
				itemList.row();
			}
		} else {
			itemList.add(UiLabelFactory.small("No cards to display")).expand().center();
		}
	}

	private TextButton getButtonCell(final ShopItem item) {
		return buyMode ? getBuyButton(item) : getSellButton(item);
	}

	private TextButton getBuyButton(final ShopItem item) {
		// The lambda captures this row's item, so each button acts on its own item.
		return ButtonFactory.createButton("Buy", CommandUtils.ofAction(()->{presenter.buyItem(item);}));
	}

	private TextButton getSellButton(final ShopItem item) {
		return ButtonFactory.createButton("Sell", CommandUtils.ofAction(()->{presenter.sellItem(item);}));
	}

	public void setItemsForBuyCategory(List<ShopItem> items) {
		this.items = items;
		buyMode = true;
		refresh();
	}

	public void setItemsForSellCategory(List<ShopItem> items) {
		this.items = items;
		buyMode = false;
		refresh();
	}
	
	/**
	 * Clearing first stops old rows from piling up across rebuilds.
	 */
	public void refresh() {
		this.itemList.clear();
		buildItemList();
	}

}
