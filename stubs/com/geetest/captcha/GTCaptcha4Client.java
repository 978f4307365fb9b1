// Stand-in for the Geetest captcha v4 SDK client (com.geetest.captcha.GTCaptcha4Client): there is
// no captcha service here, so a verification never succeeds; it answers through the failure
// listeners that the captcha is not available, and the app's own error path runs.
package com.geetest.captcha;

import android.content.Context;
import android.content.res.Configuration;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

public class GTCaptcha4Client {
    public static final String NOT_AVAILABLE = "captcha not available here";

    public interface OnSuccessListener {
        void onSuccess(boolean status, String result);
    }

    public interface OnFailureListener {
        void onFailure(String error);
    }

    private final Context context;
    private String captchaId;
    private final List<OnSuccessListener> successListeners = new ArrayList<>();
    private final List<OnFailureListener> failureListeners = new ArrayList<>();
    private boolean destroyed;

    private GTCaptcha4Client(Context context) {
        this.context = context;
    }

    public static GTCaptcha4Client getClient(Context context) {
        return new GTCaptcha4Client(context);
    }

    public GTCaptcha4Client init(String captchaId) {
        this.captchaId = captchaId;
        return this;
    }

    /** Whether a WebView can host the captcha: first = supported, second = message. */
    public static Pair<Boolean, String> isSupportWebView(Context context) {
        return new Pair<>(Boolean.TRUE, "");
    }

    public GTCaptcha4Client addOnSuccessListener(OnSuccessListener listener) {
        if (listener != null) successListeners.add(listener);
        return this;
    }

    public GTCaptcha4Client addOnFailureListener(OnFailureListener listener) {
        if (listener != null) failureListeners.add(listener);
        return this;
    }

    /** No captcha service: every failure listener is told so. */
    public GTCaptcha4Client verifyWithCaptcha() {
        if (!destroyed) {
            for (OnFailureListener l : new ArrayList<>(failureListeners)) {
                l.onFailure(NOT_AVAILABLE);
            }
        }
        return this;
    }

    public void configurationChanged(Configuration newConfig) {
    }

    public void destroy() {
        destroyed = true;
        successListeners.clear();
        failureListeners.clear();
    }
}
