/*
 * Gson fills this from JSON. It holds a name plus an id, name, logo and description for a first
 * team and for a second team, all as strings. Team ids are kept as text, so comparing two ids
 * means comparing strings.
 */
package com.bm.live2.baselib.api.data;

import com.bm.live2.baselib.utils.DefaultV;
import com.google.gson.annotations.SerializedName;

/**
 * Setters store raw values. Every getter except getName passes the stored value through DefaultV.ofString
 * on each read. Reading never changes the stored field.
 */
public class MatchLibInfoSeasonTeamStatItem {

    @SerializedName(value = "name")
    private String name;
    @SerializedName(value = "secondTeamDesc")
    private String secondTeamDesc;
    /**
     * Kept as a String even though it is an id, unlike the int teamId in MatchLibTeamBaseInfo, so
     * matching the two needs a conversion.
     */
    @SerializedName(value = "secondTeamId")
    private String secondTeamId;
    @SerializedName(value = "secondTeamLogo")
    private String secondTeamLogo;
    @SerializedName(value = "secondTeamName")
    private String secondTeamName;
    @SerializedName(value = "teamDesc")
    private String teamDesc;
    @SerializedName(value = "teamId")
    private String teamId;
    @SerializedName(value = "teamLogo")
    private String teamLogo;
    @SerializedName(value = "teamName")
    private String teamName;

    /**
     * Returns the field as parsed, so this one can be null, unlike the getters routed through
     * DefaultV.ofString.
     */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSecondTeamDesc() {
        // Calls DefaultV.ofString afresh on every read. Each call costs one helper call, and the
        // result follows any later setter change.
        return DefaultV.ofString(secondTeamDesc);
    }

    public void setSecondTeamDesc(String secondTeamDesc) {
        this.secondTeamDesc = secondTeamDesc;
    }

    public String getSecondTeamId() {
        return DefaultV.ofString(secondTeamId);
    }

    public void setSecondTeamId(String secondTeamId) {
        this.secondTeamId = secondTeamId;
    }

    public String getSecondTeamLogo() {
        return DefaultV.ofString(secondTeamLogo);
    }

    public void setSecondTeamLogo(String secondTeamLogo) {
        this.secondTeamLogo = secondTeamLogo;
    }

    public String getSecondTeamName() {
        return DefaultV.ofString(secondTeamName);
    }

    public void setSecondTeamName(String secondTeamName) {
        this.secondTeamName = secondTeamName;
    }

    public String getTeamDesc() {
        return DefaultV.ofString(teamDesc);
    }

    public void setTeamDesc(String teamDesc) {
        this.teamDesc = teamDesc;
    }

    public String getTeamId() {
        return DefaultV.ofString(teamId);
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    /**
     * Logo getters go through the helper like the text fields, so a missing logo reaches callers
     * as whatever DefaultV.ofString returns for null.
     */
    public String getTeamLogo() {
        return DefaultV.ofString(teamLogo);
    }

    public void setTeamLogo(String teamLogo) {
        this.teamLogo = teamLogo;
    }

    public String getTeamName() {
        return DefaultV.ofString(teamName);
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }
}
