package com.bm.live2.common.sharesdk.login;

/** The outcome of a third-party login. */
public abstract class LoginListener {

    /** The login could not be done; code 213 means the app is missing or the login failed. */
    public abstract void onError(int code, String msg);

    public void onCancel() {
    }
}
