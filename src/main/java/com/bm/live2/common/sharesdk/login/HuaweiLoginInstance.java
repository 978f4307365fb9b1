package com.bm.live2.common.sharesdk.login;

import android.app.Activity;
import android.content.Context;

/**
 * Huawei login. The Huawei SDK is not part of this build, so this login is not available here:
 * it reports the app as not installed and a login attempt as failed.
 */
public class HuaweiLoginInstance extends LoginInstance {

    public HuaweiLoginInstance(Activity activity) {
    }

    @Override
    public boolean isInstalled(Context context) {
        return false;
    }

    @Override
    public void login() {
        if (listener != null) {
            listener.onError(213, "Huawei login is not available here");
        }
    }
}
