/*
 * Provides unit conversions through the app context's display metrics and screen size through
 * WindowManager. It can also pin an activity's font scale to 1.0. The class cannot be
 * instantiated, and it contains three layout listeners that unregister themselves on their first
 * callback.
 */
package com.bm.live2.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import com.bm.live2.common.baseapp.AppContext;

/**
 * px和dp,sp转换等相关单位的转换以及 获取屏幕的高度、宽度等。
 */


public class DisplayUtil {
	
	private DisplayUtil() {
		// Throwing here blocks instances made through reflection as well.
		throw new UnsupportedOperationException("cannot be instantiated");
	}
	
	public static int dpToPx(float dpValue) {
		final float scale = AppContext.getContext().getResources().getDisplayMetrics().density;
		// Adding 0.5 rounds positive values to the nearest pixel: 10dp at density 2.75 gives 27.5
		// + 0.5 = 28.
		return (int) (dpValue * scale + 0.5f);
	}
	
	public static int dipToPx(float dip) {
		return dpToPx(dip);
	}
	
	// 获得屏幕的高度
	public static int getScreenHeight(Context context) {
		WindowManager manager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics outMetrics = new DisplayMetrics();
		manager.getDefaultDisplay().getMetrics(outMetrics);
		return outMetrics.heightPixels; // 当前屏幕高度的像素
	}
	
	// 获得屏幕的宽度
	public static int getScreenWidth(Context context) {
		WindowManager manager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics outMetrics = new DisplayMetrics();
		manager.getDefaultDisplay().getMetrics(outMetrics);
		return outMetrics.widthPixels; // 当前屏幕宽度的像素
	}
	
	public static int pxToDp(float pxValue) {
		final float scale = AppContext.getContext().getResources().getDisplayMetrics().density;
		// The inverse rounding: 28px / 2.75 ≈ 10.18, plus 0.5, gives 10.
		return (int) (pxValue / scale + 0.5f);
	}
	
	// 将字体缩放重置为 1.0，使字体大小不随系统设置变化
	public static void resetFontScale(Activity activity) {
		Configuration config = activity.getResources()
				.getConfiguration();
		// Setting scaledDensity equal to density makes sp equal to dp for this activity's
		// resources, overriding the system font size.
		config.fontScale = 1.0f;
		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay()
				.getMetrics(metrics);
		metrics.scaledDensity = config.fontScale * metrics.density;
		activity.getResources().updateConfiguration(config, metrics);
	}
	
	public static int spToPx(float spValue) {
		// Uses scaledDensity, so the result follows the user's font size unless the scale was
		// reset.
		final float scale = AppContext.getContext().getResources().getDisplayMetrics().scaledDensity;
		return (int) (spValue * scale + 0.5f);
	}

	/** The same as dpToPx (rounded with the app's density). */
	public static int dip2px(float dip) {
		return dpToPx(dip);
	}

	/**
	 * Runs once per registration by removing itself on the first global layout pass.
	 */
	static class FirstOneShotLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

		/**
		 * Must be set before the first callback, because it is dereferenced there.
		 */
		View view;

		@Override
		public void onGlobalLayout() {
			view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		}
	}

	/**
	 * Same self-removing one-shot behaviour as FirstOneShotLayoutListener.
	 */
	static class SecondOneShotLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

		View view;

		@Override
		public void onGlobalLayout() {
			view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		}
	}

	/**
	 * Same self-removing one-shot behaviour as FirstOneShotLayoutListener.
	 */
	static class ThirdOneShotLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

		View view;

		@Override
		public void onGlobalLayout() {
			view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		}
	}
}
