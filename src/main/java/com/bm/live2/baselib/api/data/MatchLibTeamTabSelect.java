/*
 * Pairs a seasonIdArray string with a selectName label, both read by Gson from JSON and stored
 * without parsing or checks. Either one is null when its key is absent.
 */
package com.bm.live2.baselib.api.data;

import com.google.gson.annotations.SerializedName;

public class MatchLibTeamTabSelect {

    @SerializedName(value = "seasonIdArray")
    private String seasonIdArray;
    @SerializedName(value = "selectName")
    private String selectName;

    public String getSeasonIdArray() {
        return seasonIdArray;
    }

    public void setSeasonIdArray(String seasonIdArray) {
        this.seasonIdArray = seasonIdArray;
    }

    public String getSelectName() {
        return selectName;
    }

    public void setSelectName(String selectName) {
        this.selectName = selectName;
    }
}
