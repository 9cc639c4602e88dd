/*
 * Builds a one-column icon menu from the options a provider supplies, and records which view shows
 * which option type so tutorial code can blink or query it. display needs setProvider to have run
 * first: it takes the root group's Y as the top, creates the table and calls updateMenu.
 * updateMenu drops the group below that top by one slot per option, rebuilds the rows and plays an
 * appear animation that runs the load command when done. Each click goes through onClickCommand,
 * which by default runs the option's own command. The provider is asked again on every rebuild, so
 * the list may change between calls.
 */
package com.obtarix.card.map.view.controller;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.google.common.base.Optional;
import com.google.common.collect.Lists;
import com.nornevel.engine2d.framework.Command;
import com.nornevel.engine2d.framework.CommandUtils;
import com.nornevel.engine2d.framework.listener.OnClickListener;
import com.nornevel.engine2d.framework.view.AbstractView;
import com.nornevel.engine2d.tools.view.Ratio;
import com.obtarix.card.core.view.animation.Animations;
import com.obtarix.card.core.view.ui.UiLabelFactory;
import com.obtarix.card.map.view.components.menu.Option;
import com.obtarix.card.map.view.components.menu.OptionType;
import com.obtarix.card.tutorial.TutorialViewUtils;

import java.beans.ConstructorProperties;
import java.util.List;

import lombok.Getter;

public class VerticalMenu extends AbstractView {

    private Table dynamicMenu;
    private Command<Void> onLoadDynamicListCommand;
    private VerticalOptionProvider provider;

    /**
     * The side of each square slot; the table height and the group's drop below the top are both
     * counted in these units.
     */
    final float elementWidthSpace = Ratio.w(64);
    private final Group g = new Group();

    @Getter
    class MapOptionViewData {

        private Option option;
        private Actor view;

        @ConstructorProperties({"option", "view"})
        public MapOptionViewData(Option option, Actor view) {
            this.option = option;
            this.view = view;
        }
    }

    /**
     * Filled in row order; lookups by type return the first match, so a repeated type hides later
     * rows from blink and query calls.
     */
    private final List<MapOptionViewData> dynamicOptionsViewData = Lists.newArrayList();
    /**
     * By default a click forwards to the option's own command; setOnClickCommand replaces this.
     */
    private Command<Option> onClickCommand = new Command<Option>() {
        @Override
        public boolean execute(Option object) {
            object.getOnCommand().execute(object);
            return false;
        }
    };

    public float getElementWidthSpace() {
        return elementWidthSpace;
    }
    
    public void setOnClickCommand(Command<Option> c) {
        this.onClickCommand = c;
    }

    public void setOnLoadDynamicListCommand(Command<Void> c) {
        this.onLoadDynamicListCommand = c;
    }

    public void setProvider(VerticalOptionProvider provider) {
        this.provider = provider;
    }

    /**
     * The root group's Y, captured when display runs; it stays 0 before that.
     */
    private float topY = 0;

    @Override
    public void display(Stage stage) {
        topY = getRootElement().getY();

        this.dynamicMenu = new Table();
        List<Option> staticOptions = this.provider.getStaticOptions();
        // For example, three options give a table three slots high.
        dynamicMenu.setSize(elementWidthSpace, elementWidthSpace * staticOptions.size());

        updateMenu();
        this.g.addActor(dynamicMenu);

        stage.addActor(g);
    }

    private void addToMenu(Table menu, Actor element) {
        // Each element gets 5 scaled units of padding on every side and a fixed square cell, and
        // row() ends the row, so options stack top to bottom.
        menu.add(element).pad(Ratio.w(5)).height(elementWidthSpace).width(elementWidthSpace).row();
    }

    public void updateMenu() {
        // Does nothing until display has created the table.
        if (this.dynamicMenu != null) {
            // Places the group so the column ends at the recorded top: with a top of 500, a
            // 64-unit slot and three options, the group goes to 500 - 192 = 308.
            float bottomY = getBottomY();
            this.g.setY(bottomY);
            this.dynamicMenu.clear();
            this.dynamicMenu.addAction(Actions.hide());
            this.populateDynamicMenu();

            // The completion callback goes through getOnLoadDynamicListCommand, which falls back
            // to an empty command when none was set.
            Animations.reapearFromDown(this.dynamicMenu, o -> true , o -> this.getOnLoadDynamicListCommand().execute(o));
        }
    }

    private float getBottomY() {
        return this.topY - (this.provider.getStaticOptions().size() * this.elementWidthSpace);
    }

    public Command<Void> getOnLoadDynamicListCommand() {
        return this.onLoadDynamicListCommand == null ? CommandUtils.empty() : this.onLoadDynamicListCommand;
    }

    private void populateDynamicMenu() {
        // The table's children and the lookup list are cleared together so they stay in step with
        // the provider's current list.
        this.dynamicMenu.clearChildren();
        this.dynamicOptionsViewData.clear();

        this.dynamicMenu.align(Align.top);
        for (Option op : this.provider.getStaticOptions()) {
            final Actor element = getElement(op.getType(), executeOptionCommand(op));
            // An option's colour goes to its name, the last actor of the icon group.
            if (op.hasColor()) {
                ((Group) element).getChildren().peek().setColor(op.getColor());
            }
            addToMenu(this.dynamicMenu, element);
            // These records are what blinkOptions, stopBlink and hasOptionType search.
            dynamicOptionsViewData.add(new MapOptionViewData(op, element));
        }
    }

    private OnClickListener executeOptionCommand(Option op) {
        return new OnClickListener() {

            @Override
            public void onClick(ClickInfo clickInfo) {
                // Reads the field at click time, so a command set after the rows were built still
                // applies.
                onClickCommand.execute(op);
            }
        };
    }

    private Actor getElement(OptionType type, OnClickListener onClickListener) {

        // The icon path and the label both come from the option type.
        return UiLabelFactory.createIcon(type.getIconPath(), type.getName(), onClickListener);

    }

    @Override
    protected Actor getRootElement() {
        return this.g;
    }

    /**
     * Does nothing when no shown row has this type, for example before display.
     */
    public void blinkOptions(OptionType type) {

        final Optional<MapOptionViewData> option = getOption(type);

        if (option.isPresent()) {
            final Actor view = option.get().getView();

            TutorialViewUtils.blink(view);
        }

    }

    public void stopBlink(OptionType type) {
        Optional<MapOptionViewData> option = this.getOption(type);

        if (option.isPresent()) {
            Actor view = option.get().getView();
            TutorialViewUtils.stopBlinking(view);
        }
    }

    private Optional<MapOptionViewData> getOption(OptionType type) {
        return findOptionByType(type, this.dynamicOptionsViewData);
    }

    /**
     * A linear scan that compares types by identity and returns the first match, or absent.
     */
    private Optional<MapOptionViewData> findOptionByType(OptionType type, List<MapOptionViewData> data) {
        for (MapOptionViewData mapOptionViewData : data) {
            if (mapOptionViewData.getOption().getType() == type) {
                return Optional.of(mapOptionViewData);
            }
        }

        return Optional.absent();
    }

    /**
     * Rebuilds the rows only, without moving the group or replaying the animation as updateMenu
     * does; display must have run, since it creates the table.
     */
    public void refresh() {
        this.populateDynamicMenu();
    }

    public boolean hasOptionType(OptionType type) {
        return this.getOption(type).isPresent();
    }
}
