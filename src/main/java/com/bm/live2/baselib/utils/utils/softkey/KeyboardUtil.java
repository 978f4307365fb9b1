package com.bm.live2.baselib.utils.utils.softkey;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * Measures the soft keyboard so a panel (emoji, more) can take its place at the same height:
 * attach() watches the activity's layout and, whenever the keyboard is open, records its height
 * (kept in preferences for the next start) and gives it to the panel.
 */
public final class KeyboardUtil {

    private static final String PREFS = "keyboard_panel";
    private static final String KEY_HEIGHT = "keyboard_height";
    /** Height assumed before the keyboard was ever seen, in dp. */
    private static final int DEFAULT_HEIGHT_DP = 230;
    /** Hidden heights below this (dp) are system bars, not a keyboard. */
    private static final int MIN_KEYBOARD_DP = 150;

    private static int lastHeight;

    private KeyboardUtil() {
    }

    private static int dp(Context context, int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    /** The last keyboard height seen (pixels), or a default before any. */
    public static int getKeyboardHeight(Context context) {
        if (lastHeight > 0) {
            return lastHeight;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        lastHeight = prefs.getInt(KEY_HEIGHT, dp(context, DEFAULT_HEIGHT_DP));
        return lastHeight;
    }

    static boolean saveKeyboardHeight(Context context, int height) {
        if (height <= 0 || height == lastHeight) {
            return false;
        }
        lastHeight = height;
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putInt(KEY_HEIGHT, height).apply();
        return true;
    }

    /**
     * Starts watching activity's keyboard for panel; returns the listener (remove it from the
     * content view's tree observer with detach when done).
     */
    public static ViewTreeObserver.OnGlobalLayoutListener attach(final Activity activity, final KPSwitchFSPanelLinearLayout panel) {
        final View content = activity.findViewById(android.R.id.content);
        ViewTreeObserver.OnGlobalLayoutListener listener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect visible = new Rect();
                content.getWindowVisibleDisplayFrame(visible);
                int hidden = content.getRootView().getHeight() - visible.bottom;
                if (hidden > dp(activity, MIN_KEYBOARD_DP)) {
                    if (saveKeyboardHeight(activity, hidden) && panel != null) {
                        panel.refreshHeight(hidden);
                    }
                }
            }
        };
        content.getViewTreeObserver().addOnGlobalLayoutListener(listener);
        if (panel != null) {
            panel.refreshHeight(getKeyboardHeight(activity));
        }
        return listener;
    }

    public static void detach(Activity activity, ViewTreeObserver.OnGlobalLayoutListener listener) {
        View content = activity.findViewById(android.R.id.content);
        content.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
    }

    /** Sets view's height to height pixels (used by the panel). */
    static void setViewHeight(View view, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            return;
        }
        if (params.height != height) {
            params.height = height;
            view.setLayoutParams(params);
        }
    }
}
