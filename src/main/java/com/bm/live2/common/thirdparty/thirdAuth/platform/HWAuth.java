/*
 * Authorization backend for platform 9, created by AuthFactory. It keeps the activity and listener
 * it is given and reports platform 9.
 */
package com.bm.live2.common.thirdparty.thirdAuth.platform;

import android.app.Activity;
import android.content.Intent;

import com.bm.live2.common.thirdparty.thirdAuth.AuthListener;

/**
 *华为授权
 */
public class HWAuth implements IAuth {

    private Activity activity;
    private AuthListener listener;

    public HWAuth(Activity activity, AuthListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void handleIntent(Intent intent) {

    }

    @Override
    public void login() {

    }

    @Override
    public int getPlatform() {
        // Must stay equal to the code AuthFactory uses to choose this class.
        return 9;
    }
}
