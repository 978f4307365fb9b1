/*
 * Holds a team's base details read by Gson: two name and alias pairs, a logo URL, a follow flag, a
 * country flag, and numeric sport and team ids. Primitive fields fall back to false or 0 when
 * their keys are missing, while the strings fall back to null.
 */
package com.bm.live2.baselib.api.data;

import com.google.gson.annotations.SerializedName;

public class MatchLibTeamBaseInfo {

    @SerializedName(value = "cnAlias")
    private String cnAlias;
    @SerializedName(value = "cnName")
    private String cnName;
    @SerializedName(value = "enAlias")
    private String enAlias;
    @SerializedName(value = "enName")
    private String enName;
    /**
     * Read through isFollowFlag. A missing key reads as false, the same as an explicit false.
     */
    @SerializedName(value = "followFlag")
    private boolean followFlag;
    /**
     * This is an int, not a boolean, and the class does not limit it to 0 or 1.
     */
    @SerializedName(value = "isCountry")
    private int isCountry;
    @SerializedName(value = "logoUrl")
    private String logoUrl;
    @SerializedName(value = "sportId")
    private int sportId;
    /**
     * Stored as an int here, whereas MatchLibInfoSeasonTeamStatItem keeps team ids as strings.
     */
    @SerializedName(value = "teamId")
    private int teamId;


    public String getCnAlias() {
        return cnAlias;
    }

    public void setCnAlias(String cnAlias) {
        this.cnAlias = cnAlias;
    }

    public String getCnName() {
        return cnName;
    }

    public void setCnName(String cnName) {
        this.cnName = cnName;
    }

    public String getEnAlias() {
        return enAlias;
    }

    public void setEnAlias(String enAlias) {
        this.enAlias = enAlias;
    }

    public String getEnName() {
        return enName;
    }

    public void setEnName(String enName) {
        this.enName = enName;
    }

    public boolean isFollowFlag() {
        return followFlag;
    }

    public void setFollowFlag(boolean followFlag) {
        this.followFlag = followFlag;
    }

    public int getIsCountry() {
        return isCountry;
    }

    public void setIsCountry(int isCountry) {
        this.isCountry = isCountry;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public int getSportId() {
        return sportId;
    }

    public void setSportId(int sportId) {
        this.sportId = sportId;
    }

    public int getTeamId() {
        return teamId;
    }

    public void setTeamId(int teamId) {
        this.teamId = teamId;
    }

}
