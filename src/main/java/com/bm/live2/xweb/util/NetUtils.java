/*
 * Reports whether the active network is connected, with false for a null context or a missing
 * service, and flattens multi-valued header maps into single strings.
 */
package com.bm.live2.xweb.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Network state and header helpers of the web view cache.
 */
public class NetUtils {

    public static boolean isNetworkConnected(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        // With no active network this is null, which counts as not connected.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** One value a header (several values joined with ","), as WebResourceResponse wants them. */
    public static Map<String, String> toSingleValueHeaders(Map<String, List<String>> headers) {
        Map<String, String> result = new HashMap<>();
        if (headers == null) {
            return result;
        }
        for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
            List<String> values = entry.getValue();
            // Entries with a null key, a null list or no values are dropped rather than stored as
            // empty.
            if (entry.getKey() == null || values == null || values.isEmpty()) {
                continue;
            }
            StringBuilder builder = new StringBuilder();
            // Values are joined in list order with a bare comma: ["gzip", "br"] becomes "gzip,br",
            // and a single value stays as it is.
            for (int i = 0; i < values.size(); i++) {
                if (i > 0) {
                    builder.append(',');
                }
                builder.append(values.get(i));
            }
            result.put(entry.getKey(), builder.toString());
        }
        return result;
    }
}
