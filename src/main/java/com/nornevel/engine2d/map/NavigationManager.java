/*
 * Caches loaded maps by path and tracks which one is current. Each MapDataHolder keeps the map,
 * its path, whether it has an OBJECTS layer, and a hero position that is first taken from the
 * centre of the startpoint object. Most accessors read the current holder, so a map must be added
 * or set current before they are used.
 */
package com.nornevel.engine2d.map;

import com.badlogic.gdx.maps.objects.RectangleMapObject;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.nornevel.engine2d.stores.TmpStore;

import java.util.LinkedHashMap;
import java.util.Map;

public class NavigationManager {

    /**
     * LinkedHashMap keeps the maps in the order they were first added.
     */
    private final Map<String, MapDataHolder> navigationHistory = new LinkedHashMap<>();
    private MapDataHolder currentMapHolder;
    private MapManager mapManager;

    public NavigationManager() {
    }

    public Map<String, MapDataHolder> getNavigationHistory() {
        return navigationHistory;
    }

    public MapDataHolder getCurrentMapHolder() {
        return currentMapHolder;
    }

    public TiledMap getMap() {
        // When the current holder has no map, the reload through MapManager adds a fresh holder
        // and makes it current, so the return reads the new holder's map.
        if (currentMapHolder.getMap() == null) {
            //load again
            MapManager.load(currentMapHolder.getPath());
        }
        return currentMapHolder.getMap();
    }

    public boolean containsKey(String path) {
        return navigationHistory.containsKey(path);
    }

    public MapDataHolder get(String path) {
        return navigationHistory.get(path);
    }

    public void remove(String path) {
        navigationHistory.remove(path);
    }

    public void setAsCurrent(String path) {
        if (containsKey(path)) {
            // Unknown paths are ignored, and the current map stays as it was.
            currentMapHolder = navigationHistory.get(path);
        }
    }

    public void addMap(String path, TiledMap map) {
        MapDataHolder holder = new MapDataHolder();
        holder.map = map;
        holder.path = path;
        // Fixed when the map is added; later layer changes do not update it.
        holder.hasObjects = map.getLayers().get(MapManager.OBJECTS) != null;

        // Adding the same path again replaces the earlier holder, dropping its stored hero
        // position.
        navigationHistory.put(path, holder);

        setAsCurrent(path);

        // A new holder has no hero position yet, so this takes the startpoint centre, or null if
        // the map has no such object.
        if (holder.getHeroPosition() == null) {
            holder.heroPosition = getStartPosition(map);
        }
    }

    private Vector2 getStartPosition(TiledMap map) {
        RectangleMapObject startPointRectMapObject = MapManager.getObject(map, MapManager.OBJECT_START_POINT);

        Vector2 center = null;
        if (startPointRectMapObject != null) {
            Rectangle startPositionRect = startPointRectMapObject.getRectangle();
            center = startPositionRect.getCenter(new Vector2());
        }

        return center;
    }

    public boolean hasObjects() {
        return currentMapHolder.hasObjects;
    }

    public String getCurrentKeyPath() {
        return currentMapHolder.path;
    }

    public Vector2 getHeroPosition() {
        return currentMapHolder.getHeroPosition();
    }

    public boolean hasCurrentHeroPosition() {
        return getHeroPosition() != null;
    }

    public void setHeroPosition(Vector2 pos) {
        // Stores a copy, so later changes to the caller's vector do not move the saved position.
        currentMapHolder.heroPosition = pos.cpy();
    }

    public static class MapDataHolder extends TmpStore.TmpEntry {
        public boolean hasObjects;
        public String path;
        public TiledMap map;
        public Vector2 heroPosition;

        public TiledMap getMap() {
            return map;
        }

        public String getPath() {
            return path;
        }

        public Vector2 getHeroPosition() {
            return heroPosition;
        }
    }
}
