/*
 * Static accessors that fetch UI backgrounds from TexturePool by texture name or asset path. Some
 * return nine-patch drawables, which can stretch around fixed borders for windows, buttons and
 * panels. Others return plain drawables for bars and text blocks. Each nine-patch call also passes
 * a per-texture integer to TexturePool. Every call fetches through TexturePool again, and these
 * methods keep no state of their own.
 */
package com.obtarix.card.map.view.components.menu;

import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.nornevel.engine2d.pools.TexturePool;
import com.obtarix.card.core.view.Atlas;
import com.obtarix.card.core.view.Images;

public class UiDrawables {

	/**
	 * Unlike most entries here, this one and topBarValue and blackBackground name their asset by a
	 * literal path rather than a constant.
	 */
	public static Drawable windowTopBarMetalDrawable() {
		return TexturePool.getNinePatchDrawable("game/window - Kopia.png", 48);
	}

	public static Drawable windowMetalMessage() {
		return TexturePool.getNinePatchDrawable(Atlas.Textures.WINDOW_METAL_MESSAGE, 28);
	}

	public static Drawable silverOldButton() {
		return TexturePool.getNinePatchDrawable(Atlas.Textures.SILVER_OLD_BUTTON, 23);
	}

	public static Drawable title() {
		return TexturePool.getNinePatchDrawable(Atlas.Textures.WINDOW_WOOD_TITLE, 48);
	}

	public static Drawable windowSimplePanel() {
		return TexturePool.getNinePatchDrawable(Atlas.Textures.WINDOW_SIMPLE_PANEL, 32);
	}

	public static Drawable blackNoteColor() {
		return TexturePool.getNinePatchDrawable(Atlas.Textures.BLACK_WITH_METAL, 14);
	}

	public static Drawable blackColor() {
		return TexturePool.getDrawable(Atlas.Textures.BLACK_WINDOW_FULL);
	}

	public static Drawable topBar() {
		return TexturePool.getDrawable(Images.TOP_BAR);
	}

	public static Drawable topBarValue() {
		return TexturePool.getDrawable("data/ui/components/topbar-value-background.png");
	}

	public static Drawable cardTextBlock() {
		return TexturePool.getDrawable(Images.CARD_TEXT_BLOCK);
	}

	public static Drawable topBarWithUser() {
		return TexturePool.getDrawable(Images.TOP_BAR_WITH_USER);
	}

	public static Drawable blackBackground() {
		return TexturePool.getNinePatchDrawable("data/ui/components/quests/quest-desc-shadow-small.png", 16);
	}

}
