/*
 * Bridge exposed to a web page's JavaScript under the name "android_Js", called on the WebView's
 * JavaScript thread. attach() or init() must run first, since they cast the context to
 * RegisterInfoWebActivity. Page calls that act on the activity are dropped while that cast has
 * failed or the activity is finishing. The calls forward to the activity to save a base64 image,
 * join or jump to an anchor room, copy a share string or close the page, and toGetAppToken returns
 * the login token.
 */
package com.bm.live2.main.manager;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bm.live2.baselib.data.UserInfo;
import com.bm.live2.baselib.web.provider.RegisterActivitiesJsProvider;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.main.ui.activity.RegisterInfoWebActivity;
import com.jeremyliao.liveeventbus.LiveEventBus;

/**
 * 注册活动H5 与 原生交互.
 */

@Route(path = "/LIVE/RegisterActivitiesJsInterface")
public class RegisterActivitiesJsInterface implements RegisterActivitiesJsProvider {

    private WebView webView;
    private RegisterInfoWebActivity webActivity;

    @Override
    public void init(Context context) {
        try {
            // A context of another type throws ClassCastException here; it is caught and printed,
            // and webActivity keeps its previous value (null on the first call).
            webActivity = (RegisterInfoWebActivity) context;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void attach(Context context, WebView webView) {
        init(context);
        this.webView = webView;
    }

    @JavascriptInterface
    @Override
    public void saveImageBase64(String base64) {
        if (!TextUtils.isEmpty(base64) && webActivity != null && !webActivity.isFinishing()) {
            webActivity.saveBase64Image(base64);
        }
    }

    @JavascriptInterface
    @Override
    public void toCanWebGoBack(int state) {
        // Only state 0 acts: it posts true on the "KEY_H5_ACTIVITIES_RESULT" event bus channel and
        // then finishes the activity.
        if (state == 0 && webActivity != null && !webActivity.isFinishing()) {
            LiveEventBus.get("KEY_H5_ACTIVITIES_RESULT", Boolean.class).post(true);
            webActivity.finish();
        }
    }

    @Override
    public String getName() {
        return "android_Js";
    }

    @JavascriptInterface
    @Override
    public String toGetAppToken() {
        // The stored user info's token is used only when LoginManager.getToken() is empty. An
        // exception keeps whatever was assigned before it, so "" comes back when nothing was set.
        String result = "";
        try {
            result = LoginManager.getToken();
            UserInfo userInfo = LoginManager.getUserInfo();
            if (userInfo != null) {
                if (TextUtils.isEmpty(result)) {
                    result = userInfo.getToken();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @JavascriptInterface
    @Override
    public void toLiveDetailsActivityOnChat(String myLiveCode) {
        if (webActivity != null && !webActivity.isFinishing()) {
            webActivity.joinAnchorRoom(myLiveCode);
        }
    }

    @JavascriptInterface
    @Override
    public void toLiveDetailsActivityOnLive(String myLiveCode) {
        if (webActivity != null && !webActivity.isFinishing()) {
            webActivity.jumpToAnchorRoom(myLiveCode);
        }
    }

    @JavascriptInterface
    @Override
    public void toShareString(String shareString) {
        if (webActivity != null && !webActivity.isFinishing()) {
            webActivity.copyLinkToClipboard(shareString);
        }
    }
}
