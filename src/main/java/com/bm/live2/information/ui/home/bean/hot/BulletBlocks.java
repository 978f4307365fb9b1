/*
 * Holds one entry of the bulletBlocks list in InfoHotHeaderData. Gson fills each field from the
 * JSON key named in its @SerializedName, and the getters and setters only read or overwrite that
 * field, with no checks or conversion.
 */
package com.bm.live2.information.ui.home.bean.hot;

import com.google.gson.annotations.SerializedName;

public class BulletBlocks {
    /**
     * Every id-like value (id, jumpId, matchId, sportId) is kept as a String, so numeric ids in
     * JSON arrive as text and an absent key leaves null.
     */
    @SerializedName("id")
    private String id;
    @SerializedName("jumpId")
    private String jumpId;
    /**
     * Plain int, so an absent key leaves 0 and the jump type cannot be told apart from an explicit
     * 0.
     */
    @SerializedName("jumpType")
    private int jumpType;
    @SerializedName("title")
    private String title;
    @SerializedName("imgUrl")
    private String imgUrl;
    @SerializedName("jumpUrl")
    private String jumpUrl;
    @SerializedName("matchId")
    private String matchId;
    @SerializedName("sportId")
    private String sportId;

    public String getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getJumpId() {
        return jumpId;
    }

    public int getJumpType() {
        return jumpType;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getMatchId() {
        return matchId;
    }

    public String getSportId() {
        return sportId;
    }

    public String getTitle() {
        return title;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setJumpId(String jumpId) {
        this.jumpId = jumpId;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public void setSportId(String sportId) {
        this.sportId = sportId;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
