/*
 * Holds one search result entry, deserialized by Gson through the SerializedName keys. Each String
 * getter passes its field through DefaultV.ofString, and getTintName returns an empty string in
 * place of null. The setters store values exactly as given.
 */
package com.bm.live2.baselib.api.data;

import com.bm.live2.baselib.utils.DefaultV;
import com.google.gson.annotations.SerializedName;

public class MatchSearch {

    /**
     * All ids here are Strings, not ints as in other beans, so comparing them with numeric ids
     * needs a conversion.
     */
    @SerializedName("cnAlias")
    private String cnAlias;
    @SerializedName("cnName")
    private String cnName;
    @SerializedName("seasonId")
    private String seasonId;
    @SerializedName("sportId")
    private String sportId;
    /**
     * tintName is a CharSequence rather than a String, so styled text can be stored. Its getter
     * does its own null check instead of going through DefaultV.ofString.
     */
    @SerializedName("tintName")
    private CharSequence tintName;
    @SerializedName("tournamentId")
    private String tournamentId;

    public String getCnAlias() {
        return DefaultV.ofString(cnAlias);
    }

    public String getCnName() {
        return DefaultV.ofString(cnName);
    }

    public String getSeasonId() {
        return DefaultV.ofString(seasonId);
    }

    public String getSportId() {
        return DefaultV.ofString(sportId);
    }

    /**
     * Returns an empty String when tintName is unset, so callers need no null check. Otherwise it
     * returns the stored value, styled or not.
     */
    public CharSequence getTintName() {
        if (tintName == null) {
            return "";
        }
        return tintName;
    }

    public String getTournamentId() {
        return DefaultV.ofString(tournamentId);
    }

    public void setCnAlias(String cnAlias) {
        this.cnAlias = cnAlias;
    }

    public void setCnName(String cnName) {
        this.cnName = cnName;
    }

    public void setSeasonId(String seasonId) {
        this.seasonId = seasonId;
    }

    public void setSportId(String sportId) {
        this.sportId = sportId;
    }

    public void setTintName(CharSequence tintName) {
        this.tintName = tintName;
    }

    public void setTournamentId(String tournamentId) {
        this.tournamentId = tournamentId;
    }

}
