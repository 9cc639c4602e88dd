/*
 * MVP view for a single auto-fight icon button. Clicking it asks the presenter to auto-fight, and
 * changeButtonEnabledColor swaps the icon between its enabled and normal textures.
 */
package com.obtarix.card.board.island.ui.board;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.nornevel.engine2d.framework.listener.OnClickListener;
import com.nornevel.engine2d.pools.TexturePool;
import com.nornevel.engine2d.tools.view.Ratio;
import com.obtarix.card.board.island.controller.game.BoardButtonsPresenter;
import com.obtarix.card.core.mvp.AbstractMvpView;
import com.obtarix.card.core.view.Images;
import com.obtarix.card.core.view.ui.ImageFactory;

public class BoardButtonView extends AbstractMvpView<BoardButtonsPresenter> {

	private Image imageButton;
	private Group group = new Group();

	public BoardButtonView(Stage stage) {
		super(stage);
	}

	@Override
	protected Actor getRootElement() {
		return group;
	}

	@Override
	public void display(Stage stage) {
		// The image is created here rather than in the constructor, so changeButtonEnabledColor
		// must not be called before display.
		imageButton = ImageFactory.create(Images.ICON_AUTO_FIGHT, Ratio.w(70));
		imageButton.addListener(OnClickListener.create(c -> {
			getPresenter().autoFight();
		}));
		group.addActor(imageButton);
		// Adds the same group returned as the root element, so the button's container is what
		// reaches the stage.
		stage.addActor(getRootElement());
	}

	public void changeButtonEnabledColor(boolean enabled) {
		imageButton.setDrawable(TexturePool.getDrawable(getImagePath(enabled)));
	}

	/**
	 * true selects the enabled icon and false the default one.
	 */
	private String getImagePath(boolean enabled) {
		return enabled ? Images.ICON_AUTO_FIGHT_ENABLED : Images.ICON_AUTO_FIGHT;
	}

}
