package com.bm.live2.baselib.data;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * The support poll of a match (Gson): the share of votes for each side in percent (homeTeam +
 * awayTeam = 100), and, when isHight is 1, the side the user voted for (type 1 home, 2 away).
 */
public class MatchSurvey implements Serializable {
    @SerializedName("homeTeam")
    private int homeTeam;
    @SerializedName("awayTeam")
    private int awayTeam;
    @SerializedName("type")
    private int type;
    @SerializedName("isHight")
    private int isHight;

    public int getHomeTeam() {
        return homeTeam;
    }

    public void setHomeTeam(int homeTeam) {
        this.homeTeam = homeTeam;
    }

    public int getAwayTeam() {
        return awayTeam;
    }

    public void setAwayTeam(int awayTeam) {
        this.awayTeam = awayTeam;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIsHight() {
        return isHight;
    }

    public void setIsHight(int isHight) {
        this.isHight = isHight;
    }

}
