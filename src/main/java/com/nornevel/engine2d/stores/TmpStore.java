/*
 * Keeps entries in named lists (tags) and stamps each added entry with an id from one counter
 * shared by all tags, starting at 1. The "all" list exists from construction; other tags get a
 * Vector when first added to or read. Removing an entry from every tag clears its id.
 */
package com.nornevel.engine2d.stores;

import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class TmpStore<T extends TmpStore.TmpEntry> {

    public static class TmpEntry {

	private Long id;

	public Long getId() {
	    return id;
	}

	public void setId(Long id) {
	    this.id = id;
	}

    }

    private static final String ALL = "all";
    private final Map<String, List<T>> tagged = new ConcurrentHashMap<String, List<T>>();
    /**
     * Never reset, not even by clear(), so ids keep rising across tags.
     */
    private Long index;

    public TmpStore() {
	tagged.put(ALL, new CopyOnWriteArrayList<T>());
	index = 1L;
    }

    private void addAll(List<T> list, List<? extends T> elements) {
	for (T t : elements) {
	    add(list, t);
	}
    }

    /**
     * Adding the same object under a second tag gives it a new id, replacing the first.
     */
    private void add(List<T> list, final T t) {
	t.setId(index);
	list.add(t);
	index++;
    }

    public void addAll(String tag, List<? extends T> elements) {
	boolean hasTag = tagged.containsKey(tag);
	if (!hasTag) {
	    tagged.put(tag, createNewSynchronizedList());
	}
	List<T> list = tagged.get(tag);
	addAll(list, elements);
    }

    private List<T> createNewSynchronizedList() {
	return new Vector<T>();
    }

    public void remove(final T obj) {
	for (List<T> list : tagged.values()) {
	    list.remove(obj);
	}

	obj.setId(null);

    }

    /**
     * Only drops the entry from this tag and leaves its id set, unlike remove(T).
     */
    public void remove(String tag, T el) {
	getData(tag).remove(el);
    }

    public void removeAll(List<T> obj) {
	for (List<T> list : tagged.values()) {
	    list.removeAll(obj);
	}

	for (T object : obj) {
	    object.setId(null);
	}
    }

    public void clear() {
	for (List<T> c : tagged.values()) {
	    c.clear();
	}
	// Removes the "all" tag too; a later getData("all") recreates it as a Vector.
	tagged.clear();
    }

    public void add(String tag, T obj) {
	add(getData(tag), obj);
    }

    public List<T> getData(String name) {
	boolean hasTag = tagged.containsKey(name);
	if (!hasTag) {
	    tagged.put(name, createNewSynchronizedList());
	}

	return tagged.get(name);
    }

    public boolean isEmpty(String tag) {
	return getData(tag).isEmpty();
    }

    public static Long getId(TmpEntry el) {
	return el.id;
    }

    public void clear(String tag) {
	getData(tag).clear();
    }

    public void setStore(String mainTag, List list) {
	tagged.put(mainTag, list);
    }

}
