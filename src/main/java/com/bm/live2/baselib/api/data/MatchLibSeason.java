/*
 * Represents one season of a tournament, read by Gson from JSON with ids and year kept as strings.
 * It appears in a wheel picker through IWheelEntity. getWheelText hands the picker seasonName, so
 * it returns null for a season without a name.
 */
package com.bm.live2.baselib.api.data;

import com.bm.live2.common.widget.picker.wheel.IWheelEntity;
import com.google.gson.annotations.SerializedName;

public class MatchLibSeason implements IWheelEntity {

    @SerializedName(value = "seasonId")
    private String seasonId;
    @SerializedName(value = "seasonName")
    private String seasonName;
    @SerializedName(value = "tournamentId")
    private String tournamentId;
    @SerializedName(value = "year")
    private String year;

    /**
     * This field has no SerializedName, so Gson maps it by its field name tabName. When the JSON
     * lacks that key it stays null until setTabName is called.
     */
    private String tabName;


    public String getSeasonId() {
        return seasonId;
    }

    public void setSeasonId(String seasonId) {
        this.seasonId = seasonId;
    }

    public String getSeasonName() {
        return seasonName;
    }

    public void setSeasonName(String seasonName) {
        this.seasonName = seasonName;
    }

    public String getTabName() {
        return tabName;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public String getTournamentId() {
        return tournamentId;
    }

    public void setTournamentId(String tournamentId) {
        this.tournamentId = tournamentId;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    /**
     * Lists the four JSON-backed fields and leaves out tabName.
     */
    @Override
    public String toString() {
        return "MatchLibSeason{" +
                "seasonId='" + seasonId + '\'' +
                ", seasonName='" + seasonName + '\'' +
                ", tournamentId='" + tournamentId + '\'' +
                ", year='" + year + '\'' +
                '}';
    }

    @Override
    public String getWheelText() {
        return seasonName;
    }
}
