/*
 * Builds the small arrows that mark allowed directions on a square direction pad. getArrowImage
 * sizes an arrow from the pad size, turns it by the angle from the ROTATION table and places it
 * with getPosition on the matching edge of the pad.
 */
package com.obtarix.card.map.view.components;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.google.common.collect.ImmutableMap;
import com.nornevel.engine2d.domain.Movable.Direction;
import com.obtarix.card.core.view.Images;
import com.obtarix.card.core.view.ui.ImageFactory;

public class DirectionHelper {

	/**
	 * Angles in degrees, applied with rotateBy around the image centre, so FRONT and BACK point
	 * opposite ways and LEFT and RIGHT likewise.
	 */
	private static final ImmutableMap<Direction, Integer> ROTATION = ImmutableMap.<Direction, Integer>builder() //
			.put(Direction.FRONT, 180) //
			.put(Direction.BACK, 0) //
			.put(Direction.LEFT, 90) //
			.put(Direction.RIGHT, 270) //
			.build();

	public static float getRotation(Direction dir) {
		return ROTATION.get(dir);
	}
	
	/**
	 * Returns the lower-left corner of a dirSize square centred on one edge of a size square, with
	 * y growing upward as in scene2d: for size 64 and dirSize 30, FRONT gives (17, 0), BACK (17,
	 * 34), LEFT (0, 17) and RIGHT (34, 17).
	 */
	public static Vector2 getPosition(Direction dir, float size, float dirSize) {
		float mid = size / 2;
		float midDirSize = dirSize / 2;
		final Vector2 vector;
		
		switch (dir) {
		case FRONT:
			vector = new Vector2(mid - midDirSize, 0); 
			break;
		case BACK:
			vector = new Vector2(mid - midDirSize, size - dirSize);
			break;
		case LEFT:
			vector = new Vector2(0, mid - midDirSize);
			break;
		case RIGHT:
			vector = new Vector2(size - dirSize, mid - midDirSize);
			break;
		default:
			throw new IllegalArgumentException("Wrong Direction "+dir);
		}
		return vector;
	}
	
	public static Actor getArrowImage(Direction dir, float size) {
		// The arrow side is 15/32 of the pad, e.g. 30 for a 64 pad; the origin is set to its
		// centre before rotating so it turns in place.
		float ratio = 15f / 32f;
		float newDirSize = size * ratio;
		Image actor = ImageFactory.create(Images.DIRECTION_ARROW, newDirSize);
		actor.setOrigin(newDirSize / 2f, newDirSize / 2f);
		actor.rotateBy(getRotation(dir));
		final Vector2 pos = getPosition(dir, size, newDirSize);
		actor.setPosition(pos.x, pos.y);
		return actor;
	}
}
