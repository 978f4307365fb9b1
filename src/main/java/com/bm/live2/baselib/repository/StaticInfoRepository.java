/*
 * Loads per-match static info through DatabaseManager in three forms: the first row for one match
 * through a callback, a map keyed by match id for many matches, and a lookup by season that blocks
 * on a CountDownLatch. upsertStaticInfo looks up the stored row by match id, copies its id onto
 * the new entity and then saves, and it saves even when the lookup fails. A separate
 * ConcurrentHashMap keeps a time per match id in memory, with 0 standing for no entry.
 */
package com.bm.live2.baselib.repository;

import com.bm.live2.baselib.dao.DatabaseManager;
import com.bm.live2.baselib.dao.DatabaseManager.DatabaseCallback;
import com.bm.live2.baselib.entity.MatchStaticInfoEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;

/**
 *  赛季 信息
 */

public class StaticInfoRepository {
    //赛事id和matchTime的缓存
    private static Map<Integer, Long> matchTimeCache=new ConcurrentHashMap<>();

    /**
     * Reports the first row, or null when none is stored, so callers must handle a null success
     * value. With a null resultCallback the query still runs and its result is dropped.
     */
    public static synchronized void loadStaticInfo(long matchId,DatabaseCallback<MatchStaticInfoEntity> resultCallback) {

        DatabaseManager.getInstance().findStaticInfoByMatchId(matchId, new DatabaseCallback<List<MatchStaticInfoEntity>>() {
            @Override
            public void onSuccess(List<MatchStaticInfoEntity> data) {
                if (data != null && !data.isEmpty()) {
                    if (resultCallback != null) {
                        resultCallback.onSuccess(data.get(0));
                    }
                } else {
                    if (resultCallback != null) {
                        resultCallback.onSuccess(null);
                    }
                }
            }

            @Override
            public void onError(Exception e) {
                if (resultCallback != null) {
                    resultCallback.onError(e);
                }
            }
        });

    }

    /**
     * 根据matchId加载静态信息数据
     * @param matchIds 需要查询的matchId列表
     * @param resultCallback 结果回调函数
     */
    public static void loadStaticInfoByIds(List<Integer> matchIds,DatabaseCallback<HashMap<Integer, MatchStaticInfoEntity>> resultCallback) {
        try {

            HashMap<Integer, MatchStaticInfoEntity> result = new HashMap<>();
            // Empty input answers with an empty map and runs no query; with a null resultCallback
            // nothing is reported.
            if (matchIds == null || matchIds.isEmpty()) {
                if (resultCallback != null) {
                    resultCallback.onSuccess(result);
                }
                return;
            }

            // 使用DatabaseManager的findStaticInfoByMatchIds方法进行查询
            DatabaseManager.getInstance().findStaticInfoByMatchIds(matchIds, new DatabaseCallback<List<MatchStaticInfoEntity>>() {
                @Override
                public void onSuccess(List<MatchStaticInfoEntity> data) {
                    if (data != null && !data.isEmpty()) {
                        // 将查询结果添加到结果映射中
                        for (MatchStaticInfoEntity item : data) {
                            try {
                                // A later row with the same match id replaces the earlier one in
                                // the map.
                                result.put(item.getMatchId(), item);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    if (resultCallback != null) {
                        resultCallback.onSuccess(result);
                    }
                }

                @Override
                public void onError(Exception e) {
                    e.printStackTrace();
                    if (resultCallback != null) {
                        resultCallback.onError(e);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            // Errors thrown while starting the query reach the callback in the same way as query
            // errors.
            if (resultCallback != null) {
                resultCallback.onError(e);
            }
        }
    }

    /**
     * 根据赛季编号获取赛事静态信息
     * @param season 赛季编号
     * @return MatchStaticInfoEntity 如果找到数据则返回对象，否则返回null
     */
    public static MatchStaticInfoEntity fetchStaticInfoSync(int season) {
        // The one-element array lets the anonymous callback store a value this method can read;
        // only the first row for the season is kept.
        final MatchStaticInfoEntity[] result = {null};
        final CountDownLatch latch = new CountDownLatch(1);
         DatabaseManager.getInstance().findStaticInfoBySeason(season, new DatabaseCallback<List<MatchStaticInfoEntity>>() {
            @Override
            public void onSuccess(List<MatchStaticInfoEntity> data) {
                if (data != null && data.size() > 0) {
                    result[0] = data.get(0);
                }
                latch.countDown();
            }

            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                latch.countDown();
            }
        });
        try {
            // Blocks the calling thread until one of the callback branches counts down. If the
            // wait is interrupted, the method returns result[0] as it stands, and catching the
            // exception leaves the thread's interrupt flag cleared.
            latch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return result[0];
    }

    /**
     * Get cached time by key
     * 获取指定键的缓存时间
     * @param key The key to retrieve time for
     * @return The cached time value or 0 if not found
     */
    public static long getCachedTime(int key) {
        try {
            Long time = matchTimeCache.get(key);
            // The null check keeps a missing key from being unboxed; it returns 0, so a stored 0
            // looks the same as no entry.
            return time != null ? time : 0;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Set cached time for a specific key
     * 设置指定键的缓存时间
     * @param key The key to store time for
     * @param time The time value to cache
     */
    public static void setCachedTime(int key, long time) {
        try {
            // Replaces any earlier time stored under the key.
            matchTimeCache.put(key, time);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The result of the save is ignored and failures are only printed, so callers of
     * upsertStaticInfo are not told whether the write succeeded.
     */
    private static void saveStaticInfo(DatabaseManager db, MatchStaticInfoEntity entity) {
        db.saveMatchStaticInfo(entity, new DatabaseCallback<Long>() {
            @Override
            public void onSuccess(Long data) {
            }

            @Override
            public void onError(Exception e) {
                e.printStackTrace();
            }
        });
    }

    public static synchronized void upsertStaticInfo(MatchStaticInfoEntity entity) {
        // A null entity is ignored.
        if (entity == null) return;

        final DatabaseManager db = DatabaseManager.getInstance();
        try {

            // The caller's entity object is changed inside the callback, so after a successful
            // lookup it carries the stored row's id.
            db.findStaticInfoByMatchId(entity.getMatchId(), new DatabaseCallback<List<MatchStaticInfoEntity>>() {
                @Override
                public void onSuccess(List<MatchStaticInfoEntity> data) {
                    if (data != null && !data.isEmpty()) {
                        // Copying the stored id makes the save carry the existing row's id rather
                        // than the entity's own id.
                        entity.id = data.get(0).id; // 确保ID正确设置
                    }
                    saveStaticInfo(db, entity);
                }

                @Override
                public void onError(Exception e) {
                    e.printStackTrace();
                    // If the lookup fails, the entity is saved with whatever id it already had.
                    saveStaticInfo(db, entity);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
