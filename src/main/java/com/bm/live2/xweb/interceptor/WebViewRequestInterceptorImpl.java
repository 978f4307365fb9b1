/*
 * Routes intercepted WebView loads to a CacheClient. A load that arrives with a WebResourceRequest
 * reuses that request's own headers. A URL-only load gets headers built from the stored origin,
 * referer and user agent.
 */
package com.bm.live2.xweb.interceptor;

import android.annotation.TargetApi;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import com.bm.live2.xweb.cache.CacheClient;

import java.util.HashMap;
import java.util.Map;

public class WebViewRequestInterceptorImpl implements WebViewRequestInterceptor {

    private String origin;
    private String referer;
    private String userAgent;
    private CacheClient cacheClient;


    /**
     * Only non-empty values are added, so with all three unset the map is empty and the request
     * carries no extra headers.
     */
    private Map<String, String> buildHeaders() {
        Map<String, String> headers = new HashMap<>();
        if (!TextUtils.isEmpty(origin)) {
            headers.put("Origin", origin);
        }

        if (!TextUtils.isEmpty(referer)) {
            headers.put("Referer", referer);
        }

        if (!TextUtils.isEmpty(userAgent)) {
            headers.put("User-Agent", userAgent);
        }

        return headers;
    }

    /**
     * cacheClient must be set before any interception; a null result leaves the loading to the
     * WebView.
     */
    private WebResourceResponse loadFromCache(String url, Map<String, String> headers) {
        return cacheClient.load(url, headers);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public WebResourceResponse interceptRequest(final WebResourceRequest request) {
        String url = request.getUrl().toString();
        Map<String, String> headers = request.getRequestHeaders();
        return loadFromCache(url, headers);
    }

    @Override
    public WebResourceResponse interceptUrl(String url) {
        return loadFromCache(url, buildHeaders());
    }
}
