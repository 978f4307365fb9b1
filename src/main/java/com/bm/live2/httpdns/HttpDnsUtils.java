/*
 * Holds one shared HttpDns service, which init creates and configures and getService hands to
 * callers such as OkHttpDns; getService returns null until init has run.
 */
package com.bm.live2.httpdns;

import android.content.Context;

import com.alibaba.sdk.android.httpdns.HttpDns;
import com.alibaba.sdk.android.httpdns.HttpDnsService;
import com.bm.live2.baselib.utils.DebugUtils;
import com.bm.live2.common.api.HttpApiConstant;

import java.util.ArrayList;
import java.util.Collections;

public class HttpDnsUtils {

    private static String accountId = "YOUR_HTTPDNS_ACCOUNT_ID";
    private static HttpDnsService service;

    private static ArrayList<String> getBetaHosts() {
        return new ArrayList<String>(Collections.singletonList(HttpApiConstant.betaDomain));
    }

    public static HttpDnsService getService() {
        return service;
    }

    private static ArrayList<String> getPreviewHosts() {
        return new ArrayList<>(Collections.singletonList(HttpApiConstant.testDomain));
    }

    private static ArrayList<String> getDevHosts() {
        return new ArrayList<String>(Collections.singletonList(HttpApiConstant.devDomain));
    }

    /**
     * 如果使用HttpDns,需要在Application进行初始化
     * @param context
     */
    public static void init(Context context){
        service = HttpDns.getService(context, accountId);
        service.setLogEnabled(false);//关闭日志打印
        // Turns off the service's cached-IP option; the timeout set below is 15000 ms, that is 15
        // seconds.
        service.setCachedIPEnabled(false);
        service.setTimeoutInterval(15000);//设置访问超时的时间，单位为ms
        // Environments are checked in the order dev, beta, preview, and the first match
        // pre-resolves its single domain; any other environment sets no pre-resolve list.
        if (DebugUtils.isDevEnv()) {
            service.setPreResolveHosts(getDevHosts());
        } else if (DebugUtils.isBetaEnv()) {
            service.setPreResolveHosts(getBetaHosts());
        } else if (DebugUtils.isPreviewEnv()) {
            service.setPreResolveHosts(getPreviewHosts());
        }
    }

}
