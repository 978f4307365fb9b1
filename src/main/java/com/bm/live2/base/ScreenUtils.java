/*
 * Reads the display's full size in pixels through the window manager; getRealSize counts the
 * system bar areas too.
 */
package com.bm.live2.base;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

import com.bm.live2.common.baseapp.AppContext;

public class ScreenUtils {

    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point outSize = new Point();
        wm.getDefaultDisplay().getRealSize(outSize);
        return outSize.y;
    }

    /**
     * Uses the application context from AppContext, so it needs no caller context.
     */
    public static int getScreenWidth() {
        return getScreenWidth(AppContext.getContext());
    }

    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point outSize = new Point();
        wm.getDefaultDisplay().getRealSize(outSize);
        return outSize.x;
    }
}
