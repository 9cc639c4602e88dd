/*
 * Provides the cell size and cell position lookup for code that uses the grid.
 */
package com.nornevel.engine2d.framework.view.component;

import com.badlogic.gdx.math.Vector2;

public interface GridDataProvider {
	float getElementSize();

	Vector2 getPositionOfElement(Integer column, Integer row);
}
