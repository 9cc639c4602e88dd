/*
 * Supplies the map's vertical menu with a fixed list of three options and shows that menu on the
 * UI stage. The constructor registers this presenter as the menu's provider, so the menu pulls its
 * rows back through getStaticOptions. init positions the menu and then displays it, and displaying
 * reads the options, so optionsFactory must be set by then.
 */
package com.obtarix.card.map.view.controller;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.nornevel.engine2d.tools.view.Ratio;
import com.nornevel.utils.di.annotation.Wire;
import com.obtarix.card.core.mvp.AbstractPresenter;
import com.obtarix.card.map.view.components.menu.MapMenuOptionsFactory;
import com.obtarix.card.map.view.components.menu.Option;
import com.obtarix.card.ui.topbar.view.HeaderView;

import java.util.Arrays;
import java.util.List;

public class StaticOptionsPresenter extends AbstractPresenter implements VerticalOptionProvider {

	@Wire
	private MapMenuOptionsFactory optionsFactory;

	private final VerticalMenu verticalMenuView;
	private final Stage uiStage;

	public StaticOptionsPresenter(VerticalMenu verticalMenuView, Stage uiStage) {

		this.verticalMenuView = verticalMenuView;
		this.uiStage = uiStage;

		verticalMenuView.setProvider(this);
	}

	@Override
	public void init() {
		// The column sits 20 width units from the left, with its y at the header's Y plus 10
		// height units.
		verticalMenuView.setPosition(Ratio.w(20), HeaderView.POSITION_Y + Ratio.h(10));
		verticalMenuView.display(uiStage);
	}

	@Override
	public List<Option> getStaticOptions() {
		// Builds a new list on each call, in the order inventory, move, tips and tricks; the menu
		// calls this again on every layout and rebuild.
		return Arrays.asList(optionsFactory.getInventoryOption(), optionsFactory.getMoveOption(), optionsFactory.getTipsAndTricks());
	}

}
