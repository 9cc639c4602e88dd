/*
 * Scopes a Bean may declare; SINGLETON, the only one, is the default.
 */
package com.nornevel.utils.di;

public enum BeanScope {
    SINGLETON
}
