/*
 * Room DAO for the match_static_info table: inserts that replace rows on key conflict, update and
 * delete by entity, delete all or by matchId, and lookups by matchId, a matchId list, seasonId or
 * all rows. A default method splits a long id list into several IN queries.
 */
package com.bm.live2.baselib.entity;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface MatchStaticInfoEntityDao {

    /**
     * REPLACE deletes the conflicting row and inserts the new one; the returned long is the new
     * row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(MatchStaticInfoEntity matchStaticInfoEntity);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    List<Long> insertAll(List<MatchStaticInfoEntity> matchStaticInfoEntityList);

    @Update
    void update(MatchStaticInfoEntity matchStaticInfoEntity);

    @Delete
    void delete(MatchStaticInfoEntity matchStaticInfoEntity);

    @Query("DELETE FROM match_static_info")
    void deleteAll();

    @Query("SELECT * FROM match_static_info WHERE matchId = :matchId")
    List<MatchStaticInfoEntity> getByMatchId(long matchId);

    /**
     * 根据matchIdList 查询数据
     */
    @Query("SELECT * FROM match_static_info WHERE matchId IN (:matchIdList)")
    List<MatchStaticInfoEntity> getByMatchIdList(List<Integer> matchIdList);

    @Query("DELETE FROM match_static_info WHERE matchId = :matchId")
    void deleteByMatchId(long matchId);

    @Query("SELECT * FROM match_static_info WHERE seasonId = :seasonId")
    List<MatchStaticInfoEntity> findStaticInfoBySeasonId(int seasonId);

    @Query("SELECT * FROM match_static_info")
    List<MatchStaticInfoEntity> getAll();

    // 按批次根据 matchIdList 查询数据
    default List<MatchStaticInfoEntity> getByMatchIdListInBatches(List<Integer> matchIdList, int batchSize) {
        List<MatchStaticInfoEntity> result = new java.util.ArrayList<>();
        // Each chunk becomes its own IN query with at most batchSize bound values; for 1200 ids
        // and batchSize 500 that is three queries of 500, 500 and 200.
        for (int i = 0; i < matchIdList.size(); i += batchSize) {
            int end = Math.min(i + batchSize, matchIdList.size());
            List<Integer> batch = matchIdList.subList(i, end);
            result.addAll(getByMatchIdList(batch));
        }
        return result;
    }
}
