/*
 * Gson-parsed anchor entry that pairs an anchor's identity and live state with a recorded replay:
 * cover image, record id, league id and a play address of the nested
 * LiveDetailEntityV4.PlayAddrBean type. All members are read-only getters. Java serialization of
 * it succeeds only if recordAddr is null or its object is Serializable too.
 */
package com.bm.live2.baselib.data.live.data.anchor.entity;

import com.bm.live2.baselib.data.live.data.entity.LiveDetailEntityV4;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * 主播信息（预约/选择主播列表、比赛页的主播回放）：roomStatus "1" 为直播中；anchorHot 为热度数字串。
 */
public class AnchorInfo2 implements Serializable {

    @SerializedName("anchorId")
    private String anchorId;
    @SerializedName("userId")
    private String userId;
    @SerializedName("nickname")
    private String nickname;
    @SerializedName("headImageUrl")
    private String headImageUrl;
    /**
     * Numeric text; parse it before sorting, since string order puts "900" after "1000".
     */
    @SerializedName("anchorHot")
    private String anchorHot;
    /**
     * A string code, not a boolean; comparing with "1".equals(getRoomStatus()) treats a null
     * status as not live without throwing.
     */
    @SerializedName("roomStatus")
    private String roomStatus;
    @SerializedName("systemDesc")
    private String systemDesc;
    @SerializedName("title")
    private String title;
    @SerializedName("recordImg")
    private String recordImg;
    @SerializedName("roomRecordId")
    private String roomRecordId;
    /**
     * Primitive int, so a league id missing from the JSON reads as 0, the same as an explicit 0.
     */
    @SerializedName("leagueId")
    private int leagueId;
    /**
     * Nested Gson object; null when the JSON has no recordAddr, so check it before reading play
     * addresses.
     */
    @SerializedName("recordAddr")
    private LiveDetailEntityV4.PlayAddrBean recordAddr;

    public String getAnchorId() {
        return anchorId;
    }

    public String getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadImageUrl() {
        return headImageUrl;
    }

    public String getAnchorHot() {
        return anchorHot;
    }

    public String getRoomStatus() {
        return roomStatus;
    }

    public String getSystemDesc() {
        return systemDesc;
    }

    public String getTitle() {
        return title;
    }

    public String getRecordImg() {
        return recordImg;
    }

    public String getRoomRecordId() {
        return roomRecordId;
    }

    public int getLeagueId() {
        return leagueId;
    }

    public LiveDetailEntityV4.PlayAddrBean getRecordAddr() {
        return recordAddr;
    }
}
