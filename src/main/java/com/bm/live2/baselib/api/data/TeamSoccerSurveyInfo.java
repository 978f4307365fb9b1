/*
 * Holds a team survey that Gson parses and exposes only through getters, so the object is filled
 * from JSON rather than built in code. Each field's @SerializedName gives the camel-case JSON key,
 * while the Java field uses an all-lower-case spelling. Figures such as capacity, transfer sums
 * and team value arrive as text, and each money figure is paired with a separate unit string.
 */
package com.bm.live2.baselib.api.data;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

/**
 * A football team's survey (Gson): coach, city, stadium, transfers, value, honours and its top players.
 */
public class TeamSoccerSurveyInfo implements Serializable {
    /**
     * The annotation, not the field name, binds the JSON key, so the field can be renamed freely
     * but the key string must match the reply exactly.
     */
    @SerializedName("coachCnName")
    private String coachcnname;
    @SerializedName("establishYear")
    private String establishyear;
    @SerializedName("cityCnName")
    private String citycnname;
    @SerializedName("stadiumCnName")
    private String stadiumcnname;
    @SerializedName("stadiumCapacity")
    private String stadiumcapacity;
    /**
     * An int, so when the key is missing Gson leaves it at 0, which reads the same as a real rank
     * of 0.
     */
    @SerializedName("worldRank")
    private int worldrank;
    @SerializedName("transferOutcomeValue")
    private String transferoutcomevalue;
    @SerializedName("transferOutcomeValueUnit")
    private String transferoutcomevalueunit;
    @SerializedName("transferIncomeValue")
    private String transferincomevalue;
    @SerializedName("transferIncomeValueUnit")
    private String transferincomevalueunit;
    @SerializedName("playerNum")
    private int playernum;
    @SerializedName("teamValue")
    private String teamvalue;
    @SerializedName("teamValueUnit")
    private String teamvalueunit;
    /**
     * Null when the reply omits the key; Gson does not put an empty list in its place.
     */
    @SerializedName("historyHonor")
    private List<HistoryHonor> historyhonor;
    @SerializedName("mostMatchesPlayed")
    private Mostmatchesplayed mostmatchesplayed;
    @SerializedName("mostGoalPlayed")
    private Mostgoalplayed mostgoalplayed;
    @SerializedName("mostAssistPlayed")
    private Mostassistplayed mostassistplayed;

    /**
     * Getters return the stored values as they are, so string getters can return null, unlike
     * TeamDataTrackingV3.getTypeDes, which maps null to an empty string.
     */
    public String getCoachcnname() {
        return coachcnname;
    }

    public String getEstablishyear() {
        return establishyear;
    }

    public String getCitycnname() {
        return citycnname;
    }

    public String getStadiumcnname() {
        return stadiumcnname;
    }

    public String getStadiumcapacity() {
        return stadiumcapacity;
    }

    public int getWorldrank() {
        return worldrank;
    }

    public String getTransferoutcomevalue() {
        return transferoutcomevalue;
    }

    public String getTransferoutcomevalueunit() {
        return transferoutcomevalueunit;
    }

    public String getTransferincomevalue() {
        return transferincomevalue;
    }

    public String getTransferincomevalueunit() {
        return transferincomevalueunit;
    }

    public int getPlayernum() {
        return playernum;
    }

    public String getTeamvalue() {
        return teamvalue;
    }

    public String getTeamvalueunit() {
        return teamvalueunit;
    }

    public List<HistoryHonor> getHistoryhonor() {
        return historyhonor;
    }

    public Mostmatchesplayed getMostmatchesplayed() {
        return mostmatchesplayed;
    }

    public Mostgoalplayed getMostgoalplayed() {
        return mostgoalplayed;
    }

    public Mostassistplayed getMostassistplayed() {
        return mostassistplayed;
    }

}
