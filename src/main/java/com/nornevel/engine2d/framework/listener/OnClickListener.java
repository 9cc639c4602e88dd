/*
 * Turns scene2d touches into click callbacks: touchDown claims the touch unless clicks are
 * disabled, and touchUp packs the event data into a ClickInfo for the abstract onClick. create
 * wraps a lambda-style action.
 */
package com.nornevel.engine2d.framework.listener;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * Listener por defecto para capturar los clicks sobre un elemento, luego solo habrá que implementar {@link #onClick(ClickInfo)}
 */
public abstract class OnClickListener extends InputListener {

    /**
     * Once set there is no way shown to clear it, so the listener stays disabled.
     */
    private boolean disableClick;

    public interface OnClickAction {
        void action(OnClickListener.ClickInfo clickInfo);
    }

    /**
     * Lombok generates accessors, equals, hashCode and toString, and a constructor taking the
     * fields in declaration order.
     */
    @Data
    @AllArgsConstructor
    public static class ClickInfo {
        private InputEvent event;
        private float x;
        private float y;
        private int pointer;
        private int button;
    }

    public void disableClick() {
        disableClick = true;
    }

    /**
     * Returning false stops scene2d from sending the matching touchUp to this listener, which is
     * how disableClick suppresses clicks.
     */
    @Override
    public boolean touchDown(final InputEvent event, final float x, final float y, final int pointer, final int button) {
        return !disableClick;
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        // scene2d sends touchUp even when the pointer is released outside the actor, so this fires
        // in that case too.
        onClick(event, x, y, pointer, button);
    }

    public void onClick(final InputEvent event, final float x, final float y, final int pointer, final int button) {
        onClick(new ClickInfo(event, x, y, pointer, button));
    }

    public abstract void onClick(OnClickListener.ClickInfo clickInfo);

    public static OnClickListener create(final OnClickAction action) {
        return new OnClickListener() {

            @Override
            public void onClick(OnClickListener.ClickInfo clickInfo) {
                action.action(clickInfo);
            }
        };
    }

}
