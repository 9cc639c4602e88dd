/*
 * A tiled-map cell that can also hold a reference to a game object.
 */
package com.nornevel.engine2d.map;

import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;
import com.nornevel.engine2d.domain.GameObject;

public class GridElement extends TiledMapTileLayer.Cell {

	private GameObject obj;

	public void setObj(GameObject obj) {
		this.obj = obj;
	}

	public GameObject getGameObject() {
		return obj;
	}
}
