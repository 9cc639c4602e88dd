/*
 * Board model for the selected-card slots: one row by eight columns, with a field size of
 * Ratio.getSize(50) cut down to an int.
 */
package com.obtarix.card.inventory.cards.view;

import com.nornevel.engine2d.framework.view.component.BoardModel;
import com.nornevel.engine2d.tools.view.Ratio;

public class SelecteCardsViewConfiguration extends BoardModel {
	@Override
	public int getRowSize() {
		return 1;
	}

	@Override
	public int getColumnSize() {
		return 8;
	}

	public Integer getFieldSize() {
		return (int) Ratio.getSize(50);
	}
}
