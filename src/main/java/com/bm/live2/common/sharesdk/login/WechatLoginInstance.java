/*
 * Starts a WeChat authorization for user info. The constructor registers the app id with the SDK,
 * and login sends an auth request. Only a refused send is reported here, as error 213; the answer
 * itself arrives elsewhere.
 */
package com.bm.live2.common.sharesdk.login;

import android.app.Activity;
import android.content.Context;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat login through the WeChat open SDK: asks WeChat for an auth code; WeChat answers to the
 * app's WXEntryActivity.
 */
public class WechatLoginInstance extends LoginInstance {

    private final IWXAPI api;

    public WechatLoginInstance(Activity activity, String appId) {
        api = WXAPIFactory.createWXAPI(activity.getApplicationContext(), appId, true);
        api.registerApp(appId);
    }

    @Override
    public boolean isInstalled(Context context) {
        return api.isWXAppInstalled();
    }

    @Override
    public void login() {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // The state is the send time in milliseconds as text, returned with the answer so it can
        // be matched.
        req.state = String.valueOf(System.currentTimeMillis());
        if (!api.sendReq(req) && listener != null) {
            listener.onError(213, "WeChat did not take the login request");
        }
    }
}
