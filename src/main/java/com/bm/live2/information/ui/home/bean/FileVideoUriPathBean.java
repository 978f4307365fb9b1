/*
 * Pairs a URI string with a path string, which Gson maps to the JSON keys uri and path.
 */
package com.bm.live2.information.ui.home.bean;

import com.google.gson.annotations.SerializedName;

public class FileVideoUriPathBean {

    @SerializedName("uri")
    private String uri;
    @SerializedName("path")
    private String path;

    public FileVideoUriPathBean() {
    }

    public String getPath() {
        return path;
    }

    public String getUri() {
        return uri;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    /**
     * Sets both fields in one step. The no-argument constructor leaves both null until the setters
     * fill them.
     */
    public FileVideoUriPathBean(String uri, String path) {
        this.uri = uri;
        this.path = path;
    }
}
