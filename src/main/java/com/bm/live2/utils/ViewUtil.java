/*
 * Static click throttling with timing state shared across all views, plus detaching a view from a
 * FrameLayout parent.
 */
package com.bm.live2.utils;

import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;

public class ViewUtil {
    private ViewUtil() {
        throw new UnsupportedOperationException("Can't new private constructor method");
    }

    private static long lastClickTime;
    private static long lastClickId = -1;
    private static long mDelay = 1000;

    public static boolean isFastClick() {
        long time = System.currentTimeMillis();
        // The first call always passes. After that, a call within mDelay (1000 ms) of the last
        // passing call is rejected without updating the time, so clicks at 600 ms and 1100 ms
        // after a pass are rejected and passed in turn.
        if (lastClickTime > 0 && time - lastClickTime < mDelay) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    public static boolean isFastClickOf(int id, long timeDelay) {
        long time = System.currentTimeMillis();
        //同一个view 大于0
        if(lastClickId==id && lastClickTime>0 && time - lastClickTime < timeDelay){
            return true;
        }
        lastClickTime = time;//点击时间用于所有控件
        lastClickId = id;//点击控件
        return false;
    }

    public static void removeFromParent(View popWindow) {
        if(popWindow == null){
            return;
        }
        ViewParent parent = popWindow.getParent();
        // A view whose parent is any other kind of ViewParent is left attached.
        if (parent instanceof FrameLayout) {
            ((FrameLayout) parent).removeView(popWindow);
        }
    }
}
