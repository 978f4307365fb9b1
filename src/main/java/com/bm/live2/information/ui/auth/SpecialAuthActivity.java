package com.bm.live2.information.ui.auth;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bm.live2.material.view.ui.activity.MaterialAuthActivity;

/**
 * The author ("special") verification form a user fills before publishing. The screen is the
 * material area's verification activity ("/INFORMATION/MaterialAuthActivity", same form and
 * SpecialReviewBean); this is the entry the news screens call, and the activity the mission
 * centre's creator tab starts by Intent, showing that same form.
 */
public class SpecialAuthActivity extends MaterialAuthActivity {
    public static final String PATH = "/INFORMATION/MaterialAuthActivity";

    public static void start(Context context) {
        if (context == null) {
            return;
        }
        ARouter.getInstance().build(PATH).navigation(context);
    }
}
