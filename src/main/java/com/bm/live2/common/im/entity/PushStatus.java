/*
 * Holds a match's status update for Gson: status and status code, description, played and
 * remaining time, clock update time and running flag, and injury time, plus the previous time and
 * status code. Match id, sport id and the timestamps printed by toString come from PushBean. The
 * previous values start at -1 and change only through their setters or JSON. Nothing in the class
 * copies the current values into them, so a caller comparing old against new must store the old
 * values itself.
 */
package com.bm.live2.common.im.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 状态信息体
 */
public class PushStatus extends PushBean {
    //单式赛程中的状态
    @SerializedName("status")
    private int status;
    //单式投注与滚球的状态
    @SerializedName("statusCode")
    private int statusCode;
    //状态描述
    @SerializedName("statusDesc")
    private String statusDesc;
    //已比赛时间
    @SerializedName("timePlayed")
    private long timePlayed;
    //剩余时间(倒计时)
    @SerializedName("timeRemaining")
    private long timeRemaining;
    //球类比赛时间更新时间(毫秒), 用于比赛时间同步时计算比赛时间当前的值
    @SerializedName("timeUpdate")
    private long timeUpdate;
    //球类比赛当前是否在计时走动 0 -暂停走动 1 -正在走动
    @SerializedName("timeRunning")
    private int timeRunning;
    //上一次的比赛时间
    private long oldTimePlayed = -1;
    //上一次的状态
    private int oldStatusCode = -1;

    /**
     * Stored as int while the other time fields are long; only the setter or JSON sets it.
     */
    @SerializedName("timeInjuryAdd")
    private int timeInjuryAdd;

    public PushStatus() {
    }

    /**
     * Leaves timeRemaining, timeUpdate, timeRunning and timeInjuryAdd at 0, and both previous
     * values at -1.
     */
    public PushStatus(int matchId, int sportId, int status, int statusCode, String statusDesc, long timePlayed) {
        this.matchId = matchId;
        this.sportId = sportId;
        this.status = status;
        this.statusCode = statusCode;
        this.statusDesc = statusDesc;
        this.timePlayed = timePlayed;
    }

    @Override
    public int getMatchId() {
        return matchId;
    }

    @Override
    public void setMatchId(int matchId) {
        this.matchId = matchId;
    }

    public long getTimePlayed() {
        return timePlayed;
    }

    public void setTimePlayed(long timePlayed) {
        this.timePlayed = timePlayed;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    @Override
    public int getSportId() {
        return sportId;
    }

    @Override
    public void setSportId(int sportId) {
        this.sportId = sportId;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }

    /**
     * Returns -1 until setOldTimePlayed or JSON supplies a value, which lets a caller tell a first
     * update apart from a previous time of 0.
     */
    public long getOldTimePlayed() {
        return oldTimePlayed;
    }

    public void setOldTimePlayed(long oldTimePlayed) {
        this.oldTimePlayed = oldTimePlayed;
    }

    /**
     * Starts at -1 like oldTimePlayed; toString does not print this field.
     */
    public int getOldStatusCode() {
        return oldStatusCode;
    }

    public void setOldStatusCode(int oldStatusCode) {
        this.oldStatusCode = oldStatusCode;
    }

    public long getTimeRemaining() {
        return timeRemaining;
    }

    public void setTimeRemaining(long timeRemaining) {
        this.timeRemaining = timeRemaining;
    }

    /**
     * Paired with timePlayed and timeRunning; the class only stores these values and does no clock
     * arithmetic itself.
     */
    public long getTimeUpdate() {
        return timeUpdate;
    }

    public void setTimeUpdate(long timeUpdate) {
        this.timeUpdate = timeUpdate;
    }

    public int getTimeRunning() {
        return timeRunning;
    }

    public void setTimeRunning(int timeRunning) {
        this.timeRunning = timeRunning;
    }

    public int getTimeInjuryAdd() {
        return timeInjuryAdd;
    }

    public void setTimeInjuryAdd(int timeInjuryAdd) {
        this.timeInjuryAdd = timeInjuryAdd;
    }

    /**
     * Includes dataTime and uiShowTime, which PushScore.toString omits, and prints oldTimePlayed
     * but not oldStatusCode.
     */
    @Override
    public String toString() {
        return "PushStatus{" +
                "matchId=" + matchId +
                ", ts=" + ts +
                ", dataTime=" + dataTime +
                ", uiShowTime=" + uiShowTime +
                ", dataType=" + dataType +
                ", sportId=" + sportId +
                ", status=" + status +
                ", statusCode=" + statusCode +
                ", statusDesc='" + statusDesc + '\'' +
                ", timePlayed=" + timePlayed +
                ", timeRemaining=" + timeRemaining +
                ", timeUpdate=" + timeUpdate +
                ", timeRunning=" + timeRunning +
                ", updateTimestamp=" + updateTimestamp +
                ", oldTimePlayed=" + oldTimePlayed +
                ", timeInjuryAdd=" + timeInjuryAdd +
                '}';
    }
}
