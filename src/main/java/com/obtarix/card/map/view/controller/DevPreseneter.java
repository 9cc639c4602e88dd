/*
 * Presenter for DevMenu: the constructor registers itself with the view, and reset delegates to
 * the injected GameDataService.
 */
package com.obtarix.card.map.view.controller;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.nornevel.utils.di.annotation.Wire;
import com.obtarix.card.core.mvp.AbstractPresenter;
import com.obtarix.card.data.service.GameDataService;

public class DevPreseneter extends AbstractPresenter {
    private final DevMenu view;
    @Wire private Stage stage;
    @Wire GameDataService gameDataService;

    public DevPreseneter(DevMenu devMenu) {
        this.view = devMenu;
        this.view.setPresenter(this);
    }

    @Override
    public void init() {

    }

    public void reset() {
        gameDataService.reset();
    }
}
