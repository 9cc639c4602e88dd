package com.nornevel.framework;

/**
 * A command representation
 *
 * @param <T>
 */
@Deprecated
public interface Command<T> {

    /**
     * Marker for the result of a command
     */
    interface Result {
    }

    /**
     * The execution of the command
     *
     * @return Result
     */
    Result execute(T param);

}
