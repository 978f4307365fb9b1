/*
 * Holds one recommended room entry for a live detail screen, decoded by Gson. Gson matches each
 * JSON key named in @SerializedName to its field and fills the private fields directly, so the
 * getters and setters play no part in parsing. Every getter returns its field unchanged, so a key
 * missing from the JSON reads back as null. These getters have no null guard like the
 * DefaultV.ofString calls in the search entities.
 */
package com.bm.live2.baselib.data.live.data.entity;

import com.google.gson.annotations.SerializedName;

public class LiveDetailRecommendEntity {

    @SerializedName("anchorHot")
    private String anchorHot;
    @SerializedName("anchorId")
    private String anchorId;
    /**
     * isShow and leagueId are Strings here but Integers in LiveDetailRoomEntity, so values from
     * the two entities cannot be compared without converting one side.
     */
    @SerializedName("isShow")
    private String isShow;
    @SerializedName("leagueId")
    private String leagueId;
    @SerializedName("liveHeadImage")
    private String liveHeadImage;
    @SerializedName("liveImage")
    private String liveImage;
    @SerializedName("liveTitle")
    private String liveTitle;
    @SerializedName("nickname")
    private String nickname;
    @SerializedName("screenShotUrl")
    private String screenShotUrl;
    /**
     * Boxed Integer, so an absent status stays null, and unboxing it into an int throws
     * NullPointerException.
     */
    @SerializedName("status")
    private Integer status;
    @SerializedName("videoType")
    private String videoType;
    /**
     * Public primitive with no getter or setter in this class, so callers read the field directly;
     * an absent key leaves it 0.
     */
    @SerializedName("isGreenLive")
    public int isGreenLive;//是否绿咖

    public String getAnchorHot() {
        return anchorHot;
    }

    public String getAnchorId() {
        return anchorId;
    }

    public String getIsShow() {
        return isShow;
    }

    public String getLeagueId() {
        return leagueId;
    }

    public String getLiveHeadImage() {
        return liveHeadImage;
    }

    public String getLiveImage() {
        return liveImage;
    }

    public String getLiveTitle() {
        return liveTitle;
    }

    public String getNickname() {
        return nickname;
    }

    public String getScreenShotUrl() {
        return screenShotUrl;
    }

    public Integer getStatus() {
        return status;
    }

    public String getVideoType() {
        return videoType;
    }

    public void setAnchorHot(String anchorHot) {
        this.anchorHot = anchorHot;
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public void setIsShow(String isShow) {
        this.isShow = isShow;
    }

    public void setLeagueId(String leagueId) {
        this.leagueId = leagueId;
    }

    public void setLiveHeadImage(String liveHeadImage) {
        this.liveHeadImage = liveHeadImage;
    }

    public void setLiveImage(String liveImage) {
        this.liveImage = liveImage;
    }

    public void setLiveTitle(String liveTitle) {
        this.liveTitle = liveTitle;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setScreenShotUrl(String screenShotUrl) {
        this.screenShotUrl = screenShotUrl;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }
}
