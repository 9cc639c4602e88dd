/*
 * Builds the inn screen over a background image. display adds a content backdrop and an offset
 * group holding a scrollable table, with one row per InnOptions entry showing a card image, name,
 * description, price and a Stay button. Each Stay button fetches the list command at click time
 * through getListCommand, so the presenter can swap handlers without rebuilding the list.
 * listOptions maps each option to its button, which lets blinkOption and stopBlinking highlight a
 * specific row.
 */
package com.obtarix.card.inn.view.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.nornevel.engine2d.framework.Command;
import com.nornevel.engine2d.framework.CommandUtils;
import com.nornevel.engine2d.framework.view.main.BackgroundView;
import com.nornevel.engine2d.tools.view.Ratio;
import com.obtarix.card.board.island.ui.utils.CardUtils;
import com.obtarix.card.core.domain.CardType;
import com.obtarix.card.core.view.FontSize;
import com.obtarix.card.core.view.TextHelper;
import com.obtarix.card.core.view.ui.ButtonFactory;
import com.obtarix.card.core.view.ui.UiLabelFactory;
import com.obtarix.card.inn.view.controller.InnPresenter;
import com.obtarix.card.map.view.components.Ui;
import com.obtarix.card.map.view.components.menu.UiDrawables;
import com.obtarix.card.tutorial.TutorialViewUtils;

import java.util.HashMap;
import java.util.Map;

public class InnView extends BackgroundView {

    private final InnPresenter presenter;

    private Stage stage;
    /**
     * This is the handler for Stay clicks. Buttons read it at click time, so replacing it takes
     * effect without rebuilding the list.
     */
    private Command<InnView.InnOptions> listCommand;
    private final Group innItemList = new Group();
    public static final float WINDOW_WITH = Ratio.w(550);
    private Command<InnView.Option> leftMenuCommand;
    /**
     * Holds one button per option, filled by addOption during display. blinkOption and
     * stopBlinking look buttons up here.
     */
    private final Map<InnOptions, Actor> listOptions = new HashMap<>();

    public void setLeftMenuCommand(Command<InnView.Option> leftMenuCommand) {
        this.leftMenuCommand = leftMenuCommand;
    }

    public void setListCommand(Command<InnOptions> listCommand) {
        this.listCommand = listCommand;
    }

    public Command<InnOptions> getListCommand() {
        return listCommand;
    }

    public InnView(InnPresenter presenter) {
        super("data/backgrounds/temple.jpg");
        this.presenter = presenter;
    }

    /**
     * The backdrop is added before the item group, so the list is drawn above it.
     */
    @Override
    public void display(Stage stage) {
        super.display(stage);
        this.stage = stage;

        stage.addActor(Ui.backgroundContentImage(Ratio.h(360) + Ratio.h(30)));
        stage.addActor(innItemList);
        innItemList.setPosition(Ratio.w(110), Ratio.h(20));

        innItemList.addActor(createStayListView());

    }

    private Actor createStayListView() {

        // Rows appear in this call order, and each addOption appends a row and registers its
        // button.
        Table t = new Table();
        addOption(t, InnOptions.ONE_NIGHT);
        addOption(t, InnOptions.MANY_DAYS);
        addOption(t, InnOptions.SUPPLY_APP);
        return Ui.scrollable(t, WINDOW_WITH, Ratio.h(360));

    }

    private void addOption(Table t, InnOptions innOption) {
        Table description = new Table();

        // The first row holds the name spanning both columns, and the second row holds the wrapped
        // description beside the price.
        description.add(UiLabelFactory.createLabel(innOption.getName(), FontSize.big())).colspan(2).left().expandX().row();
        description.add(UiLabelFactory.createLabel(TextHelper.fragment(innOption.getDescription(), 10), FontSize.small())).width(Ratio.w(145)).left();

        description.add(UiLabelFactory.createLabel(String.valueOf(innOption.getPrice()), FontSize.small_3())).padLeft(Ratio.w(5)).left();
        // getListCommand() is evaluated inside the action on each click, not when the button is
        // made.
        TextButton stay = ButtonFactory.createButton("Stay", CommandUtils.ofAction(() -> getListCommand().execute(innOption)));
        listOptions.put(innOption, stay);
        Table optionRow = new Table();
        optionRow.setBackground(UiDrawables.blackBackground());

        optionRow.add(cardImage(innOption)).size(Ratio.w(120));
        optionRow.add(description).left().expandX();
        optionRow.add(stay).center().width(Ratio.w(80)).height(Ratio.h(40)).pad(Ratio.w(15));
        t.add(optionRow).expandX().fill().padLeft(Ratio.h(10)).padRight(Ratio.h(10)).padBottom(Ratio.h(20));
        t.row();
    }

    private Image cardImage(InnOptions innOption) {
        return CardUtils.getCardImage(innOption.cardType, Ratio.w(120));
    }

    /**
     * These prices are what InnController checks and deducts, and cardType picks the image shown
     * at the left of each row.
     */
    public enum InnOptions {
        ONE_NIGHT(CardType.ANDRO_SPHINX, "Basic Room", "Heal only one  random", 50),
        MANY_DAYS(CardType.DEATH_SKULL, "Multiple Rooms", "Heal all cards", 200),
        SUPPLY_APP(CardType.DEATH_RIPPER, "One Meal", "Fill points", 1000);
        private CardType cardType;
        private final String name;
        private final String description;
        private final int price;

        InnOptions(CardType cardType, String name, String description, int price) {
            this.cardType = cardType;
            this.name = name;
            this.description = description;
            this.price = price;
        }

        public CardType getCardType() {
            return cardType;
        }

        public String getName() {
            return name;
        }

        public String getDescription() {
            return description;
        }

        public int getPrice() {
            return price;
        }
    }

    private LeftMenu.LeftMenuOption createButtonWithAction(String text, Command<Void> command) {
        return new LeftMenu.LeftMenuOption(text, command);
    }


    /**
     * Labels for Stay and Exit, carried by MenuOptionClickedEvent.
     */
    public enum Option {
        STAY("Stay"),
        EXIT("Exit");
        private String text;

        Option(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }
    }

    /**
     * Does nothing for an option with no button, for example before display has built the list.
     */
    public void blinkOption(InnOptions innOption) {
        if (listOptions.containsKey(innOption)) {
            TutorialViewUtils.blink(listOptions.get(innOption));
        }
    }

    public void stopBlinking(InnOptions innOption) {
        if (listOptions.containsKey(innOption)) {
            TutorialViewUtils.stopBlinking(listOptions.get(innOption));
        }
    }
}
