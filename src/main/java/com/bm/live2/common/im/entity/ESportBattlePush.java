/*
 * Holds an e-sport battle's host and away scores as strings. Both getters route the stored value
 * through DefaultV.orDefaultZero, while toString prints the raw fields.
 */
package com.bm.live2.common.im.entity;

import com.bm.live2.common.utils.DefaultV;
import com.google.gson.annotations.SerializedName;

public class ESportBattlePush {

    /**
     * 客队比分
     */
    @SerializedName("awayScore")
    private String awayScore;

    /**
     * 主队比分
     */
    @SerializedName("hostScore")
    private String hostScore;

    public String getAwayScore() {
        return DefaultV.orDefaultZero(awayScore);
    }

    public String getHostScore() {
        return DefaultV.orDefaultZero(hostScore);
    }

    public void setAwayScore(String awayScore) {
        this.awayScore = awayScore;
    }

    public void setHostScore(String hostScore) {
        this.hostScore = hostScore;
    }

    /**
     * Uses the label MatchPushBattle and reads the fields directly, so it can show values the
     * getters would replace.
     */
    @Override
    public String toString() {
        return "MatchPushBattle{" +
                "hostScore='" + hostScore + '\'' +
                ", awayScore='" + awayScore + '\'' +
                '}';
    }
}
