/*
 * Holds one chat user's profile and moderation state as Gson reads it from JSON. Most moderation
 * flags arrive as strings. The boolean predicates turn the relevant flag into true or false by
 * comparing it with a fixed literal, so null, empty or any other value counts as false. The String
 * getters for the profile fields return "" when the value is null.
 */
package com.bm.live2.baselib.data.live;

import android.text.TextUtils;

import com.bm.live2.baselib.utils.DefaultV;
import com.google.gson.annotations.SerializedName;

public class ChatUserInfo {

    @SerializedName("userId")
    private String userId;
    @SerializedName("nickname")
    private String nickname;
    @SerializedName("headImgUrl")
    private String headImgUrl;
    @SerializedName("content")
    private String content;
    @SerializedName("isMute")
    private String isMute; // 禁言 1开   0 关闭
    @SerializedName("isBanned")
    private String isBanned; // 永久禁言 1开   0 关闭
    @SerializedName("isBlock")
    private String isBlock; // 踢出房间 1开   0 关闭
    @SerializedName("isRoomAdmin")
    private String isRoomAdmin; // 房间管理员/主播
    /**
     * Unlike the neighbouring flags, this one is an int, so a missing JSON key leaves it at 0,
     * which isRoomBackAdmin reads as false.
     */
    @SerializedName("isBackRoomAdmin")
    private int isBackRoomAdmin;//1是租赁房管理
    @SerializedName("isAdmin")
    private String isAdmin; // 超管
    @SerializedName("isBannedDevice")
    private String isBannedDevice;
    @SerializedName("isCancelBannedDevice")
    private String isCancelBannedDevice;
    @SerializedName("isBannedIp")
    private String isBannedIp;
    @SerializedName("isCancelBannedIp")
    private String isCancelBannedIp;
    @SerializedName("chadStatus")
    private String chadStatus;
    @SerializedName("level")
    private String level;     // 经验等级
    @SerializedName("nobleLevel")
    private String nobleLevel;     // 贵族等级
    @SerializedName("wealthLevelUrl")
    private String wealthLevelUrl;

    /**
     * The profile getters share the defaultValue helper, so views can bind them without null
     * checks.
     */
    public String getHeadImgUrl() {
        return defaultValue(headImgUrl);
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }
    public String getNickname() {
        return defaultValue(nickname);
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }


    public String getLevel() {
        return defaultValue(level);
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getUserId() {
        return defaultValue(userId);
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * The isEmpty guard and the equals test both reject null. Only the exact string "1" yields
     * true, so values such as "true" or " 1" yield false.
     */
    public boolean isSuperAdmin() {
        return !TextUtils.isEmpty(isAdmin) && "1".equals(isAdmin);
    }

    public boolean isRoomAdmin() {
        return !TextUtils.isEmpty(isRoomAdmin) && "1".equals(isRoomAdmin);
    }
    public boolean isRoomBackAdmin() {
        return 1 == isBackRoomAdmin;
    }

    public boolean isMuteForever() {
        return !TextUtils.isEmpty(isBanned) && "1".equals(isBanned);
    }

    /**
     * 禁言全局
     */
    public boolean isMuteGlobal() {
        // The sense is reversed compared with the other flags: "0" in chadStatus means true here.
        // A null, empty or "1" value returns false.
        return !TextUtils.isEmpty(chadStatus)
                && "0".equals(chadStatus);
    }

    /**
     * Reads the plain isMute string, not isBanned; the permanent mute is reported separately by
     * isMuteForever.
     */
    public boolean isMute() {
        return !TextUtils.isEmpty(isMute) && "1".equals(isMute);
    }

    public boolean isKickOut() {
        return !TextUtils.isEmpty(isBlock) && "1".equals(isBlock);
    }

    public boolean isBanIP() {
        return !TextUtils.isEmpty(isCancelBannedIp) && isCancelBannedIp.equals("1");
    }

    public boolean isBanDevice() {
        return !TextUtils.isEmpty(isCancelBannedDevice) && isCancelBannedDevice.equals("1");
    }

    /**
     * Mirrors defaultV in ChatMsgBody. It is used for headImgUrl, nickname, level and userId,
     * while nobleLevel and wealthLevelUrl go through DefaultV.of instead.
     */
    private String defaultValue(String para) {
        return para == null ? "" : para;
    }

    public String getNobleLevel() {
        return DefaultV.of(nobleLevel);
    }

    public void setNobleLevel(String nobleLevel) {
        this.nobleLevel = nobleLevel;
    }

    public String getWealthLevelUrl() {
        return DefaultV.of(wealthLevelUrl);
    }

    public void setWealthLevelUrl(String wealthLevelUrl) {
        this.wealthLevelUrl = wealthLevelUrl;
    }
}
