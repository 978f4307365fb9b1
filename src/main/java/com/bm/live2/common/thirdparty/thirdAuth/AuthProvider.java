/*
 * Single entry point for third-party authorization. The constructor asks AuthFactory for the
 * backend that matches from, and login, handleIntent and getPlatform are then passed on to that
 * backend.
 */
package com.bm.live2.common.thirdparty.thirdAuth;

import android.app.Activity;
import android.content.Intent;

import com.bm.live2.common.thirdparty.thirdAuth.platform.AuthFactory;
import com.bm.live2.common.thirdparty.thirdAuth.platform.IAuth;

/**
 * 授权模块(华为、微信等)
 */
public class AuthProvider implements IAuth {

    /**
     * Null when AuthFactory has no backend for from (only 9 and 7 are mapped); every method then
     * does nothing, and getPlatform returns -1.
     */
    private IAuth delegate;

    /**
     * Leaves delegate null and is callable only inside this class.
     */
    private AuthProvider() {

    }

    public AuthProvider(Activity activity, int from, AuthListener listener) {
        this.delegate = AuthFactory.create(activity, from, listener);
    }

    @Override
    public void handleIntent(Intent intent) {
        if (null != delegate) {
            delegate.handleIntent(intent);
        }
    }

    @Override
    public void login() {
        if (null != delegate) {
            delegate.login();
        }
    }

    @Override
    public int getPlatform() {
        if (null != delegate) {
            return delegate.getPlatform();
        }
        return -1;
    }

}
