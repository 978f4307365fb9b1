/*
 * Room data access for behavior_entity: inserts write rows, lookups fetch one row by user plus
 * content or spare field plus type code, and rows can be listed, updated or deleted singly, by
 * type or all at once.
 */
package com.bm.live2.baselib.entity;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

/**
 * Both inserts use REPLACE: a row whose id already exists is deleted and rewritten, and the
 * returned values are the row IDs.
 */
@Dao
public interface BehaviorEntityDao {
    // 插入单条行为记录
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(BehaviorEntity behavior);

    // 插入多条行为记录
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    List<Long> insertAll(List<BehaviorEntity> behaviors);

    // 根据 userId、uploadContent 和 behaviorType 查询行为记录
    @Query("SELECT * FROM behavior_entity WHERE userId = :userId AND uploadContent = :uploadContent AND behaviorType = :behaviorType LIMIT 1")
    BehaviorEntity findBehaviorEntityByUserAndContentAndType(String userId, String uploadContent, int behaviorType);

    /**
     * Matches reservedField1 instead of content; LIMIT 1 returns a single match, or null when none
     * exist, and a null argument never matches because SQL equality with NULL is never true.
     */
    @Query("SELECT * FROM behavior_entity WHERE userId = :userId AND reservedField1 = :reservedField1 AND behaviorType = :behaviorType LIMIT 1")
    BehaviorEntity findBehaviorEntityByUserAndReservedField1AndType(String userId, String reservedField1, int behaviorType);

    /**
     * Runs the same SQL as findBehaviorEntityByUserAndContentAndType, so both return the same row
     * for the same arguments.
     */
    @Query("SELECT * FROM behavior_entity WHERE userId = :userId AND uploadContent = :uploadContent AND behaviorType = :behaviorType LIMIT 1")
    BehaviorEntity findBehaviorEntity(String userId, String uploadContent, int behaviorType);

    // 根据 id 查询行为记录
    @Query("SELECT * FROM behavior_entity WHERE id = :id")
    BehaviorEntity getById(long id);

    // 根据 behaviorType 查询行为记录
    @Query("SELECT * FROM behavior_entity WHERE behaviorType = :behaviorType")
    List<BehaviorEntity> getByType(int behaviorType);

    // 删除单条行为记录
    @Delete
    void delete(BehaviorEntity behavior);

    // 更新单条行为记录
    @Update
    void update(BehaviorEntity behavior);

    // 删除所有行为记录
    @Query("DELETE FROM behavior_entity")
    void deleteAll();

    // 根据 behaviorType 删除行为记录
    @Query("DELETE FROM behavior_entity WHERE behaviorType = :behaviorType")
    void deleteByType(String behaviorType);
}
