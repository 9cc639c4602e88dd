/*
 * Holds one weather effect, a field count paired with a board element type, and applies it by
 * calling back into a WeatherConditionManager.
 */
package com.obtarix.card.board.island.ui.manager;

import com.obtarix.card.board.island.model.BoardElement.BoardElementType;

public class BoardWeatherDefinition {
    private final int fields;
    private final BoardElementType type;

    public BoardWeatherDefinition(int fields, BoardElementType type) {
        this.fields = fields;
        this.type = type;
    }

    public void addWhetherAnomaly(WeatherConditionManager manager) {
        // NONE does nothing; NOT_EXIST removes that many fields, and any other type places that
        // many weather fields.
        if (type != BoardElementType.NONE) {
            if (type == BoardElementType.NOT_EXIST) {
                manager.removeFields(fields);
            } else {
                manager.addWeatherCondition(fields, type);
            }
        }
    }
}
