package com.bm.live2.gee;

import android.content.Context;

import com.geetest.captcha.GTCaptcha4Client;

/**
 * Creates the GeeTest v4 captcha client (Kotlin-style companion: CaptchaUtils.Companion).
 * The captcha id is the app's GeeTest account id; it is set once at start with setCaptchaId.
 */
public class CaptchaUtils {
    public static final Companion Companion = new Companion();

    private static String captchaId = "";

    public static final class Companion {
        private Companion() {
        }

        public void setCaptchaId(String id) {
            captchaId = id == null ? "" : id;
        }

        public String getCaptchaId() {
            return captchaId;
        }

        public GTCaptcha4Client createClient(Context context) {
            return GTCaptcha4Client.getClient(context).init(captchaId);
        }
    }
}
