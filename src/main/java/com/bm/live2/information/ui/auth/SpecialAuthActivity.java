package com.bm.live2.information.ui.auth;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * The author ("special") verification form a user fills before publishing. The screen is the
 * material area's verification activity ("/INFORMATION/MaterialAuthActivity", same form and
 * SpecialReviewBean); this is the entry the news screens call.
 */
public class SpecialAuthActivity {
    public static final String PATH = "/INFORMATION/MaterialAuthActivity";

    public static void start(Context context) {
        if (context == null) {
            return;
        }
        ARouter.getInstance().build(PATH).navigation(context);
    }
}
