/*
 * Bus event carrying which InnView.Option, Stay or Exit, was clicked, readable through getOption.
 */
package com.obtarix.card.inn.view.ui;

import com.nornevel.bus.Event;

public class MenuOptionClickedEvent extends Event {
    private InnView.Option option;

    public InnView.Option getOption() {
        return option;
    }

    public MenuOptionClickedEvent(InnView.Option option) {
        this.option = option;
    }
}
