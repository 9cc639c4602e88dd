/*
 * Positions an orthographic map camera on a target point, clamping each axis so the camera centre
 * stays between half a screen and the map range minus half a screen. animateMoveCameraTo either
 * tweens the camera through a temporary stage actor or, when there is no callback, sets the
 * position directly. moveCameraTo always sets the position directly and queues an engine command
 * that updates the camera and then removes itself. getRealX and getRealY scale raw coordinates
 * through Ratio and multiply by the zoom.
 */
package com.obtarix.card.map.view.controller;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.nornevel.engine2d.GameEngine;
import com.nornevel.engine2d.domain.camera.CameraActorAdapter;
import com.nornevel.engine2d.domain.camera.CameraPositionListener;
import com.nornevel.engine2d.engine.ActionCommand;
import com.nornevel.engine2d.math.MathRound;
import com.nornevel.engine2d.tools.view.Logger;
import com.nornevel.engine2d.tools.view.Ratio;
import com.nornevel.engine2d.utils.ScreenUtils;
import com.obtarix.card.map.view.components.CameraMoveConfiguration;

public class MapCameraUtils {
    public static void animateMoveCameraTo(final Vector2 destination, Stage stage, final CameraMoveConfiguration configuration) {

        final OrthographicCamera camera = configuration.getCamera();
        Vector3 camPos = camera.position;
        final float cityXPositionOnMap = destination.x;
        final float cityYPositionOnMap = destination.y;

        Vector2 mapRange = configuration.getMapRange();
        float x = getCameraPos(cityXPositionOnMap, Gdx.graphics.getWidth(), mapRange.x);
        float y = getCameraPos(cityYPositionOnMap, Gdx.graphics.getHeight(), mapRange.y);
        if (configuration.hasCallback()) {
            double distance = MathRound.distance(x, y, camPos.x, camPos.y);

            // move duration grows with the distance to travel
            float duration = (float) (3 * distance / Ratio.getSize(800));

            // removeActor ends the sequence so the camera adapter does not stay on the stage after
            // the move.
            Action moveTo = Actions.sequence(Actions.moveTo(x, y, duration), Actions.removeActor());
            CameraPositionListener listener = configuration.getCameraPositionListener();
            final CameraActorAdapter actor = new CameraActorAdapter(camera, listener);
            actor.addAction(moveTo);
            stage.addActor(actor);
            // finish is called as soon as the move is queued, not when the tween completes.
            configuration.finish();
        } else {
            // Without a callback the camera jumps to the clamped point immediately and is updated
            // in place.
            configuration.finish();
            Vector3 position = camera.position;
            position.set(x, y, position.z);
            camera.update();
        }
    }

    public static float getRealY(float rawDestY, float zoom) {
        return Ratio.getHeight(rawDestY) * zoom;
    }

    public static float getRealX(float rawDestX, float zoom) {
        return Ratio.getWidth(rawDestX) * zoom;
    }

    /**
     * Example with screen 800 and map range 2000: 250 becomes 400, 1900 becomes 1600, and 1000
     * stays 1000. If the map is narrower than the screen, the first check wins for low values.
     */
    private static float getCameraPos(float value, float screenSize, float mapRange) {
        if (value < (screenSize / 2)) {
            value = (screenSize / 2);
        } else if (value > (mapRange - (screenSize / 2))) {
            value = (mapRange - (screenSize / 2));
        }
        return value;
    }

    public static void moveCameraTo(Vector2 destination, CameraMoveConfiguration conf) {
        // Screen size comes from ScreenUtils here, while the animated path reads Gdx.graphics.
        float xPos = getCameraPos(destination.x, ScreenUtils.getScreenWidth(), conf.getMapRange().x);
        float yPos = getCameraPos(destination.y, ScreenUtils.getScreenHeight(), conf.getMapRange().y);

        final Camera camera = conf.getCamera();
        Vector3 position = camera.position;
        position.set(xPos, yPos, position.z);
        Logger.i(camera, "Camera " + camera);

        GameEngine.addCommand(new ActionCommand() {
            @Override public void execute(float delta) {
                camera.update();
                remove();
            }
        });
    }

}
