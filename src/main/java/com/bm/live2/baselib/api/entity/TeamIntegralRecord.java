/*
 * Pairs the home and away teams' TeamIntegralRank records. It has no setters, so both fields are
 * filled only directly, such as during deserialization.
 */
package com.bm.live2.baselib.api.entity;

public class TeamIntegralRecord {

    private TeamIntegralRank awayTeamRecord;

    private TeamIntegralRank homeTeamRecord;

    public TeamIntegralRank getAwayTeamRecord() {
        return awayTeamRecord;
    }

    public TeamIntegralRank getHomeTeamRecord() {
        return homeTeamRecord;
    }
}
