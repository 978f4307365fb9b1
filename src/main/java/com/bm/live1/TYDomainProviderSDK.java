/*
 * Static entry point that keeps one provider, built from a Config by init, and forwards ping,
 * refresh, enable and disable calls to it; each of these does nothing until init has run.
 * Alongside it, nextDomain hands out domains from a shared queue that is refilled with weighted,
 * shuffled copies of the entries in DomainDataManager, and removeFromQueue prunes that queue; both
 * lock on the class and obey the enabled switch. parseDomainResponse turns a Base64 JSON response
 * into DomainBean objects, drops those whose cdn fails the whitelist, and stores the rest in the
 * cache that getSortedDomains reads back. Builder gathers settings into the Config passed to init.
 */
package com.bm.live1;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.bm.live1.bean.DomainBean;
import com.bm.live1.bean.OOSDomainUrl;
import com.bm.live1.bean.PingResultBean;
import com.bm.live1.cache.CacheUtils;
import com.bm.live1.callback.Callback;
import com.bm.live1.callback.WarningCallback;
import com.bm.live1.config.Config;
import com.bm.live1.customapi.CustomApi;
import com.bm.live1.entity.DomainEntity;
import com.bm.live1.http.HttpConstant;
import com.bm.live1.http.resp.BaseResult;
import com.bm.live1.http.signature.IParamsSignature;
import com.bm.live1.utils.LogUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;

public class TYDomainProviderSDK {
    /**
     * Shared by nextDomain and removeFromQueue; it holds repeated DomainBean copies, so heavier
     * domains come out more often.
     */
    private static ConcurrentLinkedQueue<DomainBean> domainQueue = new ConcurrentLinkedQueue<>();
    private static TYDomainProvider provider;
    /**
     * When false, nextDomain returns null and removeFromQueue does nothing; provider calls are not
     * gated by it.
     */
    private static boolean enabled = true;

    /**
     * Exact membership in the configured whitelist; false before init or when no whitelist was
     * set, so before init every bean with a cdn fails decodeAndCheck.
     */
    private static boolean containsDomain(String str) {
        return (provider != null && provider.getConfig().getHostSet() != null && provider.getConfig().getHostSet().contains(str));
    }

    public static void clearCache() {
        CacheUtils.clearCache();
    }

    /**
     * 解码cdn字段，并校验是否属于白名单域名
     */
    private static boolean decodeAndCheck(DomainBean domainBean) {
        // A null bean or one with an empty cdn passes. Otherwise the cdn is Base64-decoded; a
        // decoded value in the whitelist replaces the cdn in place, so the cached list holds the
        // decoded form, and if only the raw value is listed the bean is kept as it is.
        if (domainBean != null) {
            if (!TextUtils.isEmpty(domainBean.getCdn())) {
                try {
                    String rawUrl = new String(Base64.decode(domainBean.getCdn(), Base64.DEFAULT));
                    if (containsDomain(rawUrl)) {
                        domainBean.setCdn(rawUrl);
                    } else {
                        if (containsDomain(domainBean.getCdn())) {
                            domainBean.setCdn(domainBean.getCdn());
                        } else {
                            return false;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Invalid Base64 makes decode throw; the bean is then kept only if its raw cdn
                    // is itself whitelisted.
                    return containsDomain(domainBean.getCdn());
                }
            }
        }
        return true;
    }

    /**
     * Filters the caller's list in place. Rejected beans are collected first and removed after the
     * loop, because removing inside a for-each would throw ConcurrentModificationException;
     * removeAll uses DomainBean.equals, so any bean with the same domain and cdn as a rejected one
     * goes too.
     */
    private static void removeInvalid(List<DomainBean> domains) {
        if (domains == null || domains.isEmpty()) {
            return;
        }

        List<DomainBean> removedDomains = new ArrayList<>();
        for (DomainBean domainBean : domains) {
            if (!decodeAndCheck(domainBean)) {
                removedDomains.add(domainBean);
            }
        }
        domains.removeAll(removedDomains);
    }

    /**
     * 获取排序后的域名列表
     */
    public static List<DomainBean> getSortedDomains() {
        // Always returns a new list, empty when nothing is cached. Order is by weight, highest
        // first: cached weights 5, 1, 3 come back as 5, 3, 1, and equal weights keep their cached
        // order because Collections.sort is stable.
        List<DomainBean> data = new ArrayList<>();
        List<DomainBean> cached = CacheUtils.restoreDomainList();
        if (cached != null) {
            Collections.sort(cached, new Comparator<DomainBean>() {
                @Override
                public int compare(DomainBean d1, DomainBean d2) {
                    int delta = (d1.getWeight() - d2.getWeight()) / 1;
                    return -delta;
                }
            });
            data.addAll(cached);
        }
        return data;
    }

    /**
     * 获取下一个可用域名
     */
    public static synchronized DomainBean nextDomain() {
        if (!enabled) {
            return null;
        }
        DomainBean targetDomain = null;
        try {
            // Refill once fewer than 10 entries remain. Each entity except those tested and found
            // unavailable is added ceil(weight * 0.3) times: weight 10 gives 3 copies, weight 1
            // gives 1, weight 0 or less gives none. Untested entities are included.
            if (domainQueue.isEmpty() || domainQueue.size() < 10) {
                if (DomainDataManager.getInstance().size() > 0) {
                    CopyOnWriteArrayList<DomainEntity> domains = DomainDataManager.getInstance().getDomains();
                    if (domains != null) {
                        List<DomainBean> tmp = new ArrayList<>();
                        for (DomainEntity entity : domains) {
                            if (entity.isTested() && !entity.isAvailable()) {
                                //已测试的不可用地址直接跳过
                                continue;
                            }
                            for (int i = 0; i < Math.ceil(entity.getWeight() * 0.3f); i++) {
                                tmp.add(new DomainBean(entity));
                            }
                        }
                        // Shuffling spreads the copies so polling yields a weighted random order.
                        Collections.shuffle(tmp);//随机打乱
                        domainQueue.addAll(tmp);
                    }
                }
                if (!domainQueue.isEmpty()) {
                    targetDomain = domainQueue.poll();
                }
            } else {
                // With 10 or more queued, the head is taken; if its entity was tested as reachable
                // but unavailable, every queued copy of that domain is dropped and the next head
                // is taken. removeFromQueue locks the same class monitor, which this thread
                // already holds.
                targetDomain = domainQueue.poll();
                if (targetDomain.getEntity() != null) {
                    if (targetDomain.getEntity().isTested() && targetDomain.getEntity().isReachable() && !targetDomain.getEntity().isAvailable()) {
                        //已测试过可连接但不可用 域名无效=>避免访问不到队列中保存的可用域名
                        removeFromQueue(targetDomain);
                        //移除队列后可用域名重新获取一个
                        targetDomain = domainQueue.poll();
                    }
                }
            }
        } catch (Exception e) {
            // A failure during refill or polling leaves targetDomain as it was and falls through
            // to the fallback below.
            e.printStackTrace();
        }
        LogUtils.debug("domainBean:" + targetDomain);
        // A polled bean with no entity, or whose entity is not available, is not returned even
        // though it has already left the queue.
        if (targetDomain != null && targetDomain.getEntity() != null && targetDomain.getEntity().isAvailable()) {
            return targetDomain;
        }
        //如果没有了，用第一个测试通过的
        CopyOnWriteArrayList<DomainEntity> domains = DomainDataManager.getInstance().getDomains();
        if (domains != null) {
            for (DomainEntity entity : domains) {
                if (entity.isAvailable()) {
                    return new DomainBean(entity);
                }
            }
        }

        return null;
    }

    /**
     * The domain currently in use by the provider, or null before one is chosen.
     */
    public static DomainBean getCurrentDomain() {
        // Wraps the manager's current entity in a new bean on each call.
        DomainEntity current = DomainDataManager.getInstance().getCurrentDomain();
        return current != null ? new DomainBean(current) : null;
    }

    public static PingResultBean getPingResult() {
        // Null before init; otherwise the provider's detectBestDomain result.
        return provider != null ? provider.detectBestDomain() : null;
    }

    // 探活
    public static void ping(final Callback<PingResultBean> successCallback, final Callback<Void> failCallback) {
        // Before init neither callback is called.
        if (provider != null) {
            provider.checkDomains(successCallback, failCallback);
        }
    }

    /**
     * 初始化SDK
     */
    public static void init(Config config) {
        // init must run before the provider-backed calls; calling it again replaces the provider
        // while the static queue keeps its entries.
        if (config == null) {
            throw new RuntimeException("config 不可以为 null");
        }
        CacheUtils.init(config.getContext());
        HttpConstant.setUseHttps(config.isRetryEnabled());
        provider = new TYDomainProviderImpl(config);
    }

    /**
     * 禁用域名
     */
    public static void disableDomain(DomainBean domain) {
        // Does nothing before init.
        if (provider != null) {
            provider.disableDomain(domain);
        }
    }

    public static synchronized void removeFromQueue(final DomainBean domainBean) {
        if (!enabled) {
            return;
        }
        if (!domainQueue.isEmpty()) {
            List<DomainBean> tmp = new ArrayList<>();
            for (DomainBean hostBean : domainQueue) {
                if (domainBean.getDomain() != null && domainBean.getDomain().contains(hostBean.getDomain())) {
                    tmp.add(hostBean);
                }
            }
            if (tmp.size() > 0) {
                domainQueue.removeAll(tmp);
            }
        }
    }

    // 拉取最新的域名数据
    public static void refreshDomains(final Callback<Void> callback) {
        // Does nothing before init, and the callback is not called.
        if (provider != null) {
            provider.requestDomains(callback);
        }
    }

    public static void setEnabled(boolean b) {
        enabled = b;
    }

    // 启用某个域名
    public static void enableDomain(DomainBean domain) {
        if (provider != null) {
            provider.enableDomain(domain);
        }
    }

    /**
     * 域名返回解析
     */
    public static void parseDomainResponse(String response) {
        // The response is Base64 of a JSON BaseResult wrapping a DomainBean list. Nothing is
        // stored unless the result reports success and at least one bean passes the whitelist
        // check, so a failed or empty response leaves the earlier cache untouched.
        if (TextUtils.isEmpty(response)) {
            return;
        }

        try {
            String decryptedData = new String(Base64.decode(response, Base64.DEFAULT));
            if (!TextUtils.isEmpty(decryptedData)) {
                Type type = new TypeToken<BaseResult<List<DomainBean>>>(){}.getType();
                BaseResult<List<DomainBean>> result = new Gson().fromJson(decryptedData, type);
                if (result.isSuccess()) {
                    List<DomainBean> domains = result.getData();
                    removeInvalid(domains);
                    if(domains!=null && domains.size()>0){
                        CacheUtils.saveDomainList(domains);//保存到本地
                    }
                }
            }
        } catch (Exception e) {
            // Bad Base64, malformed JSON or a null result all land here and are only logged.
            e.printStackTrace();
        }
    }

    /**
     * Collects settings that build turns into a Config for init; unset fields keep the defaults
     * shown, and maxRetries and pingTimes have no setter, so build always passes 3 and 2.
     */
    public static class Builder {
        private Context context;
        private List<DomainBean> domains;
        private Set<String> whitelist;
        private Set<OOSDomainUrl> oosDomainUrls; // OssDomain数据
        private IParamsSignature signature;
        private int maxRetries = 3;
        private int pingTimes = 2;
        private boolean retryOnFail;
        private boolean enableCache = true; // 默认true
        private boolean encrypted;
        private Map<String, String> params;

        private WarningCallback warningCallback;
        private CustomApi customApi;
        private CustomApi secondaryApi;
        private CustomApi thirdApi;
        public Builder setWhitelist(final Set<String> whitelist) {
            this.whitelist = whitelist;
            return this;
        }

        public Builder setContext(Context context) {
            // Stores the application context so the Config does not hold on to an Activity; a null
            // argument keeps any earlier value.
            if(context!=null){
                this.context = context.getApplicationContext();
            }
            return this;
        }

        public Builder setEncrypted(boolean encrypted) {
            this.encrypted = encrypted;
            return this;
        }

        public Builder setParams(final Map<String, String> params) {
            this.params = params;
            return this;
        }

        public Builder setRetryOnFail(boolean b){
            this.retryOnFail = b;
            return this;
        }

        public Builder setDomains(final List<DomainBean> domains) {
            this.domains = domains;
            return this;
        }

        public Builder setOosDomainUrls(Set<OOSDomainUrl> oosDomainUrls){
            this.oosDomainUrls = oosDomainUrls;
            return this;
        }

        public Builder setSignature(IParamsSignature signature) {
            this.signature = signature;
            return this;
        }

        public Builder setEnableCache(boolean enableCache) {
            this.enableCache = enableCache;
            return this;
        }

        public Builder setThirdApi(final CustomApi thirdApi) {
            this.thirdApi = thirdApi;
            return this;
        }

        /** The api that pings a domain (Config's primary api). */
        public Builder customApi(final CustomApi customApi) {
            this.customApi = customApi;
            return this;
        }

        /** Switches the SDK's log output on or off. */
        public Builder printLog(boolean printLog) {
            // Takes effect immediately on the shared logger, not at build time.
            LogUtils.setEnabled(printLog);
            return this;
        }

        public Builder setWarningCallback(final WarningCallback callback) {
            this.warningCallback = callback;
            return this;
        }

        /**
         * Builder names map to differently named Config fields: encrypted becomes test mode,
         * retryOnFail retry enabled, enableCache auto switch, whitelist the host set that
         * containsDomain checks, and customApi and thirdApi the primary and tertiary api.
         */
        public Config build() {
            Config config = new Config();
            config.setContext(context);
            config.setWarningCallback(warningCallback);
            config.setRetryTimes(maxRetries);
            config.setConcurrency(pingTimes);
            config.setParams(params);
            config.setDomains(domains);
            config.setSignature(signature);
            config.setTestMode(encrypted);

            config.setRetryEnabled(retryOnFail);
            config.setAutoSwitch(enableCache);

            config.setPrimaryApi(customApi);
            config.setSecondaryApi(secondaryApi);
            config.setTertiaryApi(thirdApi);
            config.setHostSet(whitelist);
            config.setOosDomainUrls(oosDomainUrls);
            return config;
        }
    }
}
