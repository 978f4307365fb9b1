/*
 * Room row for one cached match in a list, found later by matchId or by sport, start time and
 * status.
 */
package com.bm.live2.baselib.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * 本地缓存的比赛列表项：按球类、开赛时间和状态查询（如今天已完场的比赛）。
 */
@Entity(tableName = "match_list_item")
public class MatchListItemEntity {

    /**
     * Boxed Long, so a null id tells Room to assign the next key on insert.
     */
    @PrimaryKey(autoGenerate = true)
    public Long id;
    public int matchId;
    public int sportId;
    // 开赛时间，毫秒
    public long matchTime;
    // 比赛状态（3 为完场）
    public int status;

    public int getMatchId() {
        return matchId;
    }
}
