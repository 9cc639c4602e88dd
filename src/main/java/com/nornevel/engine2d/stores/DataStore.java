/*
 * HashMap-backed Store keyed by Long ids; add overwrites any entry with the same id.
 */
package com.nornevel.engine2d.stores;

import com.google.common.base.Optional;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class DataStore<T> implements Store<T> {

    private final HashMap<Long, T> data = new HashMap<Long, T>();

    @Override
    public void add(Long id, final T t) {
        data.put(id, t);
    }

    @Override
    public void remove(final Long id) {
        if (data.containsKey(id)) {
            data.remove(id);
        }
    }

    /**
     * Matches by reference, not equals, and removes every id mapped to that same instance.
     */
    @Override
    public void remove(final T t) {
        Set<Long> keySet = data.keySet();
        // iterate over a copy so entries can be removed while looping
        for (final Long key : new ArrayList<Long>(keySet)) {
            if (data.get(key) == t) {
                remove(key);
            }
        }

    }

    /**
     * Each element is matched by reference, as in remove(T).
     */
    @Override
    public void removeAll(List<T> ts) {
        for (T t : ts) {
            remove(t);
        }

    }

    /**
     * Returns absent both for unknown ids and for ids stored with a null value.
     */
    @Override
    public Optional<T> get(final Long id) {
        return data.containsKey(id) ? Optional.fromNullable(data.get(id)) : Optional.<T> absent();
    }

}
