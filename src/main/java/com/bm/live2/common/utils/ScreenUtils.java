/*
 * Reads screen size and density and converts dp values to pixels. Conversions multiply by
 * DisplayMetrics.density from the context's resources, and the int forms round half up.
 * getScreenSize instead asks the Activity window's display, so its context must lead to an
 * Activity.
 */
package com.bm.live2.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.DisplayMetrics;

/**
 * 类说明：获取屏幕信息类，包括屏幕大小、密度、宽、高等
 */
public class ScreenUtils {

    /**
     * 获取屏幕的密度
     *
     * @param context 上下文
     */
    public static float getDensity(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.density;
    }

    /**
     * 将密度转换为像素
     *
     * @param context 上下文
     * @param dip     需要转换的密度值
     * @return 转换后的像素值
     */
    public static float dipToPx(
            Context context,
            float dip
    ) {
        if (context == null) {
            // A null context gives -1 here; through dipToPxInt that becomes (int)(-0.5), which is
            // 0.
            return -1;
        } else {
            return getDensity(context) * dip;
        }
    }

    public static int dipToPxInt(
            Context context,
            float dip
    ) {
        // Adding 0.5 rounds to the nearest pixel: density 3 and 1.5 dp give 4.5, then 5.0, then 5.
        return (int) (dipToPx(context, dip) + 0.5f);
    }

    /**
     * 获取屏幕高度
     *
     * @param context 上下文
     */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 获取屏幕宽度
     *
     * @param context 上下文
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 获取屏幕大小
     *
     * @param context 上下文
     * @return 屏幕大小的数组，包含屏幕的宽度和高度
     */
    public static int[] getScreenSize(Context context) {
        DisplayMetrics dm = getDisplayMetrics2(context);
        int[] screenSize = new int[2];
        screenSize[0] = dm.widthPixels;
        screenSize[1] = dm.heightPixels;
        return screenSize;
    }

    /**
     * 获取 DisplayMetrics 对象
     */
    public static DisplayMetrics getDisplayMetrics2(Context context) {
        Activity activity;
        // Unwraps only one level. The context must be an Activity or a wrapper whose base context
        // is an Activity; anything else fails the cast.
        if (!(context instanceof Activity) && context instanceof ContextWrapper) {
            activity = (Activity) ((ContextWrapper) context).getBaseContext();
        } else {
            activity = (Activity) context;
        }
        DisplayMetrics metric = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metric);
        return metric;
    }

    /** dp to whole pixels, rounded (dipToPxInt). */
    public static int dpToPx(Context context, float dp) {
        return dipToPxInt(context, dp);
    }
}
