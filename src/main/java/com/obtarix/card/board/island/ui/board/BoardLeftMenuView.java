/*
 * Holds a group that display adds to the stage and that also serves as the AbstractView root
 * element. Nothing in this class places actors into it.
 */
package com.obtarix.card.board.island.ui.board;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.nornevel.engine2d.framework.view.AbstractView;

public class BoardLeftMenuView extends AbstractView {

	private Group group;

	public BoardLeftMenuView() {
		group = new Group();
	}

	@Override
	public void display(Stage stage) {
		stage.addActor(group);
	}

	@Override
	protected Actor getRootElement() {
		return group;
	}

}
