package com.bm.live2.common.sharesdk.login;

import android.content.Context;

/** The login of an unknown login type: there is no app to go through, so it fails. */
public class DefaultLoginInstance extends LoginInstance {

    @Override
    public boolean isInstalled(Context context) {
        return true;
    }

    @Override
    public void login() {
        if (listener != null) {
            listener.onError(213, "unknown login type");
        }
    }
}
