/*
 * Lays out a pre-built map of image buttons as a grid of cells in a scene2d Group, keyed by column
 * index, with each list holding that column's rows. The first draw positions each button, attaches
 * click and optional drop handlers and adds it to the group; later size, padding, position and
 * alpha setters reposition the existing buttons through redraw instead of adding them again.
 * Clicks fan out to the registered GridOnclickListener commands, and drops fill the shared
 * DropCommand before running it. The rendered flag enforces call order: redraw throws until draw
 * has run once.
 */
package com.nornevel.engine2d.framework.view.component;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.DragAndDrop;
import com.nornevel.engine2d.framework.Command;
import com.nornevel.engine2d.framework.listener.OnClickListener;
import com.nornevel.engine2d.pools.TexturePool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import lombok.AccessLevel;
import lombok.Data;
import lombok.Getter;
import lombok.Setter;

public class Grid implements GridDataProvider {

	@Getter
	private final List<GridOnclickListener> listeners = new ArrayList<>();

	/**
	 * Opacity each button fades to over 0.3 seconds on draw and redraw; a drag hover also returns
	 * to it.
	 */
	private float alpha = 1f;

	/**
	 * Keys must run 0 to size-1, because columns are looked up by loop index up to map.size().
	 */
	private final HashMap<Integer, List<ImageButton>> map;

	@Getter
	private Group rootGroup;

	@Setter
	private boolean flip;

	public void setFieldWidth(float fieldWidth) {
		this.fieldWidth = fieldWidth;
		redrawIfNeeded();
	}

	private float fieldWidth;

	public void setFieldHeight(float fieldHeight) {
		this.fieldHeight = fieldHeight;
		redrawIfNeeded();
	}

	private void redrawIfNeeded() {
		if (isRendered()) {
			redraw();
		}
	}

	public void setDropCommand(DropCommand dropCommand) {
		this.dropCommand = dropCommand;
	}

	private DropCommand getDropCommand() {
		return dropCommand;
	}

	private DropCommand dropCommand;

	private float fieldHeight;

	@Setter
	private DragAndDrop dragAndDrop;

	/**
	 * Padding between all elements.
	 */
	private int fieldPadding;

	private float xStartPos;

	private float yStartPos;

	@Getter
	private boolean rendered;

	public Grid(HashMap<Integer, List<ImageButton>> map) {
		this.map = map;
		rootGroup = new Group();
	}

	public void draw(Stage stage) {
		draw(rootGroup);
		stage.addActor(rootGroup);
	}

	/**
	 * Buttons and listeners are added only on the first call, so repeated draws never stack
	 * duplicate handlers.
	 */
	public void draw(Group group) {
		if (isRendered()) {
			redraw();
		} else {
			int columnSize = map.size();
			// Row count comes from column 0 and is used for every column, so draw needs a column
			// under key 0 and every column must have at least that many rows.
			int rowSize = map.get(0).size();
			for (int columnIndex = 0; columnIndex < columnSize; columnIndex++) {
				for (int rowIndex = 0; rowIndex < rowSize; rowIndex++) {
					ImageButton imageButton = updateImagePosition(columnIndex, rowIndex);
					imageButton.addListener(getListener(imageButton, columnIndex, rowIndex));
					group.addActor(imageButton);
					updateAlpha(imageButton);
					if (dragAndDrop != null) {
						addDropHandler(imageButton, columnIndex, rowIndex);
					}
				}
			}
			rendered = true;
		}
	}

	private void addDropHandler(final ImageButton imageButton, final int columnIndex, final int rowIndex) {
		dragAndDrop.addTarget(new DragAndDrop.Target(imageButton) {
			@Override
			public boolean drag(DragAndDrop.Source source, DragAndDrop.Payload payload, float x, float y, int pointer) {
				// While a payload hovers, the cell flashes to full opacity and back to the base
				// alpha; returning true accepts the payload.
				imageButton.addAction(Actions.sequence(Actions.alpha(1, 0.3f), Actions.alpha(alpha, 0.3f)));
				return true;
			}

			@Override
			public void drop(DragAndDrop.Source source, DragAndDrop.Payload playLoad, float x, float y, int pointer) {
				// The command is read at drop time, so one set after draw is still used; the same
				// instance is reused, and its fields are overwritten on every drop.
				DropCommand dropCommand = Grid.this.getDropCommand();
				if (dropCommand != null) {
					dropCommand.setSource(source);
					dropCommand.setPlayLoad(playLoad);
					dropCommand.setX(x);
					dropCommand.setY(y);
					dropCommand.setColumn(columnIndex);
					dropCommand.setRow(rowIndex);
					dropCommand.setPointer(pointer);
					dropCommand.execute(imageButton);
				}
			}
		});
	}

	public void redraw() {
		if (!isRendered()) {
			throw new UnsupportedOperationException("Render grid first.");
		}

		// Unlike draw, this uses each column's own row count.
		for (int columnIndex = 0; columnIndex < map.size(); columnIndex++) {
			List<ImageButton> rowElements = map.get(columnIndex);
			for (int rowIndex = 0; rowIndex < rowElements.size(); rowIndex++) {
				ImageButton imageButton = updateImagePosition(columnIndex, rowIndex);
				updateAlpha(imageButton);
			}
		}
	}

	private void updateAlpha(ImageButton imageButton) {
		imageButton.addAction(Actions.alpha(alpha, 0.3f));
	}

	private ImageButton updateImagePosition(int columnIndex, int rowIndex) {
		int columnSize = map.size();
		List<ImageButton> rowElements = map.get(columnIndex);
		ImageButton imageButton = rowElements.get(rowIndex);
		imageButton.setHeight(fieldHeight);
		imageButton.setWidth(fieldWidth);
		// X spacing uses the column count; Y spacing uses this column's row count.
		imageButton.setPosition(xStartPos + getPos(columnIndex, fieldWidth, columnSize),
				yStartPos + getPos(rowIndex, fieldHeight, rowElements.size()));
		return imageButton;
	}

	private EventListener getListener(ImageButton imageButton, int columnIndex, int rowIndex) {
		return new OnClickListener() {

			@Override
			public void onClick(ClickInfo clickInfo) {
				for (GridOnclickListener clickListener : Grid.this.getListeners()) {
					// Listener fields are overwritten before each execute, so they only reflect
					// the latest click.
					clickListener.setClickedField(new Vector2(columnIndex, rowIndex));
					clickListener.setColumn(columnIndex);
					clickListener.setRow(rowIndex);
					clickListener.execute(Grid.this);
				}
			}
		};
	}

	private float getPos(int index, float elementSize, int maxSize) {
		// Step is padding plus cell size; flip reverses the order. With padding 2, size 30, index
		// 3 of 5: 3*32=96 unflipped, (5-3-1)*32=32 flipped.
		return (this.flip ? maxSize - index - 1 : index) * (this.fieldPadding + elementSize);
	}

	public GridDataProvider setPadding(int fieldPadding) {
		this.fieldPadding = fieldPadding;
		redrawIfNeeded();
		return this;
	}

	public GridDataProvider setPosition(float XPos, float yPos) {
		this.xStartPos = XPos;
		this.yStartPos = yPos;
		redrawIfNeeded();
		return this;
	}

	public GridDataProvider addListener(GridOnclickListener gridOnclickListener) {
		listeners.add(gridOnclickListener);
		return this;
	}

	public GridDataProvider setPosition(Vector2 startPoint) {
		return this.setPosition(startPoint.x, startPoint.y);
	}

	public ImageButton getFieldImage(int column, int row) {
		// Returns null for an unknown column or a row past the end of the column.
		return map.containsKey(column) && map.get(column).size() > row ? map.get(column).get(row) : null;
	}

	public void select(int column, int row, String textureName) {
		select(column, row, textureName, null);
	}

	public void select(Integer column, Integer row, String textureName, Color color) {
		ImageButton fieldImage = getFieldImage(column, row);
		if (fieldImage != null) {
			// Replaces the button style's up drawable; a null color keeps the current tint.
			fieldImage.getStyle().up = TexturePool.getDrawable(TexturePool.TexturePack.PACK, textureName);
			if (color != null) {
				fieldImage.setColor(color);
			}
		}
	}

	public void selectAll(String textureName) {
		selectAll(textureName, null);
	}

	@Override
	public float getElementSize() {
		// Larger of the two cell sides, e.g. 40 by 30 gives 40.
		return Math.max(fieldHeight, fieldWidth);
	}

	@Override
	public Vector2 getPositionOfElement(Integer column, Integer row) {
		ImageButton fieldImage = getFieldImage(column, row);
		// Coordinates are relative to the button's parent, and the value is null when the cell
		// does not exist.
		return fieldImage != null ? new Vector2(fieldImage.getX(), fieldImage.getY()) : null;
	}

	public void selectAll(String textureName, Color color) {
		for (List<ImageButton> columnElements : map.values()) {
			for (ImageButton fieldImage : columnElements) {
				fieldImage.getStyle().up = TexturePool.getDrawable(TexturePool.TexturePack.PACK, textureName);
				if (color != null) {
					fieldImage.setColor(color);
				}
			}
		}

	}

	/**
	 * Unlike setAlpha, this does not redraw; the value takes effect on the next draw, redraw or
	 * drag hover.
	 */
	public void setBaseElementAlpha(float alpha) {
		this.alpha = alpha;
	}

	/**
	 * Buttons leave their parent, but the map keeps them and rendered stays true, so a later draw
	 * only repositions them and does not add them again.
	 */
	public void remove() {
		for (List<ImageButton> els : map.values()) {
			for (ImageButton imageButton : els) {
				imageButton.remove();
			}
		}
	}

	/**
	 * A missing column or a row out of range is ignored.
	 */
	public void removeField(int col, int row) {
		List<ImageButton> list = map.get(col);
		if (list != null && list.size() > row) {
			ImageButton imageButton = list.get(row);
			imageButton.remove();
		}
	}

	public void hideAll() {
		// Acts on rootGroup only, so buttons drawn into another group are not hidden.
		rootGroup.addAction(Actions.hide());
	}

	private void applyToAllFields(Action action) {
		for (List<ImageButton> columns : map.values()) {
			for (ImageButton imageButton : columns) {
				imageButton.addAction(action);
			}
		}
	}

	public void showAll() {
		rootGroup.addAction(Actions.show());
	}

	public void setAlpha(float alpha) {
		this.alpha = alpha;
		redrawIfNeeded();
	}

	public void clearListeners() {
		this.listeners.clear();
	}

	/**
	 * Subclasses put their click handling in execute; the grid sets clickedField, column and row
	 * just before each call.
	 */
	public static abstract class GridOnclickListener implements Command<Grid> {

		@Getter
		@Setter(AccessLevel.PRIVATE)
		private Vector2 clickedField;

		@Setter
		@Getter
		int row;

		@Setter
		@Getter
		int column;

		@Override
		public abstract boolean execute(Grid e);
	}

	/**
	 * Lombok generates the accessors that the grid's drop target uses to fill in each drop.
	 */
	@Data
	public static abstract class DropCommand implements Command<ImageButton> {
		DragAndDrop.Source source;
		DragAndDrop.Payload playLoad;
		float x;
		float y;
		int row;
		int column;
		int pointer;
	}

}
