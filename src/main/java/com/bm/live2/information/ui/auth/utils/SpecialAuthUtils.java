/*
 * Runs a 60-second countdown on a verification-code button. startCountdown stores the button,
 * phone input and resources, tags the button "1" and posts countdownTask on a main-thread Handler.
 * Each run shows the remaining seconds with a fixed suffix, keeps the button disabled and grey,
 * and posts itself again one second later while the count is above zero. At zero the button is
 * tagged "2", and refreshButton enables it in orange only if the phone field has text.
 * stopCountdown clears the tag and cancels pending runs but does not restore the button's look.
 */
package com.bm.live2.information.ui.auth.utils;

import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.information.R;

public class SpecialAuthUtils {
    /**
     * Seconds left; it is shown before being decremented, so one full pass displays 60 down to 0
     * over 61 runs.
     */
    private long countdown = 60;
    private Handler handler = new Handler(Looper.getMainLooper());
    private EditText phoneInput;
    private TextView codeButton;
    private Resources resources;
    private Toast toast = new Toast(AppUtils.getAppContext());

    public static class Companion {
        public static SpecialAuthUtils create() {
            return new SpecialAuthUtils();
        }
    }


    /**
     * Runs on the main looper, so it may touch the views directly; it relies on startCountdown
     * having set codeButton and resources first.
     */
    private Runnable countdownTask = new Runnable() {
        public void run() {
            codeButton.setText(countdown + AppUtils.getString2(R.string.l_i));
            codeButton.setEnabled(false);
            codeButton.setBackgroundResource(R.drawable.h_g6);
            codeButton.setTextColor(resources.getColor(R.color.color_FF999999));
            if (countdown > 0) {
                handler.postDelayed(this, 1000);
            } else {
                // Tag "2" marks a countdown that finished, as opposed to "1" while running and
                // null after stopCountdown.
                codeButton.setTag("2");
                refreshButton();
            }
            countdown--;
        }
    };


    /**
     * Restores the idle button: it is enabled and orange when the phone field is non-empty, and
     * disabled and grey otherwise; it also resets countdown to 60.
     */
    private void refreshButton(String... text) {
        if (!TextUtils.isEmpty(phoneInput.getText().toString())) {
            codeButton.setEnabled(true);
            codeButton.setTextColor(resources.getColor(R.color.color_ff6b00));
            codeButton.setBackgroundResource(R.drawable.h_gl);
        } else {
            codeButton.setEnabled(false);
            codeButton.setBackgroundResource(R.drawable.h_g6);
            codeButton.setTextColor(resources.getColor(R.color.color_FF999999));
        }

        if (text.length > 0 && TextUtils.isEmpty(text[0])) {
            codeButton.setText(text[0]);
        } else {
            codeButton.setText(AppUtils.getString2(R.string.l_j));
        }
        countdown = 60;
    }


    /**
     * Must follow startCountdown, because codeButton is null until that call assigns it.
     */
    public void stopCountdown() {
        codeButton.setTag(null);
        handler.removeCallbacks(countdownTask);
    }

    /**
     * 开始倒计时
     */
    public void startCountdown(TextView codeButton, EditText phoneInput, Resources resources) {
        this.codeButton = codeButton;
        this.phoneInput = phoneInput;
        this.resources = resources;
        codeButton.setTag("1");
        handler.postDelayed(countdownTask, 0);
    }

}
