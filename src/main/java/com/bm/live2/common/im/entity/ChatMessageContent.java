/*
 * Carries one chat push aimed at either a circle room or a live room, as selected by type, with
 * the sender id, a message-kind code in enumItem, text content and an optional ChatContent
 * payload. Gson maps every field under its own name, and each is exposed through plain accessors
 * that check nothing.
 */
package com.bm.live2.common.im.entity;

import com.bm.live2.common.im.ChatContent;
import com.google.gson.annotations.SerializedName;

/**
 * <p>
 * 功 能：系统席消息 聊天室
 * <p>
 */
public class ChatMessageContent {

    /**
     * 聊天室id  /圈子ID
     */
    @SerializedName("chatRoomId")
    private String chatRoomId;

    /**
     * 系统席，不需要服务端推送了
     */
    @SerializedName("clientSendContent")
    private ChatContent clientSendContent;

    /**
     * 推送内容
     */
    @SerializedName("content")
    private String content;

    /**
     * 发送消息类型枚举
     * <p>
     * //0系统消息
     * //1文字消息
     * //2图片消息
     * //3语音消息
     * //4位置消息
     * //5红包
     * //6转账
     * //7分享赛事
     * //8(大神)分享計劃(赛事)
     * //9圈子分享
     * //10深度推荐
     * //11大神推荐
     * //13退出语聊房
     * //14禁言
     * //16实力足彩
     * //17А推荐
     * //18亚盘推荐
     * //19大小球推荐
     */
    @SerializedName("enumItem")
    private String enumItem;

    /**
     * 发送人id
     */
    @SerializedName("userId")
    private String userId;
    /**
     * 推送通知聊天室id
     */
    @SerializedName("liveRoomId")
    private String liveRoomId;
    /**
     * 推送类型 1圈子房间 2直播间
     */
    @SerializedName("type")
    private int type;

    public String getChatRoomId() {
        return chatRoomId;
    }

    public void setChatRoomId(String chatRoomId) {
        this.chatRoomId = chatRoomId;
    }

    public ChatContent getClientSendContent() {
        return clientSendContent;
    }

    public void setClientSendContent(ChatContent clientSendContent) {
        this.clientSendContent = clientSendContent;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getEnumItem() {
        return enumItem;
    }

    /**
     * Kind codes are kept as text, so a value must be compared as a string, for example "1" for a
     * text message, not as an int.
     */
    public void setEnumItem(String enumItem) {
        this.enumItem = enumItem;
    }

    public String getLiveRoomId() {
        return liveRoomId;
    }

    public void setLiveRoomId(String liveRoomId) {
        this.liveRoomId = liveRoomId;
    }

    /**
     * Returns 0 when the type key is absent, which matches neither listed target.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Prints every field except type, so messages that differ only in target kind print the same;
     * clientSendContent appears through its own toString, or as null.
     */
    @Override
    public String toString() {
        return "ChatMessageContent{" +
                "chatRoomId='" + chatRoomId + '\'' +
                ", clientSendContent=" + clientSendContent +
                ", content='" + content + '\'' +
                ", enumItem='" + enumItem + '\'' +
                ", userId='" + userId + '\'' +
                ", liveRoomId='" + liveRoomId + '\'' +
                '}';
    }

}
