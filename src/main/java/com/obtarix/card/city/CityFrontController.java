/*
 * Starts the city screen's controllers in order on one stage: the city, game messages, the top bar
 * and the tutorial, each passed through injectBean before run. The tutorial is given the city
 * controller so it can act on the city's options. Last, the top bar is given a single BACK button
 * action that calls the city controller's exit.
 */
package com.obtarix.card.city;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.google.common.collect.ImmutableList;
import com.nornevel.engine2d.framework.ApplicationController;
import com.nornevel.engine2d.framework.Command;
import com.obtarix.card.city.controller.CityController;
import com.obtarix.card.gamemessage.GameMessageController;
import com.obtarix.card.tutorial.TutorialController;
import com.obtarix.card.ui.topbar.controller.TopBarMenuView;
import com.obtarix.card.ui.topbar.controller.TopBarUiController;

public class CityFrontController extends ApplicationController {

  public CityFrontController() {
  }

  @Override
  public void run(Stage stage) {
    final CityController cityController = injectBean(new CityController());
    cityController.run(stage);

    GameMessageController gameMessageController = injectBean(new GameMessageController());
    gameMessageController.run(stage);

    TopBarUiController topBarUiController = injectBean(new TopBarUiController());
    topBarUiController.run(stage);
    
    // The city controller has already run here, so its view exists by the time the tutorial can
    // use it.
    TutorialController tutorialController = injectBean(new TutorialController(cityController));
    tutorialController.run(stage);
    
    topBarUiController.updateButton(ImmutableList.of(new TopBarMenuView.ButtonAction(TopBarMenuView.Button.BACK, new Command<Void>() {

      @Override
      public boolean execute(Void object) {
        cityController.exit();

        return false;
      }

    })));

  }
}
