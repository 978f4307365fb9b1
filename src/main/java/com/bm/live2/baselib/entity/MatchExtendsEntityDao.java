/*
 * Declares Room queries on match_extends keyed by match id, plus a batched variant that hands the
 * id list and batch size to MatchExtendsEntityBatches along with this DAO.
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
public interface MatchExtendsEntityDao {
    /**
     * REPLACE acts only on the id key, so inserting an entity with a null id adds a row even when
     * its match id is already stored.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    List<Long> insertAll(List<MatchExtendsEntity> extendsEntities);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(MatchExtendsEntity extendsEntity);

    @Update
    void update(MatchExtendsEntity extendsEntity);

    @Delete
    void delete(MatchExtendsEntity extendsEntity);

    @Query("DELETE FROM match_extends WHERE matchId = :matchId")
    void deleteByMatchId(long matchId);

    @Query("DELETE FROM match_extends")
    void deleteAll();

    @Query("SELECT * FROM match_extends")
    List<MatchExtendsEntity> getAll();

    /**
     * Returns null when no row matches; when several rows share the match id, only one of them is
     * returned.
     */
    @Query("SELECT * FROM match_extends WHERE matchId = :matchId")
    MatchExtendsEntity getByMatchId(long matchId);

    @Query("SELECT * FROM match_extends WHERE matchId IN (:matchIds)")
    List<MatchExtendsEntity> getByMatchIds(List<Integer> matchIds);

    default List<MatchExtendsEntity> getByMatchIdsInBatches(List<Integer> matchIds, int batchSize) {
        return MatchExtendsEntityBatches.getByMatchIdsInBatches(this, matchIds, batchSize);
    }

}
