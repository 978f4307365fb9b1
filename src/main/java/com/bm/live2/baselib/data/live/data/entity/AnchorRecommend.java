/*
 * Holds one recommended-anchor entry parsed by Gson, covering the anchor, app and web images,
 * scheduling dates, counters, status flags, sort order and a play address. Every field is a String
 * and every getter passes through defaultValue, so absent or null keys read as "". Setters store
 * values unchanged. AnchorRecommendGroup collects these entries into one list item.
 */
package com.bm.live2.baselib.data.live.data.entity;

import com.google.gson.annotations.SerializedName;

public class AnchorRecommend {

    @SerializedName("anchorId")
    private String anchorId;
    /**
     * appImage and webImage are separate image addresses kept side by side, and this class does
     * not choose between them.
     */
    @SerializedName("appImage")
    private String appImage;
    /**
     * browseNum and recommendScanCount are strings; parse them before any arithmetic, and expect
     * "" when they are missing.
     */
    @SerializedName("browseNum")
    private String browseNum;
    @SerializedName("description")
    private String description;
    /**
     * startDate and endDate are kept as unparsed strings, and no date format is checked here.
     */
    @SerializedName("endDate")
    private String endDate;
    @SerializedName("headImageUrl")
    private String headImageUrl;
    /**
     * id is separate from anchorId and roomId; all three are strings, so comparing them compares
     * text.
     */
    @SerializedName("id")
    private String id;
    @SerializedName("image")
    private String image;
    /**
     * isShow is a string flag; callers compare its text, and a missing key yields "", not false.
     */
    @SerializedName("isShow")
    private String isShow;
    @SerializedName("liveTitle")
    private String liveTitle;
    @SerializedName("matchId")
    private String matchId;
    @SerializedName("matchType")
    private String matchType;
    @SerializedName("nickName")
    private String nickName;
    @SerializedName("openDate")
    private String openDate;
    /**
     * playAddr here is a single string, unlike the Map of play addresses in AnchorItemEntity, so
     * values cannot be copied between the two directly.
     */
    @SerializedName("playAddr")
    private String playAddr;
    @SerializedName("recommendScanCount")
    private String recommendScanCount;
    @SerializedName("recommendStatus")
    private String recommendStatus;
    @SerializedName("roomId")
    private String roomId;
    @SerializedName("roomStatus")
    private String roomStatus;
    /**
     * sort is text, so ordering by it compares characters: "10" sorts before "9" unless the caller
     * parses it first.
     */
    @SerializedName("sort")
    private String sort;
    @SerializedName("startDate")
    private String startDate;
    @SerializedName("status")
    private String status;
    @SerializedName("streamServerType")
    private String streamServerType;
    @SerializedName("type")
    private String type;
    @SerializedName("userName")
    private String userName;
    @SerializedName("webImage")
    private String webImage;
    @SerializedName("zone")
    private String zone;

    /**
     * Getters never return null; a payload lacking "anchorId", for instance, gives "" here.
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

    public String getDescription() {
        return defaultValue(description);
    }

    public String getEndDate() {
        return defaultValue(endDate);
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

    public String getNickName() {
        return defaultValue(nickName);
    }

    public String getOpenDate() {
        return defaultValue(openDate);
    }

    /**
     * An absent address reads as "", so a null check alone will not detect a missing stream
     * address.
     */
    public String getPlayAddr() {
        return defaultValue(playAddr);
    }

    public String getRecommendScanCount() {
        return defaultValue(recommendScanCount);
    }

    public String getRecommendStatus() {
        return defaultValue(recommendStatus);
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

    public String getStartDate() {
        return defaultValue(startDate);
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

    public String getUserName() {
        return defaultValue(userName);
    }

    public String getWebImage() {
        return defaultValue(webImage);
    }

    public String getZone() {
        return defaultValue(zone);
    }

    /**
     * Setters keep the raw argument, null included; only reads substitute the empty string.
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

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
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

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOpenDate(String openDate) {
        this.openDate = openDate;
    }

    /**
     * Accepts any string, and nothing here validates the address format.
     */
    public void setPlayAddr(String playAddr) {
        this.playAddr = playAddr;
    }

    public void setRecommendScanCount(String recommendScanCount) {
        this.recommendScanCount = recommendScanCount;
    }

    public void setRecommendStatus(String recommendStatus) {
        this.recommendStatus = recommendStatus;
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

    public void setStartDate(String startDate) {
        this.startDate = startDate;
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

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setWebImage(String webImage) {
        this.webImage = webImage;
    }

    public void setZone(String zone) {
        this.zone = zone;
    }

    /**
     * Null-to-empty guard behind every getter: it returns the argument when it is non-null, else
     * "". A server-sent "" and a missing key therefore look the same to callers.
     */
    private String defaultValue(String value) {
        return value == null ? "" : value;
    }
}
