package com.obtarix.card.ui.topbar.controller;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.nornevel.engine2d.framework.Command;
import com.nornevel.engine2d.framework.listener.OnClickListener;
import com.nornevel.engine2d.framework.view.AbstractView;
import com.nornevel.engine2d.tools.view.Ratio;
import com.obtarix.card.core.view.Images;
import com.obtarix.card.core.view.ui.ImageFactory;
import com.obtarix.card.ui.topbar.view.HeaderView;

import java.util.List;

/**
 * Row of icon buttons at the left end of the top bar; each click runs the button's command.
 */
public class TopBarMenuView extends AbstractView {

    public enum Button {
        /**
         * The icon name is handed to ImageFactory to build the button's image.
         */
        BACK(Images.ICON_BACK);

        private final String icon;

        Button(String icon) {
            this.icon = icon;
        }
    }

    /**
     * A button and the command its click runs, with null as the argument.
     */
    public static class ButtonAction {
        private final Button button;
        private final Command<Void> command;

        public ButtonAction(Button button, Command<Void> command) {
            this.button = button;
            this.command = command;
        }
    }

    private final Table table = new Table();

    @Override
    protected Actor getRootElement() {
        return table;
    }

    @Override
    public void display(Stage stage) {
        // Placed Ratio.w(10) in from the left, at the bar's lower edge, and as high as the bar, so
        // the buttons sit inside the header.
        table.setPosition(Ratio.w(10), HeaderView.POSITION_Y);
        table.setHeight(HeaderView.HEIGHT);
        table.left();
        stage.addActor(table);
    }

    /**
     * Replaces every button shown with the given ones, left to right.
     */
    public void setButtons(List<ButtonAction> actions) {
        // Drops the old images together with their listeners; an empty list leaves no buttons.
        table.clearChildren();
        // 70% of the bar's height: 42 when the bar is 60 high.
        float size = HeaderView.HEIGHT * 0.7f;
        for (final ButtonAction action : actions) {
            Image image = ImageFactory.create(action.button.icon, size);
            // The lambda captures this loop's action, so each image runs its own command.
            image.addListener(OnClickListener.create(clickInfo -> action.command.execute(null)));
            table.add(image).size(size).padRight(Ratio.w(10));
        }
        // The width is fitted after all buttons are added, and left() keeps them at the left end.
        table.setWidth(table.getPrefWidth());
    }
}
