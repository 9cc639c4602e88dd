package com.obtarix.card.core.mvp;

/**
 * Base presenter that holds the view linked by Mvp.MvpBuilder; init() displays it.
 */
public abstract class AbstractMvpPresenter<V extends Mvp.IMvpView> implements Mvp.IMvpPresenter<V> {

	private V view;

	protected V getView() {
		return view;
	}

	@Override
	public void setView(V view) {
		this.view = view;
	}

	@Override
	public void init() {
		// setView must come first; with no view set, init throws NullPointerException.
		view.display();
	}

}
