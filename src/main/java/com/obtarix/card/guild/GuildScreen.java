/*
 * Guild screen on top of SimpleScreen; each request for a front controller gets a new
 * GuildFrontController that builds the UI.
 */
package com.obtarix.card.guild;

import com.nornevel.engine2d.GameApplication;
import com.nornevel.engine2d.framework.view.RunnableController;
import com.obtarix.card.core.SimpleScreen;

public class GuildScreen extends SimpleScreen {
    public GuildScreen(GameApplication game) {
        super(game);
    }

    @Override
    protected RunnableController getFrontController() {
        return new GuildFrontController();
    }
}
