/*
 * Describes one anchor tied to a match, filled by Gson from the JSON keys named in each
 * annotation. String getters pass their field through DefaultV.orEmptyString; the nested play
 * address, the green-live flag and the appointment flag are returned exactly as stored. Setters
 * store their argument unchanged, so any masking of missing values happens only on read.
 */
package com.bm.live2.anchor;

import com.bm.live2.baselib.utils.DefaultV;
import com.google.gson.annotations.SerializedName;

public class MatchLiveAnchor {
    @SerializedName("anchorId")
    private String anchorId;
    @SerializedName("headImageUrl")
    private String headImageUrl;
    @SerializedName("nickName")
    private String nickName;
    @SerializedName("anchorLabel")
    private String anchorLabel;
    @SerializedName("liveTitle")
    private String liveTitle;
    @SerializedName("fans")
    private String fans;
    /**
     * The JSON key is "status", not "matchStatus", so payloads must use that key for
     * getMatchStatus to see a value.
     */
    @SerializedName("status")
    private String matchStatus;
    @SerializedName("userId")
    private String userId;
    @SerializedName("recordId")
    private String recordId;
    @SerializedName("screenShotUrl")
    private String screenShotUrl;
    @SerializedName("anchorHot")
    private String anchorHot;
    /**
     * Parsed as a nested RecordAddrBean object; when the key is absent Gson leaves it null and
     * getPlayAddr returns that null.
     */
    @SerializedName("playAddr")
    private AnchorRecordBean.RecordAddrBean playAddr;
    /**
     * A primitive int, so a missing key leaves it at 0.
     */
    @SerializedName("isGreenLive")
    private int isGreenLive;

    /**
     * A primitive boolean, so a missing key reads back as false through isUserIsAppointment.
     */
    @SerializedName("userIsAppointment")
    private boolean userIsAppointment;

    public boolean isUserIsAppointment() {
        return userIsAppointment;
    }

    public void setUserIsAppointment(boolean userIsAppointment) {
        this.userIsAppointment = userIsAppointment;
    }

    public String getRecordId() {
        return DefaultV.orEmptyString(recordId);
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    /**
     * Unlike the string getters, there is no DefaultV wrapping here, so callers must check for
     * null before reading fields of the address.
     */
    public AnchorRecordBean.RecordAddrBean getPlayAddr() {
        return playAddr;
    }

    public void setPlayAddr(AnchorRecordBean.RecordAddrBean playAddr) {
        this.playAddr = playAddr;
    }

    public String getAnchorLabel() {
        return DefaultV.orEmptyString(anchorLabel);
    }

    public void setAnchorLabel(String anchorLabel) {
        this.anchorLabel = anchorLabel;
    }

    public String getAnchorHot() {
        return DefaultV.orEmptyString(anchorHot);
    }

    public void setAnchorHot(String anchorHot) {
        this.anchorHot = anchorHot;
    }

    public String getScreenShotUrl() {
        return DefaultV.orEmptyString(screenShotUrl);
    }

    public void setScreenShotUrl(String screenShotUrl) {
        this.screenShotUrl = screenShotUrl;
    }

    public String getUserId() {
        return DefaultV.orEmptyString(userId);
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAnchorId() {
        return DefaultV.orEmptyString(anchorId);
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public String getHeadImageUrl() {
        return DefaultV.orEmptyString(headImageUrl);
    }

    public void setHeadImageUrl(String headImageUrl) {
        this.headImageUrl = headImageUrl;
    }

    public String getNickName() {
        return DefaultV.orEmptyString(nickName);
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getLiveTitle() {
        return DefaultV.orEmptyString(liveTitle);
    }

    public void setLiveTitle(String liveTitle) {
        this.liveTitle = liveTitle;
    }

    /**
     * The follower count is kept as text; it passes through DefaultV like the other strings, so
     * callers that need a number must parse it.
     */
    public String getFans() {
        return DefaultV.orEmptyString(fans);
    }

    public void setFans(String fans) {
        this.fans = fans;
    }

    public String getMatchStatus() {
        return DefaultV.orEmptyString(matchStatus);
    }

    public void setMatchStatus(String matchStatus) {
        this.matchStatus = matchStatus;
    }

    public int getIsGreenLive() {
        return isGreenLive;
    }

    public void setIsGreenLive(int isGreenLive) {
        this.isGreenLive = isGreenLive;
    }
}
