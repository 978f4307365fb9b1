/*
 * Holds one top image block with the same eight keys and field types as BulletBlocks. These are an
 * id, a jump type code with a jump id and URL, a title, an image URL, and match and sport ids.
 * Gson fills each field from its @SerializedName key, and each accessor reads or overwrites one
 * field only.
 */
package com.bm.live2.information.ui.home.bean.hot;

import com.google.gson.annotations.SerializedName;

/**
 * 热点头图
 */
public class TopBlocks {
    @SerializedName("id")
    private String id;
    /**
     * Plain int, so an absent key leaves 0.
     */
    @SerializedName("jumpType")
    private int jumpType;
    @SerializedName("jumpId")
    private String jumpId;
    @SerializedName("jumpUrl")
    private String jumpUrl;
    @SerializedName("title")
    private String title;
    @SerializedName("imgUrl")
    private String imgUrl;
    /**
     * Ids stay Strings, so an absent key leaves null.
     */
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
