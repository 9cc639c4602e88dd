package com.nornevel.engine2d.tools.view;

import com.badlogic.gdx.Gdx;
import com.google.common.base.Preconditions;

public class Logger {

    /**
     * Logs a message tagged with the object's class name
     */
    public static void i(Object obj, String args) {
        // The empty-string concatenation turns a null message into the text "null".
        Gdx.app.log(obj.getClass().getSimpleName(), "" + args);
    }

    /**
     * Logs a message tagged with the class name
     */
    public static void i(Class obj, String args) {
        Gdx.app.log(obj.getSimpleName(), "" + args);
    }

    public static void error(Object obj, Exception e) {
        // Fails fast with a NullPointerException before logging.
        Preconditions.checkNotNull(obj);
        Preconditions.checkNotNull(e);
        Gdx.app.log(obj.getClass().getSimpleName(), "" + e.getMessage());
    }

}
