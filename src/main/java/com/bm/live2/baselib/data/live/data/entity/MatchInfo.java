package com.bm.live2.baselib.data.live.data.entity;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * Live state of one match as the floating-window poll returns it (Gson, a map keyed by match id):
 * the two scores, the start time in milliseconds and the status and status code, kept as strings.
 */
public class MatchInfo implements Serializable {
    @SerializedName("matchId")
    private String matchId;
    @SerializedName("sportId")
    private String sportId;
    @SerializedName("hostTeamScore")
    private String hostTeamScore;
    @SerializedName("guestTeamScore")
    private String guestTeamScore;
    @SerializedName("matchTime")
    private long matchTime;
    @SerializedName("status")
    private String status;
    @SerializedName("statusCode")
    private String statusCode;

    public String getMatchId() {
        return matchId;
    }

    public String getSportId() {
        return sportId;
    }

    public String getHostTeamScore() {
        return hostTeamScore;
    }

    public String getGuestTeamScore() {
        return guestTeamScore;
    }

    public long getMatchTime() {
        return matchTime;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusCode() {
        return statusCode;
    }

}
