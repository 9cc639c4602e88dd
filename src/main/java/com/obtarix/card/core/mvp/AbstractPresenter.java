/*
 * Base presenter that registers each new instance with the application context and the event bus
 * as it is built.
 */
package com.obtarix.card.core.mvp;

import com.nornevel.bus.EventBus;
import com.nornevel.game.ApplicationContext;
import com.nornevel.mvp.IPresenter;

public abstract class AbstractPresenter implements IPresenter {

	/**
	 * Runs before any subclass field initializers, so an explicit initializer in a subclass will
	 * overwrite whatever inject set.
	 */
	public AbstractPresenter() {
		ApplicationContext.inject(this);
		EventBus.subscribe(this);
	}

	@Override
	public void clean() {
		// empty
	}

}
