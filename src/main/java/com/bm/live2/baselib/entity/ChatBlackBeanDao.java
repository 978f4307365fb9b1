/*
 * Room queries over chat_black_bean: insert with replace on key conflict, list all rows, test
 * whether an otherId is recorded for a room, and fetch or delete rows by userId.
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
public interface ChatBlackBeanDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(ChatBlackBean chatBlackBean);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    List<Long> insertAll(List<ChatBlackBean> chatBlackBeans);

    @Query("SELECT * FROM chat_black_bean")
    List<ChatBlackBean> getAll();

    /**
     * Matches otherId and roomId only, ignoring userId, so a row saved under any user counts;
     * returns false when no row matches.
     */
    @Query("SELECT EXISTS(SELECT 1 FROM chat_black_bean WHERE otherId = :otherUid AND roomId = :roomId)")
    boolean isBlack(String otherUid, String roomId);

    /**
     * Single-object return: when several rows share the userId Room returns the first row the
     * query yields, and null when none do.
     */
    @Query("SELECT * FROM chat_black_bean WHERE userId = :userId")
    ChatBlackBean findByUserId(String userId);

    @Delete
    void delete(ChatBlackBean chatBlackBean);

    @Update
    void update(ChatBlackBean chatBlackBean);

    /**
     * Removes every row for that user across all rooms.
     */
    @Query("DELETE FROM chat_black_bean WHERE userId = :userId")
    void deleteByUserId(String userId);

    @Query("DELETE FROM chat_black_bean")
    void deleteAll();
}
