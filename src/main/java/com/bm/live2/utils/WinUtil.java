/*
 * Returns the current display width in pixels from the given context's resources.
 */
package com.bm.live2.utils;

import android.content.Context;

public class WinUtil {

    public static  int getScreenWidth(Context context){
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
