/*
 * Pairs the home and away TeamRecentRecordData entries. It has no setters, so both fields are
 * filled only directly, such as during deserialization.
 */
package com.bm.live2.baselib.api.entity;

public class TeamRecentRecord {
    private TeamRecentRecordData awayTeamRecord;
    private TeamRecentRecordData homeTeamRecord;

    public TeamRecentRecordData getAwayTeamRecord() {
        return awayTeamRecord;
    }

    public TeamRecentRecordData getHomeTeamRecord() {
        return homeTeamRecord;
    }
}
