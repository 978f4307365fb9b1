package com.bm.live2.common.sharesdk.login;

import android.content.Context;

/** Logs in through one third-party app. */
public abstract class LoginInstance {

    protected LoginListener listener;

    public void setListener(LoginListener listener) {
        this.listener = listener;
    }

    /** Whether the app this login goes through is on the device. */
    public abstract boolean isInstalled(Context context);

    public abstract void login();
}
