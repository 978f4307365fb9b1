// Stand-in for com.chad.library.adapter.base.constant.BaseCommonConstant, a constants class the
// app's build added to its BRVAH 2.x package (not part of the public library). The field names
// say what the code reads them for (k, read by the VIP expiry checks, keeps its R8 name). Each
// value is worked out from how the callers use it; where the real value cannot be known (keys,
// hosts, texts) a sensible distinct one is chosen and marked "chosen".
package com.chad.library.adapter.base.constant;

public final class BaseCommonConstant {

    private BaseCommonConstant() {
    }

    // ---- TY monitor (key, secret) pairs per build environment (InitDataManager); chosen ----
    public static final String TY_MONITOR_TEST_SECRET = "tymonitor-test-secret";
    public static final String TY_MONITOR_TEST_KEY = "tymonitor-test-key";
    public static final String TY_MONITOR_PRE_SECRET = "tymonitor-pre-secret";
    public static final String TY_MONITOR_PRE_KEY = "tymonitor-pre-key";
    public static final String TY_MONITOR_RELEASE_SECRET = "tymonitor-release-secret";
    public static final String TY_MONITOR_RELEASE_KEY = "tymonitor-release-key";
    public static final String TY_MONITOR_DEV_SECRET = "tymonitor-dev-secret";
    public static final String TY_MONITOR_DEV_KEY = "tymonitor-dev-key";

    // ---- HttpResponseCache directory names under the cache dir (BmApp, InitDataManager); chosen ----
    public static final String HTTP_CACHE_DIR = "http-cache";
    public static final String HTTP_RESPONSE_CACHE_DIR = "http-response-cache";

    // ---- SimpleDateFormat patterns (TimeUtils and others; chosen from the formatter names) ----
    /** Date and time; parses VIP expire dates, formats message times (TimeUtils "formatTimeParser"). */
    public static final String k = "yyyy-MM-dd HH:mm:ss";
    /** TimeUtils "formatYyMmDd_hhmm". */
    public static final String PATTERN_YY_MM_DD_HH_MM = "yy-MM-dd HH:mm";
    /** TimeUtils "formatMonthDayHourMinuteAlt". */
    public static final String PATTERN_MM_DD_HH_MM_CN = "MM月dd日 HH:mm";
    /** TimeUtils "formatDateTime". */
    public static final String PATTERN_YYYY_MM_DD_HH_MM_SS = "yyyy-MM-dd HH:mm:ss";
    /** Day pattern: formatDate/formatDay/parseDate, last day of month, day headers, day-end delay. */
    public static final String PATTERN_YYYY_MM_DD = "yyyy-MM-dd";
    /** TimeUtils "formatYearMonthDayAlt". */
    public static final String PATTERN_YYYY_MM_DD_SLASH = "yyyy/MM/dd";
    /** TimeUtils "formatTimeAlt". */
    public static final String PATTERN_HH_MM_SS = "HH:mm:ss";
    /** TimeUtils "formatDayTime" / "formatMonthDay_". */
    public static final String PATTERN_MM_DD = "MM-dd";
    /** TimeUtils "formatMonthDayDefault3". */
    public static final String PATTERN_MM_DD_CN = "MM月dd日";
    /** TimeUtils "formatTimeMillis". */
    public static final String PATTERN_YYYY_MM_DD_HH_MM_SS_SSS = "yyyy-MM-dd HH:mm:ss.SSS";
    /** TimeUtils "formatMonthDayHourMinuteFormat". */
    public static final String PATTERN_MM_DD_HH_MM = "MM-dd HH:mm";
    /** TimeUtils "formatMDHM". */
    public static final String PATTERN_MM_DD_HH_MM_SLASH = "MM/dd HH:mm";
    /** TimeUtils "formatYearMonthDayHourMinute". */
    public static final String PATTERN_YYYY_MM_DD_HH_MM = "yyyy-MM-dd HH:mm";
    /** Start/end dates of the launch image (SplashVM). */
    public static final String dateTimeFormat = "yyyy-MM-dd HH:mm:ss";

    // ---- launcher intent check and push extra (SplashActivity) ----
    /** Intent.CATEGORY_LAUNCHER. */
    public static final String CATEGORY_LAUNCHER = "android.intent.category.LAUNCHER";
    /** Intent.ACTION_MAIN. */
    public static final String ACTION_MAIN = "android.intent.action.MAIN";
    /** Extra key of the push bundle handed on to the main screen; chosen. */
    public static final String EXTRA_PUSH_BUNDLE = "push_bundle";

    // ---- system reflection (ViewUtils, WindowUtil) ----
    public static final String SYSTEM_PROPERTIES_CLASS = "android.os.SystemProperties";
    public static final String SYSTEM_PROPERTIES_GET = "get";
    public static final String QEMU_HW_MAINKEYS = "qemu.hw.mainkeys";
    /** getIdentifier(name, type, package) of the status bar height. */
    public static final String STATUS_BAR_HEIGHT_NAME = "status_bar_height";
    public static final String STATUS_BAR_HEIGHT_TYPE = "dimen";
    public static final String STATUS_BAR_HEIGHT_PACKAGE = "android";
    /** getIdentifier(name, type, package) of "has navigation bar". */
    public static final String NAV_BAR_SHOWN_NAME = "config_showNavigationBar";
    public static final String NAV_BAR_SHOWN_TYPE = "bool";
    public static final String NAV_BAR_SHOWN_PACKAGE = "android";
    /** DecorView inset fields. */
    public static final String LAST_BOTTOM_INSET_FIELD = "mLastBottomInset";
    public static final String LAST_RIGHT_INSET_FIELD = "mLastRightInset";
    public static final String LAST_LEFT_INSET_FIELD = "mLastLeftInset";

    // ---- animation properties (FlowLikeView) ----
    public static final String PROPERTY_TRANSLATION_Y = "translationY";
    public static final String PROPERTY_ALPHA = "alpha";

    // ---- intents ----
    /** Extra key of DepretedAlertActivity's info; chosen. */
    public static final String EXTRA_DEPRETED_INFO = "depreted_info";
    /** Intent.ACTION_VIEW (opens the download URL in a browser). */
    public static final String ACTION_VIEW = "android.intent.action.VIEW";
    /** Intent.CATEGORY_BROWSABLE and CATEGORY_DEFAULT (an .apk link opened outside the WebView). */
    public static final String CATEGORY_BROWSABLE = "android.intent.category.BROWSABLE";
    public static final String CATEGORY_DEFAULT = "android.intent.category.DEFAULT";

    // ---- URLs ----
    /** A WebView URL with this prefix is handed to another app (ACTION_VIEW); chosen: phone links. */
    public static final String EXTERNAL_URL_PREFIX = "tel:";
    /** URLs with these prefixes load in the WebView; others are scheme-relative and get "https:". */
    public static final String HTTP_PREFIX = "http://";
    public static final String HTTPS_PREFIX = "https://";
    /** Live play address kinds: this prefix means rtmp, containing M3U8_EXTENSION means m3u8. */
    public static final String RTMP_PREFIX = "rtmp://";
    public static final String M3U8_EXTENSION = ".m3u8";
    /**
     * API hosts and domains by environment (dev, test, beta, release) and the H5 static domain.
     * The app's own domain list is hidden and stays blank; a setting points the app at a server
     * (ServiceSettingManager.getOnlineApiDomain).
     */
    public static final String DOMAIN_DEV = "";
    public static final String DOMAIN_TEST = "";
    public static final String DOMAIN_BETA = "";
    public static final String DOMAIN_PROD = "";
    public static final String API_HOST_DEV = "";
    public static final String API_HOST_TEST = "";
    public static final String API_HOST_BETA = "";
    public static final String API_HOST_PROD = "";
    public static final String H5_STATIC_DOMAIN = "";
    /** Path of the upload base URL after the host (DomainCacheManager.getUploadBaseUrl); chosen. */
    public static final String UPLOAD_PATH = "/upload/";

    // ---- proxy check (SplashVM) ----
    public static final String proxyHostKey = "http.proxyHost";
    public static final String proxyPortKey = "http.proxyPort";
    public static final String negativeOneString = "-1";
    /** Read into an unused local (RyImClient); chosen. */
    public static final String testAppName = "test";

    // ---- messages (texts chosen to fit each use) ----
    /** HTTP status 416. */
    public static final String MSG_TOO_MANY_REQUESTS = "请求过于频繁，请稍后再试";
    /** Parse error "-1". */
    public static final String MSG_PARSE_ERROR = "数据解析异常";
    /** Load-more asked with no pages left. */
    public static final String MSG_NO_MORE_DATA = "没有更多数据了";
    /** Empty page. */
    public static final String MSG_NO_DATA = "暂无数据";
    /** Request failed without a message. */
    public static final String MSG_REQUEST_FAILED = "请求失败，请稍后重试";
    /** Short link not ready yet / update check failed. */
    public static final String MSG_NETWORK_ERROR = "网络异常，请稍后重试";
    /** Share failed without a message. */
    public static final String MSG_SHARE_FAILED = "分享失败";
    /** Title of the system share chooser (CommonJsInterface.goToShare). */
    public static final String SHARE_CHOOSER_TITLE = "分享到";
    /** Share dialog items: 10 copy link, 9 delete, 8 report, 6 favourite with its mark. */
    public static final String SHARE_ITEM_COPY_LINK = "复制链接";
    public static final String SHARE_ITEM_DELETE = "删除";
    public static final String SHARE_ITEM_REPORT = "举报";
    public static final String SHARE_ITEM_FAVOURITE = "收藏";
    public static final String SHARE_ITEM_FAVOURITED = "已收藏";
    /** Copied to the clipboard. */
    public static final String MSG_COPIED = "复制成功";
    /** Login cancelled or not finished (error 213). */
    public static final String MSG_LOGIN_FAILED = "登录失败";
    /** Login app missing: type 8 QQ, 7 WeChat, 10 Weibo, 9 Huawei. */
    public static final String MSG_INSTALL_QQ_TO_LOGIN = "请先安装QQ客户端";
    public static final String MSG_INSTALL_WECHAT_TO_LOGIN = "请先安装微信客户端";
    public static final String MSG_INSTALL_WEIBO_TO_LOGIN = "请先安装微博客户端";
    public static final String MSG_INSTALL_HMS_TO_LOGIN = "请先安装华为移动服务";
    /** Share success / cancelled. */
    public static final String MSG_SHARE_SUCCESS = "分享成功";
    public static final String MSG_SHARE_CANCELLED = "分享已取消";
    /** Share app missing: platforms 1-2 QQ, 3-4 WeChat, 5 Weibo. */
    public static final String MSG_INSTALL_QQ_TO_SHARE = "请先安装QQ";
    public static final String MSG_INSTALL_WECHAT_TO_SHARE = "请先安装微信";
    public static final String MSG_INSTALL_WEIBO_TO_SHARE = "请先安装微博";
    /** App update download. */
    public static final String MSG_DOWNLOAD_FAILED = "下载失败";
    public static final String MSG_DOWNLOADING = "正在下载";
    public static final String MSG_DOWNLOAD_DONE = "下载完成";
    public static final String MSG_DOWNLOAD_FILE_MISSING = "下载文件不存在";
    /** Image saving (ImageViewPagerActivity). */
    public static final String MSG_SAVE_IMAGE_NEEDS_STORAGE = "保存图片需要存储权限";
    public static final String MSG_REQUESTING_STORAGE = "正在申请存储权限";
    public static final String TEXT_OK = "确定";
    public static final String MSG_NO_STORAGE_PERMISSION = "没有存储权限，无法保存图片";
    public static final String MSG_IMAGE_SAVED = "图片已保存";
    /** Follow button texts: followed, followed (style 3), not followed. */
    public static final String TEXT_FOLLOWED = "已关注";
    public static final String TEXT_MUTUAL_FOLLOW = "相互关注";
    public static final String TEXT_FOLLOW = "关注";
    /** Like and share labels shown when the count is 0. */
    public static final String TEXT_LIKE = "点赞";
    public static final String TEXT_SHARE = "分享";
    /** Two-character tag before a title (the icon span covers its first two characters). */
    public static final String TEXT_PINNED = "置顶";
    /** Vote texts: after an option's count, after the total, when ended. */
    public static final String TEXT_VOTES_SUFFIX = "票";
    public static final String TEXT_PARTICIPANTS_SUFFIX = "人参与";
    public static final String TEXT_ENDED = "已结束";
}
