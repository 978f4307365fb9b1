/*
 * Small shared helpers: a one-method callback type, running work on the main thread, and clearing
 * the input method manager's hidden references to views of a finished activity.
 */
package com.bm.live2.baselib.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;

/**
 * 通用小工具：结果回调、切到主线程执行、页面销毁时断开输入法对页面视图的引用。
 */
public class Utils {

    /**
     * Bound to the main looper, so posts from any thread run on the UI thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public interface Callback<T> {
        void onCall(T t);
    }

    public static void runOnUiThread(Runnable runnable) {
        // On the main thread the runnable runs at once, before this returns; elsewhere it is
        // queued and runs later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }

    /**
     * 输入法管理器会留着已销毁页面的视图（mCurRootView、mServedView、mNextServedView），
     * 页面销毁时把指向该页面的引用清掉。
     */
    public static void release(Activity activity) {
        if (activity == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getApplicationContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        // Each field is tried on its own, so a missing one only skips that field; a field is
        // cleared only when its view belongs to this activity, leaving other screens' views in
        // place.
        for (String name : new String[]{"mCurRootView", "mServedView", "mNextServedView"}) {
            try {
                Field field = InputMethodManager.class.getDeclaredField(name);
                field.setAccessible(true);
                Object value = field.get(imm);
                if (value instanceof View && ((View) value).getContext() == activity) {
                    field.set(imm, null);
                }
            } catch (ReflectiveOperationException | RuntimeException ignored) {
                // field not present on this Android version
            }
        }
    }
}
