/*
 * Holds one tab entry: a content string with an optional title, oValue and oValueNum strings, and
 * three boolean flags for showing the title, the background and the checked state. Getters return
 * fields as stored, so unset strings are null.
 */
package com.bm.live2.material.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RecTabBean implements Serializable {
    @SerializedName("isShowTitle")
    private boolean isShowTitle;

    /**
     * This JSON key starts with a capital N, unlike the other keys, and the payload must use that
     * exact spelling for Gson to fill the flag.
     */
    @SerializedName("NotShowBg")
    private boolean NotShowBg;
    @SerializedName("oValue")
    private String oValue;
    @SerializedName("content")
    private String content;
    @SerializedName("contentTitle")
    private String contentTitle;
    /**
     * oValueNum is a String here, while OdsBean keeps its numeric values as float, so copying
     * between them needs an explicit conversion.
     */
    @SerializedName("oValueNum")
    private String oValueNum;
    @SerializedName("isCheck")
    private boolean isCheck;

    public boolean isShowTitle() {
        return isShowTitle;
    }

    public void setShowTitle(boolean showTitle) {
        isShowTitle = showTitle;
    }

    public String getContentTitle() {
        return contentTitle;
    }

    public void setContentTitle(String contentTitle) {
        this.contentTitle = contentTitle;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public boolean isNotShowBg() {
        return NotShowBg;
    }

    public void setNotShowBg(boolean NotShowBg) {
        this.NotShowBg = NotShowBg;
    }

    public String getoValue() {
        return oValue;
    }

    public void setoValue(String oValue) {
        this.oValue = oValue;
    }

    /**
     * Returns null until setContent runs or Gson fills the key; tabs built by OdsBean.getTabs
     * always carry non-null content.
     */
    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getoValueNum() {
        return oValueNum;
    }

    public void setoValueNum(String oValueNum) {
        this.oValueNum = oValueNum;
    }

}
