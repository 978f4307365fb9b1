package com.player.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

/**
 * The app's toasts. Callable from any thread: the toast is shown on the main thread. Empty text
 * shows nothing. A new toast replaces the one still showing. The application context is given by
 * {@link #init(Context)} (the app does it at start); before that, the running application is used.
 */
public final class ToastUtils {

    private static Context appContext;
    private static Toast current;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ToastUtils() {
    }

    /** Keeps the application context for later toasts. */
    public static void init(Context context) {
        if (context != null) {
            appContext = context.getApplicationContext();
        }
    }

    /** Short toast of a string resource. */
    public static void show(int resId) {
        showRes(resId, Toast.LENGTH_SHORT);
    }

    /** Short toast of a text. */
    public static void show(CharSequence text) {
        show(null, text, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, CharSequence text) {
        show(context, text, Toast.LENGTH_SHORT);
    }

    /** Toast of a text for the given duration ({@link Toast#LENGTH_SHORT} or {@link Toast#LENGTH_LONG}). */
    public static void show(Context context, CharSequence text, int duration) {
        if (TextUtils.isEmpty(text)) return;
        final Context ctx = context(context);
        if (ctx == null) return;
        final CharSequence shown = text;
        runOnMain(() -> replace(Toast.makeText(ctx, shown, duration)));
    }

    public static void showToast(CharSequence text) {
        show(null, text, Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, CharSequence text, int duration) {
        show(context, text, duration);
    }

    public static void showShort(CharSequence text) {
        show(null, text, Toast.LENGTH_SHORT);
    }

    public static void showShort(int resId) {
        showRes(resId, Toast.LENGTH_SHORT);
    }

    public static void showShort(Context context, CharSequence text) {
        show(context, text, Toast.LENGTH_SHORT);
    }

    public static void showLong(CharSequence text) {
        show(null, text, Toast.LENGTH_LONG);
    }

    public static void showText(CharSequence text) {
        show(null, text, Toast.LENGTH_SHORT);
    }

    public static void showMessage(CharSequence text) {
        show(null, text, Toast.LENGTH_SHORT);
    }

    public static void showRes(int resId) {
        showRes(resId, Toast.LENGTH_SHORT);
    }

    public static void showTextRes(int resId) {
        showRes(resId, Toast.LENGTH_SHORT);
    }

    public static void showToastRes(int resId) {
        showRes(resId, Toast.LENGTH_SHORT);
    }

    public static void showMessageRes(int resId) {
        showRes(resId, Toast.LENGTH_SHORT);
    }

    public static void showResource(int resId) {
        showRes(resId, Toast.LENGTH_SHORT);
    }

    public static void showShortRes(int resId) {
        showRes(resId, Toast.LENGTH_SHORT);
    }

    /**
     * Toast whose view is the given layout: the text goes into the layout's first TextView (the
     * root itself when it is one).
     */
    public static void showCustomToast(Context context, CharSequence text, int layoutId, int duration) {
        if (TextUtils.isEmpty(text)) return;
        final Context ctx = context(context);
        if (ctx == null) return;
        runOnMain(() -> {
            View view = LayoutInflater.from(ctx).inflate(layoutId, null);
            TextView textView = firstTextView(view);
            if (textView != null) textView.setText(text);
            Toast toast = new Toast(ctx);
            toast.setView(view);
            toast.setDuration(duration);
            replace(toast);
        });
    }

    private static void showRes(int resId, int duration) {
        Context ctx = context(null);
        if (ctx == null) return;
        show(ctx, ctx.getString(resId), duration);
    }

    private static TextView firstTextView(View view) {
        if (view instanceof TextView) return (TextView) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = firstTextView(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void replace(Toast toast) {
        if (current != null) current.cancel();
        current = toast;
        toast.show();
    }

    private static void runOnMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            MAIN.post(r);
        }
    }

    @SuppressLint("PrivateApi")
    private static Context context(Context given) {
        if (given != null) return given;
        if (appContext == null) {
            try {
                Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
                if (app instanceof Context) appContext = (Context) app;
            } catch (Throwable ignored) {
                // no application yet
            }
        }
        return appContext;
    }
}
