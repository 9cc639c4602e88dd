package com.nornevel.engine2d.pools;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator.FreeTypeFontParameter;
import com.nornevel.engine2d.tools.view.Ratio;

import java.util.HashMap;
import java.util.Map;

/**
 * TTF fonts generated with FreeType and cached, one per font or per path and size.
 */
public class FontPool {

	/**
	 * Plain HashMaps, so use them from one thread such as the render thread. Cached fonts are
	 * shared for the whole run, so no user should dispose them.
	 */
	private static Map<Font, BitmapFont> fontMap = new HashMap<Font, BitmapFont>();
	private static Map<String, BitmapFont> ttfMap = new HashMap<String, BitmapFont>();

	public enum Font {

		/**
		 * Base size 18 on the 480 high reference screen, the same as FontSize.small().
		 */
		NORNEVEL("fonts/negotiate_free.ttf", 18f);

		private final String path;
		private final float size;

		private Font(String path, float size) {
			this.path = path;
			this.size = size;
		}
	}

	/**
	 * Shared instance: whoever changes it changes it for every user.
	 */
	public static BitmapFont get(Font font) {
		// The cached font keeps the size from its first creation; a later change of screen height
		// does not resize it.
		if (!fontMap.containsKey(font)) {
			fontMap.put(font, getNew(font));
		}
		return fontMap.get(font);
	}

	/**
	 * A new font on every call, scaled to the screen height at that moment.
	 */
	public static BitmapFont getNew(Font font) {
		// The cast truncates: a scaled size of 26.9 becomes 26.
		return generate(font.path, (int) Ratio.h(font.size));
	}

	public static BitmapFont getFont(String ttfPath, int size) {
		// The key is, for example, "fonts/a.ttf#24", so one path at two sizes is cached twice.
		String key = ttfPath + "#" + size;
		if (!ttfMap.containsKey(key)) {
			ttfMap.put(key, generate(ttfPath, size));
		}
		return ttfMap.get(key);
	}

	private static BitmapFont generate(String ttfPath, int size) {
		FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal(ttfPath));
		FreeTypeFontParameter parameter = new FreeTypeFontParameter();
		// FreeType cannot render a size below 1 pixel.
		parameter.size = Math.max(1, size);
		// Linear filtering smooths the glyphs when the font is drawn scaled.
		parameter.minFilter = Texture.TextureFilter.Linear;
		parameter.magFilter = Texture.TextureFilter.Linear;
		BitmapFont font = generator.generateFont(parameter);
		// The generated font keeps its own textures, so the generator can be freed at once.
		generator.dispose();
		return font;
	}
}
