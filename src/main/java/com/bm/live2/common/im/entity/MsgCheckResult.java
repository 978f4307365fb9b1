/*
 * Holds a message moderation result as Gson reads it, with every field kept as a string. Getters
 * normalise some fields on the way out rather than when they are stored. Setters therefore keep
 * raw values, and every read applies the rule again.
 */
package com.bm.live2.common.im.entity;

import android.text.TextUtils;

import com.bm.live2.baselib.utils.DefaultV;
import com.google.gson.annotations.SerializedName;

/**
 * 消息审核结果
 */
public class MsgCheckResult {

    @SerializedName("content")
    private String content; //消息内容
    @SerializedName("desc")
    private String desc; //结果描述
    @SerializedName("extra")
    private String extra; //透传数据
    @SerializedName("isLink")
    private String isLink; //是否包含链接
    @SerializedName("juggleMsgId")
    private String juggleMsgId; //消息id
    @SerializedName("nickname")
    private String nickname; //消息发送人昵称
    @SerializedName("pushTime")
    private String pushTime; //消息发送时间
    @SerializedName("rongMsgId")
    private String rongMsgId; //融云消息id
    @SerializedName("sign")
    private String sign; //消息签名
    /**
     * Stored as a string rather than a boolean; isSuccess is its only reader.
     */
    @SerializedName("success")
    private String success; //审核结果
    @SerializedName("userId")
    private String userId; //消息发送人id

    /**
     * content, desc and isLink go through DefaultV.ofString before being returned, while extra, the
     * message ids, pushTime and sign are returned exactly as stored.
     */
    public String getContent() {
        return DefaultV.ofString(content);
    }

    public String getDesc() {
        return DefaultV.ofString(desc);
    }

    public String getExtra() {
        return extra;
    }

    public String getIsLink() {
        return DefaultV.ofString(isLink);
    }

    public String getJuggleMsgId() {
        return juggleMsgId;
    }

    /**
     * Compares case-insensitively against the text null, so both "null" and "NULL" become "". A
     * real Java null passes through as null, because equalsIgnoreCase with a null argument returns
     * false.
     */
    public String getNickname() {
        return "null".equalsIgnoreCase(nickname) ? "" : nickname;
    }

    public String getPushTime() {
        return pushTime;
    }

    public String getRongMsgId() {
        return rongMsgId;
    }

    public String getSign() {
        return sign;
    }

    /**
     * Same rule as getNickname: the text null in any letter case maps to an empty string, and
     * every other value, including a Java null, is returned unchanged.
     */
    public String getUserId() {
        return "null".equalsIgnoreCase(userId) ? "" : userId;
    }

    /**
     * Only the text true in any letter case counts as success. Null, an empty string, "1" or "yes"
     * all give false.
     */
    public boolean isSuccess() {
        return !TextUtils.isEmpty(success) && success.equalsIgnoreCase("true");
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setIsLink(String isLink) {
        this.isLink = isLink;
    }

    public void setJuggleMsgId(String juggleMsgId) {
        this.juggleMsgId = juggleMsgId;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPushTime(String pushTime) {
        this.pushTime = pushTime;
    }

    public void setRongMsgId(String rongMsgId) {
        this.rongMsgId = rongMsgId;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
