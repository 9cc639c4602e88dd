/*
 * Draws a left-side menu: a title, a column of clickable labels built from the given
 * LeftMenuOption list, and a separate exit label at a fixed spot near the bottom. Clicking any
 * label runs that option's command with a null argument. setExitButton must be called before
 * display. During display, each list option's label is recorded in actors so that getActorByName
 * can find it later by its text.
 */
package com.obtarix.card.inn.view.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.google.common.base.Optional;
import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;
import com.nornevel.engine2d.framework.Command;
import com.nornevel.engine2d.framework.listener.OnClickListener;
import com.nornevel.engine2d.framework.view.AbstractView;
import com.nornevel.engine2d.tools.view.Ratio;
import com.nornevel.engine2d.utils.ScreenUtils;
import com.obtarix.card.core.view.FontSize;
import com.obtarix.card.core.view.ui.UiLabelFactory;
import lombok.AllArgsConstructor;
import lombok.Data;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LeftMenu extends AbstractView {

    private List<LeftMenuOption> options = Lists.newArrayList();
    private LeftMenuOption exitButton;

    private Map<LeftMenuOption, Actor> actors = new HashMap<>();

    public void setExitButton(LeftMenuOption exitButton) {
        this.exitButton = exitButton;
    }

    private String title;

    /**
     * The given list is stored as is, replacing the empty initial one, and it is iterated only
     * when display runs.
     */
    public LeftMenu(String title, List<LeftMenuOption> list) {
        this.title = title;
        this.options = list;
    }

    @Override
    protected Actor getRootElement() {
        return null;
    }

    @Override
    public void display(Stage stage) {
        Label title = UiLabelFactory.createTitle(this.title);
        title.setPosition(Ratio.w(20), ScreenUtils.fromTopRatio(130));
        title.setWidth(Ratio.w(180));
        title.setHeight(Ratio.h(80));
        stage.addActor(title);
        float optionPadding = Ratio.h(4);
        Table table = new Table();

        float width = Ratio.w(150);
        for (final LeftMenuOption option : options) {
            Label button = createButton(option);
            table.add(button).width(width).pad(optionPadding).center();
            table.row();
            actors.put(option, button);
        }
        table.setHeight(Ratio.h(230));
        table.setWidth(width);
        table.setPosition(Ratio.w(40), Ratio.h(160));

        // setExitButton must have been called first. Otherwise Guava throws NullPointerException,
        // after the title has already been added to the stage.
        Preconditions.checkNotNull(exitButton, "Exit button must be added");

        // The exit label is placed on its own and never put in actors, so getActorByName does not
        // return it.
        Label actor = createButton(this.exitButton);

        actor.setPosition(Ratio.w(40), Ratio.h(40));
        actor.setWidth(width);
        actor.setHeight(Ratio.h(50));
        actor.setAlignment(Align.center);

        stage.addActor(table);
        stage.addActor(actor);

    }

    private Label createButton(final LeftMenuOption option) {
        Label actor = UiLabelFactory.createButton(option.getText(), FontSize.big());
        actor.addListener(new OnClickListener() {
            @Override
            public void onClick(OnClickListener.ClickInfo clickInfo) {
                // Commands receive null as their argument, so they must not rely on it.
                option.getCommand().execute(null);
            }
        });
        actor.setAlignment(Align.center);
        return actor;
    }

    /**
     * Searches only labels created by display, so it returns absent before display or for an
     * unknown text. With duplicate texts, the match depends on HashMap iteration order.
     */
    public Optional<Actor> getActorByName(String text) {
        for (Map.Entry<LeftMenuOption, Actor> entry : actors.entrySet()) {
            if (entry.getKey().getText().equals(text)) {
                return Optional.of(entry.getValue());
            }
        }
        return Optional.absent();
    }


    /**
     * Lombok generates accessors, equals and hashCode over text and command, plus a (text,
     * command) constructor. As actors keys, two options with equal fields share one entry.
     */
    @Data
    @AllArgsConstructor
    public static class LeftMenuOption {
        private String text;
        private Command command;
    }


}
