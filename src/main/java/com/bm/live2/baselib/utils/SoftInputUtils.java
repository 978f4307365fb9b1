/*
 * Tracks weakly held views and click listeners in static lists shared by all callers, and uses
 * them to decide when to hide the soft keyboard. isTouchOutside checks a MotionEvent against the
 * on-screen bounds of each registered view. hideSoftInputAndNotifyListeners hides the keyboard for
 * an Activity and then calls every stored listener. Which of these to call, and when, is left to
 * the caller. Entries stay in the lists until removed or cleared, even after their referents are
 * collected.
 */
package com.bm.live2.baselib.utils;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 软键盘工具
 * 这个类注册了一些view
 * 如果用户在这些view之外点击了，就会把键盘收起来
 */
public class SoftInputUtils {
    /**
     * 当这些view之外有用户操作的时候，键盘将被收起
     */
    private static List<WeakReference<View>> viewRefs = new ArrayList<>();

    /**
     * 除了{@link SoftInputUtils#viewRefs}以外的用户操作点击事件
     * 也会触发收起键盘
     * 比如点击activity的一个按钮，需要收起键盘的时候，可以将该点击事件缓存到这个集合里面
     * 统一执行
     */
    private static List<WeakReference<View.OnClickListener>> touchOutsideListeners = new ArrayList<>();

    /**
     * 将view注册在集合里面，注册到集合里面的view之外的任何地方被触摸到，键盘会跟着被收起来。
     * 注册或移除用一个 {@link #unregister(View)} 在用户界面销毁的时候需要将集合 {@link #clearRegisteredViews()} 里面所有的view清空。
     * 否则会导致用户在app的任何其它地方触碰的时候都会收起键盘
     *
     * @param viewList 这些view以外的触摸到都会把键盘收起。
     */

    public static void registerViews(View... viewList) {
        if (viewList == null) return;
        for (View view : viewList) {
            // Null views and views already present are skipped, so each live view appears at most
            // once.
            if (view != null && !isRegistered(view)) {
                viewRefs.add(new WeakReference<>(view));
            }
        }
    }

    public static void clearRegisteredViews() {
        viewRefs.clear();
    }

    public static boolean isRegistered(View view) {
        if (view == null) return false;
        for (WeakReference<View> viewRef : viewRefs) {
            if (viewRef == null) continue;
            if (viewRef.get() == view) return true;
        }
        return false;
    }

    public static void hideSoftInput(Context context) {
        // Only an Activity context is handled; any other context returns without hiding.
        if (context == null || !(context instanceof Activity)) return;
        try {
            Activity activity = (Activity) context;
            View decorView = activity.getWindow().getDecorView();
            InputMethodManager imm = (InputMethodManager) decorView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(decorView.getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void hideSoftInputAndNotifyListeners(Context context) {
        if (context == null) return;
        hideSoftInput(context);
        for (WeakReference<View.OnClickListener> listenerRef : touchOutsideListeners) {
            if (listenerRef == null) continue;
            try {
                View.OnClickListener listener = listenerRef.get();
                if (listener != null) {
                    // Listeners get a null View, so they must not use their argument; a listener
                    // that throws is logged and the rest still run.
                    listener.onClick(null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static boolean isTouchOutside(MotionEvent event) {
        boolean touchOutside = true;
        for (WeakReference<View> viewRef : viewRefs) {
            if (viewRef == null) continue;
            View v = viewRef.get();
            if (v == null) continue;
            int location[] = {0, 0};
            v.getLocationInWindow(location);
            int left = location[0], top = location[1], bottom = top + v.getHeight(), right = left + v.getWidth();
            // Bounds are window coordinates from getLocationInWindow, so the event's getX and getY
            // must be window-relative too. The comparisons are strict: for a view with left 100
            // and width 50, x = 100 or x = 150 counts as outside and x = 120 as inside. With no
            // live registered view the result stays true.
            if (event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom) {
                touchOutside = false;
                break;
            }
        }
        return touchOutside;
    }

    public static void unregister(View view) {
        if (view == null) return;
        WeakReference resultRef = null;
        // The scan runs to the end and keeps the last match; only that one reference is removed.
        for (WeakReference viewRef : viewRefs) {
            if (viewRef == null) continue;
            if (viewRef.get() == view) {
                resultRef = viewRef;
            }
        }
        if (resultRef != null) {
            viewRefs.remove(resultRef);
        }
    }

    public static void showSoftInput(final View view) {
        if (view == null || view.getContext() == null) return;

        try {
            final InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            view.requestFocus();
            // The show request runs 200 ms later on the UI thread, after focus was requested
            // above.
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
                }
            }, 200);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void setOnTouchOutsideListener(View.OnClickListener listener) {
        if (listener == null) return;
        // There is no duplicate check, so adding a listener twice makes it run twice per
        // notification. It is held weakly, so a listener kept by nothing else may be collected and
        // then skipped.
        touchOutsideListeners.add(new WeakReference<>(listener));
    }

}
