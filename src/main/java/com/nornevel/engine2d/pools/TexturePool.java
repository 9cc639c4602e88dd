/*
 * Loads and caches textures, atlases and nine-patch drawables in static maps keyed by path, shared
 * across the program. Each texture or atlas is loaded once per key, and later calls return the
 * same instance until dispose frees every cached texture and atlas and empties all three maps.
 * Skins, regions and plain drawables are built anew on each call over the cached resources. Only
 * dispose is synchronized; the maps are plain HashMaps.
 */
package com.nornevel.engine2d.pools;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.nornevel.engine2d.CameraUtils;

import java.util.HashMap;
import java.util.Map;

public class TexturePool {

	// TODO revisar si es necesario que exista el mapa de texturas
	private static Map<String, TextureAtlas> atlasMap = new HashMap<String, TextureAtlas>();
	private static Map<String, Texture> textureMap = new HashMap<String, Texture>();
	/**
	 * Keyed by file path alone, so the first size requested for a path wins; later calls with a
	 * different size get the cached drawable.
	 */
	private static Map<String, Drawable> drawableMap = new HashMap<String, Drawable>();

	public enum TexturePack {

		/**
		 * These paths are read as internal files by getAtlas.
		 */
		PACK("data/pack.atlas"), ROBINSON("pack/pack.atlas");

		private final String path;

		private TexturePack(String path) {
			this.path = path;
		}

		public String getPath() {
			return path;
		}
	}

	public static TextureAtlas getAtlas(String path) {
		if (!atlasMap.containsKey(path)) {
			atlasMap.put(path, new TextureAtlas(Gdx.files.internal(path)));
		}
		return atlasMap.get(path);
	}

	@Deprecated
	public static Drawable getDrawable(TexturePack pack, String path) {
		Skin skin = getAsSkin(pack);
		return skin.getDrawable(path);
	}

	public static Drawable getDrawable(String packName, String path) {
		Skin skin = getSkin(packName);
		return skin.getDrawable(path);
	}

	private static Skin getAsSkin(TexturePack pack) {
		String path = pack.getPath();
		return getSkin(path);
	}

	/**
	 * Each call creates a new Skin over the cached atlas; the skin itself is not stored.
	 */
	private static Skin getSkin(String path) {
		TextureAtlas atlas = getAtlas(path);
		Skin skin = new Skin();
		skin.addRegions(atlas);
		return skin;
	}

	public static TextureRegion getTextureRegion(TexturePack pack, String path) {
		Skin skin = getAsSkin(pack);
		return skin.getRegion(path);
	}

	public static NinePatch getNinePatch(TexturePack pack, String path) {
		Skin skin = getAsSkin(pack);
		return skin.getPatch(path);
	}

	public static Texture getTexture(String filePath) {
		return getTexture(filePath, false);
	}

	public static Texture getTexture(String filePath, boolean powerOfTwo) {
		if (!textureMap.containsKey(filePath)) {
			Texture texture = new Texture(filePath);
			// Linear filtering for both minification and magnification smooths textures drawn at
			// zoomed sizes.
			texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
			textureMap.put(filePath, texture);
		}
		return textureMap.get(filePath);
	}

	public synchronized static void dispose() {
		// After this, any drawable, region or skin built earlier still points at disposed
		// textures, so callers must request new ones. Cached nine-patch drawables are only
		// cleared, because their textures are disposed in the loop below.
		for (TextureAtlas atlas : atlasMap.values()) {
			atlas.dispose();
		}
		for (String textureName : textureMap.keySet()) {
			Texture texture = textureMap.get(textureName);
			texture.dispose();
		}
		drawableMap.clear();
		atlasMap.clear();
		textureMap.clear();
	}

	/**
	 * Builds a new drawable each call covering the whole cached texture.
	 */
	public static Drawable getDrawable(String name) {
		Texture texture = getTexture(name);
		TextureRegion textureRegion = new TextureRegion(texture);
		return new TextureRegionDrawable(textureRegion);
	}

	public static TextureRegion getTextureRegion(String map, int x, int y, int width, int height) {
		Texture texture = getTexture(map, true);
		return new TextureRegion(texture, x, y, width, height);
	}

	public static Drawable getNinePatchDrawable(String filePath, int size) {
		if (!drawableMap.containsKey(filePath)) {
			drawableMap.put(filePath, createNinePathDrawable(filePath, size));
		}
		return drawableMap.get(filePath);
	}

	private static NinePatchDrawable createNinePathDrawable(String filePath, int size) {
		return new NinePatchDrawable(createNinePatch(filePath, size));
	}

	private static NinePatch createNinePatch(String path, int size) {
		Texture texture = getTexture(path);
		TextureRegion textureRegion = new TextureRegion(texture);
		// The same inset is used on all four sides. For example, size 8 on a 64x64 image keeps 8x8
		// corners fixed and stretches the 48-pixel edges and centre. The zoom is applied once at
		// creation, so cached drawables keep the zoom that was current then.
		NinePatch ninePatch = new NinePatch(textureRegion, size, size, size, size);
		ninePatch.scale(CameraUtils.getZoom(), CameraUtils.getZoom());
		return ninePatch;
	}
}
