/*
 * Decides which host the app's API URLs point to and keeps the chosen domain across launches.
 * currentHost tries the online domain setting, then the cached DomainBean, then the fixed domain
 * of the build environment; getBaseUrl, getLiveBaseUrl and getUploadBaseUrl each wrap that host
 * with a different HttpApiConstant helper. The cached domain lives in memory in cachedDomain and
 * as JSON in preferences under NEW_DOMAIN; saveDomain writes both, and getCachedDomain reads
 * memory first. setCurrentDomain and getNextDomain share triedDomains to step through the
 * environment's built-in domains one at a time.
 */
package com.bm.live2.common.api;

import android.text.TextUtils;

import com.bm.live2.skin.ServiceSettingManager;

import com.bm.live1.bean.DomainBean;
import com.bm.live2.baselib.utils.DebugUtils;
import com.bm.live2.common.api.encrypt.StringConstant;
import com.bm.live2.common.utils.AndroidSpUtils;
import com.bm.live2.common.utils.JsonUtil;

/**
 * 域名缓存和获取管理类
 */
public class DomainCacheManager {

    /**
     * Created on first use; the second null check inside the lock stops two threads from each
     * building an instance.
     */
    private static DomainCacheManager instance;
    /**
     * The in-memory copy of the saved domain. It stays null until currentHost,
     * getShareAnchorRoomUrl or saveDomain fills it.
     */
    private DomainBean cachedDomain = null;

    public static DomainCacheManager getInstance() {
        if (instance == null) {
            synchronized (DomainCacheManager.class) {
                if (instance == null) {
                    instance = new DomainCacheManager();
                }
            }
        }
        return instance;
    }

    /**
     * 获取基础域名URL
     */
    public String getBaseUrl() {
        return HttpApiConstant.withScheme(currentHost());
    }

    /**
     * The host the base URLs are built on: the online domain setting first (HttpApiConstant.getApiHost
     * reads it too), then the domain cached from the domain provider, else the environment's default.
     */
    private String currentHost() {
        String onlineApiDomain = ServiceSettingManager.getInstance().getOnlineApiDomain();
        if (!TextUtils.isEmpty(onlineApiDomain)) {
            return onlineApiDomain;
        }
        // Storing the result means a domain read from preferences is parsed once and then served
        // from memory. A bean with an empty domain is parsed again on each call.
        cachedDomain = getCachedDomain();
        DomainBean domainBean = cachedDomain;
        if (domainBean != null && !TextUtils.isEmpty(domainBean.getDomain())) {
            return cachedDomain.getPlainDomain();
        }
        // 默认域名生成逻辑
        if (DebugUtils.isDev()) {
            return HttpApiConstant.devDomain;
        } else if (DebugUtils.isTest()) {
            return HttpApiConstant.testDomain;
        } else if (DebugUtils.isBeta()) {
            return HttpApiConstant.betaDomain;
        } else {
            return HttpApiConstant.releaseDomain;
        }
    }

    /**
     * 获取H5 URL
     */
    public String getH5Url() {
        return HttpApiConstant.getApiBaseUrl();
    }

    /**
     * 获取默认域名
     */
    public DomainBean getDefaultDomain() {
        if (DebugUtils.isDev()) {
            return StringConstant.getDevDomain();
        } else if (DebugUtils.isTest()) {
            return StringConstant.getTestDomain1();
        } else if (DebugUtils.isBeta()) {
            return StringConstant.getBetaDomain1();
        } else {
            // Random value in 0..99: even picks release domain 1, odd picks domain 2, each about
            // half the time. Example: 37 is odd, so getReleaseDomain2. Nothing is stored, so two
            // calls may return different domains.
            int count = (int)(Math.random() * 100);
            return count % 2 == 0 ? StringConstant.getReleaseDomain1() : StringConstant.getReleaseDomain2();
        }
    }

    /**
     * 获取直播基础域名URL
     */
    public String getLiveBaseUrl() {
        return HttpApiConstant.toLiveProductUrl(currentHost());
    }

    /**
     * 获取日志上传地址
     */
    public String getLogUploadUrl() {
        return HttpApiConstant.getHttpDomain();
    }

    /**
     * 获取缓存的域名信息
     */
    public DomainBean getCachedDomain() {
        // Memory is checked first. A cached bean whose domain is empty falls through to the copy
        // in preferences.
        if (cachedDomain != null && !TextUtils.isEmpty(cachedDomain.getDomain())) {
            return cachedDomain;
        }
        String domainJson = AndroidSpUtils.getString("NEW_DOMAIN", "");
        if (!TextUtils.isEmpty(domainJson)) {
            // This method does not store the parsed bean; the callers that assign cachedDomain do.
            return JsonUtil.fromJson(domainJson, DomainBean.class);
        }
        return null;
    }

    /**
     * 获取分享主播间URL
     */
    public String getShareAnchorRoomUrl() {
        // Same lookup as currentHost, but the online domain setting is not consulted here.
        cachedDomain = getCachedDomain();
        DomainBean domainBean = cachedDomain;
        if (domainBean != null && !TextUtils.isEmpty(domainBean.getDomain())) {
            return HttpApiConstant.toMobileUrl(cachedDomain.getPlainDomain());
        }
        if (DebugUtils.isDev()) {
            return HttpApiConstant.toMobileUrl(HttpApiConstant.devDomain);
        } else if (DebugUtils.isTest()) {
            return HttpApiConstant.toMobileUrl(HttpApiConstant.testDomain);
        } else if (DebugUtils.isBeta()) {
            return HttpApiConstant.toMobileUrl(HttpApiConstant.betaDomain);
        } else {
            return HttpApiConstant.toMobileUrl(HttpApiConstant.releaseDomain);
        }
    }

    /**
     * 获取app更新地址
     */
    public String getUpdateUrl() {
        return getBaseUrl();
    }

    /**
     * 获取上传地址
     */
    public String getUploadBaseUrl() {
        return HttpApiConstant.toSuffixedUrl(currentHost());
    }

    /**
     * 获取fallback URL
     */
    public String getFallbackUrl() {
        return HttpApiConstant.getVideoReferer();
    }

    /**
     * 保存域名信息到缓存
     */
    public void saveDomain(DomainBean domainBean) {
        // Null beans and beans with an empty domain are ignored, so neither memory nor preferences
        // ever holds a blank domain.
        if (domainBean != null && !TextUtils.isEmpty(domainBean.getDomain())) {
            cachedDomain = domainBean;
            AndroidSpUtils.put("NEW_DOMAIN", JsonUtil.toJson(domainBean));
        }
    }

    /** Domains already handed out by getNextDomain since all of them were last used up. */
    private final java.util.Set<String> triedDomains = new java.util.HashSet<>();

    /** Makes domainBean the domain requests go to (saveDomain) and remembers it as tried. */
    public void setCurrentDomain(DomainBean domainBean) {
        if (domainBean != null && !TextUtils.isEmpty(domainBean.getDomain())) {
            synchronized (triedDomains) {
                triedDomains.add(domainBean.getDomain());
            }
        }
        // Runs even for an invalid bean, in which case saveDomain does nothing.
        saveDomain(domainBean);
    }

    /**
     * The next built-in domain of this build's environment that is neither the current one nor
     * one handed out before; null once all have been tried (the caller then keeps the failed
     * answer, and the next call starts over with a cleared set).
     */
    public DomainBean getNextDomain() {
        // Example in a release build with domain 1 cached and no tries yet: domain 1 is marked
        // tried and domain 2 is returned and marked. After setCurrentDomain(domain 2), the next
        // call returns domain 3.
        DomainBean current = getCachedDomain();
        String currentDomain = current == null ? null : current.getDomain();
        java.util.List<DomainBean> candidates = new java.util.ArrayList<>();
        if (DebugUtils.isDev()) {
            candidates.add(StringConstant.getDevDomain());
        } else if (DebugUtils.isTest()) {
            candidates.add(StringConstant.getTestDomain1());
            candidates.add(StringConstant.getTestDomain2());
        } else if (DebugUtils.isBeta()) {
            candidates.add(StringConstant.getBetaDomain1());
            candidates.add(StringConstant.getBetaDomain2());
        } else {
            candidates.add(StringConstant.getReleaseDomain1());
            candidates.add(StringConstant.getReleaseDomain2());
            candidates.add(StringConstant.getReleaseDomain3());
        }
        synchronized (triedDomains) {
            if (currentDomain != null) {
                triedDomains.add(currentDomain);
            }
            for (DomainBean candidate : candidates) {
                if (candidate != null && !TextUtils.isEmpty(candidate.getDomain())
                        && !triedDomains.contains(candidate.getDomain())) {
                    triedDomains.add(candidate.getDomain());
                    return candidate;
                }
            }
            // Once every candidate has been tried the set is emptied, so the call after a null
            // starts again from the first untried domain.
            triedDomains.clear();
        }
        return null;
    }
}
