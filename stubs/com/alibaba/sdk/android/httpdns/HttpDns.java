// Stand-in for Aliyun HTTPDNS (com.alibaba.sdk.android.httpdns.HttpDns): hands out one service per
// account.
package com.alibaba.sdk.android.httpdns;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class HttpDns {
    private static final Map<String, HttpDnsService> services = new HashMap<>();

    public static synchronized HttpDnsService getService(Context context, String accountId) {
        HttpDnsService s = services.get(accountId);
        if (s == null) {
            s = new HttpDnsService(accountId);
            services.put(accountId, s);
        }
        return s;
    }
}
