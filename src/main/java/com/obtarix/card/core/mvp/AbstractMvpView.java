/*
 * Base view that keeps the stage it was built with and the presenter handed to it, so display()
 * needs no argument.
 */
package com.obtarix.card.core.mvp;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.nornevel.engine2d.framework.view.AbstractView;

public abstract class AbstractMvpView<T extends Mvp.IMvpPresenter> extends AbstractView implements Mvp.IMvpView<T>{

	private T presenter;

	private final Stage stage;
	
	protected T getPresenter() {
		return presenter;
	}

	public AbstractMvpView(Stage stage) {
		this.stage = stage;
	}

	@Override
	public void setPresenter(T presenter) {
		this.presenter = presenter;
	}

	@Override
	public void display() {
		display(stage);
	}

}
