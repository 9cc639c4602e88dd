/*
 * Draws the character tab as one group and adds it to the stage. The group sits at the left edge,
 * near the bottom in vertical layout and at a fixed offset from the top otherwise. It holds the
 * character's card image with a progress bar to its right and a result label above the bar.
 * setPresetner must run before display, since display asks the presenter for the character.
 * setGameResult later moves the bar and relabels it.
 */
package com.obtarix.card.character.view.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ProgressBar;
import com.nornevel.engine2d.framework.view.AbstractView;
import com.nornevel.engine2d.tools.view.Ratio;
import com.nornevel.engine2d.utils.ScreenUtils;
import com.obtarix.card.character.view.presenter.ICharacterTabPresenter;
import com.obtarix.card.character.view.presenter.ICharacterTabView;
import com.obtarix.card.core.view.FontSize;
import com.obtarix.card.core.view.ui.UiLabelFactory;

public class CharacterTabView extends AbstractView implements ICharacterTabView {

  public static final float TAB_HEIGHT = Ratio.h(135);
  private static final float TAB_WIDTH = Ratio.w(140);

  private final Group g = new Group();
  private static final int PADDING = 10;

  private ICharacterTabPresenter preseneter;
  
  private ProgressBar gameResultBar;
  private Label resultLabel;

  @Override
  public void display(Stage stage) {
    setPosition(Ratio.w(PADDING), Ratio.isVertical() ? Ratio.h(PADDING) : ScreenUtils.fromTopRatio(150));
    
    com.obtarix.card.character.domain.Character character = preseneter.getCharacter();

    Actor characterImageCard = CharacterUiUtils.createCardImage(character, (int) TAB_WIDTH);

    g.addActor(characterImageCard);

    // The result bar and its label stand right of the card image, for setGameResult to fill.
    Actor bar = createBar();
    bar.setPosition(TAB_WIDTH + Ratio.w(PADDING), 0);
    g.addActor(bar);
    Actor label = createResultLabel();
    // Using the bar's height as y stacks the label directly on top of the bar, both starting
    // PADDING to the right of the card.
    label.setPosition(TAB_WIDTH + Ratio.w(PADDING), bar.getHeight());
    g.addActor(label);
    
    stage.addActor(g);
  }

 

  private Actor createResultLabel() {
    // The label starts at "0", matching the bar's starting value of 8 minus 8.
    resultLabel = UiLabelFactory.createLabel("0", FontSize.small_3());

    return resultLabel;
  }

  private Actor createBar() {
    // The bar runs from 0 to 16 and shows its midpoint, 8, first.
    gameResultBar = UiLabelFactory.createProgressBarA(5, 0, 16);
    gameResultBar.setValue(8);

    return gameResultBar;
  }

  @Override
  protected Actor getRootElement() {
    return g;
  }

  @Override
  public void setPresetner(ICharacterTabPresenter preseneter) {
    this.preseneter = preseneter;
  }

  /**
   * For example, setGameResult(11) fills the bar to 11 of 16 and the label reads 3, while 5 makes
   * it read -3.
   */
  @Override
  public void setGameResult(int result) {
    // Both fields are created by display, so this needs display first.
    gameResultBar.setValue(result);
    // shown relative to the bar's middle value of 8
    resultLabel.setText("" + (result - 8));
  }

}
