/*
 * Reads a view's vertical scroll range, extent and offset by calling View's protected compute
 * methods through reflection.
 */
package com.bm.live2.information.widget;

import android.view.View;

import java.lang.reflect.Method;

public class ViewUtils {
    /**
     * 滚动控件真实的高度，是范围
     */
    public static int getScrollRange(View v) throws Exception {
        // The lookup starts at the runtime class and walks up superclasses until some class
        // declares the method.
        Method m = findDeclaredMethod(v.getClass(),
                "computeVerticalScrollRange");
        m.setAccessible(true);
        return (int) m.invoke(v);
    }

    /**
     * 滚动控件扩展的距离
     */
    public static int getScrollExtent(View v) throws Exception {
        Method m = findDeclaredMethod(v.getClass(),
                "computeVerticalScrollExtent");
        return (int) m.invoke(v);
    }


    /**
     * 滚动控件偏移距离
     */
    public static int getScrollOffset(View v) throws Exception {
        Method m = findDeclaredMethod(v.getClass(),
                "computeVerticalScrollOffset");
        return (int) m.invoke(v);
    }

    private static Method findDeclaredMethod(Class cls, String name,
                                             Class<?>... parameterTypes) {
        Method findMethod = null;
        try {
            findMethod = cls.getDeclaredMethod(name, parameterTypes);
        } catch (NoSuchMethodException e) {
        }
        // Recurses into the parent when this class does not declare the method; once Object is
        // passed it returns null.
        if (findMethod == null && cls.getSuperclass() != null) {
            return findDeclaredMethod(cls.getSuperclass(), name,
                    parameterTypes);
        }
        if (findMethod != null) {
            // Made accessible here, so the callers can invoke protected methods.
            findMethod.setAccessible(true);
        }
        return findMethod;
    }

}
