/*
 * Holds a league filter response: a continent list and a country list of
 * MatchFilterDataLeagueBean, plus a countryLetter object of type MatchEventFilterResponse. Gson
 * fills each field from the key named in its SerializedName. The getters return the fields as they
 * are, so any of them is null when its key is missing from the JSON.
 */
package com.bm.live2.score.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MatchCountryResponse {
    @SerializedName(value = "continent")
    private List<MatchFilterDataLeagueBean> continent;

    @SerializedName(value = "country")
    private List<MatchFilterDataLeagueBean> country;

    @SerializedName(value = "countryLetter")
    private MatchEventFilterResponse countryLetter;

    public List<MatchFilterDataLeagueBean> getContinent() {
        return continent;
    }

    public List<MatchFilterDataLeagueBean> getCountry() {
        return country;
    }

    public MatchEventFilterResponse getCountryLetter() {
        return countryLetter;
    }

    public void setContinent(List<MatchFilterDataLeagueBean> continent) {
        this.continent = continent;
    }

    public void setCountry(List<MatchFilterDataLeagueBean> country) {
        this.country = country;
    }

    public void setCountryLetter(MatchEventFilterResponse countryLetter) {
        this.countryLetter = countryLetter;
    }
}
