/*
 * Room DAO for user_info rows keyed by uid: replacing inserts, update, delete, bulk and per-uid
 * delete, single lookup and full scan.
 */
package com.bm.live2.baselib.entity;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.bm.live2.baselib.data.UserInfo;

import java.util.List;

@Dao
public interface UserInfoDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(UserInfo userInfo);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    List<Long> insertAll(List<UserInfo> userInfoList);

    @Update
    void update(UserInfo userInfo);

    @Delete
    void delete(UserInfo userInfo);

    @Query("DELETE FROM user_info")
    void deleteAll();

    /**
     * Room returns null from this single-row query when no row has the given uid.
     */
    @Query("SELECT * FROM user_info WHERE uid = :userId")
    UserInfo getById(String userId);

    @Query("DELETE FROM user_info WHERE uid = :userId")
    void deleteById(String userId);

    @Query("SELECT * FROM user_info")
    List<UserInfo> getAll();
}
