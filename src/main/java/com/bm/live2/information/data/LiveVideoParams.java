/*
 * Carries the arguments for playing a video. Every String getter routes through defaultValue, so
 * none of them returns null even if its setter was given null, while leagueId is an int that reads
 * 0 when unset. Setters store values unchanged, so the conversion happens only on each read.
 */
package com.bm.live2.information.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * @function: livevideo传递参数
 **/

public class LiveVideoParams implements Serializable {

    @SerializedName("playUrl")
    private String playUrl;

    @SerializedName("thumbUrl")
    private String thumbUrl;

    @SerializedName("title")
    private String title;

    /**
     * An int, so it has no null state; 0 is what an unset or absent league id reads as.
     */
    @SerializedName("leagueId")
    private int leagueId;

    @SerializedName("recordId")
    private String recordId;

    @SerializedName("anchorId")
    private String anchorId;

    @SerializedName("userId")
    private String userId;

    public String getAnchorId() {
        return defaultValue(anchorId);
    }

    public int getLeagueId() {
        return leagueId;
    }

    public String getPlayUrl() {
        return defaultValue(playUrl);
    }

    public String getRecordId() {
        return defaultValue(recordId);
    }

    public String getThumbUrl() {
        return defaultValue(thumbUrl);
    }

    public String getTitle() {
        return defaultValue(title);
    }

    public String getUserId() {
        return defaultValue(userId);
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public void setLeagueId(int leagueId) {
        this.leagueId = leagueId;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Maps null to "" and returns anything else unchanged; for example, with title never set,
     * getTitle returns "" while the field stays null. Being protected, it can be overridden by a
     * subclass, which would change what all six String getters return.
     */
    protected String defaultValue(String s) {
        return s == null ? "" : s;
    }

}
