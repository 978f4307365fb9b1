/*
 * Plain data holder for an incremental schedule update of a match, deserialized by Gson with each
 * public field bound to the JSON key of the same spelling. The fields have no accessors, so
 * callers read and write them directly. The int fields default to 0 when their keys are absent,
 * and the String fields stay null.
 */
package com.bm.live2.baselib.data.match;

import com.google.gson.annotations.SerializedName;

public class MatchScheduleIncrementBean {


    @SerializedName("isMiddleMatch")
    public int isMiddleMatch;

    @SerializedName("ballArenaName")
    public String ballArenaName;

    @SerializedName("roundCountChineseName")
    public String roundCountChineseName;

    @SerializedName("roundCountTypeChineseName")
    public String roundCountTypeChineseName;

    @SerializedName("upBoutHostName")
    public String upBoutHostName;

    @SerializedName("upBoutAwayName")
    public String upBoutAwayName;

    @SerializedName("upBoutHostTeamGetScore")
    public String upBoutHostTeamGetScore;

    @SerializedName("upBoutAwayTeamGetScore")
    public String upBoutAwayTeamGetScore;

    @SerializedName("boutNum")
    public int boutNum;


    @SerializedName("matchId")
    public int matchId;


    /**
     * No-argument constructor that Gson can use to create the instance before it fills the fields
     * from JSON.
     */
    public MatchScheduleIncrementBean() {
    }


    /**
     * Lists every field except matchId, so two beans that differ only in matchId print the same
     * text.
     */
    @Override
    public String toString() {
        return "MatchScheduleIncrementBean{" +
                "isMiddleMatch=" + isMiddleMatch +
                ", ballArenaName='" + ballArenaName + '\'' +
                ", roundCountChineseName='" + roundCountChineseName + '\'' +
                ", roundCountTypeChineseName='" + roundCountTypeChineseName + '\'' +
                ", upBoutHostName='" + upBoutHostName + '\'' +
                ", upBoutAwayName='" + upBoutAwayName + '\'' +
                ", upBoutHostTeamGetScore='" + upBoutHostTeamGetScore + '\'' +
                ", upBoutAwayTeamGetScore='" + upBoutAwayTeamGetScore + '\'' +
                ", boutNum=" + boutNum +
                '}';
    }

    /**
     * Sets nine of the ten fields; matchId is not a parameter and stays 0 until it is assigned
     * directly.
     */
    public MatchScheduleIncrementBean(int isMiddleMatch, String ballArenaName, String roundCountChineseName, String roundCountTypeChineseName, String upBoutHostName, String upBoutAwayName, String upBoutHostTeamGetScore, String upBoutAwayTeamGetScore, int boutNum) {
        this.isMiddleMatch = isMiddleMatch;
        this.ballArenaName = ballArenaName;
        this.roundCountChineseName = roundCountChineseName;
        this.roundCountTypeChineseName = roundCountTypeChineseName;
        this.upBoutHostName = upBoutHostName;
        this.upBoutAwayName = upBoutAwayName;
        this.upBoutHostTeamGetScore = upBoutHostTeamGetScore;
        this.upBoutAwayTeamGetScore = upBoutAwayTeamGetScore;
        this.boutNum = boutNum;
    }


}
