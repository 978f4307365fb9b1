package com.bm.live2.manager;

import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;

import com.bm.live2.common.baseapp.AppContext;
import com.bm.live2.common.utils.AndroidSpUtils;

/**
 * 触屏震动：设置里打开“触屏震动”（KEY_TOUCH_SHOCK）后，点按被挂上的控件时短震一下。
 * Reached as VibratorManager.INSTANCE / instance / Companion or statically; all are the same.
 */
public class VibratorManager {

    public static final VibratorManager INSTANCE = new VibratorManager();
    public static final VibratorManager instance = INSTANCE;
    public static final VibratorManager Companion = INSTANCE;

    private static final String KEY_TOUCH_SHOCK = "KEY_TOUCH_SHOCK";
    private static final long DURATION_MS = 20L;

    private static final View.OnTouchListener TOUCH_VIBRATION = (v, event) -> {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            vibrate(v.getContext());
        }
        return false;
    };

    public static void setTouchShock(boolean enabled) {
        AndroidSpUtils.put(KEY_TOUCH_SHOCK, enabled);
    }

    public static boolean isTouchShock() {
        try {
            return AndroidSpUtils.getBoolean(KEY_TOUCH_SHOCK, false);
        } catch (RuntimeException e) {
            // preferences not initialised yet
            return false;
        }
    }

    public static void vibrate() {
        vibrate(AppContext.getContext());
    }

    private static void vibrate(Context context) {
        if (context == null || !isTouchShock()) {
            return;
        }
        Vibrator vibrator = (Vibrator) context.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator == null || !vibrator.hasVibrator()) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(DURATION_MS, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(DURATION_MS);
        }
    }

    // 按下时震动，不影响控件原有的点击处理
    public static void hookView(View view) {
        if (view != null) {
            view.setOnTouchListener(TOUCH_VIBRATION);
        }
    }

    public static void hookViews(View... views) {
        if (views != null) {
            for (View view : views) {
                hookView(view);
            }
        }
    }

    public static void bindVibration(View... views) {
        hookViews(views);
    }
}
