package com.nornevel.utils.di;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ReflectionUtils {

    /**
     * Creates an instance through the constructor with the given parameter types; a failure of the
     * constructor itself reaches the caller unwrapped.
     */
    public static <T> T newInstance(Class<T> clazz, Class<?>[] parameterTypes, Object... args) {
        try {
            Constructor<T> constructor = clazz.getDeclaredConstructor(parameterTypes);
            constructor.setAccessible(true);
            // args must match parameterTypes in number and type.
            return constructor.newInstance(args);
        } catch (InvocationTargetException ex) {
            // unwrap always throws, so this throw statement only ends the branch.
            throw ReflectionUtils.<RuntimeException>unwrap(ex);
        } catch (ReflectiveOperationException ex) {
            // Other reflective failures, such as having no matching constructor, become
            // IllegalStateException naming the class.
            throw new IllegalStateException("Cannot create " + clazz.getName(), ex);
        }
    }

    /**
     * Calls the method, private ones too; what the method throws reaches the caller unwrapped.
     */
    public static Object invoke(Method method, Object target, Object... args) {
        try {
            // Lets private Subscribe handlers and Init methods be called.
            method.setAccessible(true);
            return method.invoke(target, args);
        } catch (InvocationTargetException ex) {
            throw ReflectionUtils.<RuntimeException>unwrap(ex);
        } catch (IllegalAccessException ex) {
            throw new IllegalStateException(ex);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T unwrap(InvocationTargetException ex) throws T {
        // The unchecked cast lets a checked exception pass undeclared. For example, an IOException
        // thrown by a handler reaches the caller as an IOException.
        throw (T) ex.getCause();
    }
}
