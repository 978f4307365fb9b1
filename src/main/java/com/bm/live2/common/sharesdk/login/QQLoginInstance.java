package com.bm.live2.common.sharesdk.login;

import android.app.Activity;
import android.content.Context;

/**
 * QQ login. The QQ SDK is not part of this build, so this login is not available here:
 * it reports the app as not installed and a login attempt as failed.
 */
public class QQLoginInstance extends LoginInstance {

    public QQLoginInstance(Activity activity, String appId) {
    }

    @Override
    public boolean isInstalled(Context context) {
        return false;
    }

    @Override
    public void login() {
        if (listener != null) {
            listener.onError(213, "QQ login is not available here");
        }
    }
}
