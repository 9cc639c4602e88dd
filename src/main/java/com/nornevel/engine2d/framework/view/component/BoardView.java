/*
 * Scene2d group that draws a board of image-button fields, sized by BoardViewHelper from the
 * model's row and column counts and textured from a skin built on the pack atlas. display must run
 * before any selection, position or clear call, because that is where the grid gets built. It
 * shows the background first, then fills this group and adds it to the stage. Subclasses adjust
 * style, alpha and drag-and-drop through the protected hooks.
 */
package com.nornevel.engine2d.framework.view.component;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.DragAndDrop;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.nornevel.engine2d.framework.Command;
import com.nornevel.engine2d.framework.view.factory.GridBuilder;
import com.nornevel.engine2d.framework.view.main.BackgroundView;
import com.nornevel.engine2d.pools.TexturePool;
import com.nornevel.engine2d.pools.Textures;

import java.util.List;

public class BoardView extends Group {

	private Command<Object> command;
	private BackgroundView backgroundView;
	private Grid grid;
	private final BoardModel model;
	private final BoardViewHelper helper;
	private final TextureAtlas atlas;
	protected final Skin skin;

	protected BoardViewHelper getHelper() {
		return helper;
	}

	protected Grid getGrid() {
		return grid;
	}

	public BoardView(BoardModel model) {
		super();
		this.backgroundView = new BackgroundView(model.getViewEngine());
		this.model = model;
		this.helper = new BoardViewHelper(model.getRowSize(), model.getColumnSize());
		this.atlas = TexturePool.getAtlas("data/pack.atlas");
		skin = new Skin();
		skin.addRegions(atlas);
	}

	public void display(Stage stage) {
		backgroundView.display(stage);

		addGrid(this);

		stage.addActor(this);
	}

	protected void addGrid(Group gridRootGroup) {
		// Grid size is given as columns then rows, the same column-then-row order that every grid
		// call in this class uses.
		grid = new GridBuilder().setSize(model.getColumnSize(), model.getRowSize()).setAlpha(getAlpha())
				.styleProto(getStyle()).grid();

		grid.setFieldWidth(helper.getFieldWidth());
		grid.setFieldHeight(helper.getFieldHeight());
		grid.setPadding(helper.getFieldPadding());
		grid.setDragAndDrop(getDragAndDrop());
		// The grid draws into this group whatever gridRootGroup is; gridRootGroup only receives
		// the computed size.
		grid.draw(this);
		updateGroupData(gridRootGroup);
	}

	private void updateGroupData(Group gridRootGroup) {
		float fieldSize = helper.getFieldSize();
		int padding = helper.getFieldPadding();
		// Padding is counted once per field, including after the last one; with 6 columns, field
		// size 100 and padding 4, width is (4 + 100) * 6 = 624.
		float width = (padding + fieldSize) * model.getColumnSize();
		float height = (padding + fieldSize) * model.getRowSize();
		gridRootGroup.setSize(width, height);
	}

	/**
	 * Null by default, so the grid has no drag-and-drop unless a subclass overrides this.
	 */
	protected DragAndDrop getDragAndDrop() {
		return null;
	}

	protected float getAlpha() {
		return 1f;
	}

	protected ImageButton.ImageButtonStyle getStyle() {
		Drawable fieldDrawDown = getFieldDrawableDown();
		Drawable fieldDrawUp = getFieldDrawableUp();

		ImageButton.ImageButtonStyle fieldStyle = new ImageButton.ImageButtonStyle();
		fieldStyle.up = fieldDrawUp;
		fieldStyle.down = fieldDrawDown;
		return fieldStyle;
	}

	protected Drawable getFieldDrawableUp() {
		return skin.getDrawable(Textures.FIELD);
	}

	protected Drawable getFieldDrawableDown() {
		return skin.getDrawable(Textures.FIELD_GRAY);
	}

	/**
	 * Takes row then column but hands the grid column then row.
	 */
	public void setSelected(int row, int column, String textureNameAsColor) {
		grid.select(column, row, textureNameAsColor);
	}

	public void setSelected(int row, int column, String textureNameAsColor, Color color) {
		grid.select(column, row, textureNameAsColor, color);
	}

	public void setSelected(List<Field> boardFields, Color color) {
		for (Field field : boardFields) {
			grid.select(field.getColumn(), field.getRow(), "field-selected-blue", color);
		}
	}

	public Vector2 getFieldPosition(Field f) {
		return grid.getPositionOfElement(f.getColumn(), f.getRow());
	}

	/**
	 * Overrides Group.clear to reset every field to the plain texture with a white tint, rather
	 * than removing children.
	 */
	@Override
	public void clear() {
		grid.selectAll(Textures.FIELD, Color.WHITE);
	}
}
