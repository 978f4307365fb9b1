/*
 * Helps with the soft keyboard. hideKeyboard closes the keyboard through the token of the focused
 * window. clearInputMethodManager scans the InputMethodManager's own fields by reflection and sets
 * to null those that hold a View belonging to the given context.
 */
package com.bm.live2.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;

public class KeyboardUtil {
    /**
     * 隐藏键盘
     *
     * @param activity Activity
     */
    public static void hideKeyboard(Activity activity) {
        if (activity == null) return;
        InputMethodManager imm =
                (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The window token comes from the focused view, so with no focus there is nothing to hide.
        if (activity.getCurrentFocus() == null || imm == null) {
            return;
        }
        imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
    }

    /**
     * 清除输入管理的内存泄漏
     *
     * @param destContext context
     */
    public static void clearInputMethodManager(Context destContext) {
        if (destContext == null) {
            return;
        }
        InputMethodManager inputMethodManager = null;
        try {
            inputMethodManager = (InputMethodManager) destContext
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
        } catch (Throwable ignored) {
            ignored.printStackTrace();
        }

        if (inputMethodManager == null) {
            return;
        }

        // Fields that are null or not a View are skipped. A View field whose context is a
        // different object ends the whole scan, so fields after it are never checked.
        for (Field field : inputMethodManager.getClass().getDeclaredFields()) {
            try {
                if (!field.isAccessible()) {
                    field.setAccessible(true);
                }

                Object obj = field.get(inputMethodManager);
                if (obj != null && obj instanceof View) {
                    View view = (View) obj;
                    // This is a reference comparison: only a View made with this exact context
                    // object is cleared.
                    if (view.getContext() == destContext) {
                        // 被InputMethodManager持有引用的context是想要目标销毁的
                        field.set(inputMethodManager, null);
                    } else {
                        // 不是想要目标销毁的，退出整个方法
                        return;
                    }
                }
            } catch (Throwable ignored) {
                ignored.printStackTrace();
            }
        }
    }
}
