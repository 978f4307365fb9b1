/*
 * Gson fills the seven annotated fields from the JSON keys named beside them, and the getters only
 * read them back. The one field with a setter is the linked lineup player, which parsing never
 * touches.
 */
package com.bm.live2.baselib.api.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 阵容里的一条换人/事件记录（主客队事件列表的元素）；页面把对应球员的阵容数据挂在 matchLineupItemBean 上。
 */
public class MatchLineupEventItem implements Serializable {

    @SerializedName("playerId")
    private int playerId;
    @SerializedName("playerName")
    private String playerName;
    @SerializedName("shirtNumber")
    private String shirtNumber;
    @SerializedName("picUrl")
    private String picUrl;
    /**
     * Boxed, so an absent or null key leaves null instead of 0; check it before unboxing.
     */
    @SerializedName("resetTypeId")
    private Integer resetTypeId;
    @SerializedName("resetTypeName")
    private String resetTypeName;
    @SerializedName("time")
    private int time;

    /**
     * Being transient, this link is skipped by both Gson and Java serialization. It is null after
     * parsing or deserializing until setMatchLineupItemBean sets it again.
     */
    private transient MatchLineupItemBean matchLineupItemBean;

    public int getPlayerId() {
        return playerId;
    }

    public String getPlayerName() {
        return playerName;
    }

    public String getShirtNumber() {
        return shirtNumber;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public Integer getResetTypeId() {
        return resetTypeId;
    }

    public String getResetTypeName() {
        return resetTypeName;
    }

    public int getTime() {
        return time;
    }

    public MatchLineupItemBean getMatchLineupItemBean() {
        return matchLineupItemBean;
    }

    public void setMatchLineupItemBean(MatchLineupItemBean matchLineupItemBean) {
        this.matchLineupItemBean = matchLineupItemBean;
    }
}
