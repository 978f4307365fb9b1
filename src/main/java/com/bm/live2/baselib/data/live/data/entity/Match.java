/*
 * Exposes its fields through getters only, with no setters or constructor, so each field keeps
 * whatever value it was filled with, and unset fields read as null or 0; the nested Tournament
 * carries just the tournament's name.
 */
package com.bm.live2.baselib.data.live.data.entity;

import java.io.Serializable;

/**
 * The match a guess (bting) was placed on: the two teams with logo and score, and the tournament.
 */
public class Match implements Serializable {
    private String homeTeamName;
    private String homeTeamLogo;
    /**
     * Scores are plain ints, so a missing score cannot be told apart from a score of 0.
     */
    private int homeTeamScore;
    private String awayTeamName;
    private String awayTeamLogo;
    private int awayTeamScore;
    private Tournament tournament;

    public String getHomeTeamName() {
        return homeTeamName;
    }

    public String getHomeTeamLogo() {
        return homeTeamLogo;
    }

    public int getHomeTeamScore() {
        return homeTeamScore;
    }

    public String getAwayTeamName() {
        return awayTeamName;
    }

    public String getAwayTeamLogo() {
        return awayTeamLogo;
    }

    public int getAwayTeamScore() {
        return awayTeamScore;
    }

    public Tournament getTournament() {
        return tournament;
    }

    public static class Tournament implements Serializable {
        private String cnName;

        public String getCnName() {
            return cnName;
        }
    }
}
