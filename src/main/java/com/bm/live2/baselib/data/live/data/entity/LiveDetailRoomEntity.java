/*
 * Holds room details decoded from JSON by Gson through the @SerializedName keys, including a map
 * of play addresses and a list of backup pull domains. Every field is a reference type and every
 * getter returns it as is. Absent keys therefore read back as null, and the collections come back
 * as the same instances Gson built or a setter stored.
 */
package com.bm.live2.baselib.data.live.data.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

public class LiveDetailRoomEntity {

    @SerializedName("animUrl")
    private String animUrl;
    @SerializedName("chatId")
    private String chatId;
    @SerializedName("isShow")
    private Integer isShow;
    @SerializedName("leagueId")
    private Integer leagueId;
    @SerializedName("liveTitle")
    private String liveTitle;
    /**
     * Both keys and values are Strings taken from the JSON, and this class sets no rule on which
     * keys appear. A lookup for a key that isn't there returns null.
     */
    @SerializedName("playAddr")
    private Map<String, String> playAddr;
    @SerializedName("pullDomainBakList")
    private List<String> pullDomainBakList;
    /**
     * Boxed Boolean, so it has three states: true, false, and null when the key is absent. A bare
     * if (getPushStreamFlag()) throws NullPointerException in the null case.
     */
    @SerializedName("pushStreamFlag")
    private Boolean pushStreamFlag;
    @SerializedName("roomRecordId")
    private Integer roomRecordId;
    @SerializedName("status")
    private Integer status;

    public String getAnimUrl() {
        return animUrl;
    }

    public String getChatId() {
        return chatId;
    }

    public Integer getIsShow() {
        return isShow;
    }

    public Integer getLeagueId() {
        return leagueId;
    }

    public String getLiveTitle() {
        return liveTitle;
    }

    public Map<String, String> getPlayAddr() {
        return playAddr;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller's changes are seen by every other
     * holder of this entity.
     */
    public List<String> getPullDomainBakList() {
        return pullDomainBakList;
    }

    public Boolean getPushStreamFlag() {
        return pushStreamFlag;
    }

    public Integer getRoomRecordId() {
        return roomRecordId;
    }

    public Integer getStatus() {
        return status;
    }

    public void setAnimUrl(String animUrl) {
        this.animUrl = animUrl;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public void setIsShow(Integer isShow) {
        this.isShow = isShow;
    }

    public void setLeagueId(Integer leagueId) {
        this.leagueId = leagueId;
    }

    public void setLiveTitle(String liveTitle) {
        this.liveTitle = liveTitle;
    }

    public void setPlayAddr(Map<String, String> playAddr) {
        this.playAddr = playAddr;
    }

    public void setPullDomainBakList(List<String> pullDomainBakList) {
        this.pullDomainBakList = pullDomainBakList;
    }

    public void setPushStreamFlag(Boolean pushStreamFlag) {
        this.pushStreamFlag = pushStreamFlag;
    }

    public void setRoomRecordId(Integer roomRecordId) {
        this.roomRecordId = roomRecordId;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
