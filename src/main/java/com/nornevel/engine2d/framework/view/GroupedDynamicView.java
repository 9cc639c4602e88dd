/*
 * Forwards updatePosition to the child views that implement IDynamicView and skips the rest;
 * display and remove come from GroupedView.
 */
package com.nornevel.engine2d.framework.view;

import com.badlogic.gdx.scenes.scene2d.Stage;

public class GroupedDynamicView extends GroupedView implements IDynamicView {
	
	@Override
	public void updatePosition(Stage stage) {
		for (View view : getViews()) {
			if (view instanceof IDynamicView) {
				((IDynamicView) view).updatePosition(stage);
			}
		}
	}
}
