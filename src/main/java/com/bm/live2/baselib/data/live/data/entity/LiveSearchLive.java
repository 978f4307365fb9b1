/*
 * Carries one live-room hit from a search response as Gson decodes it through the @SerializedName
 * keys, together with a MarkItem and a tempTime long. The JSON key adIsG is exposed under the
 * accessor names getIsGsing and setIsGsing. A search for the key name therefore finds only the
 * field, not the accessors. Getters read fields and setters overwrite them, and no accessor shares
 * state with another.
 */
package com.bm.live2.baselib.data.live.data.entity;

import com.bm.live2.anchor.MarkItem;
import com.bm.live2.baselib.utils.DefaultV;
import com.google.gson.annotations.SerializedName;

/**
 * Live room hit in search results. Most String getters go through DefaultV.ofString, but getLeagueId and
 * getScreenShotUrl return the raw field, so those two can be null.
 */
public class LiveSearchLive {

    @SerializedName("leagueId")
    private String leagueId; //联赛
    @SerializedName("adIsG")
    private String adIsG; //推荐主播
    /**
     * Primitive long, so an absent key gives 0, and a caller cannot tell that apart from a real 0.
     */
    @SerializedName("tempTime")
    private long tempTime; //临时的开播时间
    /**
     * getMark and setMark return and store this same reference with no default, so it is null when
     * the response has no mark key.
     */
    @SerializedName("mark")
    private MarkItem mark;//开播预告
    @SerializedName("anchorHot")
    private String anchorHot;
    @SerializedName("anchorId")
    private String anchorId;
    @SerializedName("headImageUrl")
    private String headImageUrl;
    @SerializedName("title")
    private String title;
    @SerializedName("isEnvelope")
    private String isEnvelope;
    @SerializedName("nickname")
    private String nickname;
    @SerializedName("roomImg")
    private String roomImg;
    @SerializedName("screenShotUrl")
    private String screenShotUrl;
    /**
     * Public and primitive, like the same field in the other entities. getIsGreenLive and direct
     * field access see the same value.
     */
    @SerializedName("isGreenLive")
    public int isGreenLive;//是否绿咖

    public String getAnchorHot() {
        return DefaultV.ofString(anchorHot);
    }

    public String getAnchorId() {
        return DefaultV.ofString(anchorId);
    }

    public String getHeadImageUrl() {
        return DefaultV.ofString(headImageUrl);
    }

    public String getIsEnvelope() {
        return DefaultV.ofString(isEnvelope);
    }

    public int getIsGreenLive() {
        return isGreenLive;
    }

    /**
     * Reads the adIsG field; the accessor name matches neither the field nor the JSON key.
     */
    public String getIsGsing() {
        return DefaultV.ofString(adIsG);
    }

    public String getLeagueId() {
        return leagueId;
    }

    public MarkItem getMark() {
        return mark;
    }

    public String getNickname() {
        return DefaultV.ofString(nickname);
    }

    public String getRoomImg() {
        return DefaultV.ofString(roomImg);
    }

    public String getScreenShotUrl() {
        return screenShotUrl;
    }

    public long getTempTime() {
        return tempTime;
    }

    public String getTitle() {
        return DefaultV.ofString(title);
    }

    public void setAnchorHot(String anchorHot) {
        this.anchorHot = anchorHot;
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public void setHeadImageUrl(String headImageUrl) {
        this.headImageUrl = headImageUrl;
    }

    public void setIsEnvelope(String isEnvelope) {
        this.isEnvelope = isEnvelope;
    }

    public void setIsGreenLive(int isGreenLive) {
        this.isGreenLive = isGreenLive;
    }

    /**
     * Writes adIsG, the field that getIsGsing reads back through DefaultV.ofString.
     */
    public void setIsGsing(String adIsG) {
        this.adIsG = adIsG;
    }

    public void setLeagueId(String leagueId) {
        this.leagueId = leagueId;
    }

    public void setMark(MarkItem mark) {
        this.mark = mark;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setRoomImg(String roomImg) {
        this.roomImg = roomImg;
    }

    public void setTempTime(long tempTime) {
        this.tempTime = tempTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
