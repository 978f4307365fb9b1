package com.bm.live2.common.utils;

/**
 * Names taken from the call stack.
 */
public class ClassUtil {

    /**
     * A fragment tag naming the class whose method asks for it, e.g. a dialog's showDialog gives
     * the dialog's class name.
     */
    public static String getFragmentTag() {
        return callerClassName();
    }

    private static String callerClassName() {
        StackTraceElement[] stack = new Throwable().getStackTrace();
        // [0] callerClassName, [1] getFragmentTag, [2] the method that wants a tag.
        int index = Math.min(2, stack.length - 1);
        return index >= 0 ? stack[index].getClassName() : ClassUtil.class.getName();
    }
}
