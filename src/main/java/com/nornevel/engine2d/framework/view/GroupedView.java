/*
 * Composite view that forwards display and remove to its child views in insertion order. addView
 * accepts the same view twice, and that view then receives each call twice.
 */
package com.nornevel.engine2d.framework.view;

import com.badlogic.gdx.scenes.scene2d.Stage;

import java.util.ArrayList;
import java.util.List;

public class GroupedView extends View {

    private final List<View> views = new ArrayList<View>();

    protected List<View> getViews() {
        return views;
    }

    public void addView(View v) {
        views.add(v);
    }

    @Override
    public void display(Stage stage) {
        for (View view : views) {
            view.display(stage);
        }
    }

    @Override
    public void remove() {
        for (View view : views) {
            view.remove();
        }
    }
}
