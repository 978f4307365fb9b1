/*
 * Defines one chat message record that is both a Room entity stored in table chat_msg_body and a
 * Gson-mapped payload. Fields with a ColumnInfo annotation, plus sendSide, become table columns.
 * Fields marked Ignore travel only through JSON or stay in memory. Most String getters turn null
 * into an empty string, either through the local defaultV helper or through DefaultV.of. Room
 * reads private fields through these getters when it writes a row, so that normalisation also
 * shapes what gets stored.
 */
package com.bm.live2.baselib.data.live;

import android.text.TextUtils;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.bm.live2.baselib.utils.DefaultV;
import com.bm.live2.common.utils.StringUtils;
import com.google.gson.annotations.SerializedName;

/**
 * Only the public no-argument constructor is visible to Room, because the three argument
 * constructors are marked Ignore. Room therefore builds rows by calling that constructor and then
 * the setters.
 */
@Entity(tableName = "chat_msg_body")
public class ChatMsgBody {
    /**
     * The Long wrapper lets the id stay null on a new message, so Room assigns the next key on
     * insert. A primitive 0 would instead be written as a real key.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    @SerializedName("id")
    private Long id;
    @ColumnInfo(name = "sessionId")
    @SerializedName("sessionId")
    private String sessionId;
    @ColumnInfo(name = "userId")
    @SerializedName("userId")
    private String userId;
    @ColumnInfo(name = "nickName")
    @SerializedName("nickName")
    private String nickName;
    @ColumnInfo(name = "avatar")
    @SerializedName("avatar")
    private String avatar;
    @ColumnInfo(name = "msgType")
    @SerializedName("msgType")
    private int msgType;
    @ColumnInfo(name = "content")
    @SerializedName("content")
    private String content;
    @ColumnInfo(name = "userType")
    @SerializedName("userType")
    private String userType;
    /**
     * The column name and the JSON name differ in case here. Renaming either one changes only that
     * side: the stored schema or the wire format.
     */
    @ColumnInfo(name = "userlevel")
    @SerializedName("userLevel")
    private String userLevel;
    /**
     * The column is named frontColor while the JSON key is fontColor. The column name is part of
     * the table schema, so it cannot be changed without a database migration.
     */
    @ColumnInfo(name = "frontColor")
    @SerializedName("fontColor")
    private String fontColor;

    @ColumnInfo(name = "status")
    @SerializedName("status")
    private int status;
    @ColumnInfo(name = "fromAccount")
    @SerializedName("fromAccount")
    private String fromAccount;
    @ColumnInfo(name = "count")
    @SerializedName("count")
    private String count;
    @ColumnInfo(name = "creatTime")
    @SerializedName("creatTime")
    private long creatTime;

    /**
     * From this field on, each Ignore field exists only in memory and JSON. It is lost when a
     * message is saved and read back through Room.
     */
    @Ignore
    @SerializedName("msgUid")
    private String msgUid;
    @Ignore
    @SerializedName("roomRecordId")
    private String roomRecordId;
    @Ignore
    @SerializedName("isHistoryMsg")
    private boolean isHistoryMsg;
    @Ignore
    @SerializedName("sendTime")
    private long sendTime;
    @Ignore
    @SerializedName("indexPos")
    private int indexPos = 0;
    @Ignore
    @SerializedName("isMqttMsg")
    private boolean isMqttMsg;
    @Ignore
    @SerializedName("contentColor")
    private String contentColor;
    @Ignore
    @SerializedName("nobleLevel")
    private String nobleLevel;
    @Ignore
    @SerializedName("wealthLevel")
    private String wealthLevel;
    @Ignore
    @SerializedName("wealthImgUrl")
    private String wealthImgUrl;
    /**
     * A persisted column, unlike the Ignore fields around it. Two accessor pairs exist for it, and
     * only isMute/setMute are left for Room to use.
     */
    @ColumnInfo(name = "isMute")
    @SerializedName("isMute")
    private boolean isMute = false;
    //回复人头像
    @Ignore
    @SerializedName("headUrl")
    private String headUrl;
    //左侧
    @Ignore
    @SerializedName("leftUrl")
    private String leftUrl;
    //中间
    @Ignore
    @SerializedName("centerUrl")
    private String centerUrl;
    //右侧
    @Ignore
    @SerializedName("rightUrl")
    private String rightUrl;
    //弹幕六角logo
    @Ignore
    @SerializedName("colorBarrageLogoUrl")
    private String colorBarrageLogoUrl;
    //全局公告底色
    @Ignore
    @SerializedName("colorBarrageBotColor")
    private String colorBarrageBotColor;
    //发送者名字
    @Ignore
    @SerializedName("colorBarrageName")
    private String colorBarrageName;
    @Ignore
    @SerializedName("colorBarrageFont")
    private String colorBarrageFont;
    @Ignore
    @SerializedName("mountUrl")
    private String mountUrl;
    //礼物动画名称
    @Ignore
    @SerializedName("mountName")
    private String mountName;
    /**
     * An untyped slot for arbitrary objects. It is neither stored nor meaningful to Gson beyond
     * what the object itself serialises to.
     */
    @Ignore
    @SerializedName("tag")
    private Object tag;
    @Ignore
    @SerializedName("continuityStatus")
    private String continuityStatus;
    @Ignore
    @SerializedName("tempTime")
    private long tempTime;
    @Ignore
    @SerializedName("animationUrl")
    private String animationUrl;
    @Ignore
    @SerializedName("multiple")
    private String multiple;
    @Ignore
    @SerializedName("qz")
    private String qz;
    @Ignore
    @SerializedName("identity")
    private String identity;
    @Ignore
    @SerializedName("roomShowType")
    private String roomShowType;
    @Ignore
    @SerializedName("envelopeType")
    private String envelopeType;
    @Ignore
    @SerializedName("isLucky")
    private String isLucky;
    @Ignore
    @SerializedName("sign")
    private String sign;
    @Ignore
    @SerializedName("pushTime")
    private String pushTime;
    @Ignore
    @SerializedName("experienceLevel")
    private int experienceLevel;
    /**
     * This column and linkNickName are persisted, while the related isLink, preLink, sufLink and
     * link fields are not.
     */
    @ColumnInfo(name = "linkUserId")
    @SerializedName("linkUserId")
    private String linkUserId;
    @ColumnInfo(name = "linkNickName")
    @SerializedName("linkNickName")
    private String linkNickName;
    @Ignore
    @SerializedName("isLink")
    private String isLink;
    @Ignore
    @SerializedName("preLink")
    private String preLink;
    @Ignore
    @SerializedName("sufLink")
    private String sufLink;
    @Ignore
    @SerializedName("link")
    private String link;
    /**
     * A free-form string column; its getter returns it unchanged, so null stays null.
     */
    @ColumnInfo(name = "extra")
    @SerializedName("extra")
    private String extra;
    /**
     * This field has neither ColumnInfo nor Ignore, so Room still maps it as a column under its
     * field name.
     */
    @SerializedName("sendSide")
    private String sendSide;

    /**
     * The full form, used to rebuild a message from every persisted column. It is marked Ignore so
     * that Room does not pick it as the entity constructor.
     */
    @Ignore
    public ChatMsgBody(Long id, String sessionId, String userId, String nickName, String avatar, int msgType, String content, String userType, String userLevel, String fontColor, int status, String fromAccount, String count, long creatTime, String linkUserId, String linkNickName, boolean isMute, String extra, String sendSide) {
        this.id = id;
        this.sessionId = sessionId;
        this.userId = userId;
        this.nickName = nickName;
        this.avatar = avatar;
        this.msgType = msgType;
        this.content = content;
        this.userType = userType;
        this.userLevel = userLevel;
        this.fontColor = fontColor;
        this.status = status;
        this.fromAccount = fromAccount;
        this.count = count;
        this.creatTime = creatTime;
        this.linkUserId = linkUserId;
        this.linkNickName = linkNickName;
        this.isMute = isMute;
        this.extra = extra;
        this.sendSide = sendSide;

    }

    /**
     * The same as the full form but without count, creatTime, isMute, extra and sendSide. Those
     * fields keep their Java defaults: null, 0 or false.
     */
    @Ignore
    public ChatMsgBody(Long id, String sessionId, String userId, String nickName, String avatar, int msgType, String content, String userType, String userLevel, String fontColor, int status, String fromAccount, String linkUserId, String linkNickName) {
        this.id = id;
        this.sessionId = sessionId;
        this.userId = userId;
        this.nickName = nickName;
        this.avatar = avatar;
        this.msgType = msgType;
        this.content = content;
        this.userType = userType;
        this.userLevel = userLevel;
        this.fontColor = fontColor;
        this.status = status;
        this.fromAccount = fromAccount;
        this.linkUserId = linkUserId;
        this.linkNickName = linkNickName;
    }

    @Ignore
    public ChatMsgBody(String sessionId, String userId, String nickName, String avatar, int msgType, String content, String userType, String userLevel, String fontColor, int status, String fromAccount, String linkUserId, String linkNickName) {
        this.sessionId = sessionId;
        this.userId = userId;
        this.nickName = nickName;
        this.avatar = avatar;
        this.msgType = msgType;
        this.content = content;
        this.userType = userType;
        this.userLevel = userLevel;
        this.fontColor = fontColor;
        this.status = status;
        this.fromAccount = fromAccount;
        this.linkUserId = linkUserId;
        this.linkNickName = linkNickName;
    }

    /**
     * Required by Room as the constructor it instantiates before filling fields through the
     * setters.
     */
    public ChatMsgBody() {
    }

    public String getAnimationUrl() {
        // Null becomes "", so callers can test isEmpty() without a null check. A null and an empty
        // value look the same from outside.
        return defaultV(animationUrl);
    }

    public void setAnimationUrl(String animationUrl) {
        this.animationUrl = animationUrl;
    }

    public int getExperienceLevel() {
        return experienceLevel;
    }

    public void setExperienceLevel(int experienceLevel) {
        this.experienceLevel = experienceLevel;
    }

    /**
     * Because Room reads count through this getter when inserting, a null count is stored as ""
     * rather than NULL.
     */
    public String getCount() {
        return defaultV(count);
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getPreLink() {
        return DefaultV.of(preLink);
    }

    public void setPreLink(String preLink) {
        this.preLink = preLink;
    }

    public String getSufLink() {
        return DefaultV.of(sufLink);
    }

    public void setSufLink(String sufLink) {
        this.sufLink = sufLink;
    }

    public String getLink() {
        return DefaultV.of(link);
    }

    public void setLink(String link) {
        this.link = link;
    }

    /**
     * It accepts both boolean-style and numeric-style input. "true" gives "1" and "false" gives
     * "0". Any other value, including "1", "0" or null, is returned as it is, so the result can
     * still be null.
     */
    public String getIsLink() {
        if ("true".equals(isLink)) {
            return "1";
        } else if ("false".equals(isLink)) {
            return "0";
        }
        return isLink;
    }

    public void setIsLink(String isLink) {
        this.isLink = isLink;
    }

    public void setPushTime(String pushTime) {
        this.pushTime = pushTime;
    }

    public String getLinkUserId() {
        return linkUserId;
    }

    public void setLinkUserId(String linkUserId) {
        this.linkUserId = linkUserId;
    }

    public String getLinkNickName() {
        return linkNickName;
    }

    public void setLinkNickName(String linkNickName) {
        this.linkNickName = linkNickName;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public long getCreatTime() {
        return creatTime;
    }

    public void setCreatTime(long creatTime) {
        this.creatTime = creatTime;
    }

    public String getIsLucky() {
        return DefaultV.of(isLucky);
    }

    public void setIsLucky(String isLucky) {
        this.isLucky = isLucky;
    }

    public String getEnvelopeType() {
        return DefaultV.of(envelopeType);
    }

    public void setEnvelopeType(String envelopeType) {
        this.envelopeType = envelopeType;
    }

    public String getRoomShowType() {
        return DefaultV.of(roomShowType);
    }

    public void setRoomShowType(String roomShowType) {
        this.roomShowType = roomShowType;
    }

    public String getIdentity() {
        return DefaultV.of(identity);
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public String getPushTime() {
        return DefaultV.of(pushTime);
    }

    public String getQz() {
        return DefaultV.of(qz);
    }

    public void setQz(String qz) {
        this.qz = qz;
    }

    /**
     * The qz value goes through getQz first, so StringUtils.centsToYuanTrimmed receives the
     * DefaultV.of form rather than the raw field.
     */
    public String getQzNum() {
        return StringUtils.centsToYuanTrimmed(getQz());
    }

    public String getMultiple() {
        return defaultV(multiple);
    }

    public void setMultiple(String multiple) {
        this.multiple = multiple;
    }

    public String getContinuityStatus() {
        return DefaultV.of(continuityStatus);
    }

    public void setContinuityStatus(String continuityStatus) {
        this.continuityStatus = continuityStatus;
    }

    public long getTempTime() {
        return tempTime;
    }

    public void setTempTime(long tempTime) {
        this.tempTime = tempTime;
    }

    public String getMountUrl() {
        return defaultV(mountUrl);
    }

    public void setMountUrl(String mountUrl) {
        this.mountUrl = mountUrl;
    }

    public String getMountName() {
        return defaultV(mountName);
    }

    public void setMountName(String mountName) {
        this.mountName = mountName;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public String getLeftUrl() {
        return defaultV(leftUrl);
    }

    public void setLeftUrl(String leftUrl) {
        this.leftUrl = leftUrl;
    }

    public String getCenterUrl() {
        return defaultV(centerUrl);
    }

    public void setCenterUrl(String centerUrl) {
        this.centerUrl = centerUrl;
    }

    public String getRightUrl() {
        return defaultV(rightUrl);
    }

    public void setRightUrl(String rightUrl) {
        this.rightUrl = rightUrl;
    }

    public String getColorBarrageLogoUrl() {
        return DefaultV.of(colorBarrageLogoUrl);
    }

    public void setColorBarrageLogoUrl(String colorBarrageLogoUrl) {
        this.colorBarrageLogoUrl = colorBarrageLogoUrl;
    }

    public String getColorBarrageBotColor() {
        return DefaultV.of(colorBarrageBotColor);
    }

    public void setColorBarrageBotColor(String colorBarrageBotColor) {
        this.colorBarrageBotColor = colorBarrageBotColor;
    }

    public String getColorBarrageName() {
        return DefaultV.of(colorBarrageName);
    }

    public void setColorBarrageName(String colorBarrageName) {
        this.colorBarrageName = colorBarrageName;
    }

    public String getColorBarrageFont() {
        return DefaultV.of(colorBarrageFont);
    }

    public void setColorBarrageFont(String colorBarrageFont) {
        this.colorBarrageFont = colorBarrageFont;
    }

    public String getHeadUrl() {
        return defaultV(headUrl);
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getWealthImgUrl() {
        return defaultV(wealthImgUrl);
    }

    public void setWealthImgUrl(String wealthImgUrl) {
        this.wealthImgUrl = wealthImgUrl;
    }

    public String getWealthLevel() {
        return DefaultV.of(wealthLevel);
    }

    public void setWealthLevel(String wealthLevel) {
        this.wealthLevel = wealthLevel;
    }

    public String getNobleLevel() {
        return DefaultV.of(nobleLevel);
    }

    public void setNobleLevel(String nobleLevel) {
        this.nobleLevel = nobleLevel;
    }

    public String getContentColor() {
        return defaultV(contentColor);
    }

    public void setContentColor(String contentColor) {
        this.contentColor = contentColor;
    }

    public boolean isMqttMsg() {
        return isMqttMsg;
    }

    public void setMqttMsg(boolean mqttMsg) {
        isMqttMsg = mqttMsg;
    }

    public int getIndexPos() {
        return indexPos;
    }

    public void setIndexPos(int indexPos) {
        this.indexPos = indexPos;
    }

    public long getSendTime() {
        return sendTime;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }


    public boolean isHistoryMsg() {
        return isHistoryMsg;
    }

    public void setHistoryMsg(boolean historyMsg) {
        isHistoryMsg = historyMsg;
    }

    public String getRoomRecordId() {
        return defaultV(roomRecordId);
    }

    public void setRoomRecordId(String roomRecordId) {
        this.roomRecordId = roomRecordId;
    }

    public String getMsgUid() {
        return defaultV(msgUid);
    }

    public void setMsgUid(String msgUid) {
        this.msgUid = msgUid;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * Like the defaultV getters, a null userId reads as "". It is also persisted that way, because
     * Room uses this getter.
     */
    public String getUserId() {
        return userId == null ? "" : userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return DefaultV.of(nickName);
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /** Sending state of a message of this user: 0 sending, 1 sent, 2 failed (shows the retry mark). */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    /**
     * The content is trimmed on every read, so surrounding whitespace never reaches callers. For
     * example, "  hi \n" reads as "hi". Room stores the trimmed text as well, because it reads the
     * field through this getter.
     */
    public String getContent() {
        return content == null ? "" : content.trim();
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(String userLevel) {
        this.userLevel = userLevel;
    }

    public String getFontColor() {
        return fontColor;
    }

    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }


    public boolean isMute() {
        return isMute;
    }

    public void setMute(boolean mute) {
        isMute = mute;
    }

    /**
     * This second accessor pair lets code and tools that expect getIsMute/setIsMute reach the same
     * field. The Ignore marks on the methods keep Room from treating them as a duplicate property.
     */
    @Ignore
    public boolean getIsMute() {
        return isMute;
    }

    @Ignore
    public void setIsMute(boolean mute) {
        isMute = mute;
    }

    /**
     * A null fromAccount reads as "" here, unlike avatar or sessionId, which pass null through.
     */
    public String getFromAccount() {
        return defaultV(fromAccount);
    }

    public void setFromAccount(String fromAccount) {
        this.fromAccount = fromAccount;
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so both come back as "". The value is written to
     * its column through this getter.
     */
    public String getSendSide() {
        return TextUtils.isEmpty(sendSide) ? "" : sendSide;
    }

    public void setSendSide(String sendSide) {
        this.sendSide = sendSide;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    /**
     * It lists both persisted and Ignore fields, so the text shows the full in-memory state. It
     * reads raw fields rather than getters, so nulls appear as the word null.
     */
    @Override
    public String toString() {
        String res = "";
        // Concatenation calls toString on tag, which is an arbitrary object. An exception from it
        // lands in this catch, and the method then returns a string instead of throwing.
        try {
            res = "ChatMsgBody{" +
                    "id=" + id +
                    ", sessionId='" + sessionId + '\'' +
                    ", userId='" + userId + '\'' +
                    ", nickName='" + nickName + '\'' +
                    ", avatar='" + avatar + '\'' +
                    ", msgType=" + msgType +
                    ", content='" + content + '\'' +
                    ", userType='" + userType + '\'' +
                    ", userLevel='" + userLevel + '\'' +
                    ", fontColor='" + fontColor + '\'' +
                    ", status=" + status +
                    ", fromAccount='" + fromAccount + '\'' +
                    ", count='" + count + '\'' +
                    ", creatTime=" + creatTime +
                    ", msgUid='" + msgUid + '\'' +
                    ", roomRecordId='" + roomRecordId + '\'' +
                    ", isHistoryMsg=" + isHistoryMsg +
                    ", sendTime=" + sendTime +
                    ", indexPos=" + indexPos +
                    ", contentColor='" + contentColor + '\'' +
                    ", nobleLevel='" + nobleLevel + '\'' +
                    ", wealthLevel='" + wealthLevel + '\'' +
                    ", wealthImgUrl='" + wealthImgUrl + '\'' +
                    ", headUrl='" + headUrl + '\'' +
                    ", leftUrl='" + leftUrl + '\'' +
                    ", centerUrl='" + centerUrl + '\'' +
                    ", rightUrl='" + rightUrl + '\'' +
                    ", colorBarrageLogoUrl='" + colorBarrageLogoUrl + '\'' +
                    ", colorBarrageBotColor='" + colorBarrageBotColor + '\'' +
                    ", colorBarrageName='" + colorBarrageName + '\'' +
                    ", colorBarrageFont='" + colorBarrageFont + '\'' +
                    ", mountUrl='" + mountUrl + '\'' +
                    ", mountName='" + mountName + '\'' +
                    ", tag=" + tag +
                    ", continuityStatus='" + continuityStatus + '\'' +
                    ", tempTime=" + tempTime +
                    ", animationUrl='" + animationUrl + '\'' +
                    ", multiple='" + multiple + '\'' +
                    ", qz='" + qz + '\'' +
                    ", identity='" + identity + '\'' +
                    ", roomShowType='" + roomShowType + '\'' +
                    ", envelopeType='" + envelopeType + '\'' +
                    ", isLucky='" + isLucky + '\'' +
                    ", sign='" + sign + '\'' +
                    ", pushTime='" + pushTime + '\'' +
                    ", linkUserId='" + linkUserId + '\'' +
                    ", linkNickName='" + linkNickName + '\'' +
                    ", isLink='" + isLink + '\'' +
                    ", sendSide='" + sendSide + '\'' +
                    '}';
        } catch (Exception e) {
            e.printStackTrace();
            res = "";
        }
        // Each path assigns res a non-null value, either the built text or "". The final value
        // still goes through DefaultV.of.
        return DefaultV.of(res);
    }

    /**
     * This is the local null-to-empty helper behind about half of the String getters; the rest use
     * DefaultV.of.
     */
    private String defaultV(String param) {
        return param == null ? "" : param;
    }
}
