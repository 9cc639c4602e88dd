/*
 * Callback receiving the camera's new center coordinates.
 */
package com.nornevel.engine2d.domain.camera;

public interface CameraPositionListener {
    void updatePosition(float xCenter, float yCenter);
}
