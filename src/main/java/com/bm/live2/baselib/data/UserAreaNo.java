/*
 * Gson fills both strings from JSON; there are no setters, so the values stay as parsed.
 */
package com.bm.live2.baselib.data;

import com.google.gson.annotations.SerializedName;

/**
 * 手机号国家/地区区号：中文名与区号（如 "中国" / "+86"）。
 */
public class UserAreaNo {

    @SerializedName("zhName")
    private String zhName;
    @SerializedName("stateCode")
    private String stateCode;

    public String getZhName() {
        return zhName;
    }

    public String getStateCode() {
        return stateCode;
    }
}
