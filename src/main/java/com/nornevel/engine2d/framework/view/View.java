/*
 * Deprecated base of the view hierarchy. It gives subclasses access to the font and texture pools
 * and leaves dispose, remove and setVisible as empty hooks for subclasses to override.
 */
package com.nornevel.engine2d.framework.view;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.nornevel.engine2d.pools.FontPool;
import com.nornevel.engine2d.pools.TexturePool;

@Deprecated
public abstract class View implements IView {

	protected BitmapFont getFont(FontPool.Font font) {
		return FontPool.get(font);
	}

	protected TextureAtlas getAtlas(String path) {
		return TexturePool.getAtlas(path);
	}

	public void dispose() {

	}

	public void remove() {

	}

	public void setVisible(boolean visible) {

	}

}
