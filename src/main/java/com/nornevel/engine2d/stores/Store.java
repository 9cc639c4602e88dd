/*
 * Id-keyed collection contract whose lookup returns a Guava Optional instead of null.
 */
package com.nornevel.engine2d.stores;

import com.google.common.base.Optional;

import java.util.List;

public interface Store<T> {

    void add(Long id, final T t);

    void remove(final Long id);

    void remove(final T t);

    void removeAll(List<T> ts);

    Optional<T> get(final Long id);

}
