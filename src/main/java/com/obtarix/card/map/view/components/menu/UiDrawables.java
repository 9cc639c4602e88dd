package com.obtarix.card.map.view.components.menu;

import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.nornevel.engine2d.pools.TexturePool;

/**
 * Factories for the UI background drawables loaded through TexturePool. The number passed with
 * each nine-patch is its border size in pixels, so it must match the corner size of the image.
 */
public class UiDrawables {

	public static Drawable windowTopBarMetalDrawable() {
		return TexturePool.getNinePatchDrawable("game/window - Kopia.png", 48);
	}

	public static Drawable windowMetalMessage() {
		return TexturePool.getNinePatchDrawable("game/panel_3_klamra.png", 28);
	}

	public static Drawable silverOldButton() {
		return TexturePool.getNinePatchDrawable("game/blue_button.png", 23);
	}

	/**
	 * Returns the same image and border as windowTopBarMetalDrawable.
	 */
	public static Drawable title() {
		return TexturePool.getNinePatchDrawable("game/window - Kopia.png", 48);
	}

	public static Drawable windowSimplePanel() {
		return TexturePool.getNinePatchDrawable("game/panel_1.png", 32);
	}

	public static Drawable blackNoteColor() {
		return TexturePool.getNinePatchDrawable("game/black-with-metal.png", 14);
	}

	/**
	 * Plain, non-stretching drawables; these images scale as a whole instead of keeping fixed
	 * borders.
	 */
	public static Drawable blackColor() {
		return TexturePool.getDrawable("game/window-full.png");
	}

	public static Drawable topBar() {
		return TexturePool.getDrawable("data/ui/components/topbar-background.png");
	}

	public static Drawable topBarValue() {
		return TexturePool.getDrawable("data/ui/components/topbar-value-background.png");
	}

	public static Drawable cardTextBlock() {
		return TexturePool.getDrawable("data/ui/components/inventory/cardName.png");
	}

	public static Drawable topBarWithUser() {
		return TexturePool.getDrawable("data/ui/components/topbar-user-background.png");
	}

	public static Drawable blackBackground() {
		return TexturePool.getNinePatchDrawable("data/ui/components/quests/quest-desc-shadow-small.png", 16);
	}

}
