/*
 * Models one entry holding an id, a name, a logo URL and a list of DotaDataMatch items, filled by
 * Gson from the keys in @SerializedName. No getter applies a fallback, so matchList is null, not
 * empty, when its key is absent.
 */
package com.bm.live2.match.model.dota;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TournamentNmVoListDTO {

    @SerializedName("id")
    private String id;
    @SerializedName("logoUrl")
    private String logoUrl;
    @SerializedName("matchList")
    private List<DotaDataMatch> matchList;
    @SerializedName("name")
    private String name;

    public String getId() {
        return id;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public List<DotaDataMatch> getMatchList() {
        return matchList;
    }

    public String getName() {
        return name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setMatchList(List<DotaDataMatch> matchList) {
        this.matchList = matchList;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "TournamentNmVoListDTO{" +
                "logoUrl='" + logoUrl + '\'' +
                ", matchList=" + matchList +
                ", name='" + name + '\'' +
                '}';
    }
}
