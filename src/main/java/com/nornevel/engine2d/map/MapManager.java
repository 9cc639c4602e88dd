/*
 * Singleton map service that loads TMX maps through a NavigationManager, which caches each loaded
 * map by path and tracks the current one. Most static helpers reach the instance stored by init
 * and read the current map from navigation. loadMap either loads and registers a new map or
 * switches to a cached one, then requires a BLOCKED layer. Other helpers fill tile cells across an
 * object's width and find named rectangle objects in the OBJECTS layer.
 */
package com.nornevel.engine2d.map;

import com.badlogic.gdx.maps.MapLayer;
import com.badlogic.gdx.maps.MapLayers;
import com.badlogic.gdx.maps.MapObject;
import com.badlogic.gdx.maps.objects.RectangleMapObject;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;
import com.badlogic.gdx.maps.tiled.TmxMapLoader;
import com.badlogic.gdx.math.Vector2;
import com.google.common.base.Preconditions;
import com.nornevel.utils.di.Bean;
import com.nornevel.utils.di.BeanScope;
import com.nornevel.utils.di.Init;

@Bean(scope = BeanScope.SINGLETON)
public class MapManager {

    public static final String OBJECT_START_POINT = "startpoint";
    public static final String SEA = "SEA";
    public static final String WATER = "WATER";
    public static final String BLOCKED = "BLOCKED";
    public static final String OBJECTS = "OBJECTS";
    /**
     * Set by init when the bean is created; the static helpers such as load, get and getCurrentMap
     * depend on it having run.
     */
    private static MapManager INSTANCE;
    /**
     * Holds the cached maps and the current one; every lookup here goes through it.
     */
    private NavigationManager navigation;

    public NavigationManager getNavigation() {
        return navigation;
    }

    @Init
    private void init() {
        INSTANCE = this;
    }

    public TiledMapTileLayer getCurrentMapLayer(String layerName) {
        TiledMap currentMap = navigation.getMap();
        MapLayers layers = currentMap.getLayers();

        // Returns null when no layer has that name; a layer that is not a tile layer fails the
        // cast.
        return (TiledMapTileLayer) layers.get(layerName);

    }

    public static MapLayer getMapLayer(String layerName) {
        TiledMap currentMap = getNav().getMap();
        MapLayers layers = currentMap.getLayers();

        return layers.get(layerName);

    }

    private static NavigationManager getNav() {
        return get().getNavigation();
    }

    public static TiledMap load(String path) {
        return INSTANCE.loadMap(path);
    }

    public TiledMap loadMap(String path) {
        NavigationManager navigation = getNav();

        // A map is loaded when its path was never seen or its cached holder has no map; otherwise
        // the cached holder just becomes current.
        if (!navigation.containsKey(path) || navigation.get(path).getMap() == null) {
            TmxMapLoader mapLoader = new TmxMapLoader();
            TiledMap map = mapLoader.load(path);
            navigation.addMap(path, map);
        } else {
            navigation.setAsCurrent(path);
        }

        // Throws IllegalStateException if the now-current map has no BLOCKED tile layer.
        Preconditions.checkState(getCurrentMapLayer(BLOCKED) != null, "map Layer " + "'" + BLOCKED + "'" + " must exist in tmx file ");

        return getCurrentMap();
    }

    public static void setCell(Vector2 pos, TiledMapTileLayer currentMapLayer, GridElement cell, float width) {

        int tileWidth = (int) currentMapLayer.getTileWidth();
        int tileHeight = (int) currentMapLayer.getTileHeight();

        // takijr sie tyle mamy razy wiekszy width bohatera niz blok
        float fields = (int) (width / tileWidth);

        // kazda nastepna pozycja to wartosc x o wartosc width
        int tmpX = Math.round(pos.x / tileWidth);
        // Rounding picks the nearest tile index, e.g. pos.x 50 with 32-wide tiles gives column 2.
        int tmpY = Math.round(pos.y / tileHeight);

        // With 32-wide tiles and width 70, fields is 2, so the same cell is set in two adjacent
        // columns; a width under one tile sets no cell.
        for (int f = 0; f < fields; f++) {
            int blockX = tmpX + f;
            currentMapLayer.setCell(blockX, tmpY, cell);
        }
    }

    public static TiledMap getCurrentMap() {
        return getNav().getMap();
    }


    public static boolean hasObjects() {
        return getNav().hasObjects();
    }

    public static String getCurrentMapPath() {
        return getNav().getCurrentKeyPath();
    }

    public static MapManager get() {
        return INSTANCE;
    }

    public Vector2 hasStartPosition() {

        return getNav().getHeroPosition();
    }

    /**
     * Returns the first rectangle object in the OBJECTS layer with exactly that name, skipping
     * other shapes; returns null if the layer or the object is missing.
     */
    public static RectangleMapObject getObject(TiledMap map, String objectName) {

        MapLayer objectsLayer = map.getLayers().get(MapManager.OBJECTS);

        if (objectsLayer != null) {
            for (MapObject obj : objectsLayer.getObjects()) {

                if (!(obj instanceof RectangleMapObject)) {
                    continue;
                }
                if (objectName.equals(obj.getName())) {
                    return (RectangleMapObject) obj;
                }
            }
        }
        return null;
    }

    /**
     * Compares the name against the path key of the current map.
     */
    public boolean isMap(String mapName) {
        return getCurrentMapPath().equals(mapName);
    }

    public static RectangleMapObject getObject(String objName) {
        return getObject(getCurrentMap(), objName);
    }

    public static Vector2 getObjectCenterPos(String key) {
        RectangleMapObject object = getObject(key);
        // Gives the rectangle's centre, or null when no such object exists.
        return object != null ? object.getRectangle().getCenter(new Vector2()) : null;
    }

}
