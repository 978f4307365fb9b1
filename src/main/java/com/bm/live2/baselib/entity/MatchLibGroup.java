/*
 * Holds a named group of MatchLib entries in list, with a logo, a category id and a sport type as
 * strings. It also carries many public match, team and tournament fields that have no
 * SerializedName annotation. The annotated private fields are read through getters that use
 * DefaultV. The follow and edit flags are stored as ints and turned into booleans by comparing
 * them with 1.
 */
package com.bm.live2.baselib.entity;

import com.bm.live2.baselib.utils.DefaultV;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MatchLibGroup {
    public int sportId;

    @SerializedName("cnName")
    private String cnName;
    @SerializedName("logo")
    private String logo;
    /**
     * sportType is a String in a group but an int in MatchLib.
     */
    @SerializedName("sportType")
    private String sportType;
    @SerializedName("categoryId")
    private String categoryId;
    @SerializedName("list")
    private List<MatchLib> list;
    public String enName;
    public String level;
    public long id;
    public String cnAlias;
    public String enAlias;
    public String tournamentId;
    public String color;
    public int type;
    public String matchTime;
    public String tournamentName;
    public String pricePool;
    public String homeTeamLogo;
    public String awayTeamLogo;
    public String tournamentLogo;
    public String startTime;
    public String endTime;
    public String stageId;
    public String statusCode;
    public int isVisible;
    public String logoUrl;
    public String priorityLevel;
    public String homeTeamId;
    public String awayTeamId;
    public String homeTeamName;
    public String awayTeamName;
    public String awayTeamScore;
    public String homeTeamScore;
    public int winner;
    public boolean isESport;
    public int tournamentTeamCount;
    public String bo;
    public int status;
    public String cityName;
    public String cityNameEn;
    public String description;
    public int isFollow;
    /**
     * Starts at 1, so getIsEdit is true unless the data sets some other value.
     */
    public int isEdit = 1;
    public int statusId;

    public String getCategoryId() {
        return DefaultV.stringOrDefault(categoryId);
    }

    public String getCnName() {
        return DefaultV.stringOrDefault(cnName);
    }

    public boolean getIsEdit() {
        return isEdit == 1;
    }

    public List<MatchLib> getList() {
        // Passes the field through DefaultV.listOrDefault, as the string getters here do, instead
        // of returning it directly.
        return DefaultV.listOrDefault(list);
    }

    public String getLogo() {
        return DefaultV.stringOrDefault(logo);
    }

    public String getSportType() {
        return DefaultV.stringOrDefault(sportType);
    }

    public boolean isFollow() {
        // isFollow is an int here, unlike the boolean in MatchLib, and only 1 counts as followed.
        return isFollow == 1;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setCnName(String cnName) {
        this.cnName = cnName;
    }

    public void setList(List<MatchLib> list) {
        this.list = list;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setSportType(String sportType) {
        this.sportType = sportType;
    }
}
