package com.nornevel.engine2d.framework.view.component;

import lombok.Getter;

/**
 * Board position given by column and row.
 */
@Getter
public class Field {

	private final int column;
	private final int row;

	/**
	 * There is no range check, so negative columns or rows are kept as given.
	 */
	public Field(int column, int row) {
		this.column = column;
		this.row = row;
	}
}
