/*
 * Lombok-generated holder for the current in-game day, starting at day one.
 */
package com.obtarix.card.core.domain;

import lombok.Data;

@Data
public class CalendarData {
	int currentDay = 1;
}
