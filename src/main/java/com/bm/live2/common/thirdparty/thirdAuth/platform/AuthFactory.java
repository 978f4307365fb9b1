/*
 * Maps a platform code to the IAuth backend that serves it.
 */
package com.bm.live2.common.thirdparty.thirdAuth.platform;

import android.app.Activity;

import com.bm.live2.common.thirdparty.thirdAuth.AuthListener;

public class AuthFactory {

    // 9: 华为授权, 7: 微信授权
    public static IAuth create(Activity activity, int type, AuthListener listener) {

        if (9 == type) {
            return new HWAuth(activity, listener);
        }else if (7 == type) {
            return new WechatAuth(activity, listener);
        }

        // Any other code gives null, and AuthProvider checks for that before each call.
        return null;
    }
}
