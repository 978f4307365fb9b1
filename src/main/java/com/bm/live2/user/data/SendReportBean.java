/*
 * Payload for sending a report: a uid, a list of type ids, free text and a list of image strings,
 * each mapped to its JSON key by @SerializedName.
 */
package com.bm.live2.user.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SendReportBean {
    @SerializedName("uid")
    private long uid ;
    @SerializedName("types")
    private List<Long> types;
    @SerializedName("content")
    private String content;
    @SerializedName("images")
    private List<String> images;



    /**
     * Stores the given lists by reference, so changes the caller makes to them afterwards also
     * show up in this bean. Nulls are kept as null.
     */
    public SendReportBean(long uid, List<Long> types, String content, List<String> images) {
        this.uid = uid;
        this.types = types;
        this.content = content;
        this.images = images;
    }

    public String getContent() {
        return content;
    }

    public List<String> getImages() {
        return images;
    }

    public List<Long> getTypes() {
        return types;
    }

    public long getUid() {
        return uid;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public void setTypes(List<Long> types) {
        this.types = types;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }
}
