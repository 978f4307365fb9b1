/*
 * Contract for answering WebView resource loads, either by full request or by URL alone; null
 * means not intercepted.
 */
package com.bm.live2.xweb.interceptor;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

public interface WebViewRequestInterceptor {

    WebResourceResponse interceptRequest(final WebResourceRequest request);

    WebResourceResponse interceptUrl(String url);
}
