package com.nornevel.utils.di;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * A class the container may create on demand, once.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Bean {

    /**
     * SINGLETON is the only scope, and the container keeps every bean it creates.
     */
    BeanScope scope() default BeanScope.SINGLETON;
}
