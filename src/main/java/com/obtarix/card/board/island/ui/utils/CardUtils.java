package com.obtarix.card.board.island.ui.utils;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.nornevel.engine2d.pools.TexturePool;
import com.obtarix.card.core.domain.CardType;
import com.obtarix.card.core.domain.User;
import com.obtarix.card.core.view.Backgrounds;

/**
 * Utilidades para crear imagenes de cartas.
 */
public enum CardUtils {
	;

	/**
	 * Data directory
	 */
	private static final String DATA_BATTLERS_DIRECTORY_PATH = "data/battlers/";

	/**
	 * Square image with side w, with no tint and no shrink.
	 */
	public static Image getCardImage(CardType heroType, float w) {
		Image image = getCardImage(heroType);
		image.setSize(w, w);
		return image;
	}

	/**
	 * Creates an image for a specific character type
	 * 
	 * @param heroType
	 * @return Image
	 */
	private static Image getCardImage(CardType heroType) {
		Texture texture = TexturePool.getTexture(getCardTexturePath(heroType));
		// Crop to 90% of the texture
		int width = (int) (texture.getWidth() * 0.90f);
		int height = (int) (texture.getHeight() * 0.90f);

		// Center the texture
		int positionX = (texture.getWidth() - width) / 2;
		// Dividing by 4 instead of 2 moves the crop off vertical centre. With 100 px height the
		// region starts at 10 / 4 = 2 (integer division).
		int positionY = (texture.getHeight() - height) / 4;

		TextureRegion textureRegion = new TextureRegion(texture, positionX, positionY, width, height);

		return new Image(textureRegion);
	}

	/**
	 * Gets the texture path for a hero
	 * 
	 * @param heroType
	 * @return String
	 */
	private static String getCardTexturePath(CardType heroType) {
		return DATA_BATTLERS_DIRECTORY_PATH.concat(heroType.getFileName());
	}

	/**
	 * A null color keeps the image's default tint. The image is shrunk to 80% of size, so size 100
	 * gives 80 x 80.
	 */
	public static Image getCardImage(CardType type, Color color, float size) {
		Image heroImage = getCardImage(type);
		if (color != null) {
			heroImage.setColor(color);
		}
		heroImage.setSize(size * 0.80f, size * 0.80f);
		return heroImage;
	}

	/**
	 * The player argument is not used, so every player gets the same background.
	 */
	public static Image getCardStyleBackground(User.Player player, float size) {
		Image image = new Image(TexturePool.getTexture(Backgrounds.CARD));
		image.setSize(size, size);
		return image;
	}
}
