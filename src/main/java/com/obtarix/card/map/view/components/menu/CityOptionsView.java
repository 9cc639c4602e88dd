/*
 * Builds a hidden, centred, scrollable window of clickable text labels, one per Option, and shows
 * it on request. display must run first: it creates the inner table and the window and adds the
 * window to the stage. After that, setToCitiesOptions rebuilds the labels in place and reveals the
 * window after a short delay. Before display, it only stores the list, which display then uses.
 * Clicking a label that has a command runs the command and hides the view again.
 */
package com.obtarix.card.map.view.components.menu;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.nornevel.engine2d.framework.Command;
import com.nornevel.engine2d.framework.listener.OnClickListener;
import com.nornevel.engine2d.framework.view.AbstractView;
import com.nornevel.engine2d.tools.view.Ratio;
import com.nornevel.engine2d.utils.ScreenUtils;
import com.obtarix.card.core.view.FontSize;
import com.obtarix.card.core.view.ui.UiLabelFactory;
import com.obtarix.card.map.view.components.Ui;

import java.util.ArrayList;
import java.util.List;

public class CityOptionsView extends AbstractView {

	private Table optionsTable;
	private Table table;
	/**
	 * Starts empty so that display can build a valid, empty menu even if setToCitiesOptions was
	 * never called.
	 */
	private List<Option> options = new ArrayList<>();

	private final float menuWidthRelative;
	private final int menuHeightRelative;
	private final float labelRelative;

	public CityOptionsView() {
		this.menuWidthRelative = 600;
		this.menuHeightRelative = 340;
		this.labelRelative = 400f;
	}

	@Override
	public void display(Stage stage) {
		initWidgets();

		table = createWindow();
		stage.addActor(table);

		// The window is added hidden; it only appears through the delayed visible action in
		// setToCitiesOptions.
		setVisible(false);
	}

	private void initWidgets() {
		optionsTable = new Table();
		optionsTable.clear();

		buildMenu(optionsTable, options);
	}

	@Override
	protected Actor getRootElement() {
		return table;
	}

	private Table createWindow() {
		Table table = Ui.windowScrollable(optionsTable, (int) Ratio.w(menuWidthRelative), (int) Ratio.h(menuHeightRelative));

		Vector2 center = ScreenUtils.getResultCenter();
		// Centres the window by moving its corner back by half its size: a 600-wide window with a
		// centre x of 960 starts at x=660.
		table.setPosition(center.x - table.getWidth() / 2, center.y - table.getHeight() / 2);

		return table;
	}

	private void setupTablePositionAndSize() {

	}

	public void setToCitiesOptions(List<Option> options) {
		this.options = options;

		// optionsTable is null until display has run, so earlier calls only store the list for
		// display to build from.
		if (optionsTable != null) {
			buildMenu(optionsTable, options);

			setupTablePositionAndSize();

			// The 0.3 s delay runs as a scene2d action on the window, so the rebuilt menu appears
			// on a later frame rather than at once.
			SequenceAction sequence = Actions.sequence();
			sequence.addAction(Actions.delay(0.3f));
			sequence.addAction(Actions.visible(true));
			table.addAction(sequence);
		}
	}

	/**
	 * Clears the old children and listeners first, so repeated calls replace the menu instead of
	 * appending to it.
	 */
	private void buildMenu(Table optionsTable, List<Option> options) {
		optionsTable.clearChildren();
		optionsTable.clearListeners();
		for (Option option : options) {
			Label label = UiLabelFactory.createLabel(option.getName(), FontSize.small_3());
			label.setAlignment(Align.center, Align.center);
			// A null colour keeps the label's default colour from the factory.
			if (option.hasColor()) {
				label.setColor(option.getColor());
			}
			label.setWrap(false);
			label.addListener(new OnClickListener() {

				@Override
				public void onClick(ClickInfo clickInfo) {
					Command<Option> onCommand = option.getOnCommand();
					// Options without a command do nothing when clicked and leave the menu open;
					// only a run command hides the view.
					if (onCommand != null) {
						onCommand.execute(option);
						CityOptionsView.this.setVisible(false);
					}
				}
			});
			// Each option gets its own row, so the labels stack vertically and centred in the
			// scroll pane.
			optionsTable.add(label).padTop(Ratio.h(10)).padBottom(Ratio.h(0)).center();
			optionsTable.row();
		}

	}

}
