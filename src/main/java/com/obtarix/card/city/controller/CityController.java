/*
 * Runs the city scene. run builds a CityView from the user's current city image and that city's
 * place options, wired to a command that fires each chosen option's own command. The controller
 * subscribes to the event bus on construction, so when the front controller finishes loading it
 * posts the city's name as the header. exit posts an event to open the map screen, and the
 * tutorial hook swaps the view's command so that it accepts only one option type.
 */
package com.obtarix.card.city.controller;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.nornevel.bus.EventBus;
import com.nornevel.bus.Subscribe;
import com.nornevel.engine2d.framework.ApplicationController;
import com.nornevel.engine2d.framework.Command;
import com.nornevel.engine2d.framework.Controller;
import com.nornevel.engine2d.framework.view.RunnableController;
import com.nornevel.game.screen.OpenGameScreenEvent;
import com.nornevel.utils.di.annotation.Wire;
import com.obtarix.card.city.view.CityView;
import com.obtarix.card.core.service.UserService;
import com.obtarix.card.core.view.component.message.ShowNoteMessageEvent;
import com.obtarix.card.map.MapScreen;
import com.obtarix.card.map.domain.CityDTO;
import com.obtarix.card.map.domain.CityType;
import com.obtarix.card.map.service.CityService;
import com.obtarix.card.map.view.components.menu.MapMenuOptionsFactory;
import com.obtarix.card.map.view.components.menu.Option;
import com.obtarix.card.map.view.components.menu.OptionType;
import com.obtarix.card.ui.topbar.controller.HeaderChangeEvent;

import java.util.List;

public class CityController extends Controller implements RunnableController {

  @Wire
  private MapMenuOptionsFactory mapMenuOptionsFactory;

  @Wire
  private UserService userService;

  @Wire
  private CityService cityService;

  private CityView cityView;

  public CityController() {
    // Subscribing in the constructor means each instance receives bus events, including
    // afterFrontControllerLoad, from creation on.
    EventBus.subscribe(this);
  }

  @Override
  public void run(Stage stage) {
    CityType city = userService.getUser().getCity();
    List<Option> options = mapMenuOptionsFactory.getPlaces(city);
    cityView = new CityView(city.getImage(), options);

    cityView.setCommand(getExecuteCityOptionCommand());

    cityView.display(stage);
  }

  private Command<Option> getExecuteCityOptionCommand() {
    return new Command<Option>() {
      @Override
      public boolean execute(Option o) {
        o.getOnCommand().execute(o);

        return true;
      }
    };
  }

  @Subscribe
  public void afterFrontControllerLoad(ApplicationController.FrontControllerLoaded ev) {
    CityDTO cityDTO = cityService.getCityDTO(userService.getUser().getCity());
    EventBus.inform(new HeaderChangeEvent(cityDTO.getName()));
  }

  public void exit() {
    EventBus.inform(new OpenGameScreenEvent(MapScreen.class));
  }

  /**
   * Needs run to have been called first, since cityView is only set there. Afterwards the view's
   * command stays replaced: the matching option runs the callback and then its own command, and
   * any other option shows a note.
   */
  public void tutorialWaitForClickAction(final Command<CityController> callback, final OptionType optionType) {
    cityView.blinkOption(optionType);
    cityView.setCommand(new Command<Option>() {

      @Override
      public boolean execute(Option o) {
        if (o.getType() == optionType) {
          callback.execute(CityController.this);
          o.getOnCommand().execute(o);
        } else {
          EventBus.inform(new ShowNoteMessageEvent("Wrong option!"));
        }

        return false;
      }

    });
  }
}
