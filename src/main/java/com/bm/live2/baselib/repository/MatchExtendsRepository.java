/*
 * Reads and writes per-match extension rows keyed by match id, and keeps a separate in-memory map
 * from match id to row id. queryMatchExtends turns a database lookup into a map from match id to
 * entity, and answers empty input at once with an empty map. saveWithIds looks up stored rows for
 * the incoming match ids and copies their ids onto the new entities before saving the list.
 * cacheId and getCachedId fill and read the id map independently of the database calls.
 */
package com.bm.live2.baselib.repository;

import com.bm.live2.baselib.dao.DatabaseManager;
import com.bm.live2.baselib.entity.MatchExtendsEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MatchExtendsRepository {

    /**
     * A ConcurrentHashMap, so cacheId and getCachedId, which are not synchronized, can be called
     * from several threads.
     */
    private static Map<Integer, Long> matchIdCache = new ConcurrentHashMap<>();

    /**
     * 查询拓展表
     *
     * @param matchIds 赛事id
     */
    public static synchronized void queryMatchExtends(List<Integer> matchIds,
                                                      DatabaseManager.DatabaseCallback<HashMap<Integer, MatchExtendsEntity>> resultCallback) {
        final HashMap<Integer, MatchExtendsEntity> map = new HashMap<>();
        try {
            if (matchIds == null || matchIds.isEmpty()) {
                if (resultCallback != null) {
                    resultCallback.onSuccess(map);
                }
                return;
            }

            // Exceptions thrown while issuing the lookup are caught below and reported through
            // onError; failures of the lookup itself arrive in the callback's onError.
            DatabaseManager.getInstance().
                    findMatchExtendsByIds(matchIds, new DatabaseManager.DatabaseCallback<List<MatchExtendsEntity>>() {
                        @Override
                        public void onSuccess(List<MatchExtendsEntity> result) {

                            if (result != null && !result.isEmpty()) {
                                for (MatchExtendsEntity entity : result) {
                                    try {
                                        // Keyed by the entity's match id, so a later row with the
                                        // same match id replaces an earlier one.
                                        map.put(entity.getMatchId(), entity);
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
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
        } catch (Exception e) {
            e.printStackTrace();
            if (resultCallback != null) {
                resultCallback.onError(e);
            }
        }
    }

    /**
     * 获取比赛id对应的拓展数据id
     */
    public static long getCachedId(int matchId) {
        try {
            // For a match id that was never cached, get returns null and unboxing it to long
            // throws; that is caught, so unknown matches give 0.
            return matchIdCache.get(matchId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 给实体添加已存在的id并保存
     */
    public static synchronized void saveWithIds(List<MatchExtendsEntity> entities) {
        try {
            if (entities == null || entities.isEmpty()) {
                return;
            }

            // Collects the incoming match ids so one lookup fetches every stored row they refer
            // to.
            List<Integer> matchIds = new ArrayList<>();
            for (MatchExtendsEntity e : entities) {
                matchIds.add(e.getMatchId());
            }

            // 检查并获取现有数据
            DatabaseManager.getInstance().findMatchExtendsByIds(matchIds, new DatabaseManager.DatabaseCallback<List<MatchExtendsEntity>>() {
                @Override
                public void onSuccess(List<MatchExtendsEntity> result) {
                    // saveMatchExtendsList runs only inside this branch, so when no stored row
                    // exists for any of the ids, none of the entities is written. When some exist,
                    // all entities are saved, and those without a match keep the id they already
                    // carry.
                    if (result != null && !result.isEmpty()) {
                        Map<Integer, Long> map = new HashMap<>();
                        for (MatchExtendsEntity entity : result) {
                            map.put(entity.getMatchId(), entity.getId());
                        }
                        // 给新数据设置主键
                        for (MatchExtendsEntity e : entities) {
                            // For example, with a stored row (matchId 7, id 42) and an incoming
                            // entity for match 7, the entity gets id 42 before the save.
                            if (map.containsKey(e.getMatchId())) {
                                e.setId(map.get(e.getMatchId()));
                            }
                        }

                        DatabaseManager.getInstance().saveMatchExtendsList(entities, null);

                    }
                }

                @Override
                public void onError(Exception e) {
                    e.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存比赛id对应的拓展数据id
     */
    public static void cacheId(int matchId, long id) {
        try {
            // A later call for the same matchId replaces the id stored earlier.
            matchIdCache.put(matchId, id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
