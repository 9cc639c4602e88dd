/*
 * Static factories for Command instances that always return true. They either do nothing or run an
 * IAction while ignoring the argument.
 */
package com.nornevel.engine2d.framework;

public final class CommandUtils {

    private CommandUtils() {
    }

    @Deprecated
    public static <T> Command<T> getEmpty(Class<T> clz) {
        return new Command<T>() {
            @Override
            public boolean execute(T object) {
                return true;
            }
        };
    }

    @Deprecated
    public static Command getEmpty() {
        return new Command<Object>() {
            @Override
            public boolean execute(Object object) {
                return true;
            }
        };
    }

    /**
     * Crea un comando que no hace nada, aparte, y devuelve 'true', solo para cumplir la interfaz
     */
    public static <T> Command<T> empty() {
        return new Command<T>() {
            @Override
            public boolean execute(T object) {
                return true;
            }
        };
    }

    /**
     * Crea un {@link Command} simple
     */
    public static <T> Command<T> ofAction(final IAction act) {
        // The argument passed to execute is ignored; the action runs every time and the result is
        // always true.
        return new Command<T>() {
            @Override
            public boolean execute(T object) {
                act.execute();
                return true;
            }
        };
    }
}
