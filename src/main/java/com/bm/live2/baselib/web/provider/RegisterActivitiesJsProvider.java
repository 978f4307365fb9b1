/*
 * Declares the bridge that an activity-registration page calls from JavaScript for the app token,
 * back navigation, opening live or chat detail screens, sharing, and saving a base64 image.
 */
package com.bm.live2.baselib.web.provider;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.bm.live2.baselib.web.interact.BaseJsInterfaceProvider;

public interface RegisterActivitiesJsProvider extends BaseJsInterfaceProvider {
    String getName();

    void attach(Context context, WebView webView);

    /**
     * Returns its value straight to the calling script as a string.
     */
    @JavascriptInterface
    String toGetAppToken();

    @JavascriptInterface
    void toCanWebGoBack(int isCanBack);

    @JavascriptInterface
    void toLiveDetailsActivityOnLive(String userID);

    @JavascriptInterface
    void toLiveDetailsActivityOnChat(String userID);

    @JavascriptInterface
    void toShareString(String share);

    @JavascriptInterface
    void saveImageBase64(String image);
}
