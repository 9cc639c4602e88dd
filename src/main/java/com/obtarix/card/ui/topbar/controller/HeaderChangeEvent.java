package com.obtarix.card.ui.topbar.controller;

import com.nornevel.bus.Event;

/**
 * Asks the top bar to show a new header text.
 */
public class HeaderChangeEvent extends Event {

    private final String header;

    public String getHeader() {
        return header;
    }

    /**
     * TopBarUiController keeps this text even when it arrives before the bar's run.
     */
    public HeaderChangeEvent(String header) {
        this.header = header;
    }
}
