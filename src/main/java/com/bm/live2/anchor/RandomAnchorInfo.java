/*
 * Describes one anchor entry read by Gson: user, record and anchor ids, a thumbnail, a title, a
 * live flag, a play address and a league id. String getters pass through DefaultV.orEmptyString,
 * whereas the play address and the league id are returned as stored.
 */
package com.bm.live2.anchor;

import com.bm.live2.baselib.utils.DefaultV;
import com.google.gson.annotations.SerializedName;

public class RandomAnchorInfo {
    @SerializedName("userId")
    private String userId;
    @SerializedName("recordId")
    private String recordId;
    @SerializedName("anchorId")
    private String anchorId;
    @SerializedName("thumbUrl")
    private String thumbUrl;
    @SerializedName("title")
    private String title;
    /**
     * The live flag is a string, not a boolean, so callers compare its text rather than testing it
     * directly.
     */
    @SerializedName("isLive")
    private String isLive;

    /**
     * Despite the key name, this is a nested RecordAddrBean object, not a URL string; when absent
     * it stays null and getPlayUrl returns null.
     */
    @SerializedName("playUrl")
    private AnchorRecordBean.RecordAddrBean playUrl;
    /**
     * A primitive int, so a missing key leaves 0.
     */
    @SerializedName("leagueId")
    private int leagueId;

    public int getLeagueId() {
        return leagueId;
    }

    public void setLeagueId(int leagueId) {
        this.leagueId = leagueId;
    }

    public AnchorRecordBean.RecordAddrBean getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(AnchorRecordBean.RecordAddrBean playUrl) {
        this.playUrl = playUrl;
    }

    public String getAnchorId() {
        return DefaultV.orEmptyString(anchorId);
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public String getIsLive() {
        return DefaultV.orEmptyString(isLive);
    }

    public void setIsLive(String isLive) {
        this.isLive = isLive;
    }

    public String getRecordId() {
        return DefaultV.orEmptyString(recordId);
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getThumbUrl() {
        return DefaultV.orEmptyString(thumbUrl);
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public String getTitle() {
        return DefaultV.orEmptyString(title);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUserId() {
        return DefaultV.orEmptyString(userId);
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
