/*
 * Gson fills three strings from JSON and there are no setters. browserType is text, so a check
 * must compare strings, e.g. "2".equals(getBrowserType()), which also handles a null value.
 */
package com.bm.live2.baselib.data.live;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * 公告/配置项：value 为内容；redirectUrl 为点击跳转地址，browserType "2" 用外部浏览器打开。
 */
public class NoticeBean implements Serializable {

    @SerializedName("value")
    private String value;
    @SerializedName("redirectUrl")
    private String redirectUrl;
    @SerializedName("browserType")
    private String browserType;

    public String getValue() {
        return value;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public String getBrowserType() {
        return browserType;
    }
}
