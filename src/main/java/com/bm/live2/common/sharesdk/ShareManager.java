/*
 * Keeps the single share config that the login and share code reads, installed through setConfig.
 * Each of the three builders returns a new config with a fixed set of credentials. The third has
 * its own WeChat pair but reuses the first builder's QQ and Weibo values.
 */
package com.bm.live2.common.sharesdk;

public class ShareManager {
    /**
     * Public and read directly by LoginUtil and ShareUtil when they build platform instances. It
     * is null until setConfig runs, and ShareLogger checks for that.
     */
    public static ShareConfig config;
    private static boolean initialized;

    public static ShareConfig buildDefaultConfig() {
        ShareConfig c = new ShareConfig();
        c.setWxAppId("YOUR_WX_APP_ID_A");
        c.setWxAppSecret("YOUR_WX_APP_SECRET_A");
        c.setQqAppId("YOUR_QQ_APP_ID_A");
        c.setQqAppKey("YOUR_QQ_APP_KEY_A");
        c.setWeiboAppId("YOUR_WEIBO_APP_ID_A");
        c.setWeiboAppSecret("YOUR_WEIBO_APP_SECRET_A");
        return c;
    }

    public static ShareConfig buildAltConfig() {
        ShareConfig c = new ShareConfig();
        c.setWxAppId("YOUR_WX_APP_ID_B");
        c.setWxAppSecret("YOUR_WX_APP_SECRET_B");
        c.setQqAppId("YOUR_QQ_APP_ID_B");
        c.setQqAppKey("YOUR_QQ_APP_KEY_B");
        c.setWeiboAppId("YOUR_WEIBO_APP_ID_B");
        c.setWeiboAppSecret("YOUR_WEIBO_APP_SECRET_B");
        return c;
    }

    public static ShareConfig buildThirdConfig() {
        ShareConfig c = new ShareConfig();
        c.setWxAppId("YOUR_WX_APP_ID_C");
        c.setWxAppSecret("YOUR_WX_APP_SECRET_C");
        c.setQqAppId("YOUR_QQ_APP_ID_A");
        c.setQqAppKey("YOUR_QQ_APP_KEY_A");
        c.setWeiboAppId("YOUR_WEIBO_APP_ID_A");
        c.setWeiboAppSecret("YOUR_WEIBO_APP_SECRET_A");
        return c;
    }
    /** The WeChat app id of the active config, null before setConfig. */
    public static String getWxAppId() {
        return config == null ? null : config.getWxAppId();
    }

    /**
     * Replaces any earlier config. Passing null makes getWxAppId return null again.
     */
    public static void setConfig(ShareConfig c) {
        initialized = true;
        config = c;
    }
}
