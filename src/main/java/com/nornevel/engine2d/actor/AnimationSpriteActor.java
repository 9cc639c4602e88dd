/*
 * Scene2d actor that shows the frames of a sprite-sheet animation. The constructor cuts the named
 * texture into equal frames and hands them to an Animation. Each act copies the actor's position,
 * origin, rotation and scale onto a Sprite and picks the current frame, and draw paints that
 * sprite. act must run before draw, because the sprite has no region until then.
 */
package com.nornevel.engine2d.actor;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.nornevel.engine2d.pools.TexturePool;
import com.nornevel.engine2d.tools.view.Animation;
import com.nornevel.engine2d.tools.view.AnimationUtils;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

public class AnimationSpriteActor extends Actor {

	private final Animation animation;
	private final Sprite sprite;

	public AnimationSpriteActor(AnimatiomnConfig config) {
		int frameWidth = config.getFrameWidth();
		int frameHeight = config.getFrameHeight();

		Texture texture = TexturePool.getTexture(config.getTextureName());
		TextureRegion[][] temp = new TextureRegion(texture).split(frameWidth, frameHeight);

		// Integer division drops any partial strip; a 256x64 texture with 64x64 frames gives 4
		// columns and 1 row.
		int columns = texture.getWidth() / frameWidth;
		int rows = texture.getHeight() / frameHeight;

		TextureRegion[] pack = AnimationUtils.pack(temp, columns, rows);

		animation = new Animation(config.getAnimationTime(), pack);

		sprite = new Sprite();
		// The sprite stays one frame in size whatever the actor's width and height are; the
		// actor's scale reaches it through setScale in act.
		sprite.setSize(frameWidth, frameHeight);
	}

	@Override
	public void setPosition(float x, float y) {
		super.setPosition(x, y);
	}

	@Override
	public void act(float delta) {
		super.act(delta);

		sprite.setPosition(getX(), getY());
		sprite.setOrigin(getOriginX(), getOriginY());
		sprite.setRotation(getRotation());
		sprite.setScale(getScaleX(), getScaleY());

		// Passes this tick's delta, so frame timing follows the stage's act calls.
		sprite.setRegion(animation.getFrame(delta));
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);

		sprite.draw(batch);
	}

	/**
	 * Constructor settings: a texture name looked up in TexturePool, a frame size in pixels, and
	 * the time value handed to Animation.
	 */
	@Getter
	@Setter
	@EqualsAndHashCode
	@ToString
	public static class AnimatiomnConfig {
		private String textureName;
		private int frameWidth;
		private int frameHeight;
		private float animationTime;

		public void setFrameSize(int width, int height) {
			this.frameWidth = width;
			this.frameHeight = height;
		}
	}

}
