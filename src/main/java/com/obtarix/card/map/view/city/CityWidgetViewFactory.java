/*
 * Creates animated map icons: each is a 32-unit square scaled by Ratio, centred horizontally on
 * the given x with y as its bottom edge, and set tingling; the new-city icon also blinks.
 */
package com.obtarix.card.map.view.city;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.nornevel.engine2d.tools.view.Ratio;
import com.obtarix.card.core.view.Images;
import com.obtarix.card.core.view.animation.Animations;
import com.obtarix.card.core.view.ui.ImageFactory;

public class CityWidgetViewFactory {

  public static Image createTask(float x, float y) {
    return createIcon(x, y, Images.ICON_TASK);
  }

  private static Image createIcon(float x, float y, String iconPath) {
    float iconWidth = Ratio.w(32);
    // Shifting left by half the scaled width puts the icon's centre on x.
    float calibrationX = iconWidth / 2;
    Image infoIcon = ImageFactory.create(iconPath, iconWidth, Ratio.h(32));
    infoIcon.setPosition(x - calibrationX, y);
    Animations.tingling(infoIcon);
    return infoIcon;
  }

  public static Image createQuestIcon(int x, int y) {
    return createIcon(x, y, "data/icons/icon_event.png");
  }

  public static Image createNewIcon(int x, int y) {
    Image icon = createIcon(x, y, Images.ICON_NEW);
    Animations.blink(icon);
    return icon;
  }
}
