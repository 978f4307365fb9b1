/*
 * Collects the parameters of a lucky package request under the JSON keys named in @SerializedName.
 * It holds string ids for the anchor, chat, room and package, and int counts and types. Setters
 * store their arguments unchanged, and nothing checks that the ids and counts fit together.
 */
package com.bm.live2.baselib.data.live.data.entity;

import com.bm.live2.baselib.utils.DefaultV;
import com.google.gson.annotations.SerializedName;

/**
 * Request parameters. The int fields are 0 until set, and String getters go through DefaultV.ofString.
 */
public class LuckyPkgParams {

    @SerializedName("anchorId")
    private String anchorId;
    @SerializedName("chatId")
    private String chatId;
    @SerializedName("luckyPkgId")
    private String luckyPkgId;
    /**
     * When Gson turns this object into JSON it reads the fields, not the getters.
     * DefaultV.ofString therefore has no effect on the output, and values are written as stored.
     */
    @SerializedName("mount")
    private int mount;
    @SerializedName("num")
    private int num;
    @SerializedName("roomId")
    private String roomId;
    /**
     * subType and type are bare ints with no constants in this class, so the valid codes come from
     * the caller.
     */
    @SerializedName("subType")
    private int subType;
    @SerializedName("type")
    private int type;

    public String getAnchorId() {
        return DefaultV.ofString(anchorId);
    }

    public String getChatId() {
        return DefaultV.ofString(chatId);
    }

    public String getLuckyPkgId() {
        return DefaultV.ofString(luckyPkgId);
    }

    public int getMount() {
        return mount;
    }

    public int getNum() {
        return num;
    }

    public String getRoomId() {
        return DefaultV.ofString(roomId);
    }

    public int getSubType() {
        return subType;
    }

    public int getType() {
        return type;
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public void setLuckyPkgId(String luckyPkgId) {
        this.luckyPkgId = luckyPkgId;
    }

    public void setMount(int mount) {
        this.mount = mount;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public void setType(int type) {
        this.type = type;
    }
}
