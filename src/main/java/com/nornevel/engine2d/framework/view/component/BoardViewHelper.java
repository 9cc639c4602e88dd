/*
 * Computes board field size and on-screen field positions from the window size read through
 * Gdx.graphics. Field size is computed on the first request and cached, and field width and height
 * default to it the same way. After that first request, later changes to screen size, padding or
 * offsets do not change the cached size, so setters should run before the first getter.
 */
package com.nornevel.engine2d.framework.view.component;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.nornevel.engine2d.tools.view.Ratio;

public class BoardViewHelper {

	private Integer fieldSize;
	private Float fieldWidth;
	private Float fieldHeight;
	private int fieldPadding = (int) Ratio.getSize(4);
	private int yOffset = 60;
	private int topOffset = 0;
	private int leftOffset = 0;
	private final float rowCount;
	private final float columnCount;

	public void setFieldSize(Integer fieldSize) {
		this.fieldSize = fieldSize;
	}

	public BoardViewHelper(float rowCount, float columnCount) {
		this.rowCount = rowCount;
		this.columnCount = columnCount;
	}

	public void setFieldPadding(int fieldPadding) {
		this.fieldPadding = fieldPadding;
	}

	public void setYOffset(int yOffset) {
		this.yOffset = yOffset;
	}

	public void setTopOffset(int topOffset) {
		this.topOffset = topOffset;
	}

	public void setLeftOffset(int leftOffset) {
		this.leftOffset = leftOffset;
	}

	public int getLeftOffset() {
		return leftOffset;
	}

	public void setFieldHeight(Float fieldHeight) {
		this.fieldHeight = fieldHeight;
	}

	public void setFieldWidth(Float fieldWidth) {
		this.fieldWidth = fieldWidth;
	}

	public Vector2 getPosition(float column, float row) {
		return calculatePosition(column, row);
	}

	public Vector2 calculatePosition(float xPos, float yPos) {
		Vector2 startPoint = calculateStartingPointForPosition(columnCount, rowCount);
		// Position is the start point plus index times (field size + padding); with start (20,
		// 30), size 100 and padding 4, column 2 gives x = 20 + 208 = 228.
		float x = startPoint.x + getFieldSize() * xPos + getFieldPadding() * xPos;
		float y = startPoint.y + getFieldSize() * yPos + getFieldPadding() * yPos;
		return new Vector2(x, y);
	}

	public Vector2 calculateStartingPointForPosition(float columnCount, float rowCount) {
		float boardWidth = (int) ((getFieldSize() + getFieldPadding()) * columnCount);
		float boardHeight = (int) ((getFieldSize() + getFieldPadding()) * rowCount);
		int screenWidth = getScreenWidth();
		int screenHeight = getScreenHeight();
		// Centres the board in the space right of leftOffset, and topOffset lowers the vertical
		// start by half its value; a screen width of 800, board width 624 and leftOffset 0 give an
		// x start of 88.
		float xOp = (screenWidth - boardWidth - leftOffset) / 2f;
		float yOp = ((screenHeight - boardHeight) - topOffset) / 2f;
		return new Vector2(leftOffset + xOp, yOp);
	}

	public float getFieldHeight() {
		if (fieldHeight == null) {
			fieldHeight = getFieldSize();
		}
		return fieldHeight;
	}

	public float getFieldWidth() {
		if (fieldWidth == null) {
			fieldWidth = getFieldSize();
		}
		return fieldWidth;
	}

	public float getFieldSize() {
		if (fieldSize == null) {
			int hightOffset = getYOffset();
			int screenWidth = getScreenWidth();
			int screenHeight = getScreenHeight();
			float boardX = screenWidth - leftOffset;
			float boardY = screenHeight - hightOffset;
			// Takes the largest whole size that fits both directions. With an 800x600 screen,
			// yOffset 60, padding 4 and six by six fields: (800 - 24) / 6 = 129 and (540 - 24) / 6
			// = 86, so the size is 86.
			float sizeX = (int) ((boardX - columnCount * getFieldPadding()) / columnCount);
			float sizey = (int) ((boardY - rowCount * getFieldPadding()) / rowCount);
			fieldSize = (int) Math.min(sizeX, sizey);
		}
		return fieldSize;
	}

	private int getYOffset() {
		return yOffset;
	}

	int getScreenHeight() {
		return Gdx.graphics.getHeight();
	}

	int getScreenWidth() {
		return Gdx.graphics.getWidth();
	}

	public int getFieldPadding() {
		return fieldPadding;
	}
}
