/*
 * Holds one chat message payload as Gson reads it from JSON text. Each annotated field takes the
 * key named in its @SerializedName, and keys absent from the JSON leave fields at their Java
 * defaults (null or 0). IMChatMsgHandler parses a TextMessage body into this class and copies the
 * fields onto a ChatMsgBody. toString prints every field.
 */
package com.bm.live2.common.im;

import com.google.gson.annotations.SerializedName;

public class ChatContent {

    /**
     * userId
     */
    @SerializedName("userId")
    public String userId;
    /**
     * nickName
     */
    @SerializedName("nickname")
    public String nickname;

    /**
     * content
     */
    @SerializedName("content")
    public String content;

    /**
     * msgType
     */
    @SerializedName("type")
    public int type;

    /**
     * count
     */
    @SerializedName("count")
    public String count;

    /**
     * creatTime
     */
    @SerializedName("creatTime")
    public long creatTime;

    /**
     * roomRecordId
     */
    @SerializedName("roomRecordId")
    public String roomRecordId;

    /**
     * contentColor
     */
    @SerializedName("contentColor")
    public String contentColor;


    /**
     * 贵族
     */
    @SerializedName("nobleLevel")
    public String nobleLevel;

    /**
     * 财富
     */
    @SerializedName("wealthLevel")
    public String wealthLevel;

    /**
     * 财富图标
     */
    @SerializedName("wealthImgUrl")
    public String wealthImgUrl;

    /**
     * Copied to ChatMsgBody.setHeadUrl as is, so a missing key reaches the body as null.
     */
    @SerializedName("headUrl")
    public String headUrl;

    /**
     * 经验等级
     */
    @SerializedName("experienceLevel")
    public int experienceLevel;

    /**
     * leftUrl, centerUrl and rightUrl are each copied straight to the matching ChatMsgBody setter
     * with no default applied, so any of them may be null there.
     */
    @SerializedName("leftUrl")
    public String leftUrl;

    @SerializedName("centerUrl")
    public String centerUrl;

    @SerializedName("rightUrl")
    public String rightUrl;

    /**
     * 彩色弹幕网址
     */
    @SerializedName("colorBarrageLogoUrl")
    public String colorBarrageLogoUrl;


    /**
     * 彩色弹幕背景颜色
     */
    @SerializedName("colorBarrageBotColor")
    public String colorBarrageBotColor;
    /**
     * 彩色弹幕中的昵称
     */
    @SerializedName("colorBarrageName")
    public String colorBarrageName;
    /**
     * 彩色弹幕 中的颜色
     */
    @SerializedName("colorBarrageFont")
    public String colorBarrageFont;


    /**
     * 坐骑/座驾图标
     */
    @SerializedName("mountUrl")
    public String mountUrl;
    /**
     * 坐骑/座驾名字
     */
    @SerializedName("mountName")
    public String mountName;


    /**
     * 礼物是否是连续状态
     */
    @SerializedName("continuityStatus")
    public String continuityStatus;


    /**
     * 动画地址
     */
    @SerializedName("animationUrl")
    public String animationUrl;


    /**
     * Read as a String, so Gson turns a JSON number under this key into its text form instead of
     * failing; the value goes to ChatMsgBody.setMultiple unchanged.
     */
    @SerializedName("multiple")
    public String multiple;

    @SerializedName("qz")
    public String qz;

    /**
     * 身份
     */
    @SerializedName("identity")
    public String identity;


    /**
     * Copied to ChatMsgBody.setRoomShowType.
     */
    @SerializedName("roomShowType")
    public String roomShowType;


    /**
     * 房间红包类型
     */
    @SerializedName("envelopeType")
    public String envelopeType;

    /**
     * isLucky and isLink are Strings, not booleans: Gson stores a JSON true as the text "true" and
     * leaves the field null when the key is absent.
     */
    @SerializedName("isLucky")
    public String isLucky;

    @SerializedName("isLink")
    public String isLink;

    public String linkUserId;


    public String linkNickName;


    /**
     * 标签
     */
    public Object tag;


    /**
     * 签名
     */
    @SerializedName("sign")
    public String sign;

    /**
     * 推送时间
     */
    @SerializedName("pushTime")
    public String pushTime;

    /**
     * Passed to ChatMsgBody.setSendSide as is.
     */
    @SerializedName("sendSide")
    public String sendSide;


    @Override
    public String toString() {
        // Prints each field as a name and value pair, null fields included; tag is rendered
        // through its own toString by string concatenation.
        return "ChatContent{" +
                "nickname='" + nickname + '\'' +
                ", content='" + content + '\'' +
                ", type=" + type +
                ", count='" + count + '\'' +
                ", userId='" + userId + '\'' +
                ", creatTime=" + creatTime +
                ", roomRecordId='" + roomRecordId + '\'' +
                ", contentColor='" + contentColor + '\'' +
                ", nobleLevel='" + nobleLevel + '\'' +
                ", wealthLevel='" + wealthLevel + '\'' +
                ", wealthImgUrl='" + wealthImgUrl + '\'' +
                ", headUrl='" + headUrl + '\'' +
                ", experienceLevel=" + experienceLevel +
                ", leftUrl='" + leftUrl + '\'' +
                ", centerUrl='" + centerUrl + '\'' +
                ", rightUrl='" + rightUrl + '\'' +
                ", colorBarrageLogoUrl='" + colorBarrageLogoUrl + '\'' +
                ", colorBarrageBotColor='" + colorBarrageBotColor + '\'' +
                ", colorBarrageName='" + colorBarrageName + '\'' +
                ", colorBarrageFont='" + colorBarrageFont + '\'' +
                ", mountUrl='" + mountUrl + '\'' +
                ", mountName='" + mountName + '\'' +
                ", continuityStatus='" + continuityStatus + '\'' +
                ", animationUrl='" + animationUrl + '\'' +
                ", multiple='" + multiple + '\'' +
                ", qz='" + qz + '\'' +
                ", identity='" + identity + '\'' +
                ", roomShowType='" + roomShowType + '\'' +
                ", envelopeType='" + envelopeType + '\'' +
                ", isLucky='" + isLucky + '\'' +
                ", isLink='" + isLink + '\'' +
                ", linkUserId='" + linkUserId + '\'' +
                ", linkNickName='" + linkNickName + '\'' +
                ", tag=" + tag +
                ", sign='" + sign + '\'' +
                ", pushTime='" + pushTime + '\'' +
                ", sendSide='" + sendSide + '\'' +
                '}';
    }
}
