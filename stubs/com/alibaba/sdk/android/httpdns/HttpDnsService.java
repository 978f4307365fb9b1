// Stand-in for Aliyun HTTPDNS (com.alibaba.sdk.android.httpdns.HttpDnsService): there is no
// HTTPDNS server here, so no host is resolved by it (null) and callers use the system DNS.
package com.alibaba.sdk.android.httpdns;

import java.util.ArrayList;
import java.util.List;

public class HttpDnsService {
    private final String accountId;
    private boolean logEnabled;
    private boolean cachedIPEnabled;
    private int timeoutInterval;
    private final List<String> preResolveHosts = new ArrayList<>();

    HttpDnsService(String accountId) {
        this.accountId = accountId;
    }

    public void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public void setCachedIPEnabled(boolean enabled) {
        cachedIPEnabled = enabled;
    }

    public void setTimeoutInterval(int ms) {
        timeoutInterval = ms;
    }

    public void setPreResolveHosts(ArrayList<String> hosts) {
        preResolveHosts.clear();
        if (hosts != null) preResolveHosts.addAll(hosts);
    }

    /** No HTTPDNS answer here: null, so the caller falls back to the system resolver. */
    public String getIpByHostAsync(String host) {
        return null;
    }
}
