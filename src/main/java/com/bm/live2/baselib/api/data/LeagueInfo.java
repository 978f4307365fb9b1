/*
 * Holds one league's details as Gson fills them from JSON, with each field bound to the key named
 * in its @SerializedName. Identifiers, names and counts are kept as strings; isHost and followFlag
 * are the only int fields, so a missing key leaves them at 0. Apart from those getters that pass
 * through DefaultV.ofString, every accessor reads or writes its field directly, and toString
 * prints most fields on one line.
 */
package com.bm.live2.baselib.api.data;

import com.bm.live2.baselib.utils.DefaultV;
import com.google.gson.annotations.SerializedName;

/**
 * 赛事实体类
 */
@SuppressWarnings({"FieldCanBeLocal", "WeakerAccess"})
public class LeagueInfo {

    // The league id is kept as text rather than a number, so comparisons against it need string
    // equality.
    @SerializedName("id")
    private String id;

    // The sport id is a string, so code holding an int sport id, such as the sportId argument of
    // IntegralUseData.replaceIntegralBean, needs a conversion before comparing.
    @SerializedName("sportId")
    private String sportId;

    @SerializedName("categoryId")
    private String categoryId;

    @SerializedName("currentSeasonId")
    private String currentSeasonId;

    @SerializedName("cnName")
    private String cnName;

    @SerializedName("cnAlias")
    private String cnAlias;

    @SerializedName("enName")
    private String enName;

    @SerializedName("enAlias")
    private String enAlias;

    @SerializedName("logoUrl")
    private String logoUrl;

    @SerializedName("type")
    private String type;

    @SerializedName("periodType")
    private String periodType;

    /**
     * 是否主流赛事
     */
    @SerializedName("isHost")
    private int isHost;

    /**
     * 是否关注
     */
    @SerializedName("isFollow")
    private int followFlag;

    /**
     * 联赛颜色
     */
    @SerializedName("leagueColor")
    private String leagueColor;

    // Counts and player value arrive as strings, not numbers. Only getTeamNum, getPlayerNum and
    // getPlayerValue pass through DefaultV.ofString. The other getters return the raw field, which is
    // null when the key is absent.
    @SerializedName("teamNum")
    private String teamNum;

    @SerializedName("playerNum")
    private String playerNum;

    @SerializedName("playerValue")
    private String playerValue;

    @SerializedName("foreignNum")
    private String foreignNum;

    public String getCategoryId() {
        return categoryId;
    }

    public String getCnAlias() {
        return cnAlias;
    }

    public String getCnName() {
        return cnName;
    }

    public String getCurrentSeasonId() {
        return currentSeasonId;
    }

    public String getEnAlias() {
        return enAlias;
    }

    public String getEnName() {
        return enName;
    }

    // Holds the value read from the "isFollow" key; the Java name differs from the JSON key, so
    // the mapping rests on the annotation, and renaming the key string breaks it.
    public int getFollowFlag() {
        return followFlag;
    }

    public String getForeignNum() {
        return foreignNum;
    }

    public String getId() {
        return id;
    }

    // Returns 0 when the isHost key is absent, because Gson leaves the primitive default in place.
    public int getIsHost() {
        return isHost;
    }

    // The colour text is returned raw, so it is null when the key is absent.
    public String getLeagueColor() {
        return leagueColor;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getPeriodType() {
        return periodType;
    }

    public String getPlayerNum() {
        return DefaultV.ofString(playerNum);
    }

    public String getPlayerValue() {
        return DefaultV.ofString(playerValue);
    }

    public String getSportId() {
        return sportId;
    }

    public String getTeamNum() {
        return DefaultV.ofString(teamNum);
    }

    public String getType() {
        return type;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setCnAlias(String cnAlias) {
        this.cnAlias = cnAlias;
    }

    public void setCnName(String cnName) {
        this.cnName = cnName;
    }

    public void setCurrentSeasonId(String currentSeasonId) {
        this.currentSeasonId = currentSeasonId;
    }

    public void setEnAlias(String enAlias) {
        this.enAlias = enAlias;
    }

    public void setEnName(String enName) {
        this.enName = enName;
    }

    // Changes only this object; nothing in this class passes the new value on.
    public void setFollowFlag(int followFlag) {
        this.followFlag = followFlag;
    }

    public void setForeignNum(String foreignNum) {
        this.foreignNum = foreignNum;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsHost(int isHost) {
        this.isHost = isHost;
    }

    public void setLeagueColor(String leagueColor) {
        this.leagueColor = leagueColor;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setPeriodType(String periodType) {
        this.periodType = periodType;
    }

    public void setPlayerNum(String playerNum) {
        this.playerNum = playerNum;
    }

    public void setPlayerValue(String playerValue) {
        this.playerValue = playerValue;
    }

    public void setSportId(String sportId) {
        this.sportId = sportId;
    }

    public void setTeamNum(String teamNum) {
        this.teamNum = teamNum;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Leaves out isHost, leagueColor and foreignNum, and prints teamNum and playerNum without
        // quotes. It reads the fields directly, so an absent value shows as null rather than any
        // DefaultV result.
        return "LeagueInfo{" +
                "id='" + id + '\'' +
                ", sportId='" + sportId + '\'' +
                ", categoryId='" + categoryId + '\'' +
                ", currentSeasonId='" + currentSeasonId + '\'' +
                ", cnName='" + cnName + '\'' +
                ", cnAlias='" + cnAlias + '\'' +
                ", enName='" + enName + '\'' +
                ", enAlias='" + enAlias + '\'' +
                ", logoUrl='" + logoUrl + '\'' +
                ", type='" + type + '\'' +
                ", periodType='" + periodType + '\'' +
                ", followFlag=" + followFlag +
                ", teamNum=" + teamNum +
                ", playerNum=" + playerNum +
                ", playerValue='" + playerValue + '\'' +
                '}';
    }
}
