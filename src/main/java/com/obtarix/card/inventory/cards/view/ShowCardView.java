/*
 * Shows one card in detail: an animated card picture, a row of action buttons and a panel of
 * level, experience, damage, direction and status. display() creates the root Group on the stage
 * and must run before showCard(), which clears that group and rebuilds everything inside it.
 * Buttons are built from menuOptions when showCard() runs, so setMenuOptions() must come first for
 * the new options to appear. ShowCardOption carries each button's label, command and width type.
 */
package com.obtarix.card.inventory.cards.view;

import static com.obtarix.card.inventory.view.InventoryMainView.BOTTOM_OFFSET;
import static com.obtarix.card.inventory.view.InventoryMainView.DETAILS_VIEW_POSITION_X;
import static com.obtarix.card.inventory.view.InventoryMainView.DETAILS_VIEW_POSITION_Y;
import static com.obtarix.card.inventory.view.InventoryMainView.DETAILS_VIEW_SIZE;
import static com.obtarix.card.inventory.view.InventoryMainView.LEFT_OFFSET;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Align;
import com.nornevel.engine2d.framework.Command;
import com.nornevel.engine2d.framework.view.AbstractView;
import com.nornevel.engine2d.framework.view.tool.UiAnimationUtils;
import com.nornevel.engine2d.tools.view.Logger;
import com.nornevel.engine2d.tools.view.Ratio;
import com.nornevel.engine2d.utils.ScreenUtils;
import com.nornevel.gamer.character.Leveler;
import com.obtarix.card.board.island.ui.utils.CardUtils;
import com.obtarix.card.core.domain.Card;
import com.obtarix.card.core.domain.CardType;
import com.obtarix.card.core.domain.card.CardStatus;
import com.obtarix.card.core.view.FontSize;
import com.obtarix.card.core.view.animation.Animations;
import com.obtarix.card.core.view.ui.ButtonFactory;
import com.obtarix.card.core.view.ui.ImageFactory;
import com.obtarix.card.core.view.ui.UiLabelFactory;
import com.obtarix.card.map.view.components.Ui;
import com.obtarix.card.map.view.components.menu.UiDrawables;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

public class ShowCardView extends AbstractView {

  /**
   * Root of everything this view draws; it is null until display() runs.
   */
  private Group group;

  private Card card;

  /**
   * Kept so the next showCard() can detach the previous row of buttons.
   */
  private Table menuTable;

  private List<ShowCardOption> menuOptions = new ArrayList<>();

  public Card getCard() {
    return card;
  }


  public List<ShowCardOption> getMenuOptions() {
    return menuOptions;
  }

  public void setMenuOptions(List<ShowCardOption> menuOptions) {
    this.menuOptions = menuOptions;
  }

  @Override
  public void display(Stage stage) {
    group = new Group();
    stage.addActor(group);
  }

  /**
   * Rebuilds the whole view for the given card: old actors are cleared, then the picture, the
   * buttons and the details form are added in that order.
   */
  protected void showCard(Card card) {
    this.card = card;
    group.clear();
    createImage(card);
    createButtons(card);
    createForm(card);
  }

  /**
   * Layout in Ratio units: the circle's diameter is 240 + 2 × 65 = 370, and the card image is
   * inset by 65 on both axes so it sits centred in the circle. The local group shadows the field
   * and is added to it at the end.
   */
  private void createImage(Card card) {
    float cardSize = Ratio.w(240);
    float offsetLeft = Ratio.w(65);

    Group group = new Group();
    group.setPosition(LEFT_OFFSET + Ratio.w(40), BOTTOM_OFFSET);
    group.addActor(createCircle(cardSize, offsetLeft));
    group.addActor(createCardImage(card, cardSize, offsetLeft));
    group.addActor(createCardText(card, cardSize, offsetLeft));
    this.group.addActor(group);
  }

  private Actor createCardText(Card card, float cardSize, float offsetLeft) {
    Label label = UiLabelFactory.createLabel(card.getName(), FontSize.small_3(), UiDrawables.cardTextBlock());
    label.getStyle().fontColor = Color.DARK_GRAY;
    // The name label is as wide as the circle and sits at height offsetLeft, overlapping the lower
    // part of the card image.
    label.setSize(cardSize + (offsetLeft * 2), Ratio.h(55));

    label.setPosition(0, offsetLeft);
    label.setAlignment(Align.center);
    return label;
  }

  private Image createCardImage(Card card, float cardSize, float offsetLeft) {
    Image cardImage = CardUtils.getCardImage(card.getType(), cardSize);
    cardImage.setPosition(offsetLeft, offsetLeft);
    UiAnimationUtils.fadeIn(cardImage, 1, 1);
    return cardImage;
  }

  private Image createCircle(float cardSize, float offsetLeft) {
    Image circle = Ui.circleBig();
    float circleSize = cardSize + offsetLeft * 2;
    circle.setSize(circleSize, circleSize);
    // The origin is set to the centre so that the rotation spins the circle in place.
    float center = circleSize / 2;
    circle.setOrigin(center, center);
    circle.setPosition(0, 0);
    UiAnimationUtils.rotate(circle, 10);
    return circle;
  }

  private void createForm(Card card) {

    Leveler leveler = card.getLeveler();
    Table table = new Table();
    table.setPosition(DETAILS_VIEW_POSITION_X, DETAILS_VIEW_POSITION_Y);
    table.pad(Ratio.w(20));
    table.setSize(DETAILS_VIEW_SIZE, Ratio.h(300));
    table.align(Align.top);

    final Color rightColumnColor = Color.WHITE;
    Color color = Color.CYAN;

    float w = Ratio.w(50);
    // Header and spacer cells span three columns so they stretch across the attack, arrow and
    // status cells below.
    table.add(UiLabelFactory.createLabel("Lv. " + card.getLeveler().getLevel(), FontSize.size_16())).align(Align.center).colspan(3).expandX();

    emptyRow(table);

    // Progress counts from the start of the current level. For example, with start 100, next level
    // 250 and experience 160, max is 150 and v is 60, so the label reads "Next Lv: 60/150".
    long startExperience = leveler.getStartExperience();
    long max = leveler.getNextLevelExperience() - startExperience;
    long v = leveler.getExperience() - startExperience;
    Logger.i(this, "max:" + max + " v:" + v);
    table.add(UiLabelFactory.createProgressBar(v, max))
        .height(Ratio.h(15))
        .padTop(Ratio.h(4))
        .width(DETAILS_VIEW_SIZE)
        .colspan(3)
        .expandX()
        .align(Align.center)
        .row();

    table.add(UiLabelFactory.createLabel("Next Lv: " + v + "/" + max, FontSize.small_4())).colspan(3).center();

    emptyRow(table);

    emptyRow(table);

    // The attack cell and the direction arrow share one row, as two cells.
    table.add(createAttack("data/icons/upg_sword.png", "" + card.getDamage()))
        .center();
    table
        .add(Ui.directionArrow(card.getDirections(), w))
        .width(w)
        .height(w);
    CardStatus status = card.getStatus();
    // The status line is shown only when the status differs from FINE, and its value blinks to
    // draw attention.
    if (!CardStatus.FINE.equals(status)) {

      emptyRow(table);
      table.add(UiLabelFactory.createLabel("Status: ", FontSize.size_16())).left();
      Label statusLabel = UiLabelFactory.createSolidLabel("" + status.getName(), FontSize.size_16(), rightColumnColor);
      Animations.blink(statusLabel);
      table.add(statusLabel).align(Align.right);
      table.row();
    }

    // The description is placed by absolute coordinates 70 Ratio.h above the table's origin rather
    // than as a table cell.
    group.addActor(getDescription(card.getType()));
    group.addActor(table);
  }

  private Actor getDescription(CardType type) {
    String text = type.getDescription();
    Label label = UiLabelFactory.createLabel(text, FontSize.small_4());
    label.setWrap(true);
    label.setWidth(DETAILS_VIEW_SIZE);
    label.setHeight(Ratio.h(60));
    label.setPosition(DETAILS_VIEW_POSITION_X, DETAILS_VIEW_POSITION_Y + Ratio.h(70));
    return label;
  }

  /**
   * Adds a blank spacer 20 Ratio.h high across three columns and ends the row.
   */
  private void emptyRow(Table t) {
    t.add(UiLabelFactory.createLabel(" ", FontSize.size_16())).height(Ratio.h(20)).expandX().colspan(3);
    t.row();
  }

  /**
   * Builds a small two-cell table with the icon at a fixed 50 × 50 size and the value text to its
   * right.
   */
  private Table createAttack(String img, String text) {
    float w = Ratio.w(50);
    Table sword = new Table();
    sword.add(ImageFactory.create(img)).width(w).height(w);
    sword.add(UiLabelFactory.createLabel(text, FontSize.size_16())).left();
    return sword;
  }

  /**
   * No row() is called, so all buttons go in a single horizontal row. Each button's width comes
   * from its option type: Ratio.w(120) for NORMAL and Ratio.w(50) for BACK.
   */
  private void createButtons(Card card) {

    removeButtonsIfExist();
    menuTable = new Table();
    menuTable.setPosition(DETAILS_VIEW_POSITION_X, ScreenUtils.fromTopRatio(100));
    for (ShowCardOption cardOption : menuOptions) {
      TextButton button = ButtonFactory.createButton(cardOption.getName(), cardOption.getCommand());
      button.padLeft(Ratio.getSize(20));
      button.padRight(Ratio.getSize(20));
      Animations.fadeIn(button, 1, 1);
      menuTable.add(button)
          .width(cardOption.getType().getWidthWithRatio())
          .height(Ratio.h(50))
          .fill()
          .padTop(Ratio.getSize(5));
    }

    menuTable.align(Align.top);
    menuTable.setWidth(DETAILS_VIEW_SIZE);
    group.addActor(menuTable);
  }

  private void removeButtonsIfExist() {
    if (menuTable != null) {
      menuTable.remove();
    }

  }

  @Override
  protected Actor getRootElement() {
    return group;
  }

  @Data
  public static class ShowCardOption {
    private String name;
    private Command command;
    private ShowCardOptionType type = ShowCardOptionType.NORMAL;
  }

  /**
   * Each width is converted through Ratio.w once, when the enum constants are created, and that
   * value is kept.
   */
  enum ShowCardOptionType {
    BACK(50), NORMAL(120);

    private final float widthWithRatio;

    ShowCardOptionType(float width) {
      this.widthWithRatio = Ratio.w(width);
    }

    public float getWidthWithRatio() {
      return widthWithRatio;
    }
  }
}
