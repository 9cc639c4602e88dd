/*
 * Static helper whose lookup returns the given key itself, unchanged.
 */
package com.obtarix.card.info.service;

public class Messages {

    private Messages() {}

    public static String getString(String key) {
        return key;
    }
}
