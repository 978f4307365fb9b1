package com.bm.live2.information.ui.personal.view;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * A user's personal page. The page itself is the user area's PersonalHomepageActivity
 * ("/USER/PersonalHomepageActivity", which hosts the info, community and anchor zones); this keeps
 * the entry the news and community screens call: the user and the tab to open (0 news, 1
 * community, 2 micro videos, 3 material, 4 anchor dynamics), passed as "type".
 */
public class InformationPersonalActivityNew {
    public static final String PATH = "/USER/PersonalHomepageActivity";

    public static void start(Context context, String userId, int tab) {
        if (context == null || TextUtils.isEmpty(userId)) {
            return;
        }
        ARouter.getInstance().build(PATH)
                .withString("userId", userId)
                .withInt("type", tab)
                .navigation(context);
    }

    public static void start(Context context, long userId, int tab) {
        start(context, String.valueOf(userId), tab);
    }

    public static void launch(Context context, String userId, int tab) {
        start(context, userId, tab);
    }
}
