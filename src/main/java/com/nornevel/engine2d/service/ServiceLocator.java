/*
 * Static registry keyed by runtime class: add keeps the first instance per class, and get needs
 * that exact class or returns null.
 */
package com.nornevel.engine2d.service;

import java.util.HashMap;

public class ServiceLocator {

    private static HashMap<Class, Service> map = new HashMap<Class, Service>();

    public static void add(Service service) {
        if (!map.containsKey(service.getClass())) {
            map.put(service.getClass(), service);
        }
    }

    public static <T extends Service> T get(Class<T> clz) {
        return (T) map.get(clz);
    }

}
