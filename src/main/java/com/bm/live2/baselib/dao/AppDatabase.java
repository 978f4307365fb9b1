/*
 * Defines the app's single Room database, registering nine entity tables at schema version 1 and
 * offering DAO getters for seven of them. Callers obtain the shared instance through getInstance,
 * which builds it on the first call from the application context so no Activity is held, and
 * returns that same object on every later call. Converters is attached so string maps can be kept
 * as JSON text columns.
 */
package com.bm.live2.baselib.dao;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import com.bm.live2.baselib.data.UserInfo;
import com.bm.live2.baselib.data.live.ChatMsgBody;
import com.bm.live2.baselib.entity.BehaviorEntity;
import com.bm.live2.baselib.entity.BehaviorEntityDao;
import com.bm.live2.baselib.entity.ChatBlackBean;
import com.bm.live2.baselib.entity.ChatBlackBeanDao;
import com.bm.live2.baselib.entity.FollowedEntity;
import com.bm.live2.baselib.entity.FollowedEntityDao;
import com.bm.live2.baselib.entity.MatchExtendsEntity;
import com.bm.live2.baselib.entity.MatchExtendsEntityDao;
import com.bm.live2.baselib.entity.MatchListItemEntity;
import com.bm.live2.baselib.entity.MatchListItemEntityDao;
import com.bm.live2.baselib.entity.MatchPeriodAndStatsEntity;
import com.bm.live2.baselib.entity.MatchPeriodAndStatsEntityDao;
import com.bm.live2.baselib.entity.MatchStaticInfoEntity;
import com.bm.live2.baselib.entity.MatchStaticInfoEntityDao;

@Database(entities = {ChatMsgBody.class,
        ChatBlackBean.class,
        BehaviorEntity.class,
        FollowedEntity.class,
        MatchStaticInfoEntity.class,
        MatchListItemEntity.class,
        MatchPeriodAndStatsEntity.class,
        MatchExtendsEntity.class,
        UserInfo.class}, version = 1, exportSchema = false)
@TypeConverters({Converters.class})
public abstract class AppDatabase extends RoomDatabase {
    // Null until the first getInstance call; nothing in this class resets it afterward.
    private static volatile AppDatabase instance;

    // Synchronized so that two threads calling at once cannot both see null and open two database
    // objects on the same file.
    public static synchronized AppDatabase getInstance(Context context) {
        if (instance == null) {
            // Opens or creates the file ballworld.db; because main-thread queries are allowed, DAO
            // calls made on the UI thread do not throw.
            instance = Room.databaseBuilder(context.getApplicationContext(),
                    AppDatabase.class, "ballworld.db")
                    .allowMainThreadQueries()
                    .build();
        }
        return instance;
    }

    // Room generates the bodies of these abstract getters when the project is built.
    public abstract ChatBlackBeanDao getChatBlackBeanDao();

    public abstract BehaviorEntityDao getBehaviorEntityDao();

    public abstract FollowedEntityDao getFollowedEntityDao();

    public abstract MatchStaticInfoEntityDao getMatchStaticInfoEntityDao();

    public abstract MatchExtendsEntityDao getMatchExtendsEntityDao();

    public abstract MatchListItemEntityDao getMatchListItemEntityDao();

    public abstract MatchPeriodAndStatsEntityDao getMatchPeriodAndStatsEntityDao();
}
