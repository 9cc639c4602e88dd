package com.obtarix.card.ui.topbar.controller;

import com.nornevel.bus.Event;

/**
 * Hides (false) or shows (true) the top bar.
 */
public class TopBarChangeVisibilityEvent extends Event {

    private final boolean visible;

    public boolean isVisible() {
        return visible;
    }

    /**
     * TopBarUiController keeps the last value and applies it in run when it arrives earlier.
     */
    public TopBarChangeVisibilityEvent(boolean visible) {
        this.visible = visible;
    }
}
