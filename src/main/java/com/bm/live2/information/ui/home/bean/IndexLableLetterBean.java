/*
 * Carries one pickable label between JSON and screens: Gson fills the fields from their named
 * keys, and Serializable lets the object go in a Bundle or Intent extra, which works because every
 * field is a String or a boolean.
 */
package com.bm.live2.information.ui.home.bean;

import com.google.gson.annotations.SerializedName;

/**
 * A label (league, team, player) in the label picker, with its checked state.
 */
public class IndexLableLetterBean implements java.io.Serializable {
    @SerializedName("id")
    private String id;
    @SerializedName("lable")
    private String lable;
    @SerializedName("picUrl")
    private String picUrl;
    @SerializedName("referId")
    private String referId;
    @SerializedName("type")
    private String type;
    /**
     * check is read and written under its own key like the other fields, so the state set here is
     * also written out whenever the object is serialized, for instance inside the labels of
     * PublishArticleOrVideoReqBody.
     */
    @SerializedName("check")
    private boolean check;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLable() {
        return lable;
    }

    public void setLable(String lable) {
        this.lable = lable;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getReferId() {
        return referId;
    }

    public void setReferId(String referId) {
        this.referId = referId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

}
