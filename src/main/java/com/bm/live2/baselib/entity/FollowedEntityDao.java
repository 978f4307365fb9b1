/*
 * Declares the Room queries on followed_entity, selecting or deleting follow rows by user id or
 * device id combined with match, sport and league. Room generates the implementation. The two
 * default methods hand the match id list, the owner id and the batch size to FollowedEntityBatches
 * along with this DAO.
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
public interface FollowedEntityDao {
    /**
     * REPLACE only reacts to a clash on the primary key id, the only key the entity declares; rows
     * with a null id are always added, so the same user and match can be stored twice. The
     * returned ids follow the order of the input list.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    List<Long> insertAll(List<FollowedEntity> followedEntities);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(FollowedEntity followedEntity);

    /**
     * Update and delete find the row by its id; an entity whose id is null or not in the table
     * changes nothing.
     */
    @Update
    void update(FollowedEntity followedEntity);

    @Delete
    void delete(FollowedEntity followedEntity);

    @Query("DELETE FROM followed_entity WHERE userId = :userId")
    void deleteByUserId(String userId);

    @Query("DELETE FROM followed_entity WHERE matchId = :matchId AND deviceId = :deviceId")
    void deleteByMatchIdAndDeviceId(long matchId, String deviceId);

    @Query("DELETE FROM followed_entity WHERE userId = :userId AND matchId = :matchId")
    void deleteByUserIdAndMatchId(String userId, long matchId);

    @Query("DELETE FROM followed_entity WHERE deviceId = :deviceId AND sportType = :sportType")
    void deleteByDeviceIdAndSportType(String deviceId, int sportType);

    @Query("DELETE FROM followed_entity WHERE userId = :userId AND sportType = :sportType")
    void deleteByUserIdAndSportType(String userId, int sportType);

    /**
     * Removes the device's rows of one sport whose match is not in the list, leaving only the
     * listed matches. With an empty list, NOT IN () holds for every row, so all of the device's
     * rows for that sport are deleted.
     */
    @Query("DELETE FROM followed_entity WHERE matchId NOT IN (:matchIds) AND sportType = :sportType AND deviceId = :deviceId")
    void deleteByMatchIdListAndDeviceIdAndSportType(List<String> matchIds, int sportType, String deviceId);

    /**
     * Same as the device version, keyed by user id; an empty list clears all of that user's rows
     * for the sport.
     */
    @Query("DELETE FROM followed_entity WHERE matchId NOT IN (:matchIds) AND sportType = :sportType AND userId = :userId")
    void deleteByMatchIdListAndUserIdAndSportType(List<String> matchIds, int sportType, String userId);

    @Query("DELETE FROM followed_entity WHERE matchId IN (:matchIds) AND userId = :userId")
    void deleteByMatchIdListAndUserId(List<Integer> matchIds, String userId);

    @Query("DELETE FROM followed_entity")
    void deleteAll();

    @Query("SELECT * FROM followed_entity WHERE userId = :userId")
    List<FollowedEntity> getByUserId(String userId);

    @Query("SELECT * FROM followed_entity WHERE matchId = :matchId AND deviceId = :deviceId")
    List<FollowedEntity> getByMatchIdAndDeviceId(long matchId, String deviceId);

    @Query("SELECT * FROM followed_entity WHERE userId = :userId AND matchId = :matchId")
    List<FollowedEntity> getByUserIdAndMatchId(String userId, long matchId);

    @Query("SELECT * FROM followed_entity WHERE sportType = :sportType AND deviceId = :deviceId")
    List<FollowedEntity> getBySportTypeAndDeviceId(int sportType, String deviceId);

    @Query("SELECT * FROM followed_entity WHERE userId = :userId AND sportType = :sportType")
    List<FollowedEntity> getByUserIdAndSportType(String userId, int sportType);

    @Query("SELECT * FROM followed_entity WHERE userId = :userId AND sportType = :sportType AND leagueId = :leagueId")
    List<FollowedEntity> getByUserIdAndSportTypeAndLeagueId(String userId, int sportType, String leagueId);

    @Query("SELECT * FROM followed_entity WHERE sportType = :sportType AND deviceId = :deviceId AND leagueId = :leagueId")
    List<FollowedEntity> getBySportTypeAndDeviceIdAndLeagueId(int sportType, String deviceId, String leagueId);

    /**
     * Room expands the list into one bound parameter per id, so a very long list can exceed
     * SQLite's limit on bound parameters; the batched variant below takes a batch size for such
     * lists.
     */
    @Query("SELECT * FROM followed_entity WHERE matchId IN (:matchIds) AND deviceId = :deviceId")
    List<FollowedEntity> getByMatchIdListAndDeviceId(List<Integer> matchIds, String deviceId);

    default List<FollowedEntity> getByMatchIdListAndDeviceIdInBatches(List<Integer> matchIds, String deviceId, int batchSize) {
        return FollowedEntityBatches.loadByDeviceIdInBatches(this, matchIds, deviceId, batchSize);
    }

    @Query("SELECT * FROM followed_entity WHERE matchId IN (:matchIds) AND userId = :userId")
    List<FollowedEntity> getByMatchIdListAndUserId(List<Integer> matchIds, String userId);

    default List<FollowedEntity> getByMatchIdListAndUserIdInBatches(List<Integer> matchIds, String userId, int batchSize) {
        return FollowedEntityBatches.loadByUserIdInBatches(this, matchIds, userId, batchSize);
    }

}
