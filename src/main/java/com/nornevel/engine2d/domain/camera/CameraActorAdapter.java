package com.nornevel.engine2d.domain.camera;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Invisible actor whose position is the camera's centre, so scene2d actions can move the camera.
 */
public class CameraActorAdapter extends Actor {

    private final OrthographicCamera camera;
    private final CameraPositionListener listener;

    /**
     * The actor starts where the camera is; the listener may be null.
     */
    public CameraActorAdapter(OrthographicCamera camera, CameraPositionListener listener) {
        this.camera = camera;
        this.listener = listener;
        // This triggers positionChanged, which returns early because the actor and the camera
        // already match.
        setPosition(camera.position.x, camera.position.y);
    }

    /**
     * Skipped while the actor stands where the camera is, so building the adapter tells nobody.
     */
    @Override
    protected void positionChanged() {
        // Exact float comparison: moving to the camera's current spot changes nothing and tells no
        // listener.
        if (camera.position.x == getX() && camera.position.y == getY()) {
            return;
        }
        // Only x and y follow the actor; z is kept.
        camera.position.set(getX(), getY(), camera.position.z);
        // Recomputes the camera matrices so the move shows in the next render.
        camera.update();
        if (listener != null) {
            listener.updatePosition(getX(), getY());
        }
    }
}
