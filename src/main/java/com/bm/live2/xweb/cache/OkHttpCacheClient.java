/*
 * Loads WebView resources through OkHttp so that HTTP caching can serve them, returning null
 * whenever the WebView should load a resource itself. load first checks the cache type and the
 * shouldCache filters. It then builds a request with the caller's headers, forcing cache-only mode
 * when offline, and wraps the response body, status and headers in a WebResourceResponse. An IO
 * failure, an offline 504 or a rejected status line gives null.
 */
package com.bm.live2.xweb.cache;

import android.text.TextUtils;
import android.webkit.WebResourceResponse;

import com.bm.live2.xweb.util.MimeTypeMapUtils;
import com.bm.live2.xweb.util.NetUtils;
import com.bm.live2.xweb.util.XWebLog;

import java.io.IOException;
import java.util.Map;

import okhttp3.CacheControl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttpCacheClient extends CacheClient {

    /**
     * 与web进行交互, 将下载下来的内容作为资源返回
     */
    private OkHttpClient httpClient;

    /**
     * A null map adds nothing; each entry is appended with addHeader.
     */
    private void addHeaders(Request.Builder builder, Map<String, String> headers) {
        if (headers == null) {
            return;
        }

        for (Map.Entry<String, String> entry : headers.entrySet()) {
            builder.addHeader(entry.getKey(), entry.getValue());
        }
    }

    /**
     * Checks run cheapest first: an empty or non-http URL, then the interceptor veto, a missing
     * extension, and finally the extension rules. For example, an https URL passes the prefix test
     * because it starts with http. With no extension config, any URL that has an extension is
     * cached.
     */
    private boolean shouldCache(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        if (!url.startsWith("http")) {
            return false;
        }

        if (config.getResourceInterceptor() != null
                && !config.getResourceInterceptor().shouldCache(url)) {
            return false;
        }

        String extension = MimeTypeMapUtils.getFileExtension(url);
        if (TextUtils.isEmpty(extension)) {
            return false;
        }

        // The no-cache list is checked before canCache, so an extension on both lists is not
        // cached.
        if (config.getExtConfig() != null && config.getExtConfig().isNoCache(extension)) {
            return false;
        }

        return config.getExtConfig() == null || config.getExtConfig().canCache(extension);
    }

    @Override
    public WebResourceResponse load(String url, Map<String, String> headers) {
        if (config.getCacheType() == CacheType.NORMAL) {
            return null;
        }

        if (!shouldCache(url)) {
            return null;
        }
        try {
            Request.Builder builder = new Request.Builder().url(url);
            String extension = MimeTypeMapUtils.getFileExtension(url);
            if (config.getExtConfig() != null && config.getExtConfig().shouldAddCacheHeader(extension)) {
                // The value is the cache type's ordinal. NORMAL has already returned, so this is
                // FORCE's ordinal, giving "1". The header is written into the caller's map.
                headers.put("WebResourceInterceptor-Key-Cache", config.getCacheType().ordinal() + "");
            }
            addHeaders(builder, headers);
            if (!NetUtils.isNetworkConnected(config.getContext())) {
                //强制使用cache
                builder.cacheControl(CacheControl.FORCE_CACHE);
            }
            Request request = builder.build();
            Response response = httpClient.newCall(request).execute();
            if (response.cacheResponse() != null) {
                XWebLog.logIf(String.format("from cache: %s", url), config.isEnabled());
            } else {
                XWebLog.logIf(String.format("from server: %s", url), config.isEnabled());
            }

            WebResourceResponse resourceResponse = new WebResourceResponse(
                    MimeTypeMapUtils.getMimeType(url),
                    "",
                    response.body().byteStream());

            // Under FORCE_CACHE with no cached copy, OkHttp answers 504. If the device is still
            // offline, the body is closed and null lets the WebView try on its own.
            if (response.code() == 504) {
                if (!NetUtils.isNetworkConnected(config.getContext())) {
                    //没有网络且缓存不可用(504), 返回null
                    response.close();
                    return null;
                }
            }
            String message = response.message();
            // WebResourceResponse rejects an empty reason phrase, so "OK" takes its place.
            message = TextUtils.isEmpty(message) ? "OK" : message;
            try {
                resourceResponse.setStatusCodeAndReasonPhrase(response.code(), message);
            } catch (Exception e) {
                //设置状态码失败时不拦截
                response.close();
                return null;
            }
            //设置返回的Response Headers
            Map<String, String> responseHeaders = NetUtils.toSingleValueHeaders(response.headers().toMultimap());
            resourceResponse.setResponseHeaders(responseHeaders);
            return resourceResponse;
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

}
