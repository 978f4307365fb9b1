/*
 * Holds a pair of team scores and a time value for display, mapped by Gson.
 */
package com.bm.live2.common.im.entity;

import com.google.gson.annotations.SerializedName;

/**
 * ui层显示数据对象
 */
public class ScoreBean extends PushBean {
    /**
     * Boxed Integer, so an instance read from JSON without this key returns null from the getter
     * and throws if unboxed. The setter takes int.
     */
    @SerializedName("team1")
    private Integer team1;
    @SerializedName("team2")
    private Integer team2;
    /**
     * typeId has no getter or setter in this class.
     */
    @SerializedName("typeId")
    private Integer typeId;
    @SerializedName("time")
    private int time;

    public ScoreBean(int team1, int team2) {
        this.team1 = team1;
        this.team2 = team2;
    }

    public Integer getTeam2() {
        return team2;
    }

    public void setTeam2(int team2) {
        this.team2 = team2;
    }

    public Integer getTeam1() {
        return team1;
    }

    public void setTeam1(int team1) {
        this.team1 = team1;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    @Override
    public String toString() {
        return "ScoreBean{" +
                "team1=" + team1 +
                ", team2=" + team2 +
                ", time=" + time +
                '}';
    }
}
