/*
 * Fetches the domain config, the server time and the signing key data from the support service,
 * and caches each in memory and preferences so reads work before the first reply. Each request
 * method subscribes and returns its Disposable. Success handlers write through to storage: the
 * config to preferences, and the key data to SignKeyHelper. Failures of the config and sign key
 * requests are retried after a delay on a main-thread handler. Static state is shared by all
 * instances: the cached config and the pair of server time and uptime that getServerTimeDiff uses
 * for its estimate.
 */
package com.bm.live2.common.api;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.bm.live2.baselib.R;
import com.bm.live2.common.api.encrypt.StringChartEncrypt;
import com.bm.live2.common.baseapp.AppContext;
import com.bm.live2.common.callback.OnUICallback;
import com.bm.live2.common.im.ImHttpApi;
import com.bm.live2.common.utils.SpUtil;
import com.google.gson.Gson;
import com.scorenet.sncomponent.loglib.Logan;

import io.reactivex.disposables.Disposable;

import java.util.List;

import rxhttp.RxHttp;

public class ResourceConfigApi extends BaseHttpApi {
    /**
     * Relative paths appended to getBaseUrl() from BaseHttpApi.
     */
    private static final String domainConfigUrl = StringChartEncrypt.url_qiu + "-support/domain/config";
    private static final String currentTimeUrl = StringChartEncrypt.url_qiu + "-support/current/time";
    private static final String signKeyConfigUrl = StringChartEncrypt.url_qiu + "-support/get/sign/public/config/key";
    /**
     * Shared by all instances and touched only inside static synchronized methods, so all access
     * holds the class lock.
     */
    private static ResourceConfig cachedResourceConfig = null;
    /**
     * Saved together with localElapsedRealtime: the server time and the device uptime at the
     * moment it was recorded. Zero means nothing has been loaded yet in this process.
     */
    private static long serverTimeMillis = 0;
    private static long localElapsedRealtime = 0;
    private ImHttpApi imHttpApi = new ImHttpApi();
    /**
     * Retries are posted here, so they run on the main thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    private static void handleServerTime(String result) throws Exception {
        saveServerTime(result);
    }

    /**
     * Server-time failures are dropped, and the estimate then relies on values saved earlier or on
     * the local clock.
     */
    private static void ignoreError(ErrorInfo errorInfo) throws Exception {
    }

    /**
     * Null data is logged and ignored, so SignKeyHelper keeps whatever it already holds.
     */
    private static void handleSignKey(SignKeyData signKeyData) throws Exception {
        Logan.debug("getSignKey", "getSignKey:" + signKeyData);
        if (signKeyData != null) {
            SignKeyHelper.getInstance().setSignKeyData(signKeyData);
            SignKeyHelper.getInstance().setSignKeyAppId(signKeyData.getAppId());
            SignKeyHelper.getInstance().setImType(signKeyData.getImType());
            SignKeyHelper.getInstance().setJuggleAppId(signKeyData.getJuggleAppId());
        }
    }


    /**
     * Each failure schedules one new request 2 × 60 × 1000 = 120000 ms later on this instance's
     * handler.
     */
    private void retrySignKey(ErrorInfo errorInfo) throws Exception {
        Logan.debug("getSignKey", "ErrorCode:" + errorInfo.getErrorCode() + ", ErrorMsg:" + errorInfo.getErrorMsg());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                requestSignKey();
            }
        },2 * 60 * 1000L);
    }




    /**
     * Saving the config also updates the video referer that HttpApiConstant.getVideoReferer reads.
     */
    private static void handleResourceConfig(ResourceConfig resourceConfig) throws Exception {
        Logan.debug("ResourceConfigApi", "resourceConfig:" + resourceConfig);
        saveResourceConfigCache(resourceConfig);
    }

    private void retryDomainConfig(ErrorInfo errorInfo) throws Exception {
        Logan.debug("ResourceConfigApi", "ErrorCode:" + errorInfo.getErrorCode() + ", ErrorMsg:" + errorInfo.getErrorMsg());

        // 10分钟后重新请求
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                requestDomainConfig();
            }
        },10 * 60 * 1000L);
    }

    /**
     * The referer is written first. If serializing then throws, the new referer stays while the
     * memory cache and the DOMAIN_CONFIG JSON keep the old config. A null config changes nothing.
     */
    private static synchronized void saveResourceConfigCache(ResourceConfig resourceConfig) {
        if (resourceConfig != null) {
            try {
                SpUtil.putString("KEY_VIDEO_LIVE_REFERER_", resourceConfig.getVideoDomain());
                String cacheJson = new Gson().toJson(resourceConfig);
                SpUtil.putString("DOMAIN_CONFIG", cacheJson);
                cachedResourceConfig = resourceConfig;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * @param result 服务器返回的时间戳格式文本
     */
    private static void saveServerTime(String result) {
        try {
            // A non-numeric reply throws here, and nothing is stored.
            long millis = Long.parseLong(result);
            ResourceConfigApi.serverTimeMillis = millis;
            // The server time is never recorded behind the local clock; a reply of 900 while the
            // local clock reads 1000 is saved as 1000.
            if (ResourceConfigApi.serverTimeMillis < System.currentTimeMillis()) {
                ResourceConfigApi.serverTimeMillis = System.currentTimeMillis();
            }
            ResourceConfigApi.localElapsedRealtime = SystemClock.elapsedRealtime();
            SpUtil.putLong("SERVER_TIME", ResourceConfigApi.serverTimeMillis);
            SpUtil.putLong("LOCAL_CURRENT_TIME", ResourceConfigApi.localElapsedRealtime);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * @return 按记录时的服务器时间加上本地经过的时间推算出的当前服务器时间
     */
    public static long getServerTimeDiff() {
        // For example, a server time of 1000000 saved at uptime 50000, read at uptime 80000, gives
        // 1000000 + 80000 - 50000 = 1030000.
        if (ResourceConfigApi.serverTimeMillis > 0) {
            return (ResourceConfigApi.serverTimeMillis + SystemClock.elapsedRealtime()) - ResourceConfigApi.localElapsedRealtime;
        }
        // If nothing was ever saved, both defaults are "now", so the estimate equals the local
        // clock.
        ResourceConfigApi.serverTimeMillis = SpUtil.getLongOrDefault("SERVER_TIME", System.currentTimeMillis());
        ResourceConfigApi.localElapsedRealtime = SpUtil.getLongOrDefault("LOCAL_CURRENT_TIME", SystemClock.elapsedRealtime());
        if (ResourceConfigApi.localElapsedRealtime > SystemClock.elapsedRealtime()) {
            // The device rebooted since the save, so the stored uptime no longer applies.
            ResourceConfigApi.serverTimeMillis = Math.max(ResourceConfigApi.serverTimeMillis, System.currentTimeMillis());
            ResourceConfigApi.localElapsedRealtime = SystemClock.elapsedRealtime();
        }
        return (ResourceConfigApi.serverTimeMillis + SystemClock.elapsedRealtime()) - ResourceConfigApi.localElapsedRealtime;
    }

    /**
     * Checks the memory cache first, then the DOMAIN_CONFIG JSON, then builds a default from
     * string resources. The default goes into the memory cache but not into preferences, so a
     * later successful fetch replaces it.
     */
    public synchronized static ResourceConfig getResourceConfig() {
        if (cachedResourceConfig != null) {
            return cachedResourceConfig;
        }
        ResourceConfig cacheConfig = null;
        String cache = SpUtil.getStringOrDefault("DOMAIN_CONFIG", "");
        if (!TextUtils.isEmpty(cache)) {
            try {
                cacheConfig = new Gson().fromJson(cache, ResourceConfig.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (cacheConfig == null) {
            cacheConfig = new ResourceConfig();
            cacheConfig.setNo2VideoAppkey("");
            cacheConfig.setNo2VideoRequestAddress("");
            cacheConfig.setNewsShareDomain(getShareAnchorRoomUrl());
            cacheConfig.setLiveContractQq(AppContext.getContext().getString(R.string.o_q));
            cacheConfig.setOnlineCustomerServiceQq(AppContext.getContext().getString(R.string.o_1));
        }
        cachedResourceConfig = cacheConfig;
        return cacheConfig;
    }

    /**
     * The reply is read as text and handed to saveServerTime.
     */
    public Disposable requestServerTime() {
        return getApi(RxHttp.get(getBaseUrl() + currentTimeUrl))
                .asResponse(String.class)
                .subscribe(result -> handleServerTime(result), new ResourceConfigErrorHandlerThree());
    }

    public Disposable requestSignKey() {
        return getApi(RxHttp.get(getBaseUrl() + signKeyConfigUrl))
                .asResponse(SignKeyData.class)
                .subscribe(result -> handleSignKey(result), new ResourceConfigErrorHandler(this));
    }

    /**
     * refresh juggle server url
     */
    public void refreshImServerUrls() {
        // A failure leaves the domains already held by SignKeyHelper unchanged.
        imHttpApi.getJuggleDomains(new OnUICallback<List<String>>() {
            @Override
            public void onUISuccess(List<String> list) {
                Logan.debug("JuggleClient", "changeServerUrlsAndReconnect onUISuccess=" + list);
                SignKeyHelper.getInstance().setJuggleDomains(list);
            }

            @Override
            public void onUIFailed(int code, String msg) {
            }
        });

    }

    /**
     * On success the result goes through handleResourceConfig to saveResourceConfigCache.
     */
    public Disposable requestDomainConfig() {
        return getApi(RxHttp.get(getBaseUrl() + domainConfigUrl))
                .asResponse(ResourceConfig.class)
                .subscribe(result -> handleResourceConfig(result), new ResourceConfigErrorHandlerTwo(this));
    }

    // 转发给 retryDomainConfig，受检异常原样抛出
    public static void onDomainConfigError(ResourceConfigApi api, ErrorInfo errorInfo) {
        try {
            api.retryDomainConfig(errorInfo);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // 转发给 retrySignKey，受检异常原样抛出
    public static void onSignKeyError(ResourceConfigApi api, ErrorInfo errorInfo) {
        try {
            api.retrySignKey(errorInfo);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // 转发给 ignoreError，受检异常原样抛出
    public static void onServerTimeError(ErrorInfo errorInfo) {
        try {
            ignoreError(errorInfo);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // 不经包装地重新抛出任意异常
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the throwable leaves unchanged and unwrapped
        // even when it is a checked exception. The declared RuntimeException return type only lets
        // callers write "throw sneakyThrow(...)".
        throw (T) thrown;
    }

    /**
     * Double-checked singleton; volatile makes the fully built instance visible to other threads.
     */
    private static volatile ResourceConfigApi instance;

    /** One shared api for callers that only read the config and time state. */
    public static ResourceConfigApi getInstance() {
        if (instance == null) {
            synchronized (ResourceConfigApi.class) {
                if (instance == null) {
                    instance = new ResourceConfigApi();
                }
            }
        }
        return instance;
    }

    /** The estimated current server time (getServerTimeDiff). */
    public static long getCurrentTimeMillis() {
        return getServerTimeDiff();
    }

    /** The video (resource) domain of the domain config, or null before any config is known. */
    public String getResourceDomain() {
        ResourceConfig config = getResourceConfig();
        return config == null ? null : config.getVideoDomain();
    }

    /** The white list of video domains of the domain config, or null before any config is known. */
    public String getResourceListDomain() {
        ResourceConfig config = getResourceConfig();
        return config == null ? null : config.getNo1VideoWhiteList();
    }
}
