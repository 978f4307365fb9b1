/*
 * Reads match list rows through DatabaseManager and returns them either as a map keyed by match id
 * or as id strings, and also keeps an in-memory flag for each match. loadMatchItemsByIds answers
 * through the caller's callback. getTodayMatchIds blocks on a CountDownLatch until its query
 * callback counts down, so it returns a finished list. The two nested callbacks read their inputs
 * from fields, and those fields must be set before the callback is passed to a query.
 */
package com.bm.live2.baselib.repository;

import com.bm.live2.baselib.dao.DatabaseManager;
import com.bm.live2.baselib.dao.DatabaseManager.DatabaseCallback;
import com.bm.live2.baselib.entity.MatchListItemEntity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;

/**
 *   赛事 基础信息
 */

public class MatchListItemRepository {

    /**
     * Each returned row is put into the map under its match id, so a later row with the same id
     * replaces an earlier one, and ids with no stored row are absent. Null or empty input answers
     * at once with an empty map and runs no query. An exception thrown while starting the query is
     * passed to callback.onError.
     */
    public static synchronized void loadMatchItemsByIds(List<Integer> matchIds, DatabaseManager.DatabaseCallback<HashMap<Integer,MatchListItemEntity>> callback) {
        try {

            HashMap<Integer, MatchListItemEntity> result = new HashMap<>();
            if (matchIds == null || matchIds.isEmpty()) {
                callback.onSuccess(result);
                return;
            }

            DatabaseManager.getInstance().findMatchListItemsByIds(matchIds, new DatabaseCallback<List<MatchListItemEntity>>() {
                @Override
                public void onSuccess(List<MatchListItemEntity> data) {
                    if (data != null && !data.isEmpty()) {
                        synchronized (result) {
                            for (MatchListItemEntity item : data) {
                                try {
                                    result.put(item.getMatchId(), item);
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                    // This runs even when no rows came back, so success always delivers a map,
                    // possibly empty.
                    callback.onSuccess(result);
                }

                @Override
                public void onError(Exception e) {
                    e.printStackTrace();
                    callback.onError(e);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            callback.onError(e);
        }
    }

    /**
     * Returns today's match ids for the sport as strings. The list is filled by the query
     * callback, and the method returns once that callback has run.
     */
    public static synchronized ArrayList<String>  getTodayMatchIds(int sportId) {
        final ArrayList<String> matchIds = new ArrayList<>();
        // The latch makes the method synchronous: await below returns only after onSuccess or
        // onError has counted it down once.
        final CountDownLatch latch = new CountDownLatch(1);
        try {
            // 获取当前日期
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd 00:00:00");
            String todayDateStr = sdf.format(new Date());
            // Formatting now with a time part of literal zeros and parsing that text back gives
            // local midnight, so 14:35 on a day becomes 00:00:00 of the same day, in epoch
            // milliseconds.
            long todayStartTime = sdf.parse(todayDateStr).getTime();

            // 执行数据库查询
            DatabaseManager.getInstance().findMatchListItemsBySportTimeStatus(sportId, todayStartTime,3,new DatabaseCallback<List<MatchListItemEntity>>() {
                @Override
                public void onSuccess(List<MatchListItemEntity> data) {
                    if (data != null) {
                        for (MatchListItemEntity item : data) {
                            matchIds.add(String.valueOf(item.matchId));
                        }
                    }
                    // This must come after the ids are added so the waiting thread sees the
                    // complete list.
                    latch.countDown();
                }

                @Override
                public void onError(Exception e) {
                    e.printStackTrace();
                    // Counting down on error as well keeps await from blocking forever; the caller
                    // then gets the list as it stands.
                    latch.countDown();
                }
            });

            // 等待查询结果返回
            latch.await();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return matchIds;
    }

    //matchFlag内存缓存
    private static Map<Integer, Boolean> matchFlagCache=new ConcurrentHashMap<>();

    //查询matchFlag标记
    public static boolean isFlagged(int mid)
    {
        try
        {
            // A missing entry reads as false, so an unset match looks the same as one set to
            // false.
            if(matchFlagCache.get(mid)==null)
            {
               return false;
            }
            else
            {
                return matchFlagCache.get(mid);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return false;
    }

    //设置matchFlag标记
    public static void setMatchFlag(int mid,boolean flag)
    {
        try
        {
            matchFlagCache.put(mid,flag);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Puts the first row into resultHolder[0] and releases latch whether or not any row came. Both
     * fields must be assigned, with resultHolder of length at least 1, before this callback is
     * used. On an empty result or an error, resultHolder[0] keeps its earlier value.
     */
    static class FirstRowLatchCallback implements DatabaseCallback<List<MatchListItemEntity>> {
                MatchListItemEntity[] resultHolder;
        CountDownLatch latch;
            @Override
                    public void onSuccess(List<MatchListItemEntity> data) {
                        if (data != null && data.size() > 0) {
                            resultHolder[0] = data.get(0);
                        }
                        latch.countDown();
                    }

                    @Override
                    public void onError(Exception e) {
                        e.printStackTrace();
                        latch.countDown();
                    }
                }

    /**
     * Copies the first stored row's id onto entity before saving, so the save carries that row's
     * id. On error, entity is saved with the id it already had; entity must be set beforehand.
     */
    static class UpsertCallback implements DatabaseCallback<List<MatchListItemEntity>> {
             MatchListItemEntity entity;
            @Override
                    public void onSuccess(List<MatchListItemEntity> data) {
                        if (data != null && !data.isEmpty()) {
                            entity.id = data.get(0).id; // 确保ID正确设置
                        }
                        DatabaseManager.getInstance().saveMatchListItem(entity, null);
                    }

                    @Override
                    public void onError(Exception e) {
                        e.printStackTrace();
                        DatabaseManager.getInstance().saveMatchListItem(entity, null);
                    }
                }
}
