/*
 * Builds the hosts and URLs the app's network code uses by choosing among fixed per-environment
 * values. Each method tests the DebugUtils prod, beta, test and dev checks in its own order. When
 * none of those checks holds, the methods that have a fallback branch return their production
 * value. Some values are first taken from stored preferences or from a server-side setting, and
 * the built-in constants are used only when those are empty. The scheme helpers share one rule:
 * https in prod and beta, http otherwise.
 */
package com.bm.live2.common.api;

import android.text.TextUtils;

import com.bm.live1.bean.OOSDomainUrl;
import com.bm.live2.baselib.utils.DebugUtils;
import com.bm.live2.baselib.utils.DefaultV;
import com.bm.live2.common.api.encrypt.StringChartEncrypt;
import com.bm.live2.common.api.encrypt.StringConstant;
import com.bm.live2.common.utils.SpUtil;
import com.bm.live2.skin.ServiceSettingManager;
import com.chad.library.adapter.base.constant.BaseCommonConstant;
import com.scorenet.sncomponent.loglib.Logan;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class HttpApiConstant {
    /**
     * Referer for beta and prod builds; the http one below serves dev and test, as
     * getDefaultReferer shows.
     */
    public static final String videoLiveHttpsUrl = "https://" + StringConstant.VIDEO_LIVE_REFERER;
    public static final String videoLiveHttpUrl = "http://" + StringConstant.VIDEO_LIVE_TEST;
    public static final String devDomain = StringConstant.DEV_DOMAIN;
    public static final String testDomain = StringConstant.TEST_DOMAIN;
    public static final String betaDomain = StringConstant.BETA_DOMAIN;
    public static final String releaseDomain = StringConstant.RELEASE_DOMAIN;
    public static final String releaseDomain2 = StringConstant.RELEASE_DOMAIN2;

    public static String withScheme(String host) {
        if (DebugUtils.isProd() || DebugUtils.isBeta()) {
            return "https://" + host;
        }
        return "http://" + host;
    }

    /**
     * Suffix appended to the fallback domains in getOosDomainUrls. Dev shares "test", and an
     * unrecognised environment counts as "prod".
     */
    private static String getEnvName() {
        if (DebugUtils.isProd()) {
            return "prod";
        } else if (DebugUtils.isBeta()) {
            return "beta";
        } else if (DebugUtils.isTest()) {
            return "test";
        } else if (DebugUtils.isDev()) {
            return "test";
        } else {
            return "prod";
        }
    }


    /**
     * A non-empty API domain from ServiceSettingManager overrides the built-in hosts in every
     * environment.
     */
    private static String getApiHost() {
        String onlineApiDomain = ServiceSettingManager.getInstance().getOnlineApiDomain();
        if (!TextUtils.isEmpty(onlineApiDomain)) {
            return onlineApiDomain;
        }
        if (DebugUtils.isDev()) {
            return BaseCommonConstant.API_HOST_DEV;
        } else if (DebugUtils.isTest()) {
            return BaseCommonConstant.API_HOST_TEST;
        } else if (DebugUtils.isBeta()) {
            return BaseCommonConstant.API_HOST_BETA;
        } else {
            return BaseCommonConstant.API_HOST_PROD;
        }
    }

    public static String toLiveProductUrl(String host) {
        if (DebugUtils.isProd() || DebugUtils.isBeta()) {
            return "https://" + host + "/live-product";
        }
        return "http://" + host + "/live-product";
    }

    /**
     * The result ends in "/m/" with a trailing slash, so callers can append relative paths
     * directly.
     */
    public static String toMobileUrl(String host) {
        if (DebugUtils.isProd() || DebugUtils.isBeta()) {
            return "https://" + host + "/m/";
        }
        return "http://" + host + "/m/";
    }

    /**
     * Appends BaseCommonConstant.UPLOAD_PATH after the host under the same scheme rule.
     */
    public static String toSuffixedUrl(String host) {
        if (DebugUtils.isProd() || DebugUtils.isBeta()) {
            return "https://" + host + BaseCommonConstant.UPLOAD_PATH;
        }
        return "http://" + host + BaseCommonConstant.UPLOAD_PATH;
    }


    /**
     * Site domain for the environment; unlike getApiHost, nothing can override it here.
     */
    public static String getDomainByEnv() {
        if (DebugUtils.isDev()) {
            return BaseCommonConstant.DOMAIN_DEV;
        } else if (DebugUtils.isTest()) {
            return BaseCommonConstant.DOMAIN_TEST;
        } else if (DebugUtils.isBeta()) {
            return BaseCommonConstant.DOMAIN_BETA;
        } else {
            return BaseCommonConstant.DOMAIN_PROD;
        }
    }


    public static String getApiBaseUrl() {
        if (DebugUtils.isDev()) {
            return "http://" + getApiHost();
        } else if (DebugUtils.isTest()) {
            return "http://" + getApiHost();
        } else if (DebugUtils.isBeta()) {
            return "http://" + getApiHost();
        } else {
            return "https://" + getApiHost();
        }
    }

    /**
     * Always http, whatever the environment.
     */
    public static String getHttpDomain() {
        return "http://" + getDomainByEnv();
    }


    private static String getDefaultReferer() {
        if (DebugUtils.isDev()) {
            return videoLiveHttpUrl;
        } else if (DebugUtils.isTest()) {
            return videoLiveHttpUrl;
        } else if (DebugUtils.isBeta()) {
            return videoLiveHttpsUrl;
        } else {
            return videoLiveHttpsUrl;
        }
    }

    /**
     * A value stored under "KEY_VIDEO_LIVE_REFERER_" wins; ResourceConfigApi writes it from the
     * config's video domain. A missing or empty value, or the literal text "null", falls back to
     * getDefaultReferer.
     */
    public static String getVideoReferer() {
        String referer = SpUtil.getStringOrDefault("KEY_VIDEO_LIVE_REFERER_", getDefaultReferer());
        if (TextUtils.isEmpty(referer) || "null".equals(referer)) {
            referer = getDefaultReferer();
        }
        Logan.info("0xVideoReferer", "referer=" + DefaultV.orDefault(referer));
        return DefaultV.orDefault(referer);
    }

    public static String getH5StaticDomain() {
        // Unlike getVideoReferer, a stored empty or "null" value is passed through here without a
        // fallback.
        String h5Domain = SpUtil.getStringOrDefault("KEY_H5_STATIC_DOMAIN", BaseCommonConstant.H5_STATIC_DOMAIN);
        Logan.info("0xH5Domain", "get/domain=" + DefaultV.orDefault(h5Domain));
        return DefaultV.orDefault(h5Domain);
    }

    /**
     * Hosts for the domain lookup; an environment that matches none of the checks uses the
     * production one.
     */
    public static String getRequestDomain() {
        if (DebugUtils.isProd()) {
            return StringConstant.REQUEST_DOMAIN_PRD;
        } else if (DebugUtils.isBeta()) {
            return StringConstant.REQUEST_DOMAIN_BETA;
        } else if (DebugUtils.isTest()) {
            return StringConstant.REQUEST_DOMAIN_TEST;
        } else if (DebugUtils.isDev()) {
            return "";
        } else {
            return StringConstant.REQUEST_DOMAIN_PRD;
        }
    }




    /**
     * Builds a fresh set on each call. It holds one entry with 1 for the current environment's
     * request domain, or none if no environment check holds. It also holds five entries with 2
     * whose hosts end in getEnvName(); in beta, for example, each of those five ends in "beta".
     */
    public static Set<OOSDomainUrl> getOosDomainUrls() {
        Set<OOSDomainUrl> oosDomainUrls = new HashSet<>();

        if (DebugUtils.isProd()) {
            oosDomainUrls.add(new OOSDomainUrl(StringConstant.REQUEST_DOMAIN_PRD, 1));
        } else if (DebugUtils.isBeta()) {
            oosDomainUrls.add(new OOSDomainUrl(StringConstant.REQUEST_DOMAIN_BETA, 1));
        } else if (DebugUtils.isTest()) {
            oosDomainUrls.add(new OOSDomainUrl(StringConstant.REQUEST_DOMAIN_TEST, 1));
        } else if (DebugUtils.isDev()) {
            oosDomainUrls.add(new OOSDomainUrl(StringConstant.REQUEST_DOMAIN_DEV, 1));
        }

        oosDomainUrls.add(new OOSDomainUrl(StringConstant.REQUEST_DOMAIN_PRD_UNPKG + getEnvName(), 2));
        oosDomainUrls.add(new OOSDomainUrl(StringConstant.REQUEST_DOMAIN_PRD_CNPM + getEnvName(), 2));
        oosDomainUrls.add(new OOSDomainUrl(StringConstant.REQUEST_DOMAIN_PRD_TAOBAO + getEnvName(), 2));
        oosDomainUrls.add(new OOSDomainUrl(StringConstant.REQUEST_DOMAIN_PRD_TENCENT + getEnvName(), 2));
        oosDomainUrls.add(new OOSDomainUrl(StringConstant.REQUEST_DOMAIN_PRD_YARN + getEnvName(), 2));
        return oosDomainUrls;
    }

    /**
     * Filled by getBackupDomains and shared by every caller. Copy-on-write lets a caller iterate
     * over a stable snapshot even while another thread is adding to it.
     */
    private static final List<String> backupDomains = new CopyOnWriteArrayList<>();

    /**
     * Fills the list only when it is empty; synchronized stops two first callers from both filling
     * it. If a step throws, the entries already added stay, and since the list is then non-empty,
     * later calls return it as is. The shared list itself is returned, not a copy.
     */
    public static synchronized List<String> getBackupDomains() {
        try {
            if (backupDomains.size() == 0) {
                backupDomains.add(StringConstant.VIDEO_LIVE_TEST);
                // The API and site hosts are captured as they were at the first fill, so a later
                // change to the online API domain does not reach this list.
                backupDomains.add(getApiHost());
                backupDomains.add(getDomainByEnv());
                backupDomains.add("h5down." + StringChartEncrypt.qx + "1.example");
                backupDomains.add("beta-static.example");
                backupDomains.add("live-referer.example");
                backupDomains.add("pic-bucket-southeast.example");
                backupDomains.add("pic-bucket-south.example");
                backupDomains.add("prod-pic.example");
                backupDomains.add("beta-static01.example");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return backupDomains;
    }

    /**
     * The address the domain provider asks for the current domain list: getRequestDomain with this
     * environment's scheme, "" where there is none (dev).
     */
    public static String getRequestDomainApi() {
        String requestDomain = getRequestDomain();
        return TextUtils.isEmpty(requestDomain) ? "" : withScheme(requestDomain);
    }
}
