/*
 * Fills a stage with 30 birds and 50 clouds that drift across a field stretching offset beyond
 * each side of the map. setSize must be called before run, because positions are drawn from width
 * and height. Each actor loops forever: it moves one step per second, then a check respawns it at
 * a random spot with a fade-in once it has left the field. Clicking a cloud fades it out and
 * respawns it at once.
 */
package com.obtarix.card.map.view.manager;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.nornevel.engine2d.framework.listener.OnClickListener;
import com.nornevel.engine2d.math.MathRound;
import com.nornevel.engine2d.tools.view.Ratio;
import com.obtarix.card.map.view.tools.MapWeatherTools;

import org.apache.commons.lang.math.RandomUtils;

public class MapWeatherManager implements Manager {

    private int width;
    private int height;
    private final int offset = (int) Ratio.w(256);

    public MapWeatherManager() {
    }

    /**
     * The field is the map plus offset on every side: a 1000 by 800 map with an offset of 256
     * gives 1512 by 1312.
     */
    public void setSize(int x, int y) {
        this.width = this.offset * 2 + x;
        this.height = this.offset * 2 + y;
    }

    @Override
    public void run(Stage s) {

        this.addBirds(s);
        this.addClouds(s);
    }

    private void addClouds(Stage s) {
        for (int i = 0; i < 50; i++) {

            final Actor cloud = MapWeatherTools.getCloud();
            setCloudPosition(cloud);

            cloud.addAction(this.cloudAnimation(cloud));
            
            cloud.addListener(this.getHideOnClickListener(cloud));
            
            s.addActor(cloud);
        }

    }

    private void addBirds(Stage s) {
        for (int i = 0; i < 30; i++) {

            final Actor bird = MapWeatherTools.getBirds();
            setCloudPosition(bird);

            animateBird(bird);

            s.addActor(bird);
        }
    }

    private void animateBird(final Actor bird) {
        // Each component is 0 to 9 times a random sign, so 4 and -5 (magnitudes summing to 9) pass
        // the check below, while 3 and 2 do not.
        float stepX = RandomUtils.nextInt(10) * this.getRandomSign();
        float stepY = RandomUtils.nextInt(10) * this.getRandomSign();
        
        // re-roll until the bird moves fast enough
        while((Math.abs(stepX) + Math.abs(stepY)) < 7 ) {
            stepX = RandomUtils.nextInt(10) * this.getRandomSign();
            stepY = RandomUtils.nextInt(10) * this.getRandomSign();
        }
        
        final RepeatAction forever = Actions.forever(Actions.sequence(Actions.moveBy(stepX, stepY, 1.0f), resetCloudAction(bird, false)));
        bird.addAction(forever);
        
        // The rotation is set once, from the direction of the fixed step, and is never changed
        // afterwards.
        final float angle = MathRound.getDegreeBetweenPoints(0, 0, stepX, stepY);
        
        bird.rotateBy(- angle);

    }

    private float getRandomSign() {
        // nextInt(3) - 1 gives -1, 0 or 1; a zero is drawn again, so only -1 or 1 is returned.
        float sign = RandomUtils.nextInt(3) - 1;
        
        while(sign == 0) {
            sign = RandomUtils.nextInt(3) - 1;
        }
        
        return sign;
    }

    private OnClickListener getHideOnClickListener(final Actor cloud) {
        return new OnClickListener() {
            
            @Override
            public void onClick(ClickInfo clickInfo) {
                cloud.addAction(Actions.sequence(Actions.alpha(0, 0.5f), Actions.hide(), resetCloudAction(cloud, true)));
            }
        };
    }

    private void setCloudPosition(Actor cloud) {
        // With a width of 1512 and an offset of 256, x falls between -256 and 1255, and y is drawn
        // the same way.
        cloud.setPosition(RandomUtils.nextInt(this.width) - this.offset, RandomUtils.nextInt(this.height) - this.offset);
    }

    private Action cloudAnimation(final Actor cloud) {
        // Clouds only move right, 4 to 8 scaled units per second, and are checked for leaving the
        // field after each step.
        return Actions.forever(Actions.sequence(Actions.moveBy(Ratio.w(RandomUtils.nextInt(5) + 4), 0, 1.0f), resetCloudAction(cloud, false)));
    }

    /**
     * The action ends after a single act, so inside a sequence under forever it runs once per
     * loop; force skips the bounds test for clicked clouds.
     */
    private Action resetCloudAction(final Actor cloud, final boolean force) {
        return new Action() {

            @Override
            public boolean act(float delta) {
                if (force || isCloudOut(cloud)) {
                    resetNew(cloud);
                }

                return true;
            }
        };
    }

    private void resetNew(Actor cloud) {
        cloud.setVisible(false);
        setCloudPosition(cloud);

        // The actor fades in over 4 seconds and then waits 2 more; this runs alongside its forever
        // action, so the actor keeps moving while it appears.
        cloud.addAction(Actions.sequence(Actions.alpha(0), Actions.show(), Actions.alpha(1, 4), Actions.delay(2)));
    }

    private boolean isCloudOut(Actor cloud) {

        // With a width of 1512 and an offset of 256, an x above 1768 or below -256 counts as out.
        return cloud.getX() > this.width + this.offset
                || cloud.getX() < -this.offset
                || cloud.getY() > this.height + this.offset
                || cloud.getY() < -this.offset;

    }
}
