/*
 * Groups match anchors as parsed by Gson: a status string, a list of MatchLiveAnchor entries and a
 * list of AnchorInfo entries under a separate key. Getters pass each field through DefaultV before
 * returning it, while setters store whatever they are given, including null.
 */
package com.bm.live2.anchor;

import com.bm.live2.baselib.utils.DefaultV;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MatchAnchorGroup {

    @SerializedName("matchStatus")
    private String matchStatus;

    @SerializedName("matchList")
    private List<MatchLiveAnchor> matchList;

    @SerializedName("otherMatchList")
    private List<AnchorInfo> otherMatchList;


    public List<MatchLiveAnchor> getMatchList() {
        return DefaultV.orEmptyList(matchList);
    }

    public String getMatchStatus() {
        return DefaultV.orEmptyString(matchStatus);
    }

    public List<AnchorInfo> getOtherMatchList() {
        return DefaultV.orEmptyList(otherMatchList);
    }

    public void setMatchList(List<MatchLiveAnchor> matchList) {
        this.matchList = matchList;
    }

    public void setMatchStatus(String matchStatus) {
        this.matchStatus = matchStatus;
    }

    public void setOtherMatchList(List<AnchorInfo> otherMatchList) {
        this.otherMatchList = otherMatchList;
    }
}
