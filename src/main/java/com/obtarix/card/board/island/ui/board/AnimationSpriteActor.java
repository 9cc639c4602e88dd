/*
 * Plays a sprite-sheet animation as a scene2d actor. The config names the texture and gives the
 * frame size and animation time. The sheet is split into frames, packed into one array and wrapped
 * in an Animation. A Sprite copies the actor's transform on every act and draws the current frame.
 */
package com.obtarix.card.board.island.ui.board;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.nornevel.engine2d.pools.TexturePool;
import com.nornevel.engine2d.tools.view.Animation;
import com.nornevel.engine2d.tools.view.AnimationUtils;

import lombok.Data;

public class AnimationSpriteActor extends Actor {

	private final Animation animation;
	private TextureRegion frame;
	private final Sprite sprite;

	public AnimationSpriteActor(AnimatiomnConfig config) {
		int frameWidth = config.getFrameWidth();
		int frameHeight = config.getFrameHeight();
		Texture texture = TexturePool.getTexture(config.getTextureName());
		TextureRegion[][] split = new TextureRegion(texture).split(frameWidth, frameHeight);

		// Integer division drops partial frames at the right and bottom edges. For example, a
		// 256x128 sheet with 64x64 frames gives 4 columns and 2 rows.
		int columnCount = texture.getWidth() / frameWidth;
		int rowCount = texture.getHeight() / frameHeight;

		TextureRegion[] packed = AnimationUtils.pack(split, columnCount, rowCount);
		animation = new Animation(config.getAnimationTime(), packed);

		sprite = new Sprite();
		sprite.setSize(frameWidth, frameHeight);
		// Gives the sprite a region before the first act call, so a draw before any act still has
		// a frame.
		frame = animation.getFrame(1);
		sprite.setRegion(frame);
	}

	public void setPosition(float x, float y) {
		super.setPosition(x, y);
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		// The sprite mirrors the actor on every act. Because its size is replaced by the actor's
		// width and height, an actor left at libgdx's default size of 0 draws nothing until it is
		// sized.
		sprite.setPosition(getX(), getY());
		sprite.setOrigin(getOriginX(), getOriginY());
		sprite.setRotation(getRotation());
		sprite.setSize(getWidth(), getHeight());
		frame = animation.getFrame(delta);
		sprite.setRegion(frame);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		sprite.draw(batch, parentAlpha);
	}

	@Data
	public static class AnimatiomnConfig {

		private String textureName;
		private int frameWidth;
		private int frameHeight;
		private float animationTime;

		public void setFrameSize(int frameWidth, int frameHeight) {
			this.frameWidth = frameWidth;
			this.frameHeight = frameHeight;
		}
	}
}
