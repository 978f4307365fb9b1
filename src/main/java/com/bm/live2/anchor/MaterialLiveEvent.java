/*
 * Carries an anchor id, a string-to-string map and a play URL read by Gson. Getters return the
 * stored values directly, so absent keys yield null and getMap hands out the same map object the
 * event holds.
 */
package com.bm.live2.anchor;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class MaterialLiveEvent {
    @SerializedName("anchorId")
    private String anchorId;

    @SerializedName("map")
    private Map<String, String> map;

    @SerializedName("playUrl")
    private String playUrl;

    public String getAnchorId() {
        return anchorId;
    }

    public Map<String, String> getMap() {
        return map;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public void setMap(Map<String, String> map) {
        this.map = map;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }
}
