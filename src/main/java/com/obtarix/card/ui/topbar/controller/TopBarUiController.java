/*
 * Drives the top bar of a screen: settings given before run are kept in fields and applied when
 * run builds the header and menu views, and later changes go straight to those views. Header text,
 * buttons and visibility arrive by method calls or bus events; money and action points are read
 * again from their services on each matching event. Every event handler checks headerView, so
 * events before run only update the stored state.
 */
package com.obtarix.card.ui.topbar.controller;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.google.common.collect.ImmutableList;
import com.nornevel.bus.EventBus;
import com.nornevel.bus.Subscribe;
import com.nornevel.engine2d.framework.Controller;
import com.nornevel.utils.di.annotation.Wire;
import com.obtarix.card.core.service.InventoryService;
import com.obtarix.card.core.service.UserService;
import com.obtarix.card.data.Points;
import com.obtarix.card.data.service.ActionStatsService;
import com.obtarix.card.data.service.UpdateActionPoints;
import com.obtarix.card.inventory.event.InventoryChangedEvent;
import com.obtarix.card.ui.topbar.view.HeaderView;

import java.util.List;

/**
 * Top bar of a screen: header text, buttons, and the player's money and action points, which it
 * refreshes on InventoryChangedEvent and UpdateActionPoints.
 */
public class TopBarUiController extends Controller {

    @Wire
    private InventoryService inventoryService;
    @Wire
    private ActionStatsService actionStatsService;
    @Wire
    private UserService userService;

    private TopBarViewMode mode;
    private HeaderView headerView;
    private TopBarMenuView menuView;

    private String headerText;
    /**
     * Empty by default so run can always pass a list to setButtons, even if updateButton was never
     * called.
     */
    private List<TopBarMenuView.ButtonAction> buttons = ImmutableList.of();
    /**
     * Starts shown; a hide event before run is kept here and applied by run.
     */
    private boolean visible = true;

    /**
     * Subscribes at once: a screen may hide the bar before the bar's run (the board does).
     */
    public TopBarUiController() {
        EventBus.subscribe(this);
    }

    /**
     * Set before run; USER_DETAILS shows the player's name until a header text is given.
     */
    public void setMode(TopBarViewMode mode) {
        this.mode = mode;
    }

    @Override
    public void run(Stage stage) {
        headerView = new HeaderView(mode);
        headerView.display(stage);
        menuView = new TopBarMenuView();
        menuView.display(stage);

        // Stored text wins over the player's name: a screen in USER_DETAILS mode that called
        // updateHeaderText shows that text, not the name.
        menuView.setButtons(buttons);
        if (headerText != null) {
            headerView.setHeaderText(headerText);
        } else if (mode == TopBarViewMode.USER_DETAILS) {
            headerView.setHeaderText(userService.getUser().getName());
        }
        showMoney();
        showActionPoints();
        showVisibility();
    }

    public void updateHeaderText(String text) {
        this.headerText = text;
        if (headerView != null) {
            headerView.setHeaderText(text);
        }
    }

    public void updateButton(List<TopBarMenuView.ButtonAction> buttons) {
        this.buttons = buttons;
        if (menuView != null) {
            menuView.setButtons(buttons);
        }
    }

    @Subscribe
    public void changeHeader(HeaderChangeEvent event) {
        updateHeaderText(event.getHeader());
    }

    @Subscribe
    public void changeVisibility(TopBarChangeVisibilityEvent event) {
        this.visible = event.isVisible();
        // headerView and menuView are assigned together in run, so this check also guards the
        // menuView use in showVisibility.
        if (headerView != null) {
            showVisibility();
        }
    }

    @Subscribe
    public void updateMoney(InventoryChangedEvent event) {
        // Nothing needs storing before run: showMoney in run reads the current amount from the
        // service anyway.
        if (headerView != null) {
            showMoney();
        }
    }

    @Subscribe
    public void updateActionPoints(UpdateActionPoints event) {
        if (headerView != null) {
            showActionPoints();
        }
    }

    private void showMoney() {
        headerView.setMoney(inventoryService.getMoney());
    }

    private void showActionPoints() {
        Points actionPoints = actionStatsService.getActionStats().getActionPoints();
        headerView.setActionPoints(actionPoints.getCurrent(), actionPoints.getMax());
    }

    private void showVisibility() {
        headerView.setVisible(visible);
        menuView.setVisible(visible);
    }
}
