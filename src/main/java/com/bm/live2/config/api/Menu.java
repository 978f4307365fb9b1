/*
 * Gson model of one menu switch: its id and an isView string. The getters turn null into an empty
 * string, so callers can compare values or use ids as keys without null checks.
 */
package com.bm.live2.config.api;

import com.google.gson.annotations.SerializedName;

public class Menu {

    @SerializedName("id")
    private String id;

    @SerializedName("isView")
    private String isView;

    private String nullToEmpty(String value) {
        return value == null ? "" : value;
    }

    public String getId() {
        return nullToEmpty(id);
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIsView() {
        return nullToEmpty(isView);
    }

    public void setIsView(String isView) {
        this.isView = isView;
    }


}
