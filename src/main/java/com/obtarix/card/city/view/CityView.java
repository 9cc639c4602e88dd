/*
 * Draws the city background and a table of clickable place icons, four per row, and each click
 * passes its Option to the current command. setCommand can be called before or after display,
 * because the click listeners read the command field at click time, not when they are built. Each
 * icon is kept with its option so blinkOption can find icons by option type.
 */
package com.obtarix.card.city.view;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.nornevel.engine2d.framework.Command;
import com.nornevel.engine2d.framework.CommandUtils;
import com.nornevel.engine2d.framework.listener.OnClickListener;
import com.nornevel.engine2d.framework.view.main.BackgroundView;
import com.nornevel.engine2d.tools.view.Ratio;
import com.nornevel.engine2d.utils.ScreenUtils;
import com.obtarix.card.core.view.ui.UiLabelFactory;
import com.obtarix.card.map.view.components.menu.Option;
import com.obtarix.card.map.view.components.menu.OptionType;
import com.obtarix.card.tutorial.TutorialViewUtils;

import java.beans.ConstructorProperties;
import java.util.ArrayList;
import java.util.List;

public class CityView extends BackgroundView {

  /**
   * Pairs an option with the icon built for it, and is only filled in by display.
   */
  private static class CityViewOption {
    private Option option;
    private Group icon;

    @ConstructorProperties({"option", "icon"})
    public CityViewOption(Option option, Group icon) {
      this.option = option;
      this.icon = icon;
    }

    public Option getOption() {
      return option;
    }

    public Group getIcon() {
      return icon;
    }

  }

  /**
   * Starts as an empty command so clicks before setCommand don't hit a null command.
   */
  private Command<Option> command = CommandUtils.empty();
  private final Group g = new Group();
  private final List<CityViewOption> cityViewOptions = new ArrayList<>();
  private final List<Option> options;

  public CityView(String path, List<Option> options) {
    super(path);
    this.options = options;
  }

  public void setCommand(Command<Option> command) {
    this.command = command;
  }

  @Override
  public void display(Stage stage) {
    super.display(stage);

    Table table = new Table();
    table.setPosition(Ratio.w(20), Ratio.h(130));
    table.setWidth(ScreenUtils.getScreenWidth());
    
    for (int i = 0; i < options.size(); i++) {
      final Option o = options.get(i);
      OptionType type = o.getType();
      Group icon = UiLabelFactory.createIcon(type.getIconPath(), type.getName(), Ratio.getSize(80f), new OnClickListener() {

        @Override
        public void onClick(ClickInfo clickInfo) {
          command.execute(o);
        }
      });

      table.add(icon).width(Ratio.w(100)).height(Ratio.h(100)).center().pad(Ratio.w(25));
      cityViewOptions.add(new CityViewOption(o, icon));
 
      // four icons per row
      if ((i + 1) % 4 == 0) {
        table.row();
      }
    }

    g.addActor(table);

    stage.addActor(g);
  }

  /**
   * Blinks each icon whose option has the given type, and does nothing before display because the
   * list is still empty then.
   */
  public void blinkOption(OptionType optionType) {
    for (CityViewOption cityViewOption : cityViewOptions) {
      if (cityViewOption.getOption().getType() == optionType) {
        TutorialViewUtils.blink(cityViewOption.getIcon());
      }
    }
  }

}
