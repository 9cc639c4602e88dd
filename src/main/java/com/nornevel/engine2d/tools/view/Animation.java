/*
 * Plays a fixed frame array at an even rate of animationTime divided by the frame count; each
 * getFrame call advances the stored time, so call it only once per render.
 */
package com.nornevel.engine2d.tools.view;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class Animation {

    private float animationTime;
    private TextureRegion[] frames;
    private boolean loop = true;
    private float frameTime;
    private float timer = 0f;
    private int index = 0;

    public Animation(float animationTime, TextureRegion[] frames) {
        this.animationTime = animationTime;
        this.frames = frames;
        this.frameTime = animationTime / frames.length;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    /**
     * Example: 4 frames over 1s give frameTime 0.25, so a delta of 0.6 advances two frames and
     * keeps 0.1 for the next call; without looping the last frame is held.
     */
    public TextureRegion getFrame(float timeDelta) {
        this.timer += timeDelta;
        int frameDelta = (int) (timer / this.frameTime);

        if (frameDelta > 0) {
            this.index += frameDelta;
            this.timer -= frameDelta * this.frameTime;
        }

        if (this.loop && index >= frames.length) {
            index %= frames.length;
        }
        return index < frames.length ? frames[index] : frames[frames.length - 1];
    }

}
