/*
 * Static factories for map user interface pieces: windows with drawable backgrounds, a scroll
 * window, circle images, a direction pad and a full-width background image. directionArrow stacks
 * one DirectionHelper arrow per direction on the pad image, all in the pad's own coordinates, so
 * the arrows land on its edges.
 */
package com.obtarix.card.map.view.components;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.nornevel.engine2d.domain.Movable;
import com.nornevel.engine2d.tools.view.Ratio;
import com.nornevel.engine2d.utils.ScreenUtils;
import com.obtarix.card.core.view.Images;
import com.obtarix.card.core.view.ui.ImageFactory;
import com.obtarix.card.map.view.components.menu.UiDrawables;

public class Ui {

	public static Table windowScrollable(Group content, float width, float height) {
		ScrollPane scroller = new ScrollPane(content);
		scroller.setOverscroll(true, true);
		final Table window = new Table();
		// Leaves a margin of 55 by 25 ratio-scaled units around the scroller inside the window; a
		// 400 by 300 window at ratio 1 holds a 345 by 275 scroller.
		window.add(scroller).width(width - Ratio.w(55f)).height(height - Ratio.h(25f)).fill(true).expand();
		window.background(UiDrawables.windowTopBarMetalDrawable());
		window.setSize(width, height);

		return window;
	}

	/**
	 * Window with black note background
	 */
	public static Table noteView() {
		final Table window = new Table();
		
		window.background(UiDrawables.blackNoteColor());
		return window;

	}

	/**
	 * Color transparent black window
	 */
	public static Table blackTransparentView() {
		final Table window = new Table();
		window.background(UiDrawables.blackColor());
		return window;
	}

	public static Image circleBig() {
		return ImageFactory.create(Images.CIRCLE_BIG);
	}

	public static Image circleSmall() {
		return ImageFactory.create(Images.CIRCLE_SMALL);
	}

	/**
	 * Arrows use the same size as the pad, so getPosition places them on its edges; an empty array
	 * yields just the pad, and a repeated direction stacks identical arrows.
	 */
	public static Actor directionArrow(Movable.Direction directions[], float size) {
		// create new actor
		Group group = new Group();
		group.addActor(ImageFactory.create(Images.DIRECTION, size));

		// for each direction add direction arrow to group
		for (Movable.Direction direction : directions) {
			// display arrow (on proper rotation)
			final Actor arrowImage = DirectionHelper.getArrowImage(direction, size);
			group.addActor(arrowImage);
		}
		return group;
	}

	/**
	 * Only the size is set, so the caller must position the pane.
	 */
	public static ScrollPane scrollable(Actor actor, float width, float height) {
		final ScrollPane scrollPane = new ScrollPane(actor);
		scrollPane.setWidth(width);
		scrollPane.setHeight(height);
		return scrollPane;
	}

	public static Image backgroundContentImage(float height) {
		// Spans the full screen width at the given height.
		return ImageFactory.create(Images.INVENTORY_CONTENT_BACKGROUND, ScreenUtils.getScreenWidth(), height);
	}

}
