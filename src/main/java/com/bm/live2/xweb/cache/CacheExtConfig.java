package com.bm.live2.xweb.cache;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Which file extensions the web view cache keeps: static resources (scripts, styles, images,
 * fonts, media) are cached, pages and data are not; extensions can be added or removed.
 */
public class CacheExtConfig {
    private final Set<String> cacheExtensions = new HashSet<>(Arrays.asList(
            "js", "css", "png", "jpg", "jpeg", "gif", "webp", "bmp", "ico", "svg",
            "ttf", "otf", "woff", "woff2", "eot", "mp3", "mp4", "ogg"));
    private final Set<String> noCacheExtensions = new HashSet<>(Arrays.asList(
            "html", "htm", "json", "php", "jsp", "asp", "aspx"));

    public boolean canCache(String extension) {
        return extension != null && cacheExtensions.contains(extension.toLowerCase());
    }

    public boolean isNoCache(String extension) {
        return extension != null && noCacheExtensions.contains(extension.toLowerCase());
    }

    /** Cached resources carry the cache-type header to the interceptor. */
    public boolean shouldAddCacheHeader(String extension) {
        return canCache(extension);
    }

    public CacheExtConfig addExtension(String extension) {
        cacheExtensions.add(extension.toLowerCase());
        noCacheExtensions.remove(extension.toLowerCase());
        return this;
    }

    public CacheExtConfig removeExtension(String extension) {
        cacheExtensions.remove(extension.toLowerCase());
        return this;
    }
}
