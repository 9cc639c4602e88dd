/*
 * Holds the path of the single TrueType font in this package.
 */
package com.obtarix.card.core.view;

public class FontPath {

    public static final String NEGOTIATE_FREE = "fonts/negotiate_free.ttf";
}
