package com.talrera.util;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.lang.reflect.Method;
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

    /**
     * The ViewBinding named by the first type argument that owner's class gives base, inflated with
     * parent (not attached); null when that argument is not a class.
     */
    @SuppressWarnings("unchecked")
    public static <VB> VB inflateBinding(Object owner, Class<?> base, LayoutInflater inflater, ViewGroup parent) {
        Type type = owner.getClass().getGenericSuperclass();
        while (type != null) {
            if (type instanceof ParameterizedType && ((ParameterizedType) type).getRawType() == base) {
                Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
                if (!(arg instanceof Class)) return null;
                try {
                    Method inflate = ((Class<?>) arg).getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
                    return (VB) inflate.invoke(null, inflater, parent, false);
                } catch (Exception e) {
                    throw new IllegalStateException("cannot inflate " + arg, e);
                }
            }
            Class<?> raw = type instanceof ParameterizedType
                    ? (Class<?>) ((ParameterizedType) type).getRawType() : (Class<?>) type;
            type = raw.getGenericSuperclass();
        }
        return null;
    }
}
