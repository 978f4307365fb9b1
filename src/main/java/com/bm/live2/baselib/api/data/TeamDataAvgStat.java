/*
 * Gson fills the eight private String fields from the keys in their SerializedName annotations,
 * and each getter returns its field unchanged with no parsing. Since every value is text, a
 * missing key gives null rather than 0, and numeric use needs parsing first. The getters are found
 * by the names written in the layout, so renaming one breaks that lookup.
 */
package com.bm.live2.baselib.api.data;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * Per-match averages of a team (Gson). The layout names a getter in each TextView tag, e.g. "BallPossession".
 */
public class TeamDataAvgStat implements Serializable {
    @SerializedName("ballPossession")
    private String ballPossession;
    @SerializedName("goals")
    private String goals;
    @SerializedName("lose")
    private String lose;
    @SerializedName("shots")
    private String shots;
    @SerializedName("shotsOnTarget")
    private String shotsOnTarget;
    @SerializedName("corners")
    private String corners;
    @SerializedName("yellowCards")
    private String yellowCards;
    @SerializedName("redCards")
    private String redCards;

    public String getBallPossession() {
        return ballPossession;
    }

    public String getGoals() {
        return goals;
    }

    public String getLose() {
        return lose;
    }

    public String getShots() {
        return shots;
    }

    public String getShotsOnTarget() {
        return shotsOnTarget;
    }

    public String getCorners() {
        return corners;
    }

    public String getYellowCards() {
        return yellowCards;
    }

    public String getRedCards() {
        return redCards;
    }

}
