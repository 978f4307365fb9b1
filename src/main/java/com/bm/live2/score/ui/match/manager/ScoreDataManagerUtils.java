/*
 * Turns one day's schedule response into the flat list of date headers and score rows shown on the
 * score page. Each builder walks a bucket's matches in order, formats each match time as
 * month-day, and asks needsDateHeader whether a header from createDateHeader should come before
 * the match; headers are added only when isAll is true. The finished bucket is built
 * asynchronously, because stored match extensions must be queried and merged into each match
 * first. buildAllDataList joins going, upcoming, finished and unknown rows in that order, waits
 * for the finished part, then marks followed matches.
 */
package com.bm.live2.score.ui.match.manager;

import com.bm.live2.baselib.dao.DatabaseManager;
import com.bm.live2.baselib.data.match.MatchScheduleListItemBean;
import com.bm.live2.baselib.data.response.MatchScheduleTodayResponse;
import com.bm.live2.baselib.data.response.MathScheduleTodayResponseItem;
import com.bm.live2.baselib.entity.MatchExtendsEntity;
import com.bm.live2.baselib.repository.FollowedRepository;
import com.bm.live2.baselib.repository.MatchExtendsRepository;
import com.bm.live2.baselib.utils.TimeUtils;
import com.bm.live2.common.api.BaseHttpApi;
import com.bm.live2.score.data.MatchScheduleScoreBean;
import com.bm.live2.score.data.MatchTimeBean;
import com.bm.live2.score.ui.match.scorelist.vm.MergeDataUtil;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.scorenet.sncomponent.loglib.Logan;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * 比分页面通用数据构建工具类
 */
public class ScoreDataManagerUtils {

    /**
     * Shared by every builder and by needsDateHeader, so header decisions compare strings in one
     * month-day pattern, formatted in the default time zone.
     */
    static SimpleDateFormat monthDayFormat = new SimpleDateFormat("MM月dd日", Locale.getDefault());
    static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy_MM_dd HH:mm:ss");

    /**
     * 构建已结束(finished)赛程列表
     * @param itemBean 赛程数据
     * @param isAll 是否全量数据模式
     * @param callback 数据库查询回调结果
     */
    public static void buildScheduleListAsync(MathScheduleTodayResponseItem itemBean,
                                              boolean isAll,
                                              DatabaseManager.DatabaseCallback<List<MultiItemEntity>> callback) {
        // The list and map are created before the query so the anonymous callback can fill them. A
        // null bucket answers at once with an empty list, on the caller's thread, without
        // querying.
        List<MultiItemEntity> tempList = new ArrayList<>();
        HashMap<Integer, MatchExtendsEntity> tempMap = new HashMap<>();
        if (itemBean == null) {
            callback.onSuccess(tempList);
            return;
        }
        // The result reaches the caller only through callback. Rows are built inside onSuccess,
        // after the extensions for the bucket's match ids have been looked up.
        MatchExtendsRepository.queryMatchExtends(itemBean.getMatchIds(), new DatabaseManager.DatabaseCallback<HashMap<Integer,MatchExtendsEntity>>() {


            /**
             * 查询成功回调
             *
             * @param result 查询到的实体列表
             */
            @Override
            public void onSuccess(HashMap<Integer, MatchExtendsEntity> result) {
                // A null or empty result is not an error: the list is still built, just with no
                // extension merged into any match.
                if (result != null && !result.isEmpty()) {
                    Collection<MatchExtendsEntity> entities = result.values();

                    for (MatchExtendsEntity entity : entities) {
                        try {
                            tempMap.put(entity.getMatchId(), entity);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                }

                fillScheduleList();
            }

            /**
             * 查询失败回调
             *
             * @param e 异常信息
             */
            @Override
            public void onError(Exception e) {
                // On failure no list is delivered; only onError reaches the caller.
                callback.onError(e);
            }

            private void fillScheduleList() {
                // Unlike buildGoingList, a bucket whose count is 0 yields an empty list even if
                // its matches list is non-empty. onSuccess is still called, so the caller is
                // always answered.
                if (itemBean != null && itemBean.getMatches() != null && itemBean.getCount() != 0) {
                    String lastItemDateStr = null;
                    String currentItemDate;
                    for (MatchScheduleListItemBean item : itemBean.getMatches()) {
                        currentItemDate = monthDayFormat.format(item.matchTime);
                        if (needsDateHeader(item, lastItemDateStr, currentItemDate)) {
                            MatchTimeBean timeBean = createDateHeader(item, currentItemDate);
                            if (isAll) {
                                tempList.add(timeBean);
                            }
                            // lastItemDateStr advances even when isAll hides the header, so later
                            // matches on the same date never ask for another header.
                            lastItemDateStr = currentItemDate;
                        }
                        // mergeExtends writes into the same item object that is wrapped in the row
                        // below; a match with no stored extension keeps its own values.
                        MatchExtendsEntity matchExtendsEntity = tempMap.get(item.matchId);
                        if (matchExtendsEntity != null) {
                            MergeDataUtil.mergeExtends(matchExtendsEntity, item);
                        }
                        MatchScheduleScoreBean dataBean = new MatchScheduleScoreBean(item, 1, 3);
                        tempList.add(dataBean);
                    }
                }
                callback.onSuccess(tempList);
            }
        });
    }

    /**
     * 构建进行中(going)列表
     */
    public static List<MultiItemEntity> buildGoingList(MathScheduleTodayResponseItem itemBean,
                                                       boolean isAll) {
        List<MultiItemEntity> tempList = new ArrayList<>();
        // The going bucket does not check getCount(), so any non-null matches list is walked.
        if (itemBean == null || itemBean.getMatches() == null) {
            return tempList;
        }

        String lastItemDateStr = null;
        String currentItemDate;
        String uuIdStr = BaseHttpApi.getUidStr();

        for (MatchScheduleListItemBean item : itemBean.getMatches()) {
            currentItemDate = monthDayFormat.format(item.matchTime);
            if (needsDateHeader(item, lastItemDateStr, currentItemDate)) {
                MatchTimeBean timeBean = createDateHeader(item, currentItemDate);
                if (isAll) {
                    tempList.add(timeBean);
                }
                lastItemDateStr = currentItemDate;
            }
            MatchScheduleScoreBean dataBean = new MatchScheduleScoreBean(item, 1, 2);
            tempList.add(dataBean);

            // Going rows get their follow flag here, one repository lookup per match, keyed by
            // user id, device id and match id. A match that is not followed keeps whatever focus
            // value it arrived with.
            boolean isFollow = FollowedRepository.isFollowed(uuIdStr, BaseHttpApi.getDeviceId(), String.valueOf(dataBean.match.matchId), 2);
            if (isFollow) {
                dataBean.match.setFocus(1);
            }
        }
        return tempList;
    }

    /**
     * 构建未开始(uncoming)列表
     */
    public static List<MultiItemEntity> buildUncomingList(MathScheduleTodayResponseItem itemBean,
                                                          boolean isAll) {
        List<MultiItemEntity> tempList = new ArrayList<>();
        if (itemBean == null || itemBean.getMatches() == null || itemBean.getCount() == 0) {
            return tempList;
        }

        String lastItemDateStr = null;
        String currentItemDate;

        for (MatchScheduleListItemBean item : itemBean.getMatches()) {
            currentItemDate = monthDayFormat.format(item.matchTime);
            if (needsDateHeader(item, lastItemDateStr, currentItemDate)) {
                MatchTimeBean timeBean = createDateHeader(item, currentItemDate);
                if (isAll) {
                    tempList.add(timeBean);
                }
                lastItemDateStr = currentItemDate;
            }
            // The four builders differ only in the two numbers passed to MatchScheduleScoreBean
            // and in whether follow flags are looked up.
            MatchScheduleScoreBean dataBean = new MatchScheduleScoreBean(item, 2, 1);
            tempList.add(dataBean);
        }
        return tempList;
    }

    /**
     * 构建未知(unknown)列表
     */
    public static List<MultiItemEntity> buildUnknownList(MathScheduleTodayResponseItem itemBean,
                                                         boolean isAll) {
        List<MultiItemEntity> tempList = new ArrayList<>();
        if (itemBean == null || itemBean.getMatches() == null || itemBean.getCount() == 0) {
            return tempList;
        }

        String lastItemDateStr = null;
        String currentItemDate;

        for (MatchScheduleListItemBean item : itemBean.getMatches()) {
            currentItemDate = monthDayFormat.format(item.matchTime);
            if (needsDateHeader(item, lastItemDateStr, currentItemDate)) {
                MatchTimeBean timeBean = createDateHeader(item, currentItemDate);
                if (isAll) {
                    tempList.add(timeBean);
                }
                lastItemDateStr = currentItemDate;
            }
            MatchScheduleScoreBean dataBean = new MatchScheduleScoreBean(item, 1, 4);
            tempList.add(dataBean);
        }
        return tempList;
    }

    /**
     * 判断是否需要创建日期头
     */
    static boolean needsDateHeader(MatchScheduleListItemBean item,
                                           String lastItemDateStr,
                                           String currentItemDate) {
        // Trace with today as T and matches dated T, T, T+1: the first has no previous date and
        // equals today, so it gets no header; the second equals the previous date, so no header;
        // the third differs, so it gets a header. A first match dated T-1 gets a header because it
        // is not today.
        String currentTimeStr = monthDayFormat.format(System.currentTimeMillis());
        if (lastItemDateStr == null) {
            if (!currentItemDate.equals(currentTimeStr)) {
                return true;
            }
        } else {
            if (!lastItemDateStr.equals(currentItemDate)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 创建日期头
     */
    static MatchTimeBean createDateHeader(MatchScheduleListItemBean item, String dateStr) {
        String weekDailyStr = TimeUtils.getChineseWeekday(item.matchTime);
        // The label is the month-day string, four spaces and the weekday. The header carries the
        // time and status of the match that triggered it.
        return new MatchTimeBean(dateStr + "    " + weekDailyStr, item.matchTime, item.status);
    }

    /**
     * item must be non-null, because each bucket field is read from it directly. Null buckets
     * inside it are fine, since every builder returns an empty list for them. Every builder gets
     * isAll false, so the merged list holds score rows only, with no date headers.
     */
    public static List<MultiItemEntity> buildAllDataList(MatchScheduleTodayResponse item) {

        List<MultiItemEntity> tempList = new ArrayList<>();
        //加入进行比赛的对象  开赛中
        List<MultiItemEntity> goingList = buildGoingList(item.going, false);
        if (goingList != null) {
            tempList.addAll(goingList);
        }
        Logan.log("scorelist--> buildGoingDataList");
        //加入未开始比赛
        List<MultiItemEntity> uncomingList = buildUncomingList(item.uncoming, false);
        if (uncomingList != null) {
            tempList.addAll(uncomingList);
        }
        Logan.log("scorelist--> buildUncomingDataList");
        //加入已结束比赛
        // The finished matches are built when the extension query answers on the database thread;
        // the latch waits for them, as ScoreDataManager does, so they land between upcoming and
        // unknown. After 3 seconds the list goes on without them, and a late result is not added.
        CountDownLatch countDownLatch = new CountDownLatch(1);
        // Carries the finished rows from the callback thread to this one; set happens before
        // countDown, so the value is visible once await returns true.
        AtomicReference<List<MultiItemEntity>> finishedData = new AtomicReference<>();
        buildScheduleListAsync(item.finished, false, new DatabaseManager.DatabaseCallback<List<MultiItemEntity>>() {
            /**
             * 查询成功回调
             *
             * @param result 查询到的实体列表
             */
            @Override
            public void onSuccess(List<MultiItemEntity> result) {
                finishedData.set(result);
                countDownLatch.countDown();
            }

            /**
             * 查询失败回调
             *
             * @param e 异常信息
             */
            @Override
            public void onError(Exception e) {
                Logan.log("scorelist--> buildFinishedDataList error: " + e);
                // An error still counts the latch down, so the wait ends at once instead of
                // running to the timeout; finishedData stays null and the finished rows are left
                // out.
                countDownLatch.countDown();
            }
        });
        try {
            if (countDownLatch.await(3, TimeUnit.SECONDS)) {
                List<MultiItemEntity> result = finishedData.get();
                if (result != null && !result.isEmpty()) {
                    tempList.addAll(result);
                }
            }
        } catch (InterruptedException e) {
            // An interruption skips the finished rows just as a timeout does.
            e.printStackTrace();
        }
        Logan.log("scorelist--> buildFinishedDataList");
        //加入未知的比赛
        List<MultiItemEntity> unknownList = buildUnknownList(item.unknown, false);
        if (unknownList != null) {
            tempList.addAll(unknownList);
        }

        Logan.log("scorelist--> getBasketAllDataList");
        //加入关注数据
        String uuIdStr = BaseHttpApi.getUidStr();
        // The follow pass covers score rows from all four buckets, so going rows checked in
        // buildGoingList are looked up a second time. Focus is only ever set to 1 here, so rows
        // already marked stay marked.
        for (MultiItemEntity itemEntity : tempList) {
            if (itemEntity instanceof MatchScheduleScoreBean){
                MatchScheduleScoreBean scheduleScoreBean = (MatchScheduleScoreBean) itemEntity;
                boolean isFollow = FollowedRepository.isFollowed(uuIdStr, "", String.valueOf(scheduleScoreBean.match.matchId), 2);
                if (isFollow) {
                    scheduleScoreBean.match.setFocus(1);
                }
            }
        }
        Logan.log("scorelist--> tempMap");
        return tempList;
    }
}
