/*
 * Gson model of the whole menu list response. Neither getter returns null: getIsViewPicture gives
 * an empty string for a missing field, and getList gives a fresh empty list that is not stored
 * back, so adding to it changes nothing.
 */
package com.bm.live2.config.api;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class MenuConfig {


    @SerializedName("appPath")
    private String appPath;

    @SerializedName("isViewPicture")
    private String isViewPicture;

    @SerializedName("list")
    private List<Menu> list;

    @SerializedName("content")
    private String content;

    @SerializedName("introduction")
    private String introduction;

    @SerializedName("version")
    private String version;


    private String nullToEmptyString(String value) {
        return value == null ? "" : value;
    }

    private List<Menu> nonNullMenus(List<Menu> list) {
        return list == null ? new ArrayList<>() : list;
    }

    public String getIsViewPicture() {
        return nullToEmptyString(isViewPicture);
    }

    public List<Menu> getList() {
        return nonNullMenus(list);
    }
}
