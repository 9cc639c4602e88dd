/*
 * Turns a key into display text by wrapping it in exclamation marks, with no lookup.
 */
package com.obtarix.card.slides.service;

public class Messages {
	private Messages() {
	}

	public static String getString(String key) {
		return "!" + key + "!";
	}
}
