/*
 * Room access to match_list_item: insert or replace a single row, fetch rows for a set of match
 * ids, or fetch rows by sport, start time and status.
 */
package com.bm.live2.baselib.entity;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface MatchListItemEntityDao {

    /**
     * Only the primary key id is unique, so inserting a fresh row for a matchId already stored
     * adds a second row rather than replacing it; returns the new row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(MatchListItemEntity entity);

    @Query("SELECT * FROM match_list_item WHERE matchId IN (:matchIds)")
    List<MatchListItemEntity> getByMatchIds(List<Integer> matchIds);

    /**
     * time is an inclusive lower bound in ms; for example, today's 00:00 with status 3 returns
     * today's finished matches for that sport.
     */
    @Query("SELECT * FROM match_list_item WHERE sportId = :sportId AND matchTime >= :time AND status = :status")
    List<MatchListItemEntity> getBySportTimeStatus(int sportId, long time, int status);
}
