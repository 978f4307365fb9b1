/*
 * Opens the login and registration route through ARouter, with request code 3000 for the calling
 * activity's result.
 */
package com.bm.live2.main.liveroom.activity;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;

public class LiveDetailsHelper {

    public static void startLogin(Activity activity) {
        ARouter.getInstance()
                .build("/USER/LoginRegisterActivity")
                .navigation(activity, 3000);
    }
}
