/*
 * Hides the soft keyboard for an activity's window, and holds weak references to views that count
 * as input areas and to listeners that are told when a touch lands outside them.
 * isTouchOutsideAllViews tests a MotionEvent against the live views. notifyTouchOutsideListeners
 * hides the keyboard and then calls each live listener. Both lists are static, so one set of
 * registrations is shared by the whole process.
 */
package com.bm.live2.utils;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import com.scorenet.sncomponent.loglib.Logan;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class SoftInputUtils {

    /**
     * Weak references let the views and listeners be garbage-collected. Entries whose referent is
     * gone are skipped, not removed from the lists.
     */
    private static List<WeakReference<View>> outsideViews = new ArrayList<>();
    private static List<WeakReference<View.OnClickListener>> touchOutsideListeners = new ArrayList<>();

    /**
     * 强制关闭键盘
     */
    public static void hideSoftInput(Context mContext) {
        // Only an Activity has a window to take the token from, so any other Context does nothing.
        if (mContext != null && mContext instanceof Activity) {
            try {
                Activity activity = (Activity) mContext;
                Window window = activity.getWindow();
                View mView = window.getDecorView();
                // Any exception while getting the window, the service or the token is logged
                // through Logan and not rethrown.
                InputMethodManager imm = (InputMethodManager) mView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(mView.getWindowToken(), 0);
            } catch (Exception e) {
                Logan.error(e);
            }
        }
    }


    /**
     * 通知用户“触摸事件在外部” 关闭所有关键
     */
    public static void notifyTouchOutsideListeners(Context mContext) {
        if (mContext == null)
            return;

        // The keyboard is hidden before the listeners run.
        hideSoftInput(mContext);

        for (WeakReference<View.OnClickListener> listenerRef : touchOutsideListeners) {
            if (listenerRef != null) {
                try {
                    View.OnClickListener listener = listenerRef.get();
                    if (listener != null)
                        listener.onClick(null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * 遍历所有的view布局，判断触摸事件位置是否在view区域
     * 在：不执行EditText的隐藏
     * 不在：执行隐藏
     */
    public static boolean isTouchOutsideAllViews(MotionEvent ev) {
        for (WeakReference<View> outView : outsideViews) {
            if (outView == null) {
                continue;
            }

            View view = outView.get();
            if (view == null) {
                continue;
            }

            // Bounds are exclusive. For a view at left 10 with width 100, only 10 < x < 110 counts
            // as inside, so a touch exactly on an edge counts as outside.
            int[] l = {0, 0};
            view.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + view.getHeight(),
                    right = left + view.getWidth();
            // 判断多个可输入的view区域是否包含了 手指触碰的坐标，不在这些view内，强制关闭输入框
            if (ev.getX() > left && ev.getX() < right
                    && ev.getY() > top && ev.getY() < bottom) {
                return false;
            }
        }

        // Also returns true when no live view is registered.
        return true;
    }

    /**
     * 设置点击到外部区域的事件
     */
    public static void setOnTouchOutsideListener(View.OnClickListener touchOutsideListener) {
        if (touchOutsideListener == null)
            return;

        // Duplicates are not checked, so a listener registered twice is called twice.
        touchOutsideListeners.add(new WeakReference<View.OnClickListener>(touchOutsideListener));
    }


    /**
     * When run, it shows the keyboard for targetView with SHOW_FORCED. Both fields must be set
     * before it runs.
     */
    static class ShowSoftInputRunnable implements Runnable {

        InputMethodManager inputMethodManager;
        View targetView;

        @Override
        public void run() {
            inputMethodManager.showSoftInput(targetView, InputMethodManager.SHOW_FORCED);
        }
    }
}
