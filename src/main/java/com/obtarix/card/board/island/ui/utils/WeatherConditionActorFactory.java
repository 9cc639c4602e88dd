/*
 * Builds animated sprite actors for the board's weather elements, which take no touch input. Each
 * public builder fills an animation config with an atlas texture, an animation time and a frame
 * size, then passes it to the shared helper, which makes the actor, sets its size and disables
 * touch. The create method picks a builder by board element type and gives it one size for both
 * width and height, so each actor it returns is square.
 */
package com.obtarix.card.board.island.ui.utils;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.obtarix.card.board.island.model.BoardElement;
import com.obtarix.card.board.island.ui.board.AnimationSpriteActor;
import com.obtarix.card.core.view.Atlas;

public class WeatherConditionActorFactory {

	public static AnimationSpriteActor fireElement(float width, float height) {
		AnimationSpriteActor.AnimatiomnConfig conf = new AnimationSpriteActor.AnimatiomnConfig();
		conf.setTextureName(Atlas.Textures.FIRE_ANIMATION);
		conf.setAnimationTime(2f);
		conf.setFrameSize(96, 96);
		return createAnimation(width, height, conf);
	}

	/**
	 * Turning touch off means scene2d hit detection skips this actor, so taps go to whatever actor
	 * lies beneath the effect.
	 */
	private static AnimationSpriteActor createAnimation(float width, float height, AnimationSpriteActor.AnimatiomnConfig conf) {
		AnimationSpriteActor spriteActor = new AnimationSpriteActor(conf);
		spriteActor.setSize(width, height);
		spriteActor.setTouchable(Touchable.disabled);
		return spriteActor;
	}

	public static Actor thunderElement(float width, float height) {
		AnimationSpriteActor.AnimatiomnConfig conf = new AnimationSpriteActor.AnimatiomnConfig();
		conf.setTextureName(Atlas.Textures.THUNDER_ANIMATION);
		conf.setAnimationTime(2f);
		// Thunder and heal use 128 by 128 frames, while fire uses 96 by 96; each frame size is set
		// along with its own texture.
		conf.setFrameSize(128, 128);
		return createAnimation(width, height, conf);
	}

	public static Actor healElement(float width, float height) {
		AnimationSpriteActor.AnimatiomnConfig conf = new AnimationSpriteActor.AnimatiomnConfig();
		conf.setTextureName(Atlas.Textures.HEAL_ANIMATION);
		// Heal runs on a 1 second animation time, half of the 2 seconds set for fire and thunder.
		conf.setAnimationTime(1f);
		conf.setFrameSize(128, 128);
		return createAnimation(width, height, conf);
	}

	/**
	 * A null type makes the switch throw a NullPointerException before any case is tried.
	 */
	public static Actor create(BoardElement.BoardElementType type, float elementSize) {
		Actor actor = null;
		switch (type) {
		case FIRE:
			actor = fireElement(elementSize, elementSize);
			break;
		case THUNDER:
			actor = thunderElement(elementSize, elementSize);
			break;
		case HEAL:
			actor = healElement(elementSize, elementSize);
			break;
		// Any other element type leaves the actor null, so callers must check the result before
		// adding it to a stage.
		default:
			break;
		}
		return actor;
	}

}
