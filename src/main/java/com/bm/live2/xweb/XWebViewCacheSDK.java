/*
 * Static entry point that forwards WebView resource requests to a shared
 * WebViewRequestInterceptor. Both methods return null when no interceptor is held, and null tells
 * the WebView to load the resource itself.
 */
package com.bm.live2.xweb;

import android.annotation.TargetApi;
import android.os.Build;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import com.bm.live2.xweb.interceptor.WebViewRequestInterceptor;

public class XWebViewCacheSDK {
    private static WebViewRequestInterceptor interceptor;

    /**
     * Usable only from API 21, where WebResourceRequest exists.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static WebResourceResponse interceptRequest(final WebResourceRequest request) {
        if (interceptor != null) {
            return interceptor.interceptRequest(request);
        }
        return null;
    }

    public static WebResourceResponse interceptUrl(String url) {
        if (interceptor != null) {
            return interceptor.interceptUrl(url);
        }
        return null;
    }
}
