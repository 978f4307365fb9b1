/*
 * Carries one video listing as Gson reads it: anchor avatar and nickname, barrage and browse
 * counts, cover, start time, title, duration and quality. All of these are strings, and isShowZone
 * is the only boolean. Only getCoverPic and getIsHide alter what they return, so the other getters
 * may yield null when a key is absent.
 */
package com.bm.live2.baselib.data.live.data;

import com.bm.live2.baselib.utils.DefaultV;
import com.google.gson.annotations.SerializedName;

public class LiveVideoBean {

    @SerializedName("anchorAvatar")
    private String anchorAvatar;
    @SerializedName("anchorNickName")
    private String anchorNickName;
    /**
     * Counts, duration and start time stay strings exactly as the JSON sends them; any numeric or
     * time use needs parsing by the caller.
     */
    @SerializedName("barrageNum")
    private String barrageNum;
    @SerializedName("browseNum")
    private String browseNum;
    @SerializedName("coverPic")
    private String coverPic;
    @SerializedName("isHide")
    private String isHide;
    @SerializedName("isShowZone")
    private boolean isShowZone;
    @SerializedName("startTime")
    private String startTime;
    @SerializedName("title")
    private String title;
    @SerializedName("videoDuration")
    private String videoDuration;
    @SerializedName("videoQuality")
    private String videoQuality;

    public String getAnchorAvatar() {
        return anchorAvatar;
    }

    public String getAnchorNickName() {
        return anchorNickName;
    }

    public String getBarrageNum() {
        return barrageNum;
    }

    public String getBrowseNum() {
        return browseNum;
    }

    public String getCoverPic() {
        // coverPic is the only field here passed through DefaultV.ofString.
        return DefaultV.ofString(coverPic);
    }

    /**
     * Turns null into "" but keeps empty or other text as is, the same rule as
     * LiveAboutVideo.getIsHide.
     */
    public String getIsHide() {
        return isHide == null ? "" : isHide;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getTitle() {
        return title;
    }

    public String getVideoDuration() {
        return videoDuration;
    }

    public String getVideoQuality() {
        return videoQuality;
    }

    public boolean isShowZone() {
        return isShowZone;
    }

    public void setAnchorAvatar(String anchorAvatar) {
        this.anchorAvatar = anchorAvatar;
    }

    public void setAnchorNickName(String anchorNickName) {
        this.anchorNickName = anchorNickName;
    }

    public void setBarrageNum(String barrageNum) {
        this.barrageNum = barrageNum;
    }

    public void setBrowseNum(String browseNum) {
        this.browseNum = browseNum;
    }

    public void setCoverPic(String coverPic) {
        this.coverPic = coverPic;
    }

    public void setIsHide(String isHide) {
        this.isHide = isHide;
    }

    /**
     * Writes isShowZone; the shorter name pairs with the isShowZone() getter.
     */
    public void setShowZone(boolean showZone) {
        isShowZone = showZone;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVideoDuration(String videoDuration) {
        this.videoDuration = videoDuration;
    }

    public void setVideoQuality(String videoQuality) {
        this.videoQuality = videoQuality;
    }
}
