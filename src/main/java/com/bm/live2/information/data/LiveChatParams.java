/*
 * Carries the arguments for opening a live chat room, filled either by Gson or through setters and
 * then read on the receiving side through getters. It implements Serializable, and every field is
 * a String, boolean or int. No method checks that any field was set before it is read.
 */
package com.bm.live2.information.data;

import com.bm.live2.baselib.utils.DefaultV;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * @function: 聊天参数
 **/

public class LiveChatParams implements Serializable {

    /**
     * String getters pass through DefaultV.ofString, while setters store the argument unchanged. The
     * field and its getter may therefore differ, so read through the getter.
     */
    @SerializedName("anchorId")
    private String anchorId;

    /**
     * Kept separate from anchorId, so a sender has to set both if the receiver reads both.
     */
    @SerializedName("anchorUserId")
    private String anchorUserId;

    @SerializedName("anchorName")
    private String anchorName;

    @SerializedName("anchorLevelUrl")
    private String anchorLevelUrl;

    @SerializedName("chatId")
    private String chatId;

    @SerializedName("roomId")
    private String roomId;

    @SerializedName("roomRecordId")
    private String roomRecordId;

    @SerializedName("roomNotice")
    private String roomNotice;

    /**
     * A plain boolean with no DefaultV wrapping, so it reads false whenever it was never set or
     * the key was absent.
     */
    @SerializedName("isFromFloatWindow")
    private boolean isFromFloatWindow;

    @SerializedName("sportId")
    private String sportId;

    @SerializedName("matchId")
    private String matchId;

    /**
     * Stored as an int despite its name, and 0 when never set, which can't be told apart from a
     * real id of 0.
     */
    @SerializedName("liveUUID")
    private int liveUUID;

    public String getAnchorId() {
        return DefaultV.ofString(anchorId);
    }

    public String getAnchorLevelUrl() {
        return DefaultV.ofString(anchorLevelUrl);
    }

    public String getAnchorName() {
        return DefaultV.ofString(anchorName);
    }

    public String getAnchorUserId() {
        return DefaultV.ofString(anchorUserId);
    }

    public String getChatId() {
        return DefaultV.ofString(chatId);
    }

    /**
     * Returned as stored. Only the String getters go through DefaultV.ofString.
     */
    public int getLiveUUID() {
        return liveUUID;
    }

    public String getMatchId() {
        return DefaultV.ofString(matchId);
    }

    public String getRoomId() {
        return DefaultV.ofString(roomId);
    }

    public String getRoomNotice() {
        return DefaultV.ofString(roomNotice);
    }

    public String getRoomRecordId() {
        return DefaultV.ofString(roomRecordId);
    }

    public String getSportId() {
        return DefaultV.ofString(sportId);
    }

    public boolean isFromFloatWindow() {
        return isFromFloatWindow;
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public void setAnchorLevelUrl(String anchorLevelUrl) {
        this.anchorLevelUrl = anchorLevelUrl;
    }

    public void setAnchorName(String anchorName) {
        this.anchorName = anchorName;
    }

    public void setAnchorUserId(String anchorUserId) {
        this.anchorUserId = anchorUserId;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    /**
     * The parameter shares the field's name, so the explicit this. is what makes this assignment
     * reach the field.
     */
    public void setFromFloatWindow(boolean isFromFloatWindow) {
        this.isFromFloatWindow = isFromFloatWindow;
    }

    public void setLiveUUID(int liveUUID) {
        this.liveUUID = liveUUID;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setRoomNotice(String roomNotice) {
        this.roomNotice = roomNotice;
    }

    public void setRoomRecordId(String roomRecordId) {
        this.roomRecordId = roomRecordId;
    }

    public void setSportId(String sportId) {
        this.sportId = sportId;
    }
}
