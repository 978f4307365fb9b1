/*
 * Describes one match for Gson: its sport type and id, plus the qttName, receptKey and idTag
 * strings, all settable after construction.
 */
package com.bm.live2.common.im.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 单场比赛
 */
public class SingleMatch {
    //体育ID
    @SerializedName("sportType")
    private int sportType;
    //比赛id
    @SerializedName("matchId")
    private long matchId;
    //mqtt通讯相关
    @SerializedName("qttName")
    private String qttName;
    @SerializedName("receptKey")
    private String receptKey;
    @SerializedName("idTag")
    private String idTag;

    public String getIdTag() {
        return idTag;
    }

    /**
     * matchId is long here while the PushBean subclasses expose it as int. Passing it to them
     * needs an explicit narrowing cast, and ids above Integer.MAX_VALUE would not fit.
     */
    public long getMatchId() {
        return matchId;
    }

    public String getQttName() {
        return qttName;
    }

    public String getReceptKey() {
        return receptKey;
    }

    /**
     * Named sportType here but sportId in the push beans and in SingleNodeBean.
     */
    public int getSportType() {
        return sportType;
    }

    public void setIdTag(String idTag) {
        this.idTag = idTag;
    }

    public void setMatchId(long matchId) {
        this.matchId = matchId;
    }

    public void setQttName(String qttName) {
        this.qttName = qttName;
    }

    public void setReceptKey(String receptKey) {
        this.receptKey = receptKey;
    }

    public void setSportType(int sportType) {
        this.sportType = sportType;
    }

    /**
     * Only constructor; every field must be supplied at once.
     */
    public SingleMatch(int sportType, long matchId, String qttName, String receptKey, String idTag) {
        this.sportType = sportType;
        this.matchId = matchId;
        this.qttName = qttName;
        this.receptKey = receptKey;
        this.idTag = idTag;
    }
}
