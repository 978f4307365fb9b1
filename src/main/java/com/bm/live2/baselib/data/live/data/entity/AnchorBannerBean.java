/*
 * Describes one banner entry deserialized by Gson from the annotated keys. It covers an anchor and
 * its room, a linked match or news item, images, a playback address and display fields such as
 * sort and isShow. Every field is a String, including counts and flags, and Gson converts JSON
 * numbers and booleans to text for these fields. Each getter routes its field through the private
 * defaultValue helper, so callers receive an empty string instead of null. The setters keep values
 * unchanged, so the fallback is applied only when a value is read.
 */
package com.bm.live2.baselib.data.live.data.entity;

import com.google.gson.annotations.SerializedName;

public class AnchorBannerBean {

    @SerializedName("anchorId")
    private String anchorId;
    @SerializedName("appImage")
    private String appImage;
    /**
     * The count is kept as text, so callers that need a number must parse it and handle the empty
     * string that the getter returns when the key is absent.
     */
    @SerializedName("browseNum")
    private String browseNum;
    @SerializedName("headImageUrl")
    private String headImageUrl;
    @SerializedName("id")
    private String id;
    @SerializedName("image")
    private String image;
    /**
     * This class never interprets the flag; its getter returns it as stored text, or as an empty
     * string when it is missing.
     */
    @SerializedName("isShow")
    private String isShow;
    @SerializedName("liveTitle")
    private String liveTitle;
    @SerializedName("matchId")
    private String matchId;
    @SerializedName("matchType")
    private String matchType;
    @SerializedName("newsId")
    private String newsId;
    @SerializedName("newsType")
    private String newsType;
    @SerializedName("nickName")
    private String nickName;
    @SerializedName("openDate")
    private String openDate;
    @SerializedName("playAddr")
    private String playAddr;
    @SerializedName("roomId")
    private String roomId;
    @SerializedName("roomStatus")
    private String roomStatus;
    /**
     * The sort key is stored as text, so ordering by this field as a string would place "10"
     * before "9", and numeric ordering needs parsing first.
     */
    @SerializedName("sort")
    private String sort;
    @SerializedName("status")
    private String status;
    @SerializedName("streamServerType")
    private String streamServerType;
    @SerializedName("type")
    private String type;
    @SerializedName("url")
    private String url;
    @SerializedName("userName")
    private String userName;
    @SerializedName("zone")
    private String zone;

    /**
     * Returns an empty string when anchorId is null. The same defaultValue fallback applies to
     * every getter below, so none of them returns null.
     */
    public String getAnchorId() {
        return defaultValue(anchorId);
    }

    public String getAppImage() {
        return defaultValue(appImage);
    }

    public String getBrowseNum() {
        return defaultValue(browseNum);
    }

    public String getHeadImageUrl() {
        return defaultValue(headImageUrl);
    }

    public String getId() {
        return defaultValue(id);
    }

    public String getImage() {
        return defaultValue(image);
    }

    public String getIsShow() {
        return defaultValue(isShow);
    }

    public String getLiveTitle() {
        return defaultValue(liveTitle);
    }

    public String getMatchId() {
        return defaultValue(matchId);
    }

    public String getMatchType() {
        return defaultValue(matchType);
    }

    public String getNewsId() {
        return defaultValue(newsId);
    }

    public String getNewsType() {
        return defaultValue(newsType);
    }

    public String getNickName() {
        return defaultValue(nickName);
    }

    public String getOpenDate() {
        return defaultValue(openDate);
    }

    public String getPlayAddr() {
        return defaultValue(playAddr);
    }

    public String getRoomId() {
        return defaultValue(roomId);
    }

    public String getRoomStatus() {
        return defaultValue(roomStatus);
    }

    public String getSort() {
        return defaultValue(sort);
    }

    public String getStatus() {
        return defaultValue(status);
    }

    public String getStreamServerType() {
        return defaultValue(streamServerType);
    }

    public String getType() {
        return defaultValue(type);
    }

    public String getUrl() {
        return defaultValue(url);
    }

    public String getUserName() {
        return defaultValue(userName);
    }

    public String getZone() {
        return defaultValue(zone);
    }

    /**
     * Setters store the argument as given, null included. Because the empty-string substitution
     * happens only in the getters, a stored null is still reported as an empty string.
     */
    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public void setAppImage(String appImage) {
        this.appImage = appImage;
    }

    public void setBrowseNum(String browseNum) {
        this.browseNum = browseNum;
    }

    public void setHeadImageUrl(String headImageUrl) {
        this.headImageUrl = headImageUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIsShow(String isShow) {
        this.isShow = isShow;
    }

    public void setLiveTitle(String liveTitle) {
        this.liveTitle = liveTitle;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public void setMatchType(String matchType) {
        this.matchType = matchType;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public void setNewsType(String newsType) {
        this.newsType = newsType;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOpenDate(String openDate) {
        this.openDate = openDate;
    }

    public void setPlayAddr(String playAddr) {
        this.playAddr = playAddr;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setRoomStatus(String roomStatus) {
        this.roomStatus = roomStatus;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStreamServerType(String streamServerType) {
        this.streamServerType = streamServerType;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setZone(String zone) {
        this.zone = zone;
    }

    /**
     * Maps null to an empty string and returns any other value unchanged, including an empty
     * string. For example, defaultValue(null) gives "" and defaultValue("7") gives "7".
     */
    private String defaultValue(String str) {
        return str == null ? "" : str;
    }
}
