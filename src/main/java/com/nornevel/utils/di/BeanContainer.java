package com.nornevel.utils.di;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holds the beans of an application: instances added by hand, by name or not, and the beans it
 * creates from the injector's registered classes and from {@link Bean} classes when they are first
 * needed. A created bean is wired, its {@link Init} methods run, and it is kept.
 */
public class BeanContainer {

    private final Injector injector;

    /**
     * Searched in the order beans were added; the first instance of the type wins.
     */
    private final List<Object> beans = new ArrayList<>();

    private final Map<String, Object> namedBeans = new LinkedHashMap<>();

    public BeanContainer(Injector injector) {
        this.injector = injector;
        // The injector resolves through this container, so a later container built with the same
        // injector takes it over.
        injector.setContainer(this);
    }

    public Injector getInjector() {
        return injector;
    }

    public synchronized void addBean(Object bean) {
        // Duplicates are not checked. If a class is added twice, getBean returns the earlier
        // instance.
        beans.add(bean);
    }

    public synchronized void addBean(String name, Object bean) {
        // A bean added under an existing name replaces the earlier one.
        namedBeans.put(name, bean);
    }

    /**
     * Lets the class be created when a bean of its type is needed.
     */
    public void addBean(Class<?> clazz) {
        injector.register(clazz);
    }

    /**
     * Wires the beans added so far.
     */
    public synchronized void initialize() {
        // Iterates over a copy because beans created while wiring are added to the list. Those
        // beans are wired in create.
        for (Object bean : new ArrayList<>(beans)) {
            injector.inject(bean);
        }
        for (Object bean : new ArrayList<>(namedBeans.values())) {
            injector.inject(bean);
        }
    }

    /**
     * Puts the bean in place of the unnamed one of the same class, or adds it.
     */
    public synchronized void replaceBean(Object bean) {
        // Matches the exact class only: a subclass instance stays. Beans already wired keep the
        // old instance.
        beans.removeIf(existing -> existing.getClass() == bean.getClass());
        beans.add(bean);
    }

    public synchronized void replaceBean(String name, Object bean) {
        namedBeans.put(name, bean);
    }

    synchronized Object resolve(String name, String fieldName, Class<?> type) {
        // An explicit name returns that bean or null. There is no type check and no fallback.
        if (!name.isEmpty()) {
            return namedBeans.get(name);
        }
        // A bean named like the field is used only if it fits the type. Example: field "dao" of
        // type X with a bean "dao" of type Y falls back to getBean(X).
        Object named = namedBeans.get(fieldName);
        return type.isInstance(named) ? named : getBean(type);
    }

    /**
     * An unnamed bean of the type, else a named one, else one created from a registered or
     * {@link Bean} class; null when there is none.
     */
    public synchronized <T> T getBean(Class<T> type) {
        // Search order: unnamed beans, named beans, registered classes, then the type itself if it
        // is a Bean class.
        for (Object bean : beans) {
            if (type.isInstance(bean)) {
                return type.cast(bean);
            }
        }
        for (Object bean : namedBeans.values()) {
            if (type.isInstance(bean)) {
                return type.cast(bean);
            }
        }
        for (Class<?> clazz : injector.getRegistered()) {
            // The first matching class in registration order is used. The created bean is kept, so
            // the next call finds it in the first loop.
            if (type.isAssignableFrom(clazz) && isCreatable(clazz)) {
                return type.cast(create(clazz));
            }
        }
        // Only the requested type itself is checked for the Bean annotation; its subclasses are
        // not searched.
        return type.isAnnotationPresent(Bean.class) && isCreatable(type) ? type.cast(create(type)) : null;
    }

    private static boolean isCreatable(Class<?> clazz) {
        return !clazz.isInterface() && !Modifier.isAbstract(clazz.getModifiers());
    }

    private Object create(Class<?> clazz) {
        // Needs a no-argument constructor of any visibility.
        Object bean = ReflectionUtils.newInstance(clazz, new Class[0]);
        // Kept before it is wired, so beans that wire each other get this one.
        beans.add(bean);
        // In a cycle the other bean gets this one before its Init methods have run.
        injector.inject(bean);
        // An init method overridden in a subclass runs once.
        Set<String> run = new HashSet<>();
        // The subclass is scanned first, so its Init methods run before the superclass's.
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                // Matched by name, so an override runs once, as the subclass's version.
                if (method.isAnnotationPresent(Init.class) && run.add(method.getName())) {
                    ReflectionUtils.invoke(method, bean);
                }
            }
        }
        return bean;
    }
}
