/*
 * Puts the controller image view and the button view behind one view, so callers display, move and
 * configure both together. display must run first, because the button view creates its groups
 * there. hide affects only the controller image. A null Button passed to setBButtonAction resets
 * the B slot to its bare background instead of binding it.
 */
package com.nornevel.engine2d.pad;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.nornevel.engine2d.framework.Command;
import com.nornevel.engine2d.framework.view.IDynamicView;
import com.nornevel.engine2d.framework.view.View;

public class PadControllerView extends View implements IDynamicView {

	private ControllerView controllerView;
	private ControllerButtonsView buttonsView;

	public PadControllerView() {
		this.controllerView = new ControllerView();
		buttonsView = new ControllerButtonsView();
	}

	@Override
	public void display(Stage stage) {
		controllerView.display(stage);
		buttonsView.display(stage);
	}

	@Override
	public void updatePosition(Stage stage) {
		controllerView.updatePostion(stage);
		buttonsView.updatePosition(stage);
	}

	public void setRelativePosition(Vector2 diff) {
		controllerView.setRelativePosition(diff);
	}

	public void hide() {
		controllerView.hide();
	}

	public void clearBButtonAction() {
		buttonsView.clearB();
	}

	public void setAButtonAction(Button b, final Command<Void> command) {
		buttonsView.setAButtonAction(b, command);
	}

	public void setBButtonAction(Button b, Command<Void> command) {
		// With a null button, the command argument is ignored and B is simply cleared.
		if(b==null){
			clearBButtonAction();
		}else{
			buttonsView.setBButtonAction(b, command);
		}
	}

}
