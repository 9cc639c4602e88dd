package com.obtarix.card.ui.topbar.controller;

/**
 * USER_DETAILS puts the player's name on the bar in place of a screen header.
 */
public enum TopBarViewMode {
    /**
     * The only mode. A null mode gives the plain bar and background.
     */
    USER_DETAILS
}
