/*
 * Describes a live room or video entry as Gson maps it from JSON, with anchor, room, chat and
 * match identifiers, images, counters, flags and a nested PlayAddrBean of stream addresses. Only
 * anchorHot and isHide get defaults on read. Every other getter hands back the stored value, so
 * strings and playAddr may be null when their keys are missing. Field types follow the JSON:
 * barrageCount is a long, scanCount and anchorHot are strings, and isGreenLive is a boxed Integer
 * that stays null when absent, while the other int flags default to 0.
 */
package com.bm.live2.baselib.data.live.data;

import com.bm.live2.baselib.utils.DefaultV;
import com.google.gson.annotations.SerializedName;

public class LiveAboutVideo {

    @SerializedName("anchorHot")
    private String anchorHot;
    @SerializedName("anchorId")
    private String anchorId;
    @SerializedName("appImage")
    private String appImage;
    /**
     * A long, so counts beyond the int range are kept intact.
     */
    @SerializedName("barrageCount")
    private long barrageCount;
    @SerializedName("chatId")
    private String chatId;
    /**
     * Boxed Integer, so an absent key leaves null rather than 0; see getIsGreenLive for what that
     * means on read.
     */
    @SerializedName("isGreenLive")
    private Integer isGreenLive;
    @SerializedName("isHide")
    private String isHide;
    @SerializedName("isHot")
    private int isHot;
    @SerializedName("isShow")
    private int isShow;
    @SerializedName("liveHeadImage")
    private String liveHeadImage;
    @SerializedName("liveImage")
    private String liveImage;
    @SerializedName("liveTitle")
    private String liveTitle;
    @SerializedName("liveType")
    private int liveType;
    @SerializedName("matchId")
    private String matchId;
    @SerializedName("nickname")
    private String nickname;
    @SerializedName("openDate")
    private String openDate;
    @SerializedName("playAddr")
    private PlayAddrBean playAddr;
    @SerializedName("roomId")
    private String roomId;
    /**
     * Kept as the server's text with no parsing; callers needing a number must parse it and handle
     * bad input.
     */
    @SerializedName("scanCount")
    private String scanCount;
    @SerializedName("streamServerType")
    private String streamServerType;
    @SerializedName("videoType")
    private int videoType;
    @SerializedName("webImage")
    private String webImage;

    public String getAnchorHot() {
        // anchorHot is the only string here that goes through DefaultV.ofString.
        return DefaultV.ofString(anchorHot);
    }

    public String getAnchorId() {
        return anchorId;
    }

    public String getAppImage() {
        return appImage;
    }

    public long getBarrageCount() {
        return barrageCount;
    }

    public String getChatId() {
        return chatId;
    }

    /**
     * Unboxes the Integer field, so call it only once isGreenLive holds a value; a null field
     * makes the unboxing throw NullPointerException.
     */
    public int getIsGreenLive() {
        return isGreenLive;
    }

    /**
     * Maps only null to ""; an empty or any other string passes through unchanged, so callers
     * compare text rather than read a boolean.
     */
    public String getIsHide() {
        return isHide == null ? "" : isHide;
    }

    public int getIsHot() {
        return isHot;
    }

    public int getIsShow() {
        return isShow;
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

    public int getLiveType() {
        return liveType;
    }

    public String getMatchId() {
        return matchId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getOpenDate() {
        return openDate;
    }

    /**
     * Returns null when the JSON had no playAddr object, so check it before reading any stream
     * URL.
     */
    public PlayAddrBean getPlayAddr() {
        return playAddr;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getScanCount() {
        return scanCount;
    }

    public String getStreamServerType() {
        return streamServerType;
    }

    public int getVideoType() {
        return videoType;
    }

    public String getWebImage() {
        return webImage;
    }

    public void setAnchorHot(String anchorHot) {
        this.anchorHot = anchorHot;
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public void setAppImage(String appImage) {
        this.appImage = appImage;
    }

    public void setBarrageCount(long barrageCount) {
        this.barrageCount = barrageCount;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    /**
     * Takes a primitive int that autoboxes into the Integer field, so this setter can never put
     * the field back to null.
     */
    public void setIsGreenLive(int isGreenLive) {
        this.isGreenLive = isGreenLive;
    }

    public void setIsHide(String isHide) {
        this.isHide = isHide;
    }

    public void setIsHot(int isHot) {
        this.isHot = isHot;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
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

    public void setLiveType(int liveType) {
        this.liveType = liveType;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOpenDate(String openDate) {
        this.openDate = openDate;
    }

    public void setPlayAddr(PlayAddrBean playAddr) {
        this.playAddr = playAddr;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setScanCount(String scanCount) {
        this.scanCount = scanCount;
    }

    public void setStreamServerType(String streamServerType) {
        this.streamServerType = streamServerType;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }

    public void setWebImage(String webImage) {
        this.webImage = webImage;
    }

    /**
     * Nested Gson object with one URL per streaming format, keyed flv, m3u8 and rtmp; each getter
     * returns the raw string, null when its key is absent.
     */
    public static class PlayAddrBean {

        @SerializedName("flv")
        private String flv;
        @SerializedName("m3u8")
        private String m3u8;
        @SerializedName("rtmp")
        private String rtmp;

        public String getFlv() {
            return flv;
        }

        public String getM3u8() {
            return m3u8;
        }

        public String getRtmp() {
            return rtmp;
        }

        public void setFlv(String flv) {
            this.flv = flv;
        }

        public void setM3u8(String m3u8) {
            this.m3u8 = m3u8;
        }

        public void setRtmp(String rtmp) {
            this.rtmp = rtmp;
        }
    }
}
