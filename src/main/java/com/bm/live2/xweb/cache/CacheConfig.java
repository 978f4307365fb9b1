/*
 * Settings for the WebView resource cache, each field with a default value. The cache client reads
 * the enabled flag, cache type, extension rules, context and resource interceptor through the
 * getters. The other fields have no getter in this class.
 */
package com.bm.live2.xweb.cache;

import android.content.Context;

import com.bm.live2.xweb.interceptor.ResourceInterceptor;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Dns;

public class CacheConfig {
    /**
     * 是否开启配置
     */
    private boolean enabled = true;

    /**
     * 最大缓存
     */
    private long maxCacheSize = 100 * 1024 * 1024;

    /**
     * 配置扩展(缓存规则配置)
     */
    private CacheExtConfig extConfig;

    private long connectTimeout = 20;

    private long readTimeout = 20;

    /**
     * 缓存规则
     */
    private CacheType cacheType = CacheType.FORCE;

    /**
     * 是否强制刷新
     */
    private boolean forceRefresh = false;

    /**
     * https证书
     */
    private SSLSocketFactory sslSocketFactory = null;

    /**
     * https证书
     */
    private X509TrustManager trustManager = null;

    /**
     * 自定义userAgent
     */
    private String userAgent = null;

    /**
     * 是否开启日志
     */
    private boolean debug = false;

    /**
     * 配置DNS
     */
   private Dns dns = null;
    private Context context;
    /**
     * 资源拦截器
     */
    private ResourceInterceptor resourceInterceptor;

    public static class Builder {
    }


    public CacheExtConfig getExtConfig() {
        return extConfig;
    }

    public CacheType getCacheType() {
        return cacheType;
    }

    public Context getContext() {
        return context;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public ResourceInterceptor getResourceInterceptor() {
        return resourceInterceptor;
    }
}
