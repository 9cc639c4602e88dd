/*
 * Builds the results screen UI: a background, a group holding the header, a card table and an OK
 * button, and a note view for messages. Clicks go to the presenter: OK calls exit, and the note's
 * command calls displayNextMessage. showCards fills the table with one cell per card, holding its
 * image, name, level and experience to the next level, then animates the table in.
 */
package com.obtarix.card.summary.view.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.nornevel.engine2d.framework.CommandUtils;
import com.nornevel.engine2d.framework.listener.OnClickListener;
import com.nornevel.engine2d.framework.view.main.BackgroundView;
import com.nornevel.engine2d.framework.view.main.background.BackgroundEngineFactory;
import com.nornevel.engine2d.tools.view.Ratio;
import com.nornevel.engine2d.utils.ScreenUtils;
import com.nornevel.gamer.character.Leveler;
import com.obtarix.card.board.island.ui.card.CardView;
import com.obtarix.card.core.domain.Card;
import com.obtarix.card.core.domain.User;
import com.obtarix.card.core.view.FontSize;
import com.obtarix.card.core.view.animation.Animations;
import com.obtarix.card.core.view.ui.UiLabelFactory;
import com.obtarix.card.gamemessage.NoteView;
import com.obtarix.card.summary.view.controller.ISummaryPresenter;

import java.util.List;

public class SummaryView
	extends BackgroundView
	implements ISummaryView
{

	/**
	 * Holds the header, card table and OK button so they reach the stage together as one actor.
	 */
	private final Group g = new Group();
	private final ISummaryPresenter presenter;
	private Table cardsTable;
	private NoteView noteView;

	public SummaryView(ISummaryPresenter presenter) {
		super(BackgroundEngineFactory.createSimpleBackground("data/backgrounds/inventory.jpg"));
		this.presenter = presenter;
	}

	@Override
	public void display(Stage stage) {
		// The base display runs before any of this view's own actors are added to the stage.
		super.display(stage);
		addHeader();
		addTable();
		addOKButton();
		addMessage();
		// The group goes on the stage before the note view is displayed; noteView must already
		// exist here, so addMessage has to run before this line.
		stage.addActor(g);
		noteView.display(stage);
	}

	private void addMessage() {
		noteView = new NoteView();
		// The note's command asks the presenter for the next queued message.
		noteView.setCommand(CommandUtils.ofAction(() -> presenter.displayNextMessage()));
	}

	private void addTable() {
		cardsTable = new Table();
		cardsTable.setWidth(ScreenUtils.getScreenWidth());
		// The table is Ratio.h(80) shorter than the screen and starts Ratio.h(40) up, leaving room
		// above and below it for the header and the OK button.
		cardsTable.setHeight(ScreenUtils.getScreenHeight() - Ratio.h(80));
		cardsTable.setPosition(Ratio.w(0), Ratio.h(40));
		g.addActor(cardsTable);
	}

	private void addOKButton() {

		Label okButton = UiLabelFactory.createButton("OK", FontSize.small_3());
		okButton.setSize(Ratio.w(70), Ratio.w(50));
		okButton.setPosition(ScreenUtils.getResultCenter().x - okButton.getWidth() / 2, Ratio.h(20));
		okButton.setAlignment(Align.center);
		okButton.addListener(new OnClickListener() {

			@Override
			public void onClick(ClickInfo clickInfo) {
				presenter.exit();
			}
		});
		g.addActor(okButton);
	}

	private void addHeader() {
		final String text = "RESULTS";
		Label headerLabel = UiLabelFactory.createLabel(text, Ratio.w(42));
		headerLabel.setColor(Color.ORANGE);
		headerLabel.setPosition(ScreenUtils.getResultCenter().x - Ratio.w(90), ScreenUtils.fromTopRatio(62));

		g.addActor(headerLabel);
	}

	@Override
	public void showCards(List<Card> selectedCards) {
		// Clearing lets a repeated call replace the earlier cells; the table stays hidden until
		// the closing reapearFromDown animation.
		cardsTable.clear();
		cardsTable.setVisible(false);

		final float imageSize = Ratio.w(70);

		// i counts cards from 1 and decides where rows break.
		int i = 0;
		for (Card card : selectedCards) {

			i++;

			final CardView cardView = new CardView(card);
			cardView.setPlayer(User.Player.USER);
			cardView.setSize(imageSize);
			cardView.setPosition(0, 0);
			cardView.setShowWidgets(false);
			final Group cardComponent = cardView.buildViewComponent();

			final Table cardTab = new Table();
			cardTab.setWidth(Ratio.w(300));
			cardTab.setHeight(Ratio.h(64));

			cardTab.add(cardComponent).width(imageSize).height(imageSize).pad(Ratio.h(10));
			// Name column width is the cell's Ratio.w(300) minus the image size and Ratio.w(10),
			// so the image and the name fit in one card cell.
			final float nameLabelWidth = Ratio.w(300) - (Ratio.w(10) + imageSize);

			final Table table = new Table();
			table.add(UiLabelFactory.createLabel(card.getName(), FontSize.small_3())).width(nameLabelWidth).row();
			final Leveler l = card.getLeveler();
			table.add(UiLabelFactory.createLabel("Lv:", FontSize.small())).align(Align.left);
			table.add(UiLabelFactory.createLabel("" + l.getLevel(), FontSize.small())).align(Align.left);
			table.row();
			table.add(UiLabelFactory.createLabel("Next Level:", FontSize.small())).align(Align.left);
			table.add(UiLabelFactory.createLabel("" + l.getExperienceToNextLevel(), FontSize.small()))
				.align(Align.left);
			table.row();
			cardTab.add(table).row();

			// Each card takes half the screen width and a height of the image size plus
			// Ratio.h(10).
			cardsTable.add(cardTab).align(Align.left).width(ScreenUtils.getScreenWidth() / 2f)
				.height(Ratio.h(10) + imageSize);

			// two cards per row in landscape, one per row in portrait
			if (i % 2 != 0 && !Ratio.isVertical()) {
				// Example in landscape: after card 1, i is odd, so the row stays open; after card
				// 2 it ends, giving pairs. In portrait every card ends its row.
				continue;
			}
			cardsTable.row();
		}
		// An empty card list still runs the animation, on an empty table.
		Animations.reapearFromDown(cardsTable);

	}

	@Override
	public void displayMessage(String message) {
		noteView.show(message);
	}

}
