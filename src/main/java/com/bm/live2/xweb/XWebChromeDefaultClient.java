/*
 * Chrome client whose only override, the before-unload hook, leaves the handling to the default
 * WebChromeClient.
 */
package com.bm.live2.xweb;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class XWebChromeDefaultClient extends WebChromeClient {

    @Override
    public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
        return super.onJsBeforeUnload(view, url, message, result);
    }
}
