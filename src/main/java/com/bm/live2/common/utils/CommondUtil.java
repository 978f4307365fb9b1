/*
 * Stateless helpers for conversions and formatting: arrays to lists, clamping, relative time and
 * 万/亿 counts through string resources, dp to pixels with the system density, navigation bar
 * height, string splitting and safe int parsing. Several methods are thin aliases of others here,
 * such as formatNumber, formatReplyCount and dp2pxDecimal.
 */
package com.bm.live2.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import com.bm.live2.baselib.R;

import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class CommondUtil {
	public static <T> List<T> asList(final T[] a) {
		// A null array gives null, not an empty list; otherwise the result is the fixed-size list
		// view backed by the array.
		return a != null ? Arrays.asList(a) : null;
	}
	
	/**
	 * 将 value 限制在上下边界之间
	 *
	 * @param value      数值
	 * @param lowerBound 下边界
	 * @param upperBound 上边界
	 * @return 限制在边界内的数值
	 */
	public static float clamp(final float value, final float lowerBound, final float upperBound) {
		// If lowerBound exceeds upperBound, upperBound wins: clamp(5, 10, 3) gives max(10,5)=10,
		// then min(10,3)=3.
		return Math.min(Math.max(lowerBound, value), upperBound);
	}
	
	/**
	 * 计算相对时间
	 */
	public static String getRelativeTime(long time, Context context) {
		long diffMillis = System.currentTimeMillis() - time;
		// Elapsed minutes, truncated; a time in the future gives a negative value and falls to
		// "just now".
		int minutes = (int) (diffMillis / (60 * 1000));
		int temp = 0;
		String relativeTime = null;
		// The bands use strict ">" with a 365-day year and a 30-day month. Example: 3 days = 4320
		// minutes > 1440, so 4320/1440 = 3 days ago; 16 to 60 minutes print as minutes, 15 or
		// fewer as just now.
		if (minutes > 60 * 24 * 365) {
			temp = minutes / (60 * 24 * 365);
			relativeTime = context.getString(R.string.time_years_ago, temp);
		} else if (minutes > 60 * 24 * 30) {
			temp = minutes / (60 * 24 * 30);
			relativeTime = context.getString(R.string.time_months_ago, temp);
		} else if (minutes > 60 * 24) {
			temp = minutes / (60 * 24);
			relativeTime = context.getString(R.string.time_days_ago, temp);
		} else if (minutes > 60) {
			temp = minutes / 60;
			relativeTime = context.getString(R.string.time_hours_ago, temp);
		} else if (minutes > 15) {
			temp = minutes;
			relativeTime = context.getString(R.string.time_minutes_ago, temp);
		} else {
			relativeTime = context.getString(R.string.time_just_now);
		}
		return relativeTime;
	}
	
	public static String formatWanCount(int count, Context context) {
		String num;
		DecimalFormat df = new DecimalFormat("0.0");
		// 10*10000*1000 is 100,000,000 (one 亿). Example: 123,456,789 / 100,000,000 formats as
		// "1.2" with one decimal. From 10,000 up the count is shown in 万, so 25,000 gives "2.5";
		// below that the plain number is used.
		if (count >= 10 * 10000 * 1000) {
			double yi = (double) count / (10000 * 10000);
			num = context.getString(R.string.count_hundred_million, df.format(yi));
		} else if (count >= 10 * 1000) {
			double wan = (double) count / 10000;
			num = context.getString(R.string.count_ten_thousand, df.format(wan));
		} else {
			num = String.valueOf(count);
		}
		// Unlike formatCount, the result is also passed through R.string.count_label.
		return context.getString(R.string.count_label, num);
	}
	
	public static String formatCount(int count, Context context) {
		String num;
		DecimalFormat df = new DecimalFormat("0.0");
		if (count >= 10 * 10000 * 1000) {
			double yi = (double) count / (10000 * 10000);
			num = context.getString(R.string.count_hundred_million, df.format(yi));
		} else if (count >= 10 * 1000) {
			double wan = (double) count / 10000;
			num = context.getString(R.string.count_ten_thousand, df.format(wan));
		} else {
			num = String.valueOf(count);
		}
		return num;
	}
	
	public static int dpToPx(double dp) {
		float density = Resources.getSystem().getDisplayMetrics().density;
		// Truncates toward zero, unlike DisplayUtil.dpToPx, which rounds: 1.5dp at density 2.75
		// gives 4.125, which becomes 4.
		return (int) (dp * density);
	}
	
	
	public static int dpToPxInt(int dp) {
		return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
	}
	
	
	/**
	 * The height is the real display height minus the usable height. It is 0 when no Activity can
	 * be found or when the two heights are equal.
	 */
	public static int getNavigationBarHeight(View view) {
		int navigationBar = 0;
		Activity activity = getActivity(view);
		if (activity != null) {
			WindowManager windowManager = activity.getWindowManager();
			Display display = windowManager.getDefaultDisplay();
			Point point = new Point();
			display.getSize(point);
			int screenHeight = point.y;
			display.getRealSize(point);
			int realHeight = point.y;
			if (realHeight > screenHeight) {
				navigationBar = realHeight - screenHeight;
			}
		}
		return navigationBar;
	}
	
	private static Activity getActivity(View view) {
		Context context = view.getContext();
		// Unwraps ContextWrapper layers until an Activity is found; a chain without one gives
		// null.
		while (context instanceof ContextWrapper) {
			if (context instanceof Activity) {
				return (Activity) context;
			}
			context = ((ContextWrapper) context).getBaseContext();
		}
		return null;
	}
	
	
	public static boolean isCollectionEmpty(Collection collection) {
		return collection == null || collection.isEmpty();
	}
	
	// 将数字转换成以万或亿为单位的格式方便阅读
	public static String formatCompactNumber(int num, Context context) {
		String num2txt;
		DecimalFormat df = new DecimalFormat("0.0");
		if (num >= 10 * 10000 * 1000) {
			double yi = (double) num / (10000 * 10000);
			num2txt = context.getString(R.string.count_hundred_million, df.format(yi));
		} else if (num >= 10 * 1000) {
			double wan = (double) num / 10000;
			num2txt = context.getString(R.string.count_ten_thousand, df.format(wan));
		} else {
			num2txt = String.valueOf(num);
		}
		return num2txt;
	}
	
	/**
	 * 拆分字符串
	 */
	public static String[] splitString(String src, String splitBy) {
		if (!TextUtils.isEmpty(src)) {
			// Brackets are stripped anywhere in the string, not only at the ends: "[a,b]" split by
			// "," gives {"a","b"}. splitBy is a regular expression, so "." or "|" must be escaped.
			src = src.replace("[", "").replace("]", "");
		}
		// Null when the text is empty after stripping brackets; an empty separator returns the
		// whole text as one element.
		return TextUtils.isEmpty(src) ? null : (TextUtils.isEmpty(splitBy) ? new String[]{src} : src.split
				(splitBy));
	}
	
	
	public static int parseIntSafe(String src) {
		int res = 0;
		if (!TextUtils.isEmpty(src)) {
			try {
				// Input is trimmed first. Null, empty, non-numeric or out-of-range text all give
				// 0.
				res = Integer.parseInt(src.trim());
			} catch (NumberFormatException ignored) {
			}
		}
		return res;
	}
	
	public static String nullToEmpty(String s) {
		return s == null ? "" : s;
	}

	/** dp to px for fractional dp values such as 0.5 (dpToPx). */
	public static int dp2pxDecimal(double dp) {
		return dpToPx(dp);
	}

	/** A count in the 万/亿 short form (formatCompactNumber). */
	public static String formatNumber(int count, Context context) {
		return formatCompactNumber(count, context);
	}

	/** A reply count in the 万/亿 short form (formatCount). */
	public static String formatReplyCount(int count, Context context) {
		return formatCount(count, context);
	}

	/**
	 * Comment text for display: "" for null, surrounding blanks removed and runs of blank lines
	 * folded into one line break.
	 */
	public static String formatContent(String content) {
		if (content == null) {
			return "";
		}
		// Example: "a\n\n \n b" becomes "a\nb"; a single line break is kept as it is.
		return content.trim().replaceAll("(\\r?\\n\\s*){2,}", "\n");
	}
}
