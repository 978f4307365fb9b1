package com.bm.live2.information.ui.home.bean;

import com.google.gson.annotations.SerializedName;

/**
 * An image picked for a comment or article: local path and content uri.
 */
public class InfoPublishImgBean {
    @SerializedName("path")
    private String path;
    @SerializedName("uri")
    private android.net.Uri uri;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public android.net.Uri getUri() {
        return uri;
    }

    public void setUri(android.net.Uri uri) {
        this.uri = uri;
    }

}
