/*
 * Shows tutorial text as a full-screen window from Ui.blackTransparentView with one centred label.
 * showMessage acts only while the window is hidden: it stores a listener, shows the window on top
 * and sets the text. Clicking the label hides the window, and hide runs the stored listener once.
 */
package com.obtarix.card.tutorial;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.nornevel.engine2d.framework.listener.OnClickListener;
import com.nornevel.engine2d.framework.view.AbstractView;
import com.nornevel.engine2d.utils.ScreenUtils;
import com.obtarix.card.core.view.FontSize;
import com.obtarix.card.core.view.ui.UiLabelFactory;
import com.obtarix.card.map.view.components.Ui;

public class TutorialView extends AbstractView {

	private Table messageWindow;

	/**
	 * Only HIDE and VISIBLE are assigned in this class; isVisible reports VISIBLE.
	 */
	private ViewState viewState = ViewState.HIDE;

	private Label label;

	private OnClickListener onClickListener;

	enum ViewState {
		HIDE, VISIBLE, RENDERING,
	};

	@Override
	protected Actor getRootElement() {
		return messageWindow;
	}

	@Override
	public void display(Stage stage) {
		messageWindow = Ui.blackTransparentView();
		messageWindow.setSize(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight());

		label = UiLabelFactory.createLabel("", FontSize.small_3());

		messageWindow.add(label).center();
		messageWindow.row();

		// Starts hidden; no listener is stored yet, so none runs.
		hide();
		stage.addActor(messageWindow);

	}

	public void showMessage(final String message, final OnClickListener onClickListener) {
		// A message that arrives while another is visible is dropped, not queued.
		if (viewState == ViewState.HIDE) {
			this.onClickListener = onClickListener;
			viewState = ViewState.VISIBLE;
			messageWindow.addAction(Actions.show());
			// A high z-index keeps the window above the other actors on the stage.
			messageWindow.setZIndex(9999);
			label.setText(message);

			label.addListener(new OnClickListener() {

				@Override
				public void onClick(ClickInfo clickInfo) {
					disableClick();
					hide();

				}
			});

		}

	}

	public void hide() {
		viewState = ViewState.HIDE;
		messageWindow.addAction(Actions.hide());
		// The listener is cleared before the call so it fires at most once per message, and a
		// listener that the call sets for the next message stays.
		if (onClickListener != null) {
			OnClickListener listener = onClickListener;
			onClickListener = null;
			listener.onClick(null);
		}
	}

	@Override
	public boolean isVisible() {
		return viewState == ViewState.VISIBLE;
	}

}
