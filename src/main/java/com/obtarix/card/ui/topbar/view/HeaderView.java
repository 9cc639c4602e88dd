/*
 * Builds the top bar as one group holding a background image, a full-width centred header label
 * and a right-aligned table of money and action point values, then offers setters that rewrite
 * those labels. display must run before any setter, since the labels are created only there.
 */
package com.obtarix.card.ui.topbar.view;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.nornevel.engine2d.framework.view.AbstractView;
import com.nornevel.engine2d.tools.view.Ratio;
import com.nornevel.engine2d.utils.ScreenUtils;
import com.obtarix.card.core.view.FontSize;
import com.obtarix.card.core.view.Images;
import com.obtarix.card.core.view.ui.ImageFactory;
import com.obtarix.card.core.view.ui.UiLabelFactory;
import com.obtarix.card.map.view.components.menu.UiDrawables;
import com.obtarix.card.ui.topbar.controller.TopBarViewMode;

/**
 * Bar across the top of the screen: the header text in the middle, the player's money and action
 * points on the right.
 */
public class HeaderView extends AbstractView {

    /**
     * Bar height, 60 on the 480 high reference screen.
     */
    public static final float HEIGHT = Ratio.h(60f);

    /**
     * Y of the bar's lower edge; the bar reaches the top of the screen.
     */
    public static final float POSITION_Y = ScreenUtils.fromTop(HEIGHT);

    /**
     * Root of the whole bar; children are drawn in the order added, so the values table sits above
     * the header label.
     */
    private final Group g = new Group();
    private final TopBarViewMode mode;

    private Label headerLabel;
    private Label moneyLabel;
    private Label actionPointsLabel;

    /**
     * @param mode USER_DETAILS or null for a plain bar
     */
    public HeaderView(TopBarViewMode mode) {
        this.mode = mode;
    }

    @Override
    protected Actor getRootElement() {
        return g;
    }

    @Override
    public void display(Stage stage) {
        float width = ScreenUtils.getScreenWidth();
        g.setPosition(0, POSITION_Y);
        g.setSize(width, HEIGHT);

        // Any mode other than USER_DETAILS, null included, gets the plain background.
        String background = mode == TopBarViewMode.USER_DETAILS ? Images.TOP_BAR_WITH_USER : Images.TOP_BAR;
        g.addActor(ImageFactory.create(background, width, HEIGHT));

        headerLabel = UiLabelFactory.createLabel("", FontSize.small_2());
        // The label spans the whole bar and centres its text, so the header stays centred on the
        // screen whatever width the values take on the right.
        headerLabel.setSize(width, HEIGHT);
        headerLabel.setAlignment(Align.center);
        g.addActor(headerLabel);

        g.addActor(createValues(width));
        stage.addActor(g);
    }

    private Table createValues(float width) {
        // Icons and value boxes take 60 percent of the bar height, 36 on the 480 high reference
        // screen where the bar is 60.
        float valueHeight = HEIGHT * 0.6f;

        moneyLabel = UiLabelFactory.createLabel("", FontSize.small_3(), UiDrawables.topBarValue());
        moneyLabel.setAlignment(Align.center);
        actionPointsLabel = UiLabelFactory.createLabel("", FontSize.small_3(), UiDrawables.topBarValue());
        actionPointsLabel.setAlignment(Align.center);

        Image moneyIcon = ImageFactory.create(Images.ICON_MONEY, valueHeight);

        Table values = new Table();
        // Ten units narrower than the bar and right-aligned, so the cells pack against a right
        // margin in the order icon, money, action points.
        values.setSize(width - Ratio.w(10), HEIGHT);
        values.right();
        values.add(moneyIcon).size(valueHeight).padRight(Ratio.w(5));
        values.add(moneyLabel).width(Ratio.w(90)).height(valueHeight).padRight(Ratio.w(10));
        values.add(actionPointsLabel).width(Ratio.w(110)).height(valueHeight);
        return values;
    }

    public void setHeaderText(String text) {
        headerLabel.setText(text);
    }

    public void setMoney(long money) {
        moneyLabel.setText(String.valueOf(money));
    }

    public void setActionPoints(int current, int max) {
        // For 3 of 10 points the label reads AP 3/10.
        actionPointsLabel.setText("AP " + current + "/" + max);
    }
}
