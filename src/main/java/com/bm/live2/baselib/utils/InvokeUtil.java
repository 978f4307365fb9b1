package com.bm.live2.baselib.utils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Reflection helpers: find a method by name on an object's class or its superclasses (any
 * visibility) and call it.
 */
public class InvokeUtil {

    /**
     * The first method named name, with the given parameter types, declared on target's class or
     * one of its superclasses; made accessible. Throws NoSuchMethodException when there is none.
     */
    public static Method findMethod(Object target, String name, Class<?>... parameterTypes) throws NoSuchMethodException {
        Class<?> clazz = target.getClass();
        while (clazz != null) {
            try {
                Method method = clazz.getDeclaredMethod(name, parameterTypes);
                method.setAccessible(true);
                return method;
            } catch (NoSuchMethodException e) {
                clazz = clazz.getSuperclass();
            }
        }
        throw new NoSuchMethodException(name);
    }

    public static Object invokeMethod(Object target, Method method, Object... args)
            throws InvocationTargetException, IllegalAccessException {
        return method.invoke(target, args);
    }
}
