package com.obtarix.card.info.view.ui;

import lombok.Getter;
import lombok.Setter;

/**
 * Page counter; pages are numbered from 1 to max.
 */
@Getter
@Setter
public class Paggination {

    /**
     * Starts at 0 until set. Then hasPrev is false, and hasNext is true while max is positive.
     */
    private int current;
    private int max;

    public boolean hasNext() {
        return current < max;
    }

    public boolean hasPrev() {
        return current > 1;
    }
}
