/*
 * Gives subclasses a BeanContainer set through the @Wire field annotation; the field stays null
 * until that injection runs.
 */
package com.nornevel.engine2d.framework;

import com.nornevel.utils.di.BeanContainer;
import com.nornevel.utils.di.annotation.Wire;

public abstract class ContextAware {

    @Wire
    private BeanContainer container;

    public BeanContainer getContainer() {
        return container;
    }
}
