/*
 * Tests a world point for collision against the current map. Rectangle objects in the objects
 * layer are checked first and report their name. Otherwise the point's tile in the blocked layer
 * is checked and reported when it is a GridElement. Subclasses decide what a hit does through the
 * execute overloads.
 */
package com.nornevel.engine2d.domain;

import com.badlogic.gdx.maps.MapLayer;
import com.badlogic.gdx.maps.MapObject;
import com.badlogic.gdx.maps.MapObjects;
import com.badlogic.gdx.maps.objects.RectangleMapObject;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.nornevel.engine2d.map.GridElement;
import com.nornevel.engine2d.map.MapManager;

public abstract class Collider {

	public abstract void execute(GridElement gridElement);

	/**
	 * Does nothing by default; subclasses override it to react to hits on named objects.
	 */
	public void execute(String element) {

	}

	public boolean collidePoint(Vector2 v) {
		if (executeObject(v))
			return true;
		TiledMapTileLayer blockedLayer = MapManager.get().getCurrentMapLayer(MapManager.BLOCKED);

		// World coordinates map to tile indexes by integer division; with 32-pixel tiles the point
		// (70, 40) lands in cell (2, 1).
		int xPos = (int) (v.x / blockedLayer.getTileWidth());
		int yPos = (int) (v.y / blockedLayer.getTileHeight());
		TiledMapTileLayer.Cell cell = blockedLayer.getCell(xPos, yPos);
		return executeCell(cell);
	}

	private boolean executeCell(TiledMapTileLayer.Cell cell) {
		// A null cell, or a cell of any other type, counts as free.
		if (cell != null && cell instanceof GridElement) {
			// Cell is blocked.
			execute((GridElement) cell);
			return true;
		}
		return false;
	}

	private boolean executeObject(Vector2 v) {

		if (MapManager.hasObjects()) {
			MapLayer map = MapManager.getMapLayer(MapManager.OBJECTS);
			MapObjects objects = map.getObjects();
			for (MapObject mapObject : objects) {
				if (mapObject instanceof RectangleMapObject) {
					RectangleMapObject rectangleMapObject = (RectangleMapObject) mapObject;
					Rectangle rectangle = rectangleMapObject.getRectangle();

					// Only the first containing rectangle is reported; later overlapping ones are
					// not.
					if (rectangle.contains(v)) {
						String name = rectangleMapObject.getName();
						execute(name);
						return true;

					}

				}
			}
		}

		return false;
	}

}
