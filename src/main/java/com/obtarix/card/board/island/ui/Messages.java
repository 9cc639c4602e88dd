/*
 * Returns localized strings from one fixed resource bundle, which is loaded once when the class
 * initializes.
 */
package com.obtarix.card.board.island.ui;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Messages {
	private static final String BUNDLE_NAME = "com.obtarix.card.screen.island.ui.messages";

	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

	private Messages() {
	}

	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			// A missing key comes back wrapped in exclamation marks instead of throwing, so
			// "GameMenuView.continue" shows as "!GameMenuView.continue!".
			return '!' + key + '!';
		}
	}
}
