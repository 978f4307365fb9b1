package com.bm.live2.xweb.cache;

/**
 * OkHttpCacheClient sends the ordinal in a header, so keep this order.
 */
public enum CacheType {
    //不拦截, 由WebView正常加载
    NORMAL,
    //拦截请求, 由缓存客户端加载
    FORCE
}
