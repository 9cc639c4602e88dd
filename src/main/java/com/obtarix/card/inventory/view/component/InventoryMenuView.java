/*
 * Builds the inventory menu as a vertical list with two options, characters and then cards. Each
 * option's command forwards to the matching presenter method. The menu is placed below the header
 * bar and added to the stage that display is given.
 */
package com.obtarix.card.inventory.view.component;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.google.common.collect.ImmutableList;
import com.nornevel.engine2d.framework.Command;
import com.nornevel.engine2d.framework.CommandUtils;
import com.nornevel.engine2d.framework.IAction;
import com.nornevel.engine2d.framework.view.View;
import com.nornevel.engine2d.tools.view.Ratio;
import com.nornevel.engine2d.utils.ScreenUtils;
import com.obtarix.card.map.view.components.menu.Option;
import com.obtarix.card.map.view.components.menu.OptionType;
import com.obtarix.card.map.view.controller.VerticalMenu;
import com.obtarix.card.map.view.controller.VerticalOptionProvider;
import com.obtarix.card.ui.topbar.view.HeaderView;

import java.util.List;

public class InventoryMenuView extends View {

    private IInventoryMenuPresenter preseneter;

    public InventoryMenuView(IInventoryMenuPresenter preseneter) {
        this.preseneter = preseneter;
    }

    @Override
    public void display(Stage stage) {

        VerticalMenu verticalMenu = new VerticalMenu();

        // The anonymous provider calls getOptions on every request, so it builds a new list and
        // new commands each time rather than caching them.
        VerticalOptionProvider provider = new VerticalOptionProvider() {

            @Override
            public List getStaticOptions() {
                return getOptions();
            }
        };

        verticalMenu.setProvider(provider);
        // The x offset comes from Ratio.w(20F). The y position is measured down from the top of
        // the screen by the header height plus Ratio.h(10F), which keeps the menu clear of the
        // header.
        verticalMenu.setPosition(Ratio.w(20F), ScreenUtils.fromTop(HeaderView.HEIGHT + Ratio.h(10F)));

        verticalMenu.display(stage);
    }

    private List<Option> getOptions() {
        // The order in the builder sets the display order, with characters above cards. The list
        // is immutable, so the menu cannot add or remove entries.
        return ImmutableList.<Option> builder().add(createOption(OptionType.CHARACTERS, CommandUtils.ofAction(new IAction() {

            @Override
            public void execute() {
                preseneter.showCharacters();
            }
        }))).add(createOption(OptionType.CARDS, CommandUtils.ofAction(new IAction() {
            @Override
            public void execute() {
                preseneter.showCards();
            }
        }))).build();
    }

    /**
     * Pairs an option type with the command to run when that option is chosen.
     */
    private Option createOption(OptionType type, Command<Option> command) {
        return new Option(type, command);
    }
}
