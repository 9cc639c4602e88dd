/*
 * Defines the view and presenter contracts and a builder that links one presenter to one view and
 * starts it.
 */
package com.obtarix.card.core.mvp;

import lombok.Data;

public class Mvp {

	public interface IMvpView<T extends IMvpPresenter> {
		public void display();

		public void setPresenter(T presenter);
	}

	public interface IMvpPresenter<T extends IMvpView> {

		public void init();

		public void setView(T view);

	}
	
	
	/**
	 * Entry point of the builder chain: Mvp.of(presenter).with(view).init().
	 */
	public static <T extends IMvpPresenter> MvpBuilder<T> of(T presenter){
		return new MvpBuilder<T>(presenter);
	}

	
	@Data
	public static class MvpBuilder<T extends IMvpPresenter> {
		
		private final T presenter;

		private IMvpView view;	
		
		public MvpBuilder(T presenter) {
			this.presenter = presenter;
		}

		public MvpBuilder<T> with(IMvpView<T> view) {
			this.view = view;
			return this;
		}

		/**
		 * Links both directions before init() so the presenter can use its view there; with() must
		 * be called first, or a null view is handed to the presenter and view.setPresenter fails.
		 */
		public T init() {
			presenter.setView(view);
			view.setPresenter(presenter);
			presenter.init();
			return presenter;
		}
		
	}

}
