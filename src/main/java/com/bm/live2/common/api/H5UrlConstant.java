package com.bm.live2.common.api;

/**
 * H5页面URL配置类
 * 统一管理所有H5页面的URL地址
 */
public class H5UrlConstant {

    /**
     * 用户协议
     */
    public static String getUserAgreementUrl() {
        return "file:///android_asset/html/user-agreement.html";
    }

    /**
     * 隐私政策
     */
    public static String getPrivacyPolicyUrl() {
        return "file:///android_asset/html/privacy-policy.html";
    }

    /**
     * 主播开播协议
     */
    public static String getBroadcastProtocolUrl() {
        // The remaining pages are paths under HttpApiConstant.getH5StaticDomain().
        return HttpApiConstant.getH5StaticDomain() + "/html/qtx-live-broadcast-protocol.html";
    }

    /**
     * 直播内容管理
     */
    public static String getContentManagementUrl() {
        return HttpApiConstant.getH5StaticDomain() + "/html/qtx-live-content-management.html";
    }

    /**
     * 充值服务协议
     */
    public static String getRechargeAgreementUrl() {
        return HttpApiConstant.getH5StaticDomain() + "/html/recharge-service-agreement.html";
    }

    /**
     * 分享活动详情
     */
    public static String getShareActivityDetailUrl() {
        return HttpApiConstant.getH5StaticDomain() + "/html/shareActivityDetail.html";
    }

    /**
     * 直播文案
     */
    public static String getZhiboWenanUrl() {
        return HttpApiConstant.getH5StaticDomain() + "/html/zhibowenan.html";
    }

    /** 用户协议 under the login page's name (getUserAgreementUrl). */
    public static String getTermsUrl() {
        return getUserAgreementUrl();
    }

    /** 隐私政策 under the login page's name (getPrivacyPolicyUrl). */
    public static String getPrivacyUrl() {
        return getPrivacyPolicyUrl();
    }

    /** 直播规范, the page OpenLiveActivity titles so (getContentManagementUrl). */
    public static String getLiveProtocolUrl() {
        return getContentManagementUrl();
    }

    /** 主播协议, the anchor's contract OpenLiveActivity asks to accept (getBroadcastProtocolUrl). */
    public static String getContractUrl() {
        return getBroadcastProtocolUrl();
    }
}
