package com.talrera.util;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Builds the object named by a type argument of the owner's generic superclass (the presenter of
 * an MVP screen).
 */
public class InstanceUtil {

    /**
     * A new instance of type argument index of owner's direct generic superclass, by its no-arg
     * constructor; null when there is no such class or it cannot be built.
     */
    @SuppressWarnings("unchecked")
    public static <T> T getInstance(Object owner, int index) {
        try {
            Type type = owner.getClass().getGenericSuperclass();
            if (!(type instanceof ParameterizedType)) return null;
            Type arg = ((ParameterizedType) type).getActualTypeArguments()[index];
            if (!(arg instanceof Class)) return null;
            return ((Class<T>) arg).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException | RuntimeException e) {
            e.printStackTrace();
            return null;
        }
    }
}
