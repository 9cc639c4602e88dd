package com.nornevel.utils.di.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * A field the injector fills: by the given name, else by the field's name, else by its type.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Wire {

    /**
     * Empty means no name: the field's name is tried, then its type.
     */
    String name() default "";
}
