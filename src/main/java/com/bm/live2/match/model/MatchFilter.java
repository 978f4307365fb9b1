/*
 * Gson-mapped filter entry carrying a count, a league id and name, and a selected flag that
 * callers can toggle through setSelected.
 */
package com.bm.live2.match.model;

import com.google.gson.annotations.SerializedName;

public class MatchFilter {

    @SerializedName("number")
    private int number;
    /**
     * The JSON key is spelled "tournamenId" and must stay that way for the id to be filled; the
     * Java field name differs from it.
     */
    @SerializedName("tournamenId")
    private String leagueId;
    /**
     * Likewise filled from the key "tournamenName".
     */
    @SerializedName("tournamenName")
    private String leagueName;
    @SerializedName("selected")
    private boolean selected;

    public String getLeagueId() {
        return leagueId;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public int getNumber() {
        return number;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setLeagueId(String leagueId) {
        this.leagueId = leagueId;
    }

    public void setLeagueName(String leagueName) {
        this.leagueName = leagueName;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public String toString() {
        // The label for the id follows the JSON key, but leagueName is labelled "name".
        return "MatchFilter{" +
                "number=" + number +
                ", tournamenId='" + leagueId + '\'' +
                ", name='" + leagueName + '\'' +
                ", selected=" + selected +
                '}';
    }
}
