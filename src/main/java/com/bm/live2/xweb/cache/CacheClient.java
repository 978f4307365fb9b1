/*
 * Base for cache loaders: subclasses turn a URL and headers into a response, using the shared
 * config.
 */
package com.bm.live2.xweb.cache;

import android.webkit.WebResourceResponse;

import java.util.Map;

public abstract class CacheClient {

    protected CacheConfig config;

    /**
     * 根据url和请求头加载资源, 不拦截时返回null
     */
    public abstract WebResourceResponse load(String url, Map<String, String> headers);
}
