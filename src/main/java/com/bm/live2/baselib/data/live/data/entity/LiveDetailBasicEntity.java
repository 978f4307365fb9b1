/*
 * Gson-mapped basic room details of a live broadcast, covering the anchor, the room, the match,
 * and status flags. Unlike the DefaultV-wrapped entities, every getter returns the raw field, so a
 * String getter returns null when its key was absent from the JSON, and an int getter returns 0.
 * The only derived value is getLevelInt, which parses the String level and falls back to 0.
 * Several numeric-looking values are Strings, such as fans, fansType and matchId. Others are ints,
 * such as status, isShow and liveType, so callers must check each field's type before comparing.
 */
package com.bm.live2.baselib.data.live.data.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 直播详情实体
 */

public class LiveDetailBasicEntity {
    @SerializedName("headImageUrl")
    private String headImageUrl;

    @SerializedName("roomImg")
    private String roomImg;

    @SerializedName("userId")
    private String userId;//用户ID

    @SerializedName("anchorId")
    private String anchorId;//主播ID

    /**
     * Package-private, not private, so code in this package can read or write isRobot directly and
     * skip the getter and setter.
     */
    @SerializedName("isRobot")
    String isRobot;

    @SerializedName("level")
    private String level;

    @SerializedName("roomId")
    private String roomId;//房间号
    /**
     * Primitive int, so a missing key leaves 0, which cannot be told apart from a real record id
     * of 0.
     */
    @SerializedName("roomRecordId")
    private int roomRecordId;//历史房间号

    @SerializedName("nickname")
    private String nickname;//用户昵称
    @SerializedName("anchorHot")
    private String anchorHot;//主播热度
    @SerializedName("fans")
    private String fans;//粉丝数
    @SerializedName("sportId")
    private String sportId;//球类id
    @SerializedName("shareUrl")
    private String shareUrl;//分享Url
    @SerializedName("profile")
    private String profile;//简介
    @SerializedName("systemDesc")
    private String systemDesc;//系统消息
    @SerializedName("stb")
    private String stb;//比分文字直播
    /**
     * Here fansType is a String, so compare with "1" using equals. LiveDetailEntity keeps the same
     * key as an int.
     */
    @SerializedName("fansType")
    private String fansType;// 是否为vip 1表示是 0表示否
    @SerializedName("openingMessage")
    private String openingMessage;// 开场消息内容
    @SerializedName("openingMessageStatus")
    private String openingMessageStatus;// 开场消息状态
    @SerializedName("h5addr")
    private String h5addr;// 游戏直播H5地址
    /**
     * Primitive int, so an absent key gives 0, which reads as "not playing".
     */
    @SerializedName("status")
    private int status;// 直播状态 1表示播放中
    @SerializedName("matchId")
    private String matchId;// 比赛id
    /**
     * Package-private like isRobot and leagueId, so same-package code can bypass the accessors.
     */
    @SerializedName("liveType")
    int liveType;//1:比赛直播，2：房间直播 3:游戏直播
    @SerializedName("levelImg")
    private String levelImg;// 徽章地址
    /**
     * isShow and status are separate ints here. LiveDetailEntity.canPlay needs both equal to 1,
     * but this class has no such combined check.
     */
    @SerializedName("isShow")
    private int isShow;// 是否在直播 1表示在直播
    /**
     * A missing key leaves 0.
     */
    @SerializedName("leagueId")
    int leagueId;//赛事id

    public String getAnchorHot() {
        return anchorHot;
    }

    public String getAnchorId() {
        return anchorId;
    }

    public String getFans() {
        return fans;
    }

    public String getFansType() {
        return fansType;
    }

    public String getH5addr() {
        return h5addr;
    }

    public String getHeadImageUrl() {
        return headImageUrl;
    }

    /**
     * Returns the raw String, so callers test it with equals and must handle null.
     */
    public String getIsRobot() {
        return isRobot;
    }

    public int getIsShow() {
        return isShow;
    }

    public int getLeagueId() {
        return leagueId;
    }

    public String getLevel() {
        return level;
    }

    public String getLevelImg() {
        return levelImg;
    }

    /**
     * Parses the String level into an int. For example, "12" gives 12, while null, "", " 3" with a
     * leading space, "abc" or "99999999999" (beyond int range) all throw NumberFormatException and
     * give 0.
     */
    public int getLevelInt() {
        try {
            return Integer.parseInt(level);
        } catch (NumberFormatException e) {
            // Each failed parse prints a stack trace, so a payload with no level logs one trace
            // per call.
            e.printStackTrace();
            // A fallback of 0 looks the same as a real level "0", so callers cannot detect a bad
            // value from the result alone.
            return 0;

        }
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

    public String getOpeningMessage() {
        return openingMessage;
    }

    public String getOpeningMessageStatus() {
        return openingMessageStatus;
    }

    public String getProfile() {
        return profile;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getRoomImg() {
        return roomImg;
    }

    public int getRoomRecordId() {
        return roomRecordId;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getSportId() {
        return sportId;
    }

    public int getStatus() {
        return status;
    }

    public String getStb() {
        return stb;
    }

    public String getSystemDesc() {
        return systemDesc;
    }

    public String getUserId() {
        return userId;
    }

    public void setAnchorHot(String anchorHot) {
        this.anchorHot = anchorHot;
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public void setFans(String fans) {
        this.fans = fans;
    }

    public void setFansType(String fansType) {
        this.fansType = fansType;
    }

    public void setH5addr(String h5addr) {
        this.h5addr = h5addr;
    }

    public void setHeadImageUrl(String headImageUrl) {
        this.headImageUrl = headImageUrl;
    }

    /**
     * The parameter is named robot, so the assignment needs no this qualifier. It stores the
     * argument unchanged, including null.
     */
    public void setIsRobot(String robot) {
        isRobot = robot;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    public void setLeagueId(int leagueId) {
        this.leagueId = leagueId;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setLevelImg(String levelImg) {
        this.levelImg = levelImg;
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

    public void setOpeningMessage(String openingMessage) {
        this.openingMessage = openingMessage;
    }

    public void setOpeningMessageStatus(String openingMessageStatus) {
        this.openingMessageStatus = openingMessageStatus;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setRoomImg(String roomImg) {
        this.roomImg = roomImg;
    }

    public void setRoomRecordId(int roomRecordId) {
        this.roomRecordId = roomRecordId;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStb(String stb) {
        this.stb = stb;
    }

    public void setSystemDesc(String systemDesc) {
        this.systemDesc = systemDesc;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
