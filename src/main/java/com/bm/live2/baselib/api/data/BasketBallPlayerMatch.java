/*
 * One match in a player's record, filled by Gson. Scores, team names and time played come as
 * strings, while the shooting counts are floats. Several keys accept alternate names, so one class
 * can read responses that use either spelling.
 */
package com.bm.live2.baselib.api.data;

import com.google.gson.annotations.SerializedName;

public class BasketBallPlayerMatch {
    @SerializedName("matchId")
    public int matchId;
    @SerializedName("homeTeamName")
    public String homeTeamName;
    /**
     * homeTeamId is a String while awayTeamId and teamId are ints, so comparing it with either
     * needs a conversion.
     */
    @SerializedName("homeTeamId")
    public String homeTeamId;
    @SerializedName("homeTeamHalfTimeScore")
    public String homeTeamHalfTimeScore;
    /**
     * Gson fills this from homeTeamScore or homeTeamNormalScore; if both appear, the one processed
     * last wins.
     */
    @SerializedName(value = "homeTeamScore",alternate = {"homeTeamNormalScore"})
    public String homeTeamScore;
    @SerializedName("awayTeamName")
    public String awayTeamName;
    @SerializedName("awayTeamId")
    public int awayTeamId;
    @SerializedName("awayTeamHalfTimeScore")
    public String awayTeamHalfTimeScore;
    @SerializedName(value = "awayTeamScore",alternate = {"awayTeamNormalScore"})
    public String awayTeamScore;
    @SerializedName("playerTime")
    public String playerTime;
    @SerializedName("tournamentId")
    public int tournamentId;
    @SerializedName("cnTournamentName")
    public String cnTournamentName;
    @SerializedName("enTournamentName")
    public String enTournamentName;
    @SerializedName("teamId")
    public int teamId;
    @SerializedName("matchTime")
    public long matchTime;
    @SerializedName("seasonId")
    public int seasonId;
    @SerializedName("seasonName")
    public String seasonName;
    /**
     * Read from points or score and parsed as a float, so a value like 12.5 keeps its fraction.
     */
    @SerializedName(value = "points",alternate = {"score"})
    public float points;
    @SerializedName("rebound")
    public float rebound;
    @SerializedName("assist")
    public float assist;
    /**
     * Made and attempted counts are floats, so a ratio such as made over attempted gives NaN
     * instead of throwing when both are 0.
     */
    @SerializedName("freeThrowAttempted")
    public float freeThrowAttempted;
    @SerializedName("freeThrowMade")
    public float freeThrowMade;
    @SerializedName("fieldGoalAttempted")
    public float fieldGoalAttempted;
    @SerializedName("fieldGoalMade")
    public float fieldGoalMade;
    @SerializedName("threePointAttempted")
    public float threePointAttempted;
    @SerializedName("threePointMade")
    public float threePointMade;
}
