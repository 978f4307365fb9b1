/*
 * Holds the app ids, keys and secrets for the QQ, WeChat and Weibo integrations, plus a Weibo
 * redirect address, a scope and a debug flag. Each setter returns this, so a config can be built
 * in one chain and passed to ShareManager.setConfig.
 */
package com.bm.live2.common.sharesdk;

public class ShareConfig {

    private String qqAppId;
    private String qqAppKey;

    private String wxAppId;
    private String wxAppSecret;

    private String weiboAppId;
    private String weiboAppSecret;
    private String redirectUrl = "https://api.weibo.com/oauth2/default.html";
    private String scope = "email";

	/**
	 * Read by ShareLogger, whose messages reach the log only while this is true. It starts false.
	 */
	private boolean debug;

    public ShareConfig setWeiboAppSecret(String weiboAppSecret) {
        this.weiboAppSecret = weiboAppSecret;
        return this;
    }

    public ShareConfig setQqAppKey(String qqAppKey) {
        this.qqAppKey = qqAppKey;
        return this;
    }

	public String getWeiboAppId() {
		return weiboAppId;
	}

    public String getQqAppId() {
        return qqAppId;
    }

    public String getWxAppId() {
        return wxAppId;
    }

    public boolean isDebug() {
        return debug;
    }

    public ShareConfig setQqAppId(String qqAppId) {
        this.qqAppId = qqAppId;
        return this;
    }

    public ShareConfig setWeiboAppId(String weiboAppId) {
        this.weiboAppId = weiboAppId;
        return this;
    }

	public ShareConfig setWxAppId(String wxAppId) {
		this.wxAppId = wxAppId;
        return this;
	}

	public ShareConfig setWxAppSecret(String wxAppSecret) {
		this.wxAppSecret = wxAppSecret;
        return this;
	}
}
