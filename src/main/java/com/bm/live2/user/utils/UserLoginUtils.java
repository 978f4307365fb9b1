/*
 * Drives a resend countdown on a verification-code button and shows a custom icon toast. Starting
 * stores the button and resources, tags the button "1" and posts a runnable on the main looper.
 * That runnable relabels and disables the button once a second until the count reaches zero, then
 * tags it "2" and restores it. Stopping removes the pending runnable and resets the count to 60.
 * The public wrappers only forward to these methods, and Companion hands out either a fresh
 * instance or one shared one.
 */
package com.bm.live2.user.utils;

import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.user.R;

public class UserLoginUtils {

    private Handler handler;
    /**
     * The only work this class schedules, so removing it from handler stops the countdown.
     */
    private Runnable countdownRunnable;
    private TextView codeButton;
    private EditText inputEdit; // 输入框编辑
    /**
     * Counts down to 0 before the reset; both resetSendButton and stopCountdown put it back to 60.
     */
    private long countdownSeconds = 60; // 开始倒计时秒数
    private Resources resources;
    /**
     * When true, each tick and the reset also swap the button background. Only
     * startCountdownWithBackground changes it, and the value stays for later starts on this
     * instance.
     */
    private boolean useBackgroundStyle = true;
    /**
     * One Toast, reused by every showToast call on this instance.
     */
    private Toast toast;

    public UserLoginUtils() {
        // The main looper makes every tick run on the UI thread, where the button may be touched,
        // whichever thread built this object.
        handler = new Handler(Looper.getMainLooper());
        countdownRunnable = new Runnable() {
            @Override
            public void run() {
                codeButton.setText(countdownSeconds + "秒后重发");
                codeButton.setEnabled(false);

                // 使用背景样式
                if (useBackgroundStyle) {
                    codeButton.setBackgroundResource(R.drawable.o_kr);
                }

                codeButton.setTextColor(resources.getColor(R.color.color_FF999999));
                // Reschedules before decrementing. A run from 60 shows 60, 59 ... 1 about one
                // second apart, and the run that finds 0 resets the button at once, roughly 60
                // seconds after start.
                if (countdownSeconds > 0) {
                    handler.postDelayed(this, 1000);
                } else {
                    // 重置更改
                    codeButton.setTag("2");

                    resetSendButton();
                    return;
                }
                countdownSeconds--;
            }
        };
        // Built on the app context, so AppUtils.getAppContext must already return a context when
        // an instance is made.
        toast = new Toast(AppUtils.getAppContext());
    }

    /**
     * 重置发送验证码按钮
     *
     */
    private void resetSendButton(String... buttonText) {
        codeButton.setEnabled(true);
        codeButton.setTextColor(resources.getColor(R.color.color_67B6FF));
        // 使用背景样式
        if (useBackgroundStyle) {
            codeButton.setBackgroundResource(R.drawable.o_ko);
        }
        if (buttonText.length > 0 && TextUtils.isEmpty(buttonText[0])) {
            codeButton.setText(buttonText[0]);
        } else {
            // The countdown calls this with no argument, so the label falls back to the string
            // resource.
            codeButton.setText(resources.getString(R.string.h_ro));
        }
        // Ready for the next start, which would otherwise begin from 0.
        countdownSeconds = 60;
    }

    public void stopCountdown() {
        // If stop comes before any start, codeButton is null; the NullPointerException from setTag
        // is caught, and since nothing was posted, nothing is left running.
        try {
            codeButton.setTag(null);
            // The button is not passed to resetSendButton here, so it stays disabled with its last
            // countdown label.
            handler.removeCallbacks(countdownRunnable);
            countdownSeconds = 60;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showToast(LayoutInflater layoutInflater, String text, int iconId) {
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        // Each call inflates a new view that replaces the previous one on the shared toast; with a
        // null parent, the layout's root loses its layout params.
        View view = layoutInflater.inflate(com.bm.live2.baselib.R.layout.s_o, null);
        TextView tvToast = view.findViewById(R.id.tvToastStr);
        ImageView ivToast = view.findViewById(R.id.ivToastIcon);
        ivToast.setImageResource(iconId);
        tvToast.setText(text);
        toast.setView(view);
        toast.show();
    }

    public void startCountdown(TextView codeButton, EditText inputEdit, Resources resources) {
        this.codeButton = codeButton;
        this.inputEdit = inputEdit;
        this.resources = resources;
        // Tag "1" marks a running countdown; the runnable sets "2" when it finishes and stop
        // clears it to null.
        this.codeButton.setTag("1");
        // Even with zero delay, the first tick runs on the main looper's next turn, not inline.
        handler.postDelayed(countdownRunnable, 0);
    }

    /**
     * Same as startCountdown, but sets useBackgroundStyle first; the choice stays for later plain
     * startCountdown calls.
     */
    public void startCountdownWithBackground(TextView codeButton, EditText inputEdit, Resources resources, boolean useBackgroundStyle) {
        this.useBackgroundStyle = useBackgroundStyle;
        this.codeButton = codeButton;
        this.inputEdit = inputEdit;
        this.resources = resources;
        this.codeButton.setTag("1");
        handler.postDelayed(countdownRunnable, 0);
    }

    /** The name callers show a toast with an icon under. */
    public void showIconToast(LayoutInflater layoutInflater, String text, int iconId) {
        showToast(layoutInflater, text, iconId);
    }

    /** The name callers show a tip toast under; same toast as showToast. */
    public void showTipToast(LayoutInflater layoutInflater, String text, int iconId) {
        showToast(layoutInflater, text, iconId);
    }

    /** The names callers stop the countdown under. */
    public void stopCountDown() {
        stopCountdown();
    }

    /**
     * Another name for stopCountdown.
     */
    public void cancelCountDown() {
        stopCountdown();
    }

    /** Stops a running countdown; the screen resets the button text itself. */
    public void reset() {
        stopCountdown();
    }

    /** The names callers start the 60-second resend countdown under. */
    public void startCountDown(TextView codeButton, EditText inputEdit, Resources resources) {
        startCountdown(codeButton, inputEdit, resources);
    }

    /**
     * Starts the countdown, forwarding unchanged to startCountdown.
     */
    public void applyTextStyle(TextView codeButton, EditText inputEdit, Resources resources) {
        startCountdown(codeButton, inputEdit, resources);
    }

    /**
     * Forwards to startCountdownWithBackground, so the background choice stays with the instance.
     */
    public void startCodeCountDown(TextView codeButton, EditText inputEdit, Resources resources, boolean useBackgroundStyle) {
        startCountdownWithBackground(codeButton, inputEdit, resources, useBackgroundStyle);
    }

    /**
     * create returns an independent instance with its own toast and handler; getInstance shares a
     * single one across callers.
     */
    public static class Companion {
        private static UserLoginUtils instance;

        public static UserLoginUtils create() {
            return new UserLoginUtils();
        }

        /** The one shared instance (one toast, one countdown), made on first use. */
        public static synchronized UserLoginUtils getInstance() {
            // The synchronized method keeps concurrent first calls from building two instances.
            if (instance == null) {
                instance = new UserLoginUtils();
            }
            return instance;
        }
    }
}
