/*
 * Returns a new CityFrontController each time getFrontController is called, so the city is set up
 * through it.
 */
package com.obtarix.card.city;

import com.nornevel.engine2d.GameApplication;
import com.nornevel.engine2d.framework.view.RunnableController;
import com.obtarix.card.core.SimpleScreen;

public class CityScreen extends SimpleScreen {

  public CityScreen(GameApplication game) {
    super(game);
  }

  @Override
  protected RunnableController getFrontController() {
    return new CityFrontController();
  }
}
