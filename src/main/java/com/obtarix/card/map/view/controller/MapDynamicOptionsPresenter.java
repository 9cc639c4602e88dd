/*
 * Feeds the right-hand vertical menu: it registers itself as the menu's option provider, so each
 * refresh pulls the list from optionsFactory.getCurrentDynamicOptions(). A ShowSubMenu event
 * triggers that refresh, and the options it carries are not read here. init places the menu and
 * adds it to the stage.
 */
package com.obtarix.card.map.view.controller;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.nornevel.bus.Subscribe;
import com.nornevel.engine2d.utils.ScreenUtils;
import com.nornevel.utils.di.annotation.Wire;
import com.obtarix.card.core.mvp.AbstractPresenter;
import com.obtarix.card.map.view.components.menu.MapMenuOptionsFactory;
import com.obtarix.card.map.view.components.menu.Option;

import java.util.List;

public class MapDynamicOptionsPresenter extends AbstractPresenter implements VerticalOptionProvider {

	@Wire
	private MapMenuOptionsFactory optionsFactory;

	private VerticalMenu menuView;

	private Stage uiStage;

	public MapDynamicOptionsPresenter(VerticalMenu menuView, Stage uiStage) {
		this.menuView = menuView;
		this.uiStage = uiStage;

		// Set in the constructor, so the menu already has a source when init displays it.
		menuView.setProvider(this);
	}

	@Subscribe
	public void showOptionsOnRight(ShowSubMenu ev) {
		menuView.refresh();
	}

	public void init() {
		// x leaves one element width of room from the right edge.
		menuView.setPosition(ScreenUtils.fromRight(menuView.getElementWidthSpace()), ScreenUtils.fromTopRatio(64));
		menuView.display(uiStage);
	}

	@Override
	public List<Option> getStaticOptions() {
		return optionsFactory.getCurrentDynamicOptions();
	}
}
