/*
 * Callback target through which weather definitions remove board fields or add weather fields.
 */
package com.obtarix.card.board.island.ui.manager;

import com.obtarix.card.board.island.model.BoardElement.BoardElementType;

public interface WeatherConditionManager {
    void addWeatherCondition(int i, BoardElementType type);

    void removeFields(int fields);
}
