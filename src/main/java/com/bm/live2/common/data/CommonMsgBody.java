/*
 * Data holder for one room message, shown in a multi-type list adapter through MultiItemEntity.
 * getItemType returns the type field, so the two TYPE_ constants, or any other value set, pick the
 * adapter's view type. Most getters return fields unchanged, which can be null; levelColor,
 * nickName and userId go through DefaultV.orEmpty instead. Subclasses add fields for other message
 * kinds.
 */
package com.bm.live2.common.data;

import com.bm.live2.common.utils.DefaultV;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class CommonMsgBody implements MultiItemEntity {
    /**
     * Values matched against type, the field getItemType returns; type stays 0, the int default,
     * when nothing sets it.
     */
    public static final int TYPE_ENTER = 1;
    public static final int TYPE_NOTICE = 2;
    private long id;
    private String roomId;
    private String userId;
    private String nickName;
    private String avatarUrl;
    private String content;
    /**
     * 用户等级
     */
    private String level;
    private String levelIcon;
    private String levelColor;
    private int type;
    private String fromAccount;
    private String isLink;
    private String preLink;
    private String sufLink;
    private String link;

    /**
     * Separate from type and not read by getItemType, so changing it leaves the list view type
     * unchanged.
     */
    private int localType;
    /**
     * These three are transient, so Java serialization, if used, and Gson with default settings
     * skip them; after a round trip they read back as 0, null and false.
     */
    private transient int status;
    private transient String msgUid;
    private transient boolean isHistoryMsg;
    private long sendTime;

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getContent() {
        return content;
    }

    public String getFromAccount() {
        return fromAccount;
    }

    public long getId() {
        return id;
    }

    public String getIsLink() {
        return isLink;
    }

    /**
     * Adapter view type: the same value getType returns.
     */
    @Override
    public int getItemType() {
        return type;
    }

    public String getLevel() {
        return level;
    }

    /**
     * Routes through DefaultV.orEmpty, unlike getLevel and getLevelIcon, which return the raw
     * field.
     */
    public String getLevelColor() {
        return DefaultV.orEmpty(levelColor);
    }

    public String getLevelIcon() {
        return levelIcon;
    }

    public String getLink() {
        return link;
    }

    public int getLocalType() {
        return localType;
    }

    public String getMsgUid() {
        return msgUid;
    }

    public String getNickName() {
        return DefaultV.orEmpty(nickName);
    }

    public String getPreLink() {
        return preLink;
    }

    public String getRoomId() {
        return roomId;
    }

    public long getSendTime() {
        return sendTime;
    }

    public int getStatus() {
        return status;
    }

    public String getSufLink() {
        return sufLink;
    }

    public int getType() {
        return type;
    }

    public String getUserId() {
        return DefaultV.orEmpty(userId);
    }

    public boolean isHistoryMsg() {
        return isHistoryMsg;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFromAccount(String fromAccount) {
        this.fromAccount = fromAccount;
    }

    /**
     * Sets isHistoryMsg; its getter is isHistoryMsg().
     */
    public void setHistoryMsg(boolean historyMsg) {
        isHistoryMsg = historyMsg;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIsLink(String isLink) {
        this.isLink = isLink;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setLevelColor(String levelColor) {
        this.levelColor = levelColor;
    }

    public void setLevelIcon(String levelIcon) {
        this.levelIcon = levelIcon;
    }

    public void setLink(String link) {
        this.link = link;
    }

    /**
     * Writes localType, not type, despite the parameter name; getItemType is unaffected.
     */
    public void setLocalType(int type) {
        this.localType = type;
    }

    public void setMsgUid(String msgUid) {
        this.msgUid = msgUid;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPreLink(String preLink) {
        this.preLink = preLink;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSufLink(String sufLink) {
        this.sufLink = sufLink;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Prints raw fields, so nulls show as null even where getters go through DefaultV.orEmpty;
     * isLink, preLink, sufLink, link and localType are left out, and subclasses inherit this
     * without their own fields.
     */
    @Override
    public String toString() {
        return "CommonMsgBody{" +
                "id=" + id +
                ", roomId='" + roomId + '\'' +
                ", userId='" + userId + '\'' +
                ", nickName='" + nickName + '\'' +
                ", avatarUrl='" + avatarUrl + '\'' +
                ", content='" + content + '\'' +
                ", level='" + level + '\'' +
                ", levelIcon='" + levelIcon + '\'' +
                ", levelColor='" + levelColor + '\'' +
                ", type=" + type +
                ", fromAccount='" + fromAccount + '\'' +
                ", status=" + status +
                ", msgUid='" + msgUid + '\'' +
                ", isHistoryMsg=" + isHistoryMsg +
                ", sendTime=" + sendTime +
                '}';
    }
}
