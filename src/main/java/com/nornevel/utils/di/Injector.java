package com.nornevel.utils.di;

import com.nornevel.utils.di.annotation.Wire;

import java.lang.reflect.Field;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Knows the classes that may be created as beans and fills the {@link Wire} fields of an object
 * from the {@link BeanContainer} it is given to.
 */
public class Injector {

    /**
     * Registration order decides which class getBean creates for a shared supertype. Registering a
     * class again keeps its first place.
     */
    private final Set<Class<?>> registered = new LinkedHashSet<>();

    /**
     * Null until a BeanContainer is built with this injector; inject needs it set first.
     */
    private BeanContainer container;

    public void register(Class<?> clazz) {
        registered.add(clazz);
    }

    Set<Class<?>> getRegistered() {
        return registered;
    }

    void setContainer(BeanContainer container) {
        this.container = container;
    }

    /**
     * Fills the object's wired fields, its superclasses' too; runs no {@link Init} method.
     */
    public <T> T inject(T bean) {
        // Fields of superclasses are filled too. Each Wire field is overwritten even if already
        // set, and becomes null when nothing resolves.
        for (Class<?> c = bean.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                Wire wire = field.getAnnotation(Wire.class);
                if (wire != null) {
                    set(bean, field, container.resolve(wire.name(), field.getName(), field.getType()));
                }
            }
        }
        return bean;
    }

    private void set(Object bean, Field field, Object value) {
        try {
            // Lets private fields be filled.
            field.setAccessible(true);
            field.set(bean, value);
        } catch (IllegalAccessException ex) {
            throw new IllegalStateException(ex);
        }
    }
}
