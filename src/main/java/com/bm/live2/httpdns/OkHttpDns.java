/*
 * Resolves OkHttp host names through the shared HttpDns service when it exists, and otherwise
 * through the system resolver.
 */
package com.bm.live2.httpdns;

import android.text.TextUtils;
import android.util.Log;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;

import okhttp3.Dns;

import org.jetbrains.annotations.NotNull;

public class OkHttpDns implements Dns {
    private static OkHttpDns instance;

    private OkHttpDns() {}

    public static OkHttpDns getInstance() {
        if (instance == null) {
            instance = new OkHttpDns();
        }
        return instance;
    }

    @NotNull
    @Override
    public List<InetAddress> lookup(@NotNull String hostname) throws UnknownHostException {
        if (HttpDnsUtils.getService() != null) {
            String ip = HttpDnsUtils.getService().getIpByHostAsync(hostname);
            Log.d("OkHttpDns", "hostname:" + hostname +", ip:" +ip);
            // A null or empty answer, or a service that has not been initialized, falls through to
            // Dns.SYSTEM; when the answer is an IP literal, getAllByName parses it without a DNS
            // query.
            if (!TextUtils.isEmpty(ip)) {
                return Arrays.asList(InetAddress.getAllByName(ip));
            }
        }
        return Dns.SYSTEM.lookup(hostname);
    }
}
