// Stand-in for com.chad.library.adapter.base.constant.BaseCommonConstant, a constants class the
// app's build added to its BRVAH 2.x package (not part of the public library). The field names
// are those the code reads (mostly R8 names). Each value is worked out from how the callers use
// it; where the real value cannot be known (keys, hosts, texts) a sensible distinct one is chosen
// and marked "chosen".
package com.chad.library.adapter.base.constant;

public final class BaseCommonConstant {

    private BaseCommonConstant() {
    }

    // ---- TY monitor (key, secret) pairs per build environment (InitDataManager); chosen ----
    public static final String a = "tymonitor-test-secret";
    public static final String b = "tymonitor-test-key";
    public static final String c = "tymonitor-pre-secret";
    public static final String d = "tymonitor-pre-key";
    public static final String e = "tymonitor-release-secret";
    public static final String f = "tymonitor-release-key";
    public static final String g = "tymonitor-dev-secret";
    public static final String h = "tymonitor-dev-key";

    // ---- HttpResponseCache directory names under the cache dir (BmApp, InitDataManager); chosen ----
    public static final String i = "http-cache";
    public static final String j = "http-response-cache";

    // ---- SimpleDateFormat patterns (TimeUtils and others; chosen from the formatter names) ----
    /** Date and time; parses VIP expire dates, formats message times (TimeUtils "formatTimeParser"). */
    public static final String k = "yyyy-MM-dd HH:mm:ss";
    /** TimeUtils "formatYyMmDd_hhmm". */
    public static final String l = "yy-MM-dd HH:mm";
    /** TimeUtils "formatMonthDayHourMinuteAlt". */
    public static final String m = "MM月dd日 HH:mm";
    /** TimeUtils "formatDateTime". */
    public static final String o = "yyyy-MM-dd HH:mm:ss";
    /** Day pattern: formatDate/formatDay/parseDate, last day of month, day headers, day-end delay. */
    public static final String p = "yyyy-MM-dd";
    /** TimeUtils "formatYearMonthDayAlt". */
    public static final String r = "yyyy/MM/dd";
    /** TimeUtils "formatTimeAlt". */
    public static final String s = "HH:mm:ss";
    /** TimeUtils "formatDayTime" / "formatMonthDay_". */
    public static final String t = "MM-dd";
    /** TimeUtils "formatMonthDayDefault3". */
    public static final String u = "MM月dd日";
    /** TimeUtils "formatTimeMillis". */
    public static final String v = "yyyy-MM-dd HH:mm:ss.SSS";
    /** TimeUtils "formatMonthDayHourMinuteFormat". */
    public static final String w = "MM-dd HH:mm";
    /** TimeUtils "formatMDHM". */
    public static final String x = "MM/dd HH:mm";
    /** TimeUtils "formatYearMonthDayHourMinute". */
    public static final String y = "yyyy-MM-dd HH:mm";
    /** Start/end dates of the launch image (SplashVM). */
    public static final String dateTimeFormat = "yyyy-MM-dd HH:mm:ss";

    // ---- launcher intent check and push extra (SplashActivity) ----
    /** Intent.CATEGORY_LAUNCHER. */
    public static final String B = "android.intent.category.LAUNCHER";
    /** Intent.ACTION_MAIN. */
    public static final String C = "android.intent.action.MAIN";
    /** Extra key of the push bundle handed on to the main screen; chosen. */
    public static final String D = "push_bundle";

    // ---- system reflection (ViewUtils, WindowUtil) ----
    public static final String E = "android.os.SystemProperties";
    public static final String p0 = "get";
    public static final String q0 = "qemu.hw.mainkeys";
    /** getIdentifier(name, type, package) of the status bar height. */
    public static final String S = "status_bar_height";
    public static final String T = "dimen";
    public static final String U = "android";
    /** getIdentifier(name, type, package) of "has navigation bar". */
    public static final String Z = "config_showNavigationBar";
    public static final String a0 = "bool";
    public static final String b0 = "android";
    /** DecorView inset fields. */
    public static final String r0 = "mLastBottomInset";
    public static final String s0 = "mLastRightInset";
    public static final String t0 = "mLastLeftInset";

    // ---- animation properties (FlowLikeView) ----
    public static final String G = "translationY";
    public static final String H = "alpha";

    // ---- intents ----
    /** Extra key of DepretedAlertActivity's info; chosen. */
    public static final String u0 = "depreted_info";
    /** Intent.ACTION_VIEW (opens the download URL in a browser). */
    public static final String v0 = "android.intent.action.VIEW";
    /** Intent.CATEGORY_BROWSABLE and CATEGORY_DEFAULT (an .apk link opened outside the WebView). */
    public static final String w0 = "android.intent.category.BROWSABLE";
    public static final String x0 = "android.intent.category.DEFAULT";

    // ---- URLs ----
    /** A WebView URL with this prefix is handed to another app (ACTION_VIEW); chosen: phone links. */
    public static final String h2 = "tel:";
    /** URLs with these prefixes load in the WebView; others are scheme-relative and get "https:". */
    public static final String j1 = "http://";
    public static final String k1 = "https://";
    /** Live play address kinds: this prefix means rtmp, containing m1 means m3u8. */
    public static final String l1 = "rtmp://";
    public static final String m1 = ".m3u8";
    /**
     * API hosts and domains by environment (dev, test, beta, release) and the H5 static domain.
     * The app's own domain list is hidden and stays blank; a setting points the app at a server
     * (ServiceSettingManager.getOnlineApiDomain).
     */
    public static final String n1 = "";
    public static final String o1 = "";
    public static final String p1 = "";
    public static final String q1 = "";
    public static final String r1 = "";
    public static final String s1 = "";
    public static final String t1 = "";
    public static final String u1 = "";
    public static final String v1 = "";
    /** Path of the upload base URL after the host (DomainCacheManager.getUploadBaseUrl); chosen. */
    public static final String l2 = "/upload/";

    // ---- proxy check (SplashVM) ----
    public static final String proxyHostKey = "http.proxyHost";
    public static final String proxyPortKey = "http.proxyPort";
    public static final String negativeOneString = "-1";
    /** Read into an unused local (RyImClient); chosen. */
    public static final String testAppName = "test";

    // ---- messages (texts chosen to fit each use) ----
    /** HTTP status 416. */
    public static final String p2 = "请求过于频繁，请稍后再试";
    /** Parse error "-1". */
    public static final String q2 = "数据解析异常";
    /** Load-more asked with no pages left. */
    public static final String y2 = "没有更多数据了";
    /** Empty page. */
    public static final String z2 = "暂无数据";
    /** Request failed without a message. */
    public static final String A2 = "请求失败，请稍后重试";
    /** Short link not ready yet / update check failed. */
    public static final String B2 = "网络异常，请稍后重试";
    /** Share failed without a message. */
    public static final String D2 = "分享失败";
    /** Title of the system share chooser (CommonJsInterface.goToShare). */
    public static final String E2 = "分享到";
    /** Share dialog items: 10 copy link, 9 delete, 8 report, 6 favourite with its mark. */
    public static final String M2 = "复制链接";
    public static final String N2 = "删除";
    public static final String O2 = "举报";
    public static final String P2 = "收藏";
    public static final String T2 = "已收藏";
    /** Copied to the clipboard. */
    public static final String Y2 = "复制成功";
    /** Login cancelled or not finished (error 213). */
    public static final String Z2 = "登录失败";
    /** Login app missing: type 8 QQ, 7 WeChat, 10 Weibo, 9 Huawei. */
    public static final String a3 = "请先安装QQ客户端";
    public static final String b3 = "请先安装微信客户端";
    public static final String c3 = "请先安装微博客户端";
    public static final String d3 = "请先安装华为移动服务";
    /** Share success / cancelled. */
    public static final String e3 = "分享成功";
    public static final String f3 = "分享已取消";
    /** Share app missing: platforms 1-2 QQ, 3-4 WeChat, 5 Weibo. */
    public static final String g3 = "请先安装QQ";
    public static final String h3 = "请先安装微信";
    public static final String i3 = "请先安装微博";
    /** App update download. */
    public static final String p3 = "下载失败";
    public static final String x3 = "正在下载";
    public static final String y3 = "下载完成";
    public static final String z3 = "下载文件不存在";
    /** Image saving (ImageViewPagerActivity). */
    public static final String s3 = "保存图片需要存储权限";
    public static final String t3 = "正在申请存储权限";
    public static final String u3 = "确定";
    public static final String v3 = "没有存储权限，无法保存图片";
    public static final String w3 = "图片已保存";
    /** Follow button texts: followed, followed (style 3), not followed. */
    public static final String B3 = "已关注";
    public static final String C3 = "相互关注";
    public static final String D3 = "关注";
    /** Like and share labels shown when the count is 0. */
    public static final String E3 = "点赞";
    public static final String F3 = "分享";
    /** Two-character tag before a title (the icon span covers its first two characters). */
    public static final String G3 = "置顶";
    /** Vote texts: after an option's count, after the total, when ended. */
    public static final String H3 = "票";
    public static final String I3 = "人参与";
    public static final String J3 = "已结束";
}
