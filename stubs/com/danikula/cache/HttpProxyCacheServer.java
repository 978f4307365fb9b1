// Stand-in for AndroidVideoCache as relocated here (com.danikula.cache.HttpProxyCacheServer):
// no local caching proxy runs here, so a proxied URL is the
// original URL, and the cache file of a URL is where the cache would keep it (it never exists
// unless something else wrote it).
package com.danikula.cache;

import android.content.Context;

import java.io.File;

public class HttpProxyCacheServer {
    private final File cacheRoot;
    private final long maxCacheSize;

    HttpProxyCacheServer(File cacheRoot, long maxCacheSize) {
        this.cacheRoot = cacheRoot;
        this.maxCacheSize = maxCacheSize;
    }

    /** The URL to play: without a proxy, the original URL. */
    public String getProxyUrl(String url) {
        return url;
    }

    /** The cache file for a URL. */
    public File getCacheFile(String url) {
        String name = url == null ? "null" : Integer.toHexString(url.hashCode());
        return new File(cacheRoot, name);
    }

    public static class Builder {
        private final File cacheRoot;
        private long maxCacheSize = 512L * 1024 * 1024;

        public Builder(Context context) {
            File base = context != null ? context.getCacheDir() : new File(System.getProperty("java.io.tmpdir"));
            this.cacheRoot = new File(base, "video-cache");
        }

        /** Maximum cache size in bytes. */
        public Builder maxCacheSize(long bytes) {
            maxCacheSize = bytes;
            return this;
        }

        /** Builds the server. */
        public HttpProxyCacheServer build() {
            return new HttpProxyCacheServer(cacheRoot, maxCacheSize);
        }
    }
}
