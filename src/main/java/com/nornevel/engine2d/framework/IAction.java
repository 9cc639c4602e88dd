package com.nornevel.engine2d.framework;

/**
 * Interfaz funcional para definir pequeños comportamientos sin tener que declarar clases
 */
public interface IAction {

    /**
     * Takes no arguments and returns nothing.
     */
    void execute();
}
