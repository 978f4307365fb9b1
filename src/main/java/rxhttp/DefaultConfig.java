/*
 * Keeps process-wide HTTP settings in static fields, filled through setters and the add methods
 * and read back through getters. Most getters hand back the stored object as is. getBaseUrl and
 * getCurrentTime query their registered provider on each call and fall back when none is set.
 * isAllowed screens URLs against the blacklist.
 */
package rxhttp;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import okhttp3.Dns;
import okhttp3.Interceptor;

import rxhttp.wrapper.parse.SSOHandle;
import rxhttp.wrapper.utils.ISignature;

public class DefaultConfig {

    /**
     * Only stored and returned here; no method of this class calls onResult.
     */
    public interface ResponseCodeListener {
        /**
         * 请求结果回调
         *
         * @param resultCode 请求结果
         * @param resultMsg  请求信息
         */
        void onResult(int resultCode, String resultMsg);
    }

    public interface DefaultDomain {
        /**
         * 获取baseUrl
         */
        String getBaseURL();
    }


    /**
     * When registered, its result is returned by getCurrentTime instead of
     * System.currentTimeMillis.
     */
    public interface CurrentServerTime {
        /**
         * 获取服务器时间
         */
        long getCurrentServerTime();
    }

    public interface CodeChecker {
        /**
         * 响应结果code校验, true: 校验通过 false：校验不通过
         */
        boolean check();
    }

    private static ResponseCodeListener responseCodeListener;

    private static boolean enabled;

    private static DefaultDomain domain;

    private static Interceptor interceptor;

    private static Dns dns;

    /**
     * Filled by addWhiteList and returned by getWhiteList; isAllowed does not read it.
     */
    private static Set<String> whiteList = new HashSet<>();

    /**
     * isAllowed matches these entries as substrings, not against the whole URL.
     */
    private static Set<String> blackList = new HashSet<>();

    private static CodeChecker codeChecker;

    private static CurrentServerTime serverTime;

    /**
     * Has no setter; callers change it through the map that getGlobalParams returns.
     */
    private static HashMap<String, String> globalParams = new HashMap<>();

    private static ISignature signature;

    private static SSOHandle ssoHandle;

    /**
     * 添加白名单
     */
    public static void addWhiteList(String baseUrl) {
        whiteList.add(baseUrl);
    }

    /**
     * 添加黑名单
     */
    public static void addBlackList(String baseUrl) {
        blackList.add(baseUrl);
    }
  
    /**
     * 检查url是否不在黑名单内
     * @param originalUrl 待检查的url
     * @return true 不属于黑名单内容，false 属于黑名单内容
     */
    public static boolean isAllowed(String originalUrl){
        Set<String> blacks = blackList;
        if (blacks == null) {
            return true;
        }
        // Stops at the first entry found anywhere in the URL: the entry "/ads" rejects
        // "/v1/ads/list" and also "/adsense".
        for (String back : blacks) {
            // A null URL matches no entry and is allowed; an empty blacklist allows every URL.
            if (originalUrl != null && originalUrl.contains(back)) {
                return false;
            }
        }
        return true;
    }
    public static ISignature getSignature() {
        return signature;
    }

    public static SSOHandle getSsoHandle() {
        return ssoHandle;
    }

    /**
     * Returns the shared map itself, not a copy, so edits by one caller are seen by all.
     */
    public static HashMap<String, String> getGlobalParams() { return  globalParams; }
    public static String getBaseUrl() {
        if (domain != null) {
            return domain.getBaseURL();
        }
        return "";
    }

    public static CodeChecker getCodeChecker() {
        return codeChecker;
    }

    public static ResponseCodeListener getResponseCodeListener() {
        return responseCodeListener;
    }

    public static long getCurrentTime() {
        // Returns server time when a provider is set, otherwise device time in milliseconds since
        // the epoch.
        if (serverTime != null) {
            return serverTime.getCurrentServerTime();
        }
        return System.currentTimeMillis();
    }

    public static Dns getDns() {
        return dns;
    }

    public static Interceptor getInterceptor() {
        return interceptor;
    }

    public static Set<String> getWhiteList() {
        return whiteList;
    }

    public static Set<String> getBlackList() {
        return blackList;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    /**
     * Setters overwrite the previous value. Passing null unregisters a hook, after which its
     * getter returns null, or, for domain and server time, the fallback.
     */
    public static void setResponseCodeListener(ResponseCodeListener responseCodeListener) {
        DefaultConfig.responseCodeListener = responseCodeListener;
    }
    public static void setServerTime(CurrentServerTime serverTime) {
        DefaultConfig.serverTime = serverTime;
    }
    public static void setDns(Dns dns) {
        DefaultConfig.dns = dns;
    }

    public static void setDomain(DefaultDomain domain) {
        DefaultConfig.domain = domain;
    }

    public static void setInterceptor(Interceptor interceptor) {
        DefaultConfig.interceptor = interceptor;
    }

    public static void setEnabled(boolean enabled) {
        DefaultConfig.enabled = enabled;
    }

    public static void setSignature(ISignature signature) {
        DefaultConfig.signature = signature;
    }

    public static void setSsoHandle(SSOHandle ssoHandle) {
        DefaultConfig.ssoHandle = ssoHandle;
    }

}
