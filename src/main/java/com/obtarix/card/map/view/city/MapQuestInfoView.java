/*
 * On display, shows a panel with the current mission's name and the city name in green beside a
 * sword icon, grouped near the lower-left of the stage. setMission and setCityDTO must be called
 * before display; with no mission nothing is added, and with a mission the city must be non-null.
 */
package com.obtarix.card.map.view.city;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.nornevel.engine2d.framework.view.AbstractView;
import com.nornevel.engine2d.tools.view.Ratio;
import com.obtarix.card.core.domain.mission.Mission;
import com.obtarix.card.core.view.FontSize;
import com.obtarix.card.core.view.Images;
import com.obtarix.card.core.view.ui.ImageFactory;
import com.obtarix.card.core.view.ui.UiLabelFactory;
import com.obtarix.card.map.domain.CityDTO;
import com.obtarix.card.map.view.components.menu.UiDrawables;

public class MapQuestInfoView extends AbstractView {

  private final Group g = new Group();
  private Mission mission;
  private CityDTO cityDTO;

  @Override
  protected Actor getRootElement() {
    return g;
  }

  @Override
  public void display(Stage stage) {
    if (mission != null) {
      Table table = new Table();
      Drawable panel = UiDrawables.windowSimplePanel();
      table.setBackground(panel);
      // The empty first-column cells in both rows form a left margin under the sword, keeping both
      // labels aligned in the second column.
      table.add().width(Ratio.w(25));
      table.add(UiLabelFactory.createLabel(mission.getName(), FontSize.small())).row();
      table.add();
      table.add(UiLabelFactory.createSolidLabel(cityDTO.getName(), FontSize.small(), Color.GREEN)).row();
      table.setSize(Ratio.w(200), Ratio.h(50));
      table.setPosition(Ratio.w(20), 0);
      Image sword = ImageFactory.create(Images.ICON_QUEST_SWORD, Ratio.h(60));
      // Placed slightly below the group's origin, while the panel itself starts at y 0.
      sword.setPosition(0, -Ratio.h(5));
      g.addActor(table);
      g.addActor(sword);
      g.setPosition(Ratio.w(20), Ratio.h(50));
      stage.addActor(g);
    }
  }

  public void setMission(Mission mission) {
    this.mission = mission;
  }

  public void setCityDTO(CityDTO cityDTO) {
    this.cityDTO = cityDTO;
  }
}
