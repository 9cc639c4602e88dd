/*
 * Adds a single RESET button to the stage, but only when AppConfig reports a dev build. Clicking
 * it forwards to the presenter's reset. The presenter must be set before the first click, since
 * the handler reads the presenter field at click time, not when the button is built.
 */
package com.obtarix.card.map.view.controller;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.nornevel.engine2d.framework.listener.OnClickListener;
import com.nornevel.engine2d.framework.view.AbstractView;
import com.nornevel.engine2d.tools.view.Ratio;
import com.nornevel.engine2d.utils.ScreenUtils;
import com.obtarix.card.AppConfig;
import com.obtarix.card.core.view.FontSize;
import com.obtarix.card.core.view.ui.UiLabelFactory;

public class DevMenu extends AbstractView {

    private Group g = new Group();
    private DevPreseneter presenter;

    public void setPresenter(DevPreseneter devPreseneter) {
        this.presenter = devPreseneter;
    }

    @Override
    public void display(Stage s) {
        if (AppConfig.isDev()) {
            displayDevMenu(s);
        }
    }

    private void displayDevMenu(Stage s) {
        Label button = UiLabelFactory.createButton("RESET", FontSize.small());
        button.setHeight(Ratio.h(40));
        button.setWidth(Ratio.w(80));
        button.addListener(new OnClickListener() {
            @Override
            public void onClick(ClickInfo clickInfo) {
                presenter.reset();
            }
        });
        g.addActor(button);
        // Both offsets go through the engine's screen-ratio helpers, so the group sits a scaled
        // distance from the left edge and from the top edge.
        g.setPosition(Ratio.w(50), ScreenUtils.fromTopRatio(50));
        s.addActor(g);
    }

    @Override
    protected Actor getRootElement() {
        return g;
    }
}
