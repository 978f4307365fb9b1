/*
 * Lets callers veto caching of a URL by returning false.
 */
package com.bm.live2.xweb.interceptor;

public interface ResourceInterceptor {
    boolean shouldCache(String url);
}
