/*
 * Room row storing one match's period scores and penalty statistics as raw JSON text, looked up by
 * matchId.
 */
package com.bm.live2.baselib.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * 比赛的阶段比分与点球统计，以 JSON 文本缓存（MatchScheduleTodayPeriodBean / MatchScheduleTodayStatsResponseItemBean）。
 */
@Entity(tableName = "match_period_and_stats")
public class MatchPeriodAndStatsEntity {

    @PrimaryKey(autoGenerate = true)
    public Long id;
    public int matchId;
    /**
     * Stored as text; JsonUtils.fromJson turns it back into a bean, giving null for empty or
     * malformed JSON.
     */
    public String periodJson;
    public String penaltyJson;

    public int getMatchId() {
        return matchId;
    }
}
