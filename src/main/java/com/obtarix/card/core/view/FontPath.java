package com.obtarix.card.core.view;

public class FontPath {

    /**
     * The constant name does not match the file; the loader uses only the path.
     */
    public static final String EAGLELAKE_REGULAR = "fonts/negotiate_free.ttf";
}
