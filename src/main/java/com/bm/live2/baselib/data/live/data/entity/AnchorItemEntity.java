/*
 * Describes one live-stream entry parsed by Gson: anchor identity, images, title, ids, play
 * addresses and a scan count. Unlike the sibling entities, most getters return fields exactly as
 * stored, so absent string keys read as null and absent numeric keys as 0. The one exception is
 * getScanCount, which normalises its field and writes the result back. The class implements
 * Serializable, so instances can go through Java serialization.
 */
package com.bm.live2.baselib.data.live.data.entity;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Map;

public class AnchorItemEntity implements Serializable {

    @SerializedName("anchorId")
    private String anchorId;
    @SerializedName("anchorName")
    private String anchorName;
    /**
     * chatId is a long, while liveId and matchId are ints, so a number outside int range cannot be
     * read into either of those two.
     */
    @SerializedName("chatId")
    private long chatId;
    @SerializedName("liveHeadImage")
    private String liveHeadImage;
    @SerializedName("liveId")
    private int liveId;
    @SerializedName("liveImage")
    private String liveImage;
    @SerializedName("liveTitle")
    private String liveTitle;
    @SerializedName("liveType")
    private int liveType;
    @SerializedName("matchId")
    private int matchId;
    @SerializedName("nickname")
    private String nickname;
    /**
     * playAddr maps string keys to string values exactly as sent; it is null when the key is
     * absent, so callers must check it before any lookup.
     */
    @SerializedName("playAddr")
    private Map<String,String> playAddr;
    @SerializedName("roomId")
    private String roomId;
    @SerializedName("scanCount")
    private String scanCount;
    @SerializedName("streamServerType")
    private String streamServerType;

    public String getAnchorId() {
        return anchorId;
    }

    public String getAnchorName() {
        return anchorName;
    }

    public long getChatId() {
        return chatId;
    }

    public String getLiveHeadImage() {
        return liveHeadImage;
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

    public String getNickname() {
        return nickname;
    }

    public Map<String, String> getPlayAddr() {
        return playAddr;
    }

    public String getRoomId() {
        return roomId;
    }

    /**
     * Normalises the count lazily: null, empty or the literal text "null" in any case becomes "0",
     * and that "0" is written back into the field. For example, a stored "NULL" returns "0" and
     * stays "0" afterwards, while "12" returns unchanged. Because this getter has a side effect,
     * the object can serialize differently before and after its first call.
     */
    public String getScanCount() {
        if (TextUtils.isEmpty(scanCount) || "null".equalsIgnoreCase(scanCount)) {
            scanCount = "0";
        }
        return scanCount;
    }

    public String getStreamServerType() {
        return streamServerType;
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

    public void setLiveHeadImage(String liveHeadImage) {
        this.liveHeadImage = liveHeadImage;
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

    public void setNickname(String nickname) {
        this.nickname = nickname;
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

    public void setStreamServerType(String streamServerType) {
        this.streamServerType = streamServerType;
    }
}
