/*
 * Holds one publish category as an id and a display name, both Strings read by Gson from the keys
 * id and name, and null when a key is missing.
 */
package com.bm.live2.information.ui.home.bean;

import com.google.gson.annotations.SerializedName;

/**
 * A news category an article or video is published under.
 */
public class InfoPublishCategoryBean {
    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
