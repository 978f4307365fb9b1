/*
 * WebViewClient that first offers each resource load to XWebViewCacheSDK and falls back to default
 * WebView loading when no response comes back. The URL-only overload serves the older callback and
 * the WebResourceRequest overload serves the newer one. Both follow the same order: try the cache
 * first, then fall back.
 */
package com.bm.live2.xweb;

import android.text.TextUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bm.live2.xweb.util.XWebLog;

public class XWebViewDefaultClient extends WebViewClient {
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        XWebLog.log("----shouldInterceptRequest---111-");
        // An empty URL skips the cache lookup and goes straight to the default handling.
        if (!TextUtils.isEmpty(url)) {
            WebResourceResponse webResourceResponse = XWebViewCacheSDK.interceptUrl(url);
            if (webResourceResponse != null) {
                return webResourceResponse;
            }
        }
        return super.shouldInterceptRequest(view, url);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(final WebView view, final WebResourceRequest request) {
        XWebLog.log("----shouldInterceptRequest---222-");
        if (request != null) {
            WebResourceResponse webResourceResponse = XWebViewCacheSDK.interceptRequest(request);
            if (webResourceResponse != null) {
                return webResourceResponse;
            }
        }
        return super.shouldInterceptRequest(view, request);
    }
}
