/*
 * Lays out a list of actors in a row or column inside a new Group. createMenu fixes the start
 * point and the direction, and Menu's chained setters supply the actors, an optional shared size
 * and the orientation. build() places the first actor at the start point and moves each later one
 * from the previous by one height when vertical, or by one width otherwise. The step goes down or
 * left when reverse is set, and up or right when it is not. set must be called before build.
 */
package com.nornevel.engine2d.framework.view.factory;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

import java.util.List;

public class MenuBuilder {

    private MenuBuilder() {
    }

    /**
     * The int overload widens y to float and delegates.
     */
    public static Menu createMenu(float xStartPosition, int yStartPosition, boolean reverse) {
        return createMenu(xStartPosition, (float) yStartPosition, reverse);
    }

    public static Menu createMenu(float xStartPosition, float yStartPosition, boolean reverse) {
        return new Menu(xStartPosition, yStartPosition, reverse);
    }


    public static class Menu {
        private final float xStartPosition;
        private final float yStartPosition;
        private final boolean reverse;
        /**
         * Boxed so that null means each actor keeps its own size; the same value is also the step
         * between actors.
         */
        private Integer width;
        private Integer height;
        private List<? extends Actor> textButtons;
        private boolean vertical;

        public Menu(float xStartPosition, float yStartPosition, boolean reverse) {
            this.xStartPosition = xStartPosition;
            this.yStartPosition = yStartPosition;
            this.reverse = reverse;
        }

        public Menu set(List<? extends Actor> textButtons) {
            this.textButtons = textButtons;
            return this;
        }

        /**
         * Float sizes are truncated, so 120.7f becomes 120.
         */
        public Menu setSize(float width, float height) {
            this.width = (int) width;
            this.height = (int) height;
            return this;
        }

        public Menu setSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Menu setVerical(boolean vertical) {
            this.vertical = vertical;
            return this;
        }

        public Group build() {
            float xPosition = xStartPosition;
            float yPosition = yStartPosition;
            boolean first = true;
            Group group = new Group();

            // For example, a start of (10, 300) with vertical, reverse and height 50 puts three
            // buttons at y 300, 250 and 200, all at x 10.
            for (Actor button : textButtons) {
                if (width != null) {
                    button.setWidth(width);
                }

                if (height != null) {
                    button.setHeight(height);
                }

                // The first actor takes no step, so the start point is its own position.
                if (first) {
                    button.setPosition(xPosition, yPosition);
                    group.addActor(button);
                    first = false;
                    continue;
                }


                // The step uses the configured width or height, not the actor's own size.
                if (vertical) {
                    if (reverse) {
                        yPosition -= height;
                    } else {
                        yPosition += height;
                    }
                } else {
                    if(reverse){
                        xPosition -= width;
                    }else {
                        xPosition += width;
                    }
                }
                button.setPosition(xPosition, yPosition);
                group.addActor(button);
            }

            return group;
        }
    }
}
