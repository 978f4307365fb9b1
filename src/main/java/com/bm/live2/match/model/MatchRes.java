/*
 * Gson holder for one set of matches, split into three MatchItem lists under the keys "finish",
 * "going" and "uncoming", plus a match time string.
 */
package com.bm.live2.match.model;

import com.bm.live2.baselib.data.MatchItem;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MatchRes {
    /**
     * Any of the three lists is null, not empty, when its key is missing, so callers must check
     * before iterating.
     */
    @SerializedName("finish")
    private List<MatchItem> finish;
    @SerializedName("going")
    private List<MatchItem> going;
    /**
     * Has no annotation, so Gson fills it from the key "matchTime" by field name.
     */
    private String matchTime;
    /**
     * The key is spelled "uncoming" and must match the payload exactly.
     */
    @SerializedName("uncoming")
    private List<MatchItem> uncoming;

    public List<MatchItem> getFinish() {
        return finish;
    }

    public List<MatchItem> getGoing() {
        return going;
    }


    public String getMatchTime() {
        return matchTime;
    }

    public List<MatchItem> getUncoming() {
        return uncoming;
    }

    public void setFinish(List<MatchItem> finish) {
        this.finish = finish;
    }

    public void setGoing(List<MatchItem> going) {
        this.going = going;
    }


    public void setMatchTime(String matchTime) {
        this.matchTime = matchTime;
    }

    public void setUncoming(List<MatchItem> uncoming) {
        this.uncoming = uncoming;
    }

    @Override
    public String toString() {
        // Prints only the three lists; matchTime does not appear.
        return "MatchRes{" +
                "going=" + going +
                ", uncoming=" + uncoming +
                ", finish=" + finish +
                '}';
    }

}
