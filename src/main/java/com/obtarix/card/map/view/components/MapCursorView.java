/*
 * Shows the map arrow cursor and moves it between city positions given in map coordinates,
 * shifting every target by fixed ratio-scaled offsets. display must run first because it creates
 * the image that every other method uses. moveTo chains a turn toward the target, the move, a turn
 * back to upright and finally the onArrive callback.
 */
package com.obtarix.card.map.view.components;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.nornevel.engine2d.framework.view.View;
import com.nornevel.engine2d.math.MathRound;
import com.nornevel.engine2d.pools.TexturePool;
import com.nornevel.engine2d.tools.view.Ratio;
import com.obtarix.card.core.view.Images;

public class MapCursorView extends View {

    private final float offsetX = Ratio.w(-10);
    private final float offsetY = Ratio.h(-65);
    private Image cursor;
    /**
     * Called when the cursor has finished moving to its target
     */
    private MapView.OnAnimationCompleteCallback onArrive;

    @Override
    public void display(Stage stage) {
        cursor = new Image(TexturePool.getTexture(Images.MAP_ARROW));
        float w = Ratio.w(80f);
        cursor.setWidth(w);
        cursor.setHeight(w);
        cursor.setOrigin(w / 2f, w / 2f);

        stage.addActor(cursor);

    }

    public void moveTo(float x, float y, boolean animate) {
        // Clearing pending actions stops any earlier move, including its arrival callback.
        cursor.clearActions();
        // The arrow turns to face the target before moving and returns to upright afterwards, each
        // turn taking half a second.
        float degreeBetweenPoints = MathRound.getDegreeBetweenPoints(cursor.getX(), cursor.getY(), offsetX + x, offsetY + y);

        double distance = MathRound.distance(offsetX + x, offsetY + y, cursor.getX(), cursor.getY());

        float duration = 0;
        if (animate) {
            // Duration grows with distance at 6 seconds per Ratio-scaled 800 units, so with
            // Ratio.getSize(800) equal to 800 a 400-unit trip takes 3 seconds.
            duration = (float) (6 * distance / Ratio.getSize(800));
        }
        MoveToAction moveTo = Actions.moveTo(offsetX + x, offsetY + y, duration);
        // Without animation the move itself is instant, but both turns still run, so onArrive
        // fires after about one second.
        cursor.addAction(Actions.sequence(Actions.rotateTo(-degreeBetweenPoints, 0.5f), moveTo, Actions.rotateTo(0, 0.5f), new Action() {
            @Override
            public boolean act(float delta) {
                if (onArrive != null) {
                    onArrive.execute(null);
                }
                return true;
            }
        }));
    }

    public void onArrowArivve(MapView.OnAnimationCompleteCallback onArrive) {
        this.onArrive = onArrive;
    }

    public void setPostion(float x, float y) {
        this.cursor.setPosition(offsetX + x, offsetY + y);
    }

    /**
     * Returns the arrow's own position, offsets included, as a new vector.
     */
    public Vector2 getPostion() {
        return new Vector2(this.cursor.getX(), this.cursor.getY());
    }
}
