/*
 * Room row of static details for one match: league, season and group ids, league and team names in
 * several language forms, logos, ranks, colours and media links, keyed by an auto id and looked up
 * by matchId. Strings that were never set stay null, so display code must allow for missing
 * values.
 */
package com.bm.live2.baselib.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * 比赛静态信息（联赛、赛季、球队名与队徽、排名等），由比分推送的静态信息行解析后缓存。
 * Names come in three forms: the default (simplified), en and tc (traditional).
 */
@Entity(tableName = "match_static_info")
public class MatchStaticInfoEntity {

    @PrimaryKey(autoGenerate = true)
    public Long id;
    public int matchId;
    public int countryId;
    public String enLeagueName;
    public String leagueName;
    public String tcLeagueName;
    public String leagueLevelColor;
    public String leagueLogo;
    public int level;
    public int seasonId;
    public int groupId;
    public int tennisType;
    public String fontColor;
    public int hasHot;
    public String enHostTeamName;
    public String tcHostTeamName;
    public String hostTeamLogo;
    public String enGuestTeamName;
    public String tcGuestTeamName;
    public String guestTeamLogo;
    /**
     * Ranks are held as text, not numbers, so they are shown exactly as received.
     */
    public String hostTeamRank;
    public String guestTeamRank;
    public String aniUrl;
    public String anchorImg;

    public int getMatchId() {
        return matchId;
    }

    /**
     * leagueName is the default form; the two getters below return the en and tc forms, and any of
     * the three may be null.
     */
    public String getLeagueName() {
        return leagueName;
    }

    public String getEnLeagueName() {
        return enLeagueName;
    }

    public String getTcLeagueName() {
        return tcLeagueName;
    }
}
