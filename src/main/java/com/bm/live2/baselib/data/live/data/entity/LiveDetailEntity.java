/*
 * Gson-mapped full detail of a live broadcast: identifiers, anchor info, counts, a list of
 * AnchorItemEntity items and a map of play addresses. canPlay is the only derived value; it
 * combines the isShow and status flags. Getters return fields as stored, so absent JSON keys come
 * back as null for objects and 0 for primitives. The collection getters hand out the same instance
 * the entity holds.
 */
package com.bm.live2.baselib.data.live.data.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

/**
 * 直播详情
 */
public class LiveDetailEntity {

    // 用户ID
    @SerializedName("userId")
    private String userId;

    // 聊天室ID
    @SerializedName("chatId")
    private long chatId;
    /**
     * roomId is a String while chatId is a long, so the two ids are not interchangeable without
     * conversion.
     */
    @SerializedName("roomId")
    private String roomId;
    // 直播主播ID
    @SerializedName("anchorId")
    private String anchorId;
    // 主播名
    @SerializedName("anchorName")
    private String anchorName;
    // 主播头像
    @SerializedName("headImageUrl")
    private String headImageUrl;
    // 直播间头像
    @SerializedName("liveImage")
    private String liveImage;
    // 直播间标题
    @SerializedName("liveTitle")
    private String liveTitle;
    // 粉丝数
    @SerializedName("fans")
    private long fans;

    // 直播ID
    @SerializedName("liveId")
    private int liveId;
    /**
     * Null when the JSON has no list key, so iterate only after a null check.
     */
    @SerializedName("list")
    private List<AnchorItemEntity> list;
    /**
     * Keyed by String. The keys come from the payload and are not defined in this class, and the
     * map is null when the key is absent.
     */
    @SerializedName("playAddr")
    private Map<String, String> playAddr;
    // 直播状态:1,直播中 0，休播
    @SerializedName("status")
    private int status;

    /**
     * An int here but a String in LiveDetailBasicEntity, so a test such as fansType == 1 cannot be
     * shared between the two classes.
     */
    @SerializedName("fansType")
    private int fansType;// 是否为vip 1表示是 0表示否

    // 是否在直播 1表示在直播
    @SerializedName("isShow")
    private int isShow;

    // 直播类型
    @SerializedName("liveType")
    private int liveType;

    // 比赛ID
    @SerializedName("matchId")
    private int matchId;
    // 关注人数
    @SerializedName("focusCount")
    private String focusCount;
    //扫码次数
    @SerializedName("scanCount")
    private String scanCount;

    /**
     * True only when isShow and status both equal 1. For example, isShow=1 with status=0 gives
     * false, and a payload missing either key leaves that field 0, which also gives false.
     */
    public boolean canPlay(){
        return isShow==1&&status==1;
    }

    public String getAnchorId() {
        return anchorId;
    }

    public String getAnchorName() {
        return anchorName;
    }

    public long getChatId() {
        return chatId;
    }

    public long getFans() {
        return fans;
    }

    public int getFansType() {
        return fansType;
    }

    public String getFocusCount() {
        return focusCount;
    }

    public String getHeadImageUrl() {
        return headImageUrl;
    }

    public int getIsShow() {
        return isShow;
    }

    /**
     * Returns the held list itself, so changes the caller makes to it show up in this entity.
     */
    public List<AnchorItemEntity> getList() {
        return list;
    }

    public int getLiveId() {
        return liveId;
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

    public int getMatchId() {
        return matchId;
    }

    /**
     * Returns the held map itself, so caller changes alter this entity's play addresses.
     */
    public Map<String, String> getPlayAddr() {
        return playAddr;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getScanCount() {
        return scanCount;
    }

    public int getStatus() {
        return status;
    }

    public String getUserId() {
        return userId;
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public void setAnchorName(String anchorName) {
        this.anchorName = anchorName;
    }

    public void setChatId(long chatId) {
        this.chatId = chatId;
    }

    public void setFans(long fans) {
        this.fans = fans;
    }

    public void setFansType(int fansType) {
        this.fansType = fansType;
    }

    public void setFocusCount(String focusCount) {
        this.focusCount = focusCount;
    }

    public void setHeadImageUrl(String headImageUrl) {
        this.headImageUrl = headImageUrl;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    public void setList(List<AnchorItemEntity> list) {
        this.list = list;
    }

    public void setLiveId(int liveId) {
        this.liveId = liveId;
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

    public void setMatchId(int matchId) {
        this.matchId = matchId;
    }

    public void setPlayAddr(Map<String, String> playAddr) {
        this.playAddr = playAddr;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setScanCount(String scanCount) {
        this.scanCount = scanCount;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
