/*
 * Helper that hands each item of an iterable to an action, in iteration order.
 */
package com.nornevel.lang.utils;

import java.util.function.Consumer;

public class FunctionUtils {

    public static <T> void forEach(Iterable<T> items, Consumer<? super T> action) {
        for (T item : items) {
            action.accept(item);
        }
    }
}
