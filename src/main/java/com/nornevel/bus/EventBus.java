package com.nornevel.bus;

import com.nornevel.utils.di.ReflectionUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Delivers events to the {@link Subscribe} methods of the subscribed objects. Each event goes to
 * the subscribers of the moment it is sent, so handlers may clear the bus or subscribe while it
 * delivers.
 */
public class EventBus {

    private static final EventBus INSTANCE = new EventBus();

    private static final Map<Class<?>, List<Method>> HANDLERS = new ConcurrentHashMap<>();

    private final List<Object> subscribers = new CopyOnWriteArrayList<>();

    public static EventBus getInstance() {
        return INSTANCE;
    }

    public static void subscribe(Object subscriber) {
        // Synchronized so two threads cannot both pass the check and add the same object twice.
        // The match is by identity (==), not equals.
        synchronized (INSTANCE.subscribers) {
            for (Object subscribed : INSTANCE.subscribers) {
                if (subscribed == subscriber) {
                    return;
                }
            }
            INSTANCE.subscribers.add(subscriber);
        }
    }

    public static void clear() {
        INSTANCE.subscribers.clear();
    }

    public static void inform(Event event) {
        // Takes a copy first, so a handler that clears the bus or subscribes does not change who
        // gets this event.
        for (Object subscriber : INSTANCE.subscribers.toArray()) {
            for (Method method : handlers(subscriber.getClass())) {
                // A handler whose parameter is a supertype of the event also runs. A subscriber
                // with two fitting handlers gets the event twice.
                if (method.getParameterTypes()[0].isInstance(event)) {
                    ReflectionUtils.invoke(method, subscriber, event);
                }
            }
        }
    }

    /**
     * The handlers of a class and its superclasses; a handler overridden in a subclass counts
     * once.
     */
    private static List<Method> handlers(Class<?> clazz) {
        // Looked up once per class and cached in a static map for the life of the program.
        return HANDLERS.computeIfAbsent(clazz, type -> {
            Map<String, Method> found = new LinkedHashMap<>();
            for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Method method : c.getDeclaredMethods()) {
                    // An annotated method with any other number of parameters is ignored.
                    if (method.isAnnotationPresent(Subscribe.class) && method.getParameterCount() == 1) {
                        // The key is the name plus the parameter type. The subclass is scanned
                        // first, so its override is kept and the superclass method with the same
                        // key is skipped.
                        found.putIfAbsent(method.getName() + method.getParameterTypes()[0].getName(), method);
                    }
                }
            }
            return new ArrayList<>(found.values());
        });
    }
}
