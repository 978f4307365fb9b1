/*
 * Holds a publish draft as three Gson-mapped strings: the body text, a file path and a uri string.
 * Being Serializable lets the whole draft travel through Java serialization, for example as an
 * Intent extra or in a Bundle.
 */
package com.bm.live2.information.ui.home.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Draft of a video or article to publish: text and the picked file.
 */
public class PublishVideoDataBean implements java.io.Serializable {
    /**
     * Each SerializedName fixes the JSON key, so renaming a field in Java leaves the stored or
     * sent key unchanged.
     */
    @SerializedName("content")
    private String content;
    @SerializedName("path")
    private String path;
    @SerializedName("uri")
    private String uri;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

}
