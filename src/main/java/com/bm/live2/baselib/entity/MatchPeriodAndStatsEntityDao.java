/*
 * Room access to match_period_and_stats: single or batch insert-or-replace, and lookup by a list
 * of match ids.
 */
package com.bm.live2.baselib.entity;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface MatchPeriodAndStatsEntityDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(MatchPeriodAndStatsEntity entity);

    /**
     * Returns one row id per entity, in input order.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    List<Long> insertAll(List<MatchPeriodAndStatsEntity> entities);

    /**
     * There is no ORDER BY, so the order of rows is not defined; callers should match rows by
     * matchId.
     */
    @Query("SELECT * FROM match_period_and_stats WHERE matchId IN (:matchIds)")
    List<MatchPeriodAndStatsEntity> getByMatchIds(List<Integer> matchIds);
}
