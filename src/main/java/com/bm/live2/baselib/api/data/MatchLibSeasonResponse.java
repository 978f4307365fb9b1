/*
 * Wraps the seasons list of a season response, letting Gson read the JSON array under seasons into
 * MatchLibSeason objects. The list is null if the key is absent.
 */
package com.bm.live2.baselib.api.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MatchLibSeasonResponse {

    @SerializedName(value = "seasons")
    private List<MatchLibSeason> seasons;

    public List<MatchLibSeason> getSeasons() {
        return seasons;
    }

    public void setSeasons(List<MatchLibSeason> seasons) {
        this.seasons = seasons;
    }
}
