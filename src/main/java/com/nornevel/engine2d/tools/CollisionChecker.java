/*
 * Static collision tests: tile lookups in a named layer of the current map, and a point-in-box
 * check against an AnimatedObject.
 */
package com.nornevel.engine2d.tools;

import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;
import com.badlogic.gdx.math.Vector2;
import com.nornevel.engine2d.domain.AnimatedObject;
import com.nornevel.engine2d.map.MapManager;

public enum CollisionChecker {
    ;

    public static boolean isColliding(float x, float y, final String collisionMapName) {
        // Starts as colliding, so a missing layer blocks every position.
        boolean result = true;
        TiledMapTileLayer layer = MapManager.get()
                .getCurrentMapLayer(collisionMapName);
        if (layer != null) {
            // Converts coordinates to tile indices by division and truncation, e.g. x = 70 with
            // 32-pixel tiles is column 2.
            TiledMapTileLayer.Cell cell = layer.getCell((int) (x / layer.getTileWidth()), (int) (y / layer.getTileHeight()));
            if (cell == null) {
                result = false;
            }
        }
        return result;
    }

    public static boolean isNotColliding(float x, float y, final String collisionMapName) {
        return !isColliding(x, y, collisionMapName);
    }

    public static boolean isNotColliding(float x, float y) {
        // Uses the BLOCKED layer by default.
        return isNotColliding(x, y, MapManager.BLOCKED);
    }

    public static boolean isColliding(AnimatedObject person, float x, float y) {
        int personWidth = person.getWidth();
        Vector2 pos = person.getPos();
        // Uses the width for both axes and strict bounds, so points on the edge do not collide.
        return x < pos.x + personWidth && x > pos.x && pos.y < y && pos.y + personWidth > y;
    }
}
