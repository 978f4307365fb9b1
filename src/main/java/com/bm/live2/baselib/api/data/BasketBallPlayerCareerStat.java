/*
 * One season-and-team row of a player's career statistics, read by Gson and placed in a multi-type
 * list adapter through getItemType. Stat values mostly stay as raw strings. The helper getters
 * build display text, preferring the cn name over the en one and shortening ranged season names,
 * with fallbacks when data is missing.
 */
package com.bm.live2.baselib.api.data;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

public class BasketBallPlayerCareerStat implements MultiItemEntity {
    /**
     * Not annotated, so Gson fills it only from a JSON key named itemType; otherwise it stays 0
     * unless the code building the list sets it.
     */
    public int itemType;

    @SerializedName("seasonId")
    public int seasonId;

    @SerializedName("seasonName")
    public String seasonName;

    @SerializedName("teamId")
    public int teamId;

    @SerializedName("teamLogo")
    public String teamLogo;

    @SerializedName("cnTeamName")
    public String cnTeamName;

    @SerializedName("enTeamName")
    public String enTeamName;

    @SerializedName("tournamentId")
    public int tournamentId;

    @SerializedName("cnTournamentName")
    public String cnTournamentName;

    @SerializedName("enTournamentName")
    public String enTournamentName;

    /**
     * Counts arrive as strings and are shown as given; only score and playerTime are floats and
     * firstLineup an int.
     */
    @SerializedName("firstCount")
    public String firstCount;
    @SerializedName("plusMinus")
    public String plusMinus;
    @SerializedName("rebounds")
    public String rebounds;
    @SerializedName("turnovers")
    public String turnovers;
    @SerializedName("points")
    public String points;
    @SerializedName("score")
    public float score;
    @SerializedName("assists")
    public String assists;
    @SerializedName("steals")
    public String steals;
    @SerializedName("firstLineup")
    public int firstLineup;
    @SerializedName("playerTime")
    public float playerTime;
    @SerializedName("playerCount")
    public String playerCount;
    @SerializedName("blocks")
    public String blocks;
    @SerializedName("personalFouls")
    public String personalFouls;
    @SerializedName("goals")
    public String goals;
    @SerializedName("yellowCards")
    public String yellowCards;
    @SerializedName("redCards")
    public String redCards;


    @Override
    public int getItemType() {
        return itemType;
    }

    // Shortens the second part of a ranged season name by its first two characters
    public String getSeasonName(){
        // A null or empty season name yields "-" rather than an empty cell.
        if(!TextUtils.isEmpty(seasonName)){
            if(seasonName.contains("-")){
                String[] tempSeason = seasonName.split("-");
                // split drops trailing empty parts, so "2019-" gives one element and is returned
                // unchanged, as is "2019-5" with a one-character second part.
                if(tempSeason.length < 2 || tempSeason[1].length() < 2){
                    return seasonName;
                }
                // Example: "2019-2020" splits into "2019" and "2020", and substring(2) keeps "20",
                // giving "2019-20"; "2019-2020-2021" also gives "2019-20", and "2019-20" becomes
                // "2019-".
                return tempSeason[0]+"-"+tempSeason[1].substring(2,tempSeason[1].length());
            }else {
                return seasonName;
            }
        }
        return "-";
    }

    /**
     * Falls back from cnTeamName to enTeamName, and to an empty string rather than "-" when both
     * are empty.
     */
    public String getTeamName(){
        if(!TextUtils.isEmpty(cnTeamName)){
            return cnTeamName;
        }else if(!TextUtils.isEmpty(enTeamName)){
            return enTeamName;
        }
        return "";
    }

    /**
     * Same cn-then-en preference as getTeamName, also ending in an empty string.
     */
    public String getTournamentName(){
        if(!TextUtils.isEmpty(cnTournamentName)){
            return cnTournamentName;
        }else if(!TextUtils.isEmpty(enTournamentName)){
            return enTournamentName;
        }
        return "";
    }
}
