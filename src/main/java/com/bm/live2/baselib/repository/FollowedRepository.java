/*
 * Tracks which matches are followed, per sport type, both in the local database and in two
 * in-memory maps: one for a logged-in user id and one for a device id. Methods pick the user side
 * when userId is non-empty and the device side otherwise. Loads block the caller until the
 * database callback has run, using a boolean flag with wait/notifyAll on the class monitor, and
 * then rebuild the cache from the result. isFollowed, and hasFollowed for sport type 1, answer
 * from that cache alone. Within this class the cache maps are read and written only while holding
 * the class monitor.
 */
package com.bm.live2.baselib.repository;

import android.text.TextUtils;

import com.bm.live2.baselib.dao.DatabaseManager;
import com.bm.live2.baselib.entity.FollowedEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FollowedRepository {

    //    粉丝关注缓存
    private static Map<Integer, Map<String, String>> userFollowCache = new HashMap<>();

    //  普通关注缓存
    private static Map<Integer, Map<String, String>> matchFollowCache = new HashMap<>();

    /**
     * Answers from memory only, with no database lookup: matchId is looked up in the user map when
     * userId is non-empty, else in the device map, for sportType. deviceId is not consulted, and
     * an entry counts only when its stored value is non-empty.
     */
    public static synchronized boolean isFollowed(String userId, String deviceId, String matchId, int sportType) {
        if (!TextUtils.isEmpty(userId)) {
            String s = getUserCache(sportType).get(matchId);
            if (!TextUtils.isEmpty(s)) {
                return true;
            }
        } else {
            String s = getMatchCache(sportType).get(matchId);
            if (!TextUtils.isEmpty(s)) {
                return true;
            }
        }
        return false;
    }

    /**
     * @param sportType 体育类型
     */
    public static synchronized void unfollowUser(String deviceId, int sportType) {
        // Deletes the device's stored follows of sportType and clears the device map of that sport
        // whether the delete succeeds or fails; clearCache picks the device side because the user
        // id passed is empty.
        DatabaseManager.getInstance().deleteFollowedByDevice(
                deviceId, sportType, new DatabaseManager.DatabaseCallback<Void>() {
                    @Override
                    public void onSuccess(Void v) {
                        clearCache("", deviceId, sportType);
                    }

                    @Override
                    public void onError(Exception e) {
                        e.printStackTrace();
                        clearCache("", deviceId, sportType);
                    }
                });
    }

    /**
     * Same as unfollowUser on the user side: the user map of sportType is cleared after either
     * success or failure of the delete.
     */
    public static synchronized void unfollowMatch(String userId, int sportType) {
        DatabaseManager.getInstance().deleteFollowedByUserAndSportType(
                userId, sportType,
                new DatabaseManager.DatabaseCallback<Void>() {
                    @Override
                    public void onSuccess(Void v) {
                        clearCache(userId, "", sportType);
                    }

                    @Override
                    public void onError(Exception e) {
                        e.printStackTrace();
                        clearCache(userId, "", sportType);
                    }
                });
    }

    /**
     * The delete covers every sport, and the user caches of every sport are cleared here.
     */
    public static synchronized void unfollowAll(String userId) {
        DatabaseManager.getInstance().deleteFollowedByUserId(
                userId,
                new DatabaseManager.DatabaseCallback<Void>() {
                    @Override
                    public void onSuccess(Void v) {
                        // The callback can run after the outer synchronized method has returned,
                        // so it takes the class lock itself before touching the shared map.
                        synchronized (FollowedRepository.class) {
                            userFollowCache.clear();
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        e.printStackTrace();
                        synchronized (FollowedRepository.class) {
                            userFollowCache.clear();
                        }
                    }
                });
    }

    /**
     * deviceId plays no part; only whether userId is empty decides which map of sportType is
     * emptied.
     */
    public static synchronized void clearCache(String userId, String deviceId, int sportType) {
        if (!TextUtils.isEmpty(userId)) {
            getUserCache(sportType).clear();
        } else {
            getMatchCache(sportType).clear();
        }
    }

    public static synchronized void saveFollowedList(String userId, String deviceId,
                                                     int sportType, List<String> matchIds) {
        try {
            // The cache is replaced with matchIds before the delete is issued; the delete gets no
            // callback, so its outcome is not observed here.
            resetCache(userId, deviceId, matchIds, sportType);
            // 删除记录

            if (!TextUtils.isEmpty(userId)) {
                DatabaseManager.getInstance().deleteFollowedByMatchIdsAndUser(matchIds, sportType, userId, null);
            } else {
                DatabaseManager.getInstance().deleteFollowedByMatchIds(matchIds, sportType, deviceId, null);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends stored follows to the caller's matchIds list and blocks until the query callback has
     * run. A leagueId of -1 queries every league of the sport; any other value is passed as a
     * string league filter. On a query error the list is left as it was.
     */
    private static void loadMatchIds(String userId, String deviceId, int sportType, int leagueId, List<String> matchIds) {

        // A one-element array lets the anonymous callback set the flag that awaitDone checks.
        final boolean[] done = {false};
        DatabaseManager.DatabaseCallback callback = new DatabaseManager.DatabaseCallback<List<FollowedEntity>>() {
            @Override
            public void onSuccess(List<FollowedEntity> result) {
                if (result != null && !result.isEmpty()) {
                    for (FollowedEntity entity : result) {
                        matchIds.add(entity.getMatchId());
                    }
                }
                markDone(done);
            }

            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                markDone(done);
            }
        };
        if (!TextUtils.isEmpty(userId)) {
            if (leagueId == -1) {
                DatabaseManager.getInstance().findFollowedByUserAndSport(userId, sportType, callback);
            } else {
                DatabaseManager.getInstance().findFollowedByUserSportLeague(userId, sportType, String.valueOf(leagueId), callback);
            }
        } else {
            if (leagueId == -1) {
                DatabaseManager.getInstance().findFollowedBySportAndDevice(sportType, deviceId, callback);
            } else {
                DatabaseManager.getInstance().findFollowedBySportDeviceLeague(sportType, deviceId, String.valueOf(leagueId), callback);
            }
        }
        awaitDone(done);
    }

    /**
     * Runs under the class monitor so the flag write and notifyAll pair with awaitDone's wait;
     * notifyAll wakes every waiter, including threads waiting on other queries.
     */
    private static synchronized void markDone(boolean[] done) {
        done[0] = true;
        FollowedRepository.class.notifyAll();
    }

    private static synchronized void awaitDone(boolean[] done) {
        // The loop re-checks this query's own flag, which covers wakeups meant for other queries
        // and a callback that finished before the wait began. wait releases the class monitor even
        // when the caller already holds it through a synchronized method such as loadFollowedIds,
        // so markDone and other synchronized methods can run meanwhile.
        while (!done[0]) {
            try {
                FollowedRepository.class.wait();
            } catch (InterruptedException e) {
                // Restores the interrupt flag and returns early; the caller then uses whatever the
                // callback had written so far, such as an empty list or found still false.
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    // ---- 关注的增删查（按设备 / 按用户），供关注接口在服务端成功后同步本地 ----

    /** Stores a follow made without login (by deviceId) and marks it in the device cache. */
    public static synchronized void insertFollowed4Device(FollowedEntity entity, String deviceId) {
        if (entity == null) {
            return;
        }
        DatabaseManager.getInstance().saveFollowed(entity, null);
        // sportTypeOf falls back to 1 when the entity's sport type isn't numeric, so such a follow
        // is cached under sport 1.
        cacheFollowed("", deviceId, entity.getMatchId(), sportTypeOf(entity));
    }

    /** Stores a follow of the logged-in userId and marks it in the user cache. */
    public static synchronized void insertFollowed4User(FollowedEntity entity, String userId) {
        if (entity == null) {
            return;
        }
        DatabaseManager.getInstance().saveFollowed(entity, null);
        cacheFollowed(userId, "", entity.getMatchId(), sportTypeOf(entity));
    }

    /** Removes the device's follow of matchId (stored row and cache entry). */
    public static synchronized void deleteFollowed4Device(int matchId, String deviceId, int matchType) {
        // Unlike deleteMatchFollow, the cache entry is removed at once without waiting for the
        // delete; the key is the decimal string, e.g. matchId 1234 becomes "1234".
        DatabaseManager.getInstance().deleteFollowedByMatch(matchId, deviceId, null);
        getMatchCache(matchType).remove(String.valueOf(matchId));
    }

    /** Removes userId's follow of matchId (stored row and cache entry). */
    public static synchronized void deleteFollowed4User(int matchId, String userId, int matchType) {
        DatabaseManager.getInstance().deleteFollowedByUserAndMatchId(userId, matchId, null);
        getUserCache(matchType).remove(String.valueOf(matchId));
    }

    /** The stored follow of matchId by userId (or null); the same as queryUserFollowed. */
    public static void queryFollowed4User(int matchId, int sportType, String userId,
                                          DatabaseManager.DatabaseCallback<FollowedEntity> callback) {
        queryUserFollowed(matchId, sportType, userId, callback);
    }

    /** The stored follow of matchId by deviceId (or null); the same as queryFollowed. */
    public static void queryFollowed4Device(int matchId, int sportType, String deviceId,
                                            DatabaseManager.DatabaseCallback<FollowedEntity> callback) {
        queryFollowed(matchId, sportType, deviceId, callback);
    }

    /** Stores follows the server knows and the database lacks; an empty list writes nothing. */
    public static void insertFollowedList(List<FollowedEntity> entities) {
        if (entities == null || entities.isEmpty()) {
            return;
        }
        // The save is given a new list holding the same entities, so later adds or removes on the
        // caller's list don't reach it.
        DatabaseManager.getInstance().saveFollowedList(new ArrayList<>(entities), null);
    }

    /**
     * Makes the local follows of matchType match the server's matchIds: the cache holds exactly
     * them and every other stored row is deleted (see saveFollowedList).
     */
    public static void syncFollowed(String userId, String deviceId, int matchType, List<String> matchIds) {
        // A null list becomes an empty one, and resetCache then leaves both maps of matchType
        // empty.
        saveFollowedList(userId, deviceId, matchType, matchIds == null ? new ArrayList<>() : matchIds);
    }

    /** Deletes every follow of userId in matchType (the server has none). */
    public static void clearFollowed4User(String userId, int matchType) {
        unfollowMatch(userId, matchType);
    }

    /** Deletes every follow of deviceId in matchType (the server has none). */
    public static void clearFollowed4Device(String deviceId, int matchType) {
        unfollowUser(deviceId, matchType);
    }

    /**
     * Parses the entity's sport type; null or non-numeric text falls back to 1, e.g. "2" gives 2
     * and "" gives 1.
     */
    private static int sportTypeOf(FollowedEntity entity) {
        try {
            return Integer.parseInt(entity.getSportType());
        } catch (Exception e) {
            return 1;
        }
    }

    /**
     * 查询关注关系
     */
    public static boolean hasFollowed(int matchId, int sportType, String userId, String deviceId) {

        // Sport type 1 is answered from the cache alone, as isFollowed does. Other types query the
        // database on every call and block until the callback runs, and those lookups take no
        // sport type, so any stored follow of matchId counts.
        if (sportType == 1) {
            return isFollowed(userId, deviceId, String.valueOf(matchId), sportType);
        }

        final boolean[] found = {false}; // 初始假设未找到
        final boolean[] done = {false};
        if (!TextUtils.isEmpty(userId)) {
            DatabaseManager.getInstance().findFollowedByUserAndMatch(userId, matchId, new DatabaseManager.DatabaseCallback<List<FollowedEntity>>() {
                @Override
                public void onSuccess(List<FollowedEntity> result) {
                    if (result != null && result.size() > 0) {
                        found[0] = true; // 找到关注关系
                    }
                    markDone(done);
                }

                @Override
                public void onError(Exception e) {
                    markDone(done);
                }
            });
        } else {
            DatabaseManager.getInstance().findFollowedByMatchAndDevice(matchId, deviceId, new DatabaseManager.DatabaseCallback<List<FollowedEntity>>() {
                @Override
                public void onSuccess(List<FollowedEntity> result) {
                    if (result != null && result.size() > 0) {
                        found[0] = true; // 找到关注关系
                    }
                    markDone(done);
                }

                @Override
                public void onError(Exception e) {
                    markDone(done);
                }
            });
        }
        // 等待异步查询回调
        // Blocks the calling thread until a callback has run. Returns true only if onSuccess
        // set found[0]; a query error leaves it false. An interrupt stays flagged for callers.
        awaitDone(done);
        // Reading under the class monitor that markDone also used makes the callback thread's
        // write to found[0] visible here.
        synchronized (FollowedRepository.class) {
            return found[0]; // 返回查询结果
        }
    }

    /**
     * 查询关注关系
     */
    public static synchronized void queryFollowed(int matchId, int sportType,
                                                  String deviceId,
                                                  DatabaseManager.DatabaseCallback<FollowedEntity> resultCallback) {
        // Reports the first stored row for matchId and deviceId, or null when there is none;
        // sportType is not used by the query.
        DatabaseManager.getInstance().findFollowedByMatchAndDevice(matchId, deviceId, new DatabaseManager.DatabaseCallback<List<FollowedEntity>>() {
            @Override
            public void onSuccess(List<FollowedEntity> result) {
                FollowedEntity followedEntity = result == null || result.isEmpty() ? null : result.get(0);
                if (resultCallback != null) {
                    resultCallback.onSuccess(followedEntity);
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
     * 查询关注关系
     */
    public static synchronized void queryFollowedMap(List<Integer> matchIds, String userId,
                                                     DatabaseManager.DatabaseCallback<HashMap<Integer, FollowedEntity>> resultCallback) {
        final HashMap<Integer, FollowedEntity> map = new HashMap<>();
        // A null or empty id list is answered at once with an empty map, and no database call is
        // made.
        if (matchIds == null || matchIds.isEmpty()) {
            if (resultCallback != null) {
                resultCallback.onSuccess(map);
            }
            return;
        }

        // userId is passed to the match-ids-and-device lookup in its device argument.
        DatabaseManager.getInstance().findFollowedByMatchIdsAndDevice(matchIds, userId,
                new DatabaseManager.DatabaseCallback<List<FollowedEntity>>() {
                    @Override
                    public void onSuccess(List<FollowedEntity> result) {
                        if (result != null && !result.isEmpty()) {
                            synchronized (map) {
                                for (FollowedEntity entity : result) {
                                    try {
                                        // Rows whose matchId isn't numeric are left out, and when
                                        // two rows share a matchId the later one wins.
                                        map.put(Integer.parseInt(entity.getMatchId()), entity);
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                        if (resultCallback != null) {
                            resultCallback.onSuccess(map);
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
    }

    /**
     * 查询关注关系
     */
    public static synchronized void queryUserFollowed(int matchId, int sportType,
                                                      String userId,
                                                      DatabaseManager.DatabaseCallback<FollowedEntity> resultCallback) {
        // Same as queryFollowed on the user side: the first stored row for userId and matchId, or
        // null.
        DatabaseManager.getInstance().findFollowedByUserAndMatch(userId, matchId, new DatabaseManager.DatabaseCallback<List<FollowedEntity>>() {
            @Override
            public void onSuccess(List<FollowedEntity> result) {
                FollowedEntity followedEntity = result == null || result.isEmpty() ? null : result.get(0);
                if (resultCallback != null) {
                    resultCallback.onSuccess(followedEntity);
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
     * 查询关注关系
     */
    public static synchronized void queryUserFollowedMap(List<Integer> matchIds, String userId,
                                                         DatabaseManager.DatabaseCallback<HashMap<Integer, FollowedEntity>> resultCallback) {
        final HashMap<Integer, FollowedEntity> map = new HashMap<>();
        // Mirrors queryFollowedMap for a user: empty input gets an empty map with no query, and
        // rows with a non-numeric matchId are skipped.
        if (matchIds == null || matchIds.isEmpty()) {
            if (resultCallback != null) {
                resultCallback.onSuccess(map);
            }
            return;
        }

        // Unlike queryFollowedMap, this goes through the user-and-match-ids lookup, with userId in
        // the user position.
        DatabaseManager.getInstance().findFollowedByUserAndMatchIds(
                userId,
                matchIds,
                new DatabaseManager.DatabaseCallback<List<FollowedEntity>>() {
                    @Override
                    public void onSuccess(List<FollowedEntity> result) {
                        if (result != null && !result.isEmpty()) {
                            synchronized (map) {
                                for (FollowedEntity entity : result) {
                                    try {
                                        map.put(Integer.parseInt(entity.getMatchId()), entity);
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                        if (resultCallback != null) {
                            resultCallback.onSuccess(map);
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
    }

    public static synchronized List<String> getFollowedIds(String userId, String deviceId, int sportType) {
        // A leagueId of -1 loads follows from every league of the sport.
        return loadFollowedIds(userId, deviceId, sportType, -1);
    }

    public static synchronized List<String> loadFollowedIds(
            String userId, String deviceId, int sportType, int leagueId) {
        ArrayList<String> matchIds = new ArrayList<>();

        // Blocks until the lookup finishes, then makes the cache match the result. For example, a
        // user with stored follows 10 and 12 gets ["10","12"] and a user map holding exactly
        // those; a failed query leaves the list empty, so both maps of sportType end up cleared.
        loadMatchIds(userId, deviceId, sportType, leagueId, matchIds);

        // 重置缓存
        resetCache(userId, deviceId, matchIds, sportType);

        return matchIds;
    }

    /**
     * An empty map is created and stored the first time a sport type is used, so callers always
     * get the live map, and clearing or filling it changes the cache itself.
     */
    private synchronized static Map<String, String> getMatchCache(int sportType) {
        Map<String, String> stringStringMap = matchFollowCache.get(sportType);
        if (stringStringMap == null) {
            stringStringMap = new HashMap<>();
        }
        matchFollowCache.put(sportType, stringStringMap);
        return stringStringMap;
    }

    /**
     * Same lazy creation as getMatchCache, for the user side.
     */
    private synchronized static Map<String, String> getUserCache(int sportType) {
        Map<String, String> stringStringMap = userFollowCache.get(sportType);
        if (stringStringMap == null) {
            stringStringMap = new HashMap<>();
        }
        userFollowCache.put(sportType, stringStringMap);
        return stringStringMap;
    }

    public static synchronized void cacheFollowed(String userId, String deviceId, String matchId, int sportType) {
        if (!TextUtils.isEmpty(userId)) {
            // The key and the value are both the match id, and isFollowed tests the value for
            // emptiness.
            getUserCache(sportType).put(String.valueOf(matchId), matchId);
        } else {
            getMatchCache(sportType).put(String.valueOf(matchId), matchId);
        }
    }

    /**
     * 重置缓存
     */
    public static synchronized void resetCache(String userId, String deviceId, List<String> matchIds, int sportType) {
        // Both maps of sportType are cleared and only the side chosen by userId is refilled. For
        // example, userId "u1" with ["10","12"] leaves the user map holding 10 and 12 and the
        // device map empty; deviceId is not used.
        if (!TextUtils.isEmpty(userId)) {
            getUserCache(sportType).clear();
            getMatchCache(sportType).clear();
            if (matchIds != null) {
                for (String matchId : matchIds) {
                    getUserCache(sportType).put(matchId, matchId);
                }
            }
        } else {
            getUserCache(sportType).clear();
            getMatchCache(sportType).clear();
            if (matchIds != null) {
                for (String matchId : matchIds) {
                    getMatchCache(sportType).put(matchId, matchId);
                }
            }
        }
    }

    public static synchronized void removeFromCache(String userId, String deviceId, String matchId, int sportType) {
        if (!TextUtils.isEmpty(userId)) {
            getUserCache(sportType).remove(matchId);
        } else {
            getMatchCache(sportType).remove(matchId);
        }
    }

    /**
     * 添加比赛关注
     */
    public static synchronized void followMatch(FollowedEntity followed, String deviceId) {
        // The cache is marked before the database is checked. A non-numeric sport type throws
        // NumberFormatException before anything changes; a non-numeric matchId throws on the next
        // line, after the cache is already marked.
        cacheFollowed("", deviceId, followed.getMatchId(), Integer.parseInt(followed.getSportType()));

        DatabaseManager.getInstance().findFollowedByMatchAndDevice(Integer.parseInt(followed.getMatchId()), deviceId, new DatabaseManager.DatabaseCallback<List<FollowedEntity>>() {
            @Override
            public void onSuccess(List<FollowedEntity> result) {
                // Saves only when no row exists for this match and device; if the lookup fails,
                // the follow is saved anyway.
                if (result == null || result.size() == 0) {
                    DatabaseManager.getInstance().saveFollowed(followed, null);
                }
            }

            @Override
            public void onError(Exception e) {
                DatabaseManager.getInstance().saveFollowed(
                        followed, null);
            }
        });

    }

    /**
     * 添加关注用户
     */
    public static synchronized void followUser(FollowedEntity followed, String userId) {
        // Same order as followMatch on the user side: cache first, then a save only when userId
        // has no row for the match or the lookup failed.
        cacheFollowed(userId, "", followed.getMatchId(), Integer.parseInt(followed.getSportType()));

        DatabaseManager.getInstance().findFollowedByUserAndMatch(userId, Integer.parseInt(followed.getMatchId()), new DatabaseManager.DatabaseCallback<List<FollowedEntity>>() {
            @Override
            public void onSuccess(List<FollowedEntity> result) {
                if (result == null || result.size() == 0) {
                    DatabaseManager.getInstance().saveFollowed(followed, null);
                }
            }

            @Override
            public void onError(Exception e) {
                DatabaseManager.getInstance().saveFollowed(followed, null);
            }
        });
    }

    /**
     * 删除关注
     */
    public static synchronized void deleteMatchFollow(int matchId, String deviceId, int sportType) {
        // The device map entry is removed only inside the callback, after either success or
        // failure of the delete.
        DatabaseManager.getInstance().deleteFollowedByMatch(
                matchId,
                deviceId,
                new DatabaseManager.DatabaseCallback<Void>() {
                    @Override
                    public void onSuccess(Void v) {
                        removeFromCache("", deviceId, String.valueOf(matchId), sportType);
                    }

                    @Override
                    public void onError(Exception e) {
                        e.printStackTrace();
                        removeFromCache("", deviceId, String.valueOf(matchId), sportType);
                    }
                });
    }

    /**
     * 删除关注
     */
    public static synchronized void deleteUserFollow(int matchId, String userId, int sportType) {
        // As deleteMatchFollow on the user side; the user map entry is removed in the callback
        // whether or not the delete succeeded.
        DatabaseManager.getInstance().deleteFollowedByUserAndMatchId(
                userId,
                matchId,
                new DatabaseManager.DatabaseCallback<Void>() {
                    @Override
                    public void onSuccess(Void v) {
                        removeFromCache(userId, "", String.valueOf(matchId), sportType);
                    }

                    @Override
                    public void onError(Exception e) {
                        removeFromCache(userId, "", String.valueOf(matchId), sportType);
                    }
                });
    }

    /**
     * 保存多个关注
     */
    public static synchronized void saveFollowedEntities(List<FollowedEntity> followedEntityList) {
        try {
            // Null or empty input writes nothing; exceptions thrown while issuing the save are
            // printed and not passed on.
            if (followedEntityList == null || followedEntityList.size() == 0) {
                return;
            }
            // 保存或更新
            DatabaseManager.getInstance().saveFollowedList(followedEntityList, null);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
