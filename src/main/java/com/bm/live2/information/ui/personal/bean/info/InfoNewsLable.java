/*
 * Gson-mapped record of six string fields (id, lable, newsId, picUrl, referId, type) with plain
 * getters and setters and no other logic. Every value, ids and type included, stays a string as
 * read from the JSON, and any missing key leaves its field null.
 */
package com.bm.live2.information.ui.personal.bean.info;

import com.google.gson.annotations.SerializedName;

public class InfoNewsLable {

    @SerializedName("id")
    private String id;
    @SerializedName("lable")
    private String lable;
    @SerializedName("newsId")
    private String newsId;
    @SerializedName("picUrl")
    private String picUrl;
    @SerializedName("referId")
    private String referId;
    /**
     * Kept as a String rather than a number, so callers must compare it with string equality.
     */
    @SerializedName("type")
    private String type;

    public String getId() {
        return id;
    }

    public String getLable() {
        return lable;
    }

    public String getNewsId() {
        return newsId;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getReferId() {
        return referId;
    }

    public String getType() {
        return type;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLable(String lable) {
        this.lable = lable;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setReferId(String referId) {
        this.referId = referId;
    }

    public void setType(String type) {
        this.type = type;
    }
}
