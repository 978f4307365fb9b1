/*
 * Holds one process-wide caching proxy, built on the first getProxy call with a 512 MiB cache
 * limit and returned on every later call.
 */
package com.bm.live2.micro_video.cache;

import android.content.Context;

import com.danikula.cache.HttpProxyCacheServer;

public class ProxyVideoCacheManager
{

    private static HttpProxyCacheServer     proxyServer;//预加载工具

    private ProxyVideoCacheManager()
    {
    }

    /**
     * 获取代理服务器
     *
     */
    public static HttpProxyCacheServer getProxy(Context context)
    {
        if (proxyServer == null)
        {
            // Only the first caller's context is used; once the server exists, later contexts are
            // ignored.
            HttpProxyCacheServer server = createProxy(context);
            proxyServer = server;
        }
        return proxyServer;
    }

    private static HttpProxyCacheServer createProxy(Context context)
    {
        return new HttpProxyCacheServer.Builder(context)
                .maxCacheSize(1*512*1024*1024)
                .build();
    }
}
