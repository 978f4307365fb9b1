/*
 * Describes one year entry of a team's season choices for a wheel picker, and getWheelText shows
 * the year. The league names and season ids arrive as single strings and are stored without being
 * split.
 */
package com.bm.live2.baselib.api.data;

import com.bm.live2.common.widget.picker.wheel.IWheelEntity;
import com.google.gson.annotations.SerializedName;

public class MatchLibTeamSeason implements IWheelEntity {

    @SerializedName(value = "year")
    private String year;
    /**
     * Gson accepts either leagueNameArray or tournamentNameArray for this field. If a response
     * carries both, the value read last is kept.
     */
    @SerializedName(value = "leagueNameArray", alternate = {"tournamentNameArray"})
    private String leagueNameArray;
    @SerializedName(value = "seasonIdArray")
    private String seasonIdArray;
    /**
     * Defaults to false when the key is absent.
     */
    @SerializedName(value = "defaultActive")
    private boolean defaultActive;

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getLeagueNameArray() {
        return leagueNameArray;
    }

    public void setLeagueNameArray(String leagueNameArray) {
        this.leagueNameArray = leagueNameArray;
    }

    public String getSeasonIdArray() {
        return seasonIdArray;
    }

    public void setSeasonIdArray(String seasonIdArray) {
        this.seasonIdArray = seasonIdArray;
    }

    public boolean isDefaultActive() {
        return defaultActive;
    }

    public void setDefaultActive(boolean defaultActive) {
        this.defaultActive = defaultActive;
    }


    @Override
    public String getWheelText() {
        return year;
    }
}
