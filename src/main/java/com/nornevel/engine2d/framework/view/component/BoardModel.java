/*
 * Supplies board dimensions fixed at six rows by six columns. getViewEngine returns null, and
 * BoardView passes that value straight to its BackgroundView.
 */
package com.nornevel.engine2d.framework.view.component;

import com.nornevel.engine2d.framework.view.main.background.BackgroundViewEngine;

public class BoardModel {

	private static final int rowSize = 6;
	private static final int columnSize = 6;

	public int getRowSize() {
		return rowSize;
	}

	public int getColumnSize() {
		return columnSize;
	}

	public BackgroundViewEngine getViewEngine() {
		return null;
	}
}
