package com.nornevel.engine2d.framework.view.main;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.renderers.OrthogonalTiledMapRenderer;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.nornevel.engine2d.CameraUtils;
import com.nornevel.engine2d.GameEngine;
import com.nornevel.engine2d.OrthoRendererActionCommand;
import com.nornevel.engine2d.framework.view.main.background.BackgroundViewEngine;
import com.nornevel.engine2d.map.MapManager;

import org.apache.commons.lang.StringUtils;

/**
 * Generating scene from tiled map
 */
public class TiledBackgroundMap extends BackgroundView {

    private TiledMap map;
    private OrthographicCamera cam;
    private OrthogonalTiledMapRenderer renderer;
    private String mapPath;

    public OrthogonalTiledMapRenderer getRenderer() {
        return renderer;
    }

    public OrthographicCamera getCam() {
        return cam;
    }

    /**
     * Ininitalization
     */
    public TiledBackgroundMap() {
        // No background engine: display is its own and dispose has no image to remove. The map
        // itself comes from setMapPath.
        super((BackgroundViewEngine) null);
    }

    @Override
    public void display(Stage stage) {
        // Loads the map on every display call, so setMapPath must come first; a new renderer is
        // built each time.
        map = MapManager.load(mapPath);

        // Assumes the stage camera is an OrthographicCamera; any other camera type throws a
        // ClassCastException.
        cam = (OrthographicCamera) stage.getCamera();

        renderer = new OrthogonalTiledMapRenderer(map);
        renderer.setView(cam);

        //check if we are working with widht and height viewport
        //or targetedWidth and TargetedHeight
        cam.position.set(stage.getWidth() / 2, stage.getHeight() / 2, cam.position.z);
        cam.zoom = CameraUtils.getZoom();
        cam.update();
        //default action

        GameEngine.setRenderer(new OrthoRendererActionCommand(renderer, cam));
    }

    /**
     * Set the path of the map
     *
     * @param mapPath
     */
    public void setMapPath(String mapPath) {
        // Blank or null paths are ignored, keeping the previous path.
        if (StringUtils.isNotBlank(mapPath)) {
            this.mapPath = mapPath;
        }
    }
}
