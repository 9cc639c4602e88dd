package com.nornevel.engine2d.tools.view;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;

public final class Trans {

    private Trans() {
    }

    public static float getCenterX(Actor actor) {
        return actor.getWidth() / 2;
    }

    public static float getCenterY(Actor actor) {
        return actor.getHeight() / 2;
    }

    public static float getDistanceTime(float distance, float speed) {
        // Speed is treated as time per 100 reference units of distance scaled to the screen.
        float dist = Ratio.getSize(100);
        return (distance / dist) * speed;
    }


    /**
     * Calcula el angulo entre un punto y una flecha que no se mueve
     */
    public static float getAngle(Vector2 arrowPosition, Vector2 point) {
        // Arguments are swapped and y is negated, so the angle is measured from the downward axis,
        // then shifted by -180, giving roughly [-360, 0].
        double radAngle = Math.atan2(point.x - arrowPosition.x, -(point.y - arrowPosition.y));
        return (float) (radAngle * 180 / Math.PI - 180);
    }

    /**
     * Calcula el angulo entre un punto y una flecha que no se mueve, limitado a [-180, 180]
     */
    public static float getAngleRestricted(Vector2 arrowPosition, Vector2 point) {
        float degAngle = getAngle(arrowPosition, point);
        // A single wrap is enough because getAngle stays within one turn.
        if (degAngle > 180) {
            degAngle -= 360;
        } else if (degAngle < -180) {
            degAngle += 360;
        }
        return degAngle;
    }

}
