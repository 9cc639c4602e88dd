/*
 * Wraps a libGDX I18NBundle loaded from an internal file path, and returns plain messages by key
 * or messages formatted with string parameters.
 */
package com.nornevel.engine2d.internalization;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.I18NBundle;

public class MessageSource {

	private final I18NBundle bundle;

	public MessageSource(String path) {
		FileHandle file = Gdx.files.internal(path);
		bundle = I18NBundle.createBundle(file);
	}

	public String getMessage(String code) {
		return bundle.get(code);
	}

	public String getMessage(String code, String[] params) {
		return bundle.format(code, (Object[]) params);
	}

}
