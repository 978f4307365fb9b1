/*
 * Holds one sport's schedule for today as five sections (top, going, upcoming, finished, unknown)
 * and turns them into flat adapter lists of date headers and score rows. A response is stored
 * through updateFromResponse, then getDataList chains the section builders in a fixed order. The
 * finished section is first merged with database extension rows through an asynchronous query, and
 * collectAllDataList waits for it. Every build also rewrites the static per-sport soft-reference
 * caches, which is how updateFocus reaches beans that are already on screen. forSport picks the
 * subclass instance by sport type, and each subclass supplies getSportType.
 */
package com.bm.live2.score.ui.match.manager;

import android.util.Log;

import com.bm.live2.baselib.api.data.NotifyItemChangedEvent;
import com.bm.live2.baselib.dao.DatabaseManager;
import com.bm.live2.baselib.data.match.MatchScheduleListItemBean;
import com.bm.live2.baselib.data.response.MatchScheduleTodayResponse;
import com.bm.live2.baselib.data.response.MathScheduleTodayResponseItem;
import com.bm.live2.baselib.entity.MatchExtendsEntity;
import com.bm.live2.baselib.repository.FollowedRepository;
import com.bm.live2.baselib.repository.MatchExtendsRepository;
import com.bm.live2.baselib.utils.ListUtil;
import com.bm.live2.baselib.utils.TimeUtils;
import com.bm.live2.common.api.BaseHttpApi;
import com.bm.live2.common.utils.CollectionUtils;
import com.bm.live2.score.data.MatchScheduleScoreBean;
import com.bm.live2.score.data.MatchTimeBean;
import com.bm.live2.score.ui.match.scorelist.vm.MergeDataUtil;
import com.bm.live2.score.ui.match.scorelist.vm.RefreshType;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scorenet.sncomponent.loglib.Logan;

import java.lang.ref.SoftReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public abstract class ScoreDataManager {
    /**
     * Section shown first. It is written only when updateFromResponse gets a non-null body, and it
     * is rendered by buildTopList inside collectAllDataList.
     */
    public MathScheduleTodayResponseItem topItem;
    /** The match whose detail screen is open, 0 when none. */
    public int matchId;
    /**
     * Together with the next three fields, replaced as a group by updateFromResponse; readers use
     * whatever reference is current when they run.
     */
    protected MathScheduleTodayResponseItem goingItem;
    protected MathScheduleTodayResponseItem upcomingItem;
    protected MathScheduleTodayResponseItem finishedItem;
    protected MathScheduleTodayResponseItem unknownItem;
    /**
     * Set to the current time at the start of every update, even when the body is null and nothing
     * else changes.
     */
    protected long refreshTime;//数据刷新时间

    /**
     * Time of the last posted notification. 0 means nothing has been posted yet, so the first call
     * always goes through.
     */
    protected long lastNotifyTime = 0l;
    public long dataVersion = 0l;
    protected boolean flagEnabled = false;
    /**
     * Gives the day key used both to detect day changes and as date header text, in the device's
     * default locale and time zone.
     */
    static SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy_MM_dd HH:mm:ss");

    protected long scheduleTime = 0l;

    /**
     * Maps sport type to matchId to a soft reference of a displayed bean. The garbage collector
     * may clear these references under memory pressure, so every reader must null-check get().
     */
    public static Map<Integer, Map<Integer, SoftReference<MatchScheduleListItemBean>>> matchCache = new HashMap<>();//按SportType缓存
    /**
     * Same layout as matchCache. It holds only the beans of the section built last by buildTopList
     * or buildGoingListWithOptions.
     */
    public static Map<Integer, Map<Integer, SoftReference<MatchScheduleListItemBean>>> focusCache = new HashMap<>();

    static {
        // Only the four sport types that forSport knows are registered. getMatchCache for any
        // other type returns null, and the clear/put calls in replaceMatchCache would then throw.
        matchCache.put(1, new HashMap<>());
        matchCache.put(2, new HashMap<>());
        matchCache.put(5, new HashMap<>());
        matchCache.put(3, new HashMap<>());
        focusCache.put(1, new HashMap<>());
        focusCache.put(2, new HashMap<>());
        focusCache.put(5, new HashMap<>());
        focusCache.put(3, new HashMap<>());
    }

    /**
     * Locks the class object rather than an instance. It returns the live inner map, so callers
     * change the shared cache directly.
     */
    public synchronized static Map<Integer, SoftReference<MatchScheduleListItemBean>> getMatchCache(int sportType) {
        return matchCache.get(sportType);
    }

    public synchronized static Map<Integer, SoftReference<MatchScheduleListItemBean>> getFocusCache(int sportType) {
        return focusCache.get(sportType);
    }

    /**
     * 加载单个time_type的matchlist，通过异步方式
     */
    public static void loadMatchList(MathScheduleTodayResponseItem item, DatabaseManager.DatabaseCallback<List<MultiItemEntity>> callback) {
        // Asynchronous variant with date headers on and the hot flag off.
        buildMatchListAsync(item, true, false, callback);
    }

    /**
     * 构建MatchList，通过异步方式
     *
     * @param withDateHeader 是否要数据HEAD
     */
    public static void buildMatchListAsync(MathScheduleTodayResponseItem item, boolean withDateHeader, boolean isHotItem, DatabaseManager.DatabaseCallback<List<MultiItemEntity>> callback) {
        // A null item yields an empty list before item.getMatchIds() is read.
        List<MultiItemEntity> result = new ArrayList<>();
        if (item == null) {
            callback.onSuccess(result);
            return;
        }
        // Filled inside the database callback before buildResult reads it. Matches without an
        // extension row are left unmerged.
        HashMap<Integer, MatchExtendsEntity> map = new HashMap<>();
        // The list reaches the caller only through callback. If the extension query fails, nothing
        // is built and the error is passed straight on.
        MatchExtendsRepository.queryMatchExtends(item.getMatchIds(), new DatabaseManager.DatabaseCallback<HashMap<Integer, MatchExtendsEntity>>() {
            @Override
            public void onSuccess(HashMap<Integer, MatchExtendsEntity> data) {
                // A null or empty lookup result is tolerated: the rows are still built, just
                // without merged data.
                if (data != null && !data.isEmpty()) {
                    map.putAll(data);
                }
                buildResult();
            }

            @Override
            public void onError(Exception e) {
                callback.onError(e);
            }

            private void buildResult() {
                if (item == null) {
                    callback.onSuccess(result);
                    return;
                }
                if (item.getMatches() == null) {
                    callback.onSuccess(result);
                    return;
                }
                // The declared count, not the size of the matches list, decides whether anything
                // is built. A count of 0 gives an empty list even if matches is non-empty.
                int count = item.getCount();
                if (count == 0) {
                    callback.onSuccess(result);
                    return;
                }

                String lastDate = null;
                for (MatchScheduleListItemBean b : item.getMatches()) {
                    String date = dayFormat.format(b.matchTime);
                    // The header is created even when withDateHeader is false and then dropped.
                    // lastDate is still advanced, so later rows compare against the right day.
                    if (isNewDay(b, lastDate, date)) {
                        MatchTimeBean dateHeader = buildDateHeader(b, date);
                        if (withDateHeader) {
                            result.add(dateHeader);
                        }
                        lastDate = date;
                    }
                    // Merges the extension data into the bean in place. The change is therefore
                    // visible through any cache that holds the same bean.
                    MatchExtendsEntity extendsEntity = map.get(b.matchId);
                    if (extendsEntity != null) {
                        MergeDataUtil.mergeExtends(extendsEntity, b);
                    }
                    // Every row on this path gets the same (1, 3) argument pair, whatever its
                    // status. Compare toScoreBean, which maps by status.
                    MatchScheduleScoreBean matchScheduleScoreBean = new MatchScheduleScoreBean(b, 1, 3);
                    matchScheduleScoreBean.isHotItem = isHotItem;
                    result.add(matchScheduleScoreBean);
                }

                callback.onSuccess(result);
            }
        });
    }

    /**
     * Example with today as D. Matches on D, D, D+1 produce a header only before the D+1 match,
     * because the first group is skipped when it is today. Matches on D+1, D+1, D+2 produce
     * headers before the first and the third. The b argument is not read, and today is recomputed
     * on each call.
     */
    static boolean isNewDay(MatchScheduleListItemBean b, String lastDate, String date) {
        String today = dayFormat.format(System.currentTimeMillis());
        if (lastDate == null) {
            if (!date.equals(today)) {
                return true;
            }
        } else {
            if (!lastDate.equals(date)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Maps status to the bean's argument pair: 1 gives (2,1), 2 gives (1,2), 3 gives (1,3), and 4
     * or any other value gives (2,4). Status codes 40 to 43 take precedence and also overwrite
     * b.status with 4, changing the caller's bean.
     */
    public static MatchScheduleScoreBean toScoreBean(MatchScheduleListItemBean b) {
        MatchScheduleScoreBean matchScheduleScoreBean;
        int statusCode = b.statusCode;
        //状态码40-43时强制视为异常状态4
        if ((statusCode == 40 || statusCode == 41 || statusCode == 42 || statusCode == 43)) {
            b.status = 4;
            matchScheduleScoreBean = new MatchScheduleScoreBean(b, 2, 4);
        } else {
            int status = b.status;
            switch (status) {
                case 1:
                    matchScheduleScoreBean = new MatchScheduleScoreBean(b, 2, 1);
                    break;
                case 2:
                    matchScheduleScoreBean = new MatchScheduleScoreBean(b, 1, 2);
                    break;
                case 3:
                    matchScheduleScoreBean = new MatchScheduleScoreBean(b, 1, 3);
                    break;
                case 4:
                    //异常
                    matchScheduleScoreBean = new MatchScheduleScoreBean(b, 2, 4);
                    break;//异常
                default:
                    //异常
                    matchScheduleScoreBean = new MatchScheduleScoreBean(b, 2, 4);
                    break;//异常
            }
        }
        return matchScheduleScoreBean;
    }


    /**
     * 格式化为比分列表
     */

    public static List<MultiItemEntity> buildScoreList(MathScheduleTodayResponseItem item) {
        // No headers and no hot flag.
        return buildScoreListWithHeaders(item, false, false);
    }

    /**
     * withDateHeader 时间头是否要显示
     */
    public static List<MultiItemEntity> buildScoreListWithHeaders(MathScheduleTodayResponseItem item, boolean withDateHeader, boolean isHotItem) {

        // Builds synchronously, without any database merge. Rows with status 2 or 3 get (1,1) and
        // all other rows get (2,1); the third argument is always 1 here.
        List<MultiItemEntity> result = new ArrayList<>();
        if (item == null) {
            return result;
        }
        if (item.getMatches() == null) {
            return result;
        }
        int count = item.getCount();
        if (count == 0) {
            return result;
        }

        String lastDate = null;
        for (MatchScheduleListItemBean b : item.getMatches()) {
            String date = dayFormat.format(b.matchTime);
            if (isNewDay(b, lastDate, date)) {
                MatchTimeBean dateHeader = buildDateHeader(b, date);
                if (withDateHeader) {
                    result.add(dateHeader);
                }
                lastDate = date;
            }
            MatchScheduleScoreBean matchScheduleScoreBean;
            if (b.status == 3 || b.status == 2) {
                matchScheduleScoreBean = new MatchScheduleScoreBean(b, 1, 1);
                matchScheduleScoreBean.isHotItem = isHotItem;
                result.add(matchScheduleScoreBean);
            } else {
                matchScheduleScoreBean = new MatchScheduleScoreBean(b, 2, 1);
                matchScheduleScoreBean.isHotItem = isHotItem;
                result.add(matchScheduleScoreBean);
            }
        }
        return result;

    }

    /**
     * Shortcut with headers and the hot flag both off; loadMergedList uses it for the unknown
     * section.
     */
    public static List<MultiItemEntity> buildFinishedList(MathScheduleTodayResponseItem item) {
        return buildFinishedListWithHeaders(item, false, false);
    }

    /**
     * 同步构建，不合并数据库中的扩展数据
     */
    public static List<MultiItemEntity> buildFinishedListWithHeaders(MathScheduleTodayResponseItem item, boolean withDateHeader, boolean isHotItem) {
        // Every row gets the pair (1,4), whatever its status.
        List<MultiItemEntity> result = new ArrayList<>();
        if (item == null) {
            return result;
        }
        if (item.getMatches() == null) {
            return result;
        }
        int count = item.getCount();
        if (count == 0) {
            return result;
        }

        String lastDate = null;
        for (MatchScheduleListItemBean b : item.getMatches()) {
            String date = dayFormat.format(b.matchTime);

            if (isNewDay(b, lastDate, date)) {
                MatchTimeBean dateHeader = buildDateHeader(b, date);
                if (withDateHeader) {
                    result.add(dateHeader);
                }
                lastDate = date;
            }

            MatchScheduleScoreBean matchScheduleScoreBean = new MatchScheduleScoreBean(b, 1, 4);
            matchScheduleScoreBean.isHotItem = isHotItem;
            result.add(matchScheduleScoreBean);

        }
        return result;
    }

    /**
     * The label is the yyyy-MM-dd date, four spaces, then the weekday from TimeUtils. The header
     * takes the time and status of the first match of that day.
     */
    static MatchTimeBean buildDateHeader(MatchScheduleListItemBean b, String date) {
        MatchTimeBean dateHeader;
        String weekday = TimeUtils.getChineseWeekday(b.matchTime);
        dateHeader = new MatchTimeBean(date + "    " + weekday, b.matchTime, b.status);
        return dateHeader;
    }

    /**
     * Calls are dropped, not queued, and only a posted call resets the timer. With calls every 300
     * ms, posts happen at 0, 600, 1200 and so on, and the beans of the dropped calls are never
     * sent.
     */
    public void notifyItemStatusChanged(MatchScheduleListItemBean matchScheduleListItemBean, boolean careFocus) {//400ms内的重复通知忽略
        if (lastNotifyTime != 0l) {
            long diff = System.currentTimeMillis() - lastNotifyTime;
            if (diff < 400) {
                return;
            }
        }
        lastNotifyTime = System.currentTimeMillis();
        // Observers of key_notifyItemChanged on LiveEventBus get the bean, this manager's sport
        // type and careFocus, which is stored through setStatus.
        NotifyItemChangedEvent event = new NotifyItemChangedEvent(matchScheduleListItemBean, getSportType());
        event.setStatus(careFocus);
        LiveEventBus.get("key_notifyItemChanged").post(event);
    }


    /**
     * Any type other than 1, 2, 5 or 3 falls back to the football manager.
     */
    public static ScoreDataManager forSport(int type) {
        if (type == 1) {
            return FootballDataManager.getInstance();
        } else if (type == 2) {
            return BasketballDataManager.getInstance();
        } else if (type == 5) {
            return TennisDataManager.getInstance();
        } else if (type == 3) {
            return BaseballDataManager.getInstance();
        }
        return FootballDataManager.getInstance();
    }

    /**
     * A non-null body replaces all five sections, so a section missing from the body becomes null.
     * A null body leaves topItem as it is in every case.
     */
    public synchronized void updateFromResponse(MatchScheduleTodayResponse body, RefreshType type) {
        refreshTime = System.currentTimeMillis();
        if (body != null) {
            topItem = body.top;
            goingItem = body.going;
            upcomingItem = body.uncoming;
            finishedItem = body.finished;
            unknownItem = body.unknown;
        } else {
            //缓存刷新时保留原有数据
            if (RefreshType.CACHE != type) {
                goingItem = null;
                upcomingItem = null;
                finishedItem = null;
                unknownItem = null;
            }
        }
    }

    /**
     * Same null and CACHE handling as updateFromResponse, limited to the going section.
     */
    public synchronized void updateGoingFromResponse(MatchScheduleTodayResponse body, RefreshType type) {
        refreshTime = System.currentTimeMillis();
        if (body != null) {
            goingItem = body.going;
        } else {
            //缓存刷新时保留原有数据
            if (RefreshType.CACHE != type) {
                goingItem = null;
            }
        }
    }

    /**
     * The long id is narrowed to int to match the cache keys. Both per-sport caches are patched,
     * because the top and going builders can place the same bean in each. A missing entry or a
     * cleared reference is skipped silently.
     */
    public void updateFocus(long matchId, int focus) {
        try {
            SoftReference<MatchScheduleListItemBean> matchScheduleListItemBeanSoftReference = getSportMatchCache().get((int) matchId);
            if (matchScheduleListItemBeanSoftReference != null) {
                MatchScheduleListItemBean matchScheduleListItemBean = matchScheduleListItemBeanSoftReference.get();
                if (matchScheduleListItemBean != null) {
                    matchScheduleListItemBean.setFocus(focus);
                }
            }
            SoftReference<MatchScheduleListItemBean> matchScheduleListItemBeanSoftReference2 = getSportFocusCache().get((int) matchId);
            if (matchScheduleListItemBeanSoftReference2 != null) {
                MatchScheduleListItemBean matchScheduleListItemBean = matchScheduleListItemBeanSoftReference2.get();
                if (matchScheduleListItemBean != null) {
                    matchScheduleListItemBean.setFocus(focus);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Synchronized on the instance. It clears and refills the inner map, so passing null leaves
     * this sport's match cache empty.
     */
    public synchronized void replaceMatchCache(Map<Integer, SoftReference<MatchScheduleListItemBean>> map) {
        getMatchCache(getSportType()).clear();
        if (map != null) {
            getMatchCache(getSportType()).putAll(map);
        }
    }

    /**
     * Same clear-then-fill contract as replaceMatchCache, for the focus cache.
     */
    public synchronized void replaceFocusCache(Map<Integer, SoftReference<MatchScheduleListItemBean>> map) {
        getFocusCache(getSportType()).clear();
        if (map != null) {
            getFocusCache(getSportType()).putAll(map);
        }
    }

    public void setScheduleTime(long scheduleTime) {
        this.scheduleTime = scheduleTime;
    }

    public void setFlagEnabled(boolean flagEnabled) {
        this.flagEnabled = flagEnabled;
    }

    /**
     * Upcoming date headers appear only on page 0 outside TV mode. forTV is passed as the hot-item
     * flag, and no other section gets headers.
     */
    public synchronized List<MultiItemEntity> getDataList(int page, boolean forTV) {
        return collectAllDataList(false, page == 0 && !forTV, false, false, forTV);

    }

    /**
     * Builds rows in a fixed order: top, going, upcoming, the "已结束" header, finished, unknown. It
     * holds the instance lock while it waits up to 3 seconds for the finished section. Because the
     * lock is reentrant, the nested synchronized cache calls do not deadlock.
     */
    private synchronized List<MultiItemEntity> collectAllDataList(boolean withDateHeader, boolean withDateHeaderForUpcoming, boolean withDateHeaderForFinished, boolean withDateHeaderForUnknown, boolean isHotItem) {
        List<MultiItemEntity> result = new ArrayList<>();

        // Running the top builder and then the going builder leaves the focus cache holding the
        // going section's beans, or nothing when goingItem is null.
        List<MultiItemEntity> top = buildTopList(getSportType(), topItem, false, isHotItem);//这个withDateHeader无效了
        if (!CollectionUtils.isEmpty(top)) {
            result.addAll(top);
        }

        // Removes a leading date row so the going block never begins with a header.
        List<MultiItemEntity> going = buildGoingListWithOptions(getSportType(), goingItem, withDateHeader, isHotItem);
        if (going != null && !going.isEmpty()) {
            if (going.get(0) instanceof MatchTimeBean) {
                going.remove(0);
            }
            result.addAll(going);
        }
        List<MultiItemEntity> upcoming = buildScoreListWithHeaders(upcomingItem, withDateHeaderForUpcoming, isHotItem);
        if (upcoming != null) {
            result.addAll(upcoming);
        }
        // Lets this synchronous method wait for the asynchronous finished-section builder.
        CountDownLatch countDownLatch = new CountDownLatch(1);
        AtomicReference<List<MultiItemEntity>> finishedData = new AtomicReference<>();
        buildMatchListAsync(finishedItem, withDateHeaderForFinished, isHotItem, new DatabaseManager.DatabaseCallback<List<MultiItemEntity>>() {
            @Override
            public void onSuccess(List<MultiItemEntity> data) {
                finishedData.set(data);
                countDownLatch.countDown();
            }

            @Override
            public void onError(Exception e) {
                // On error the latch is released with no data, so the finished rows are left out
                // and the other sections still return.
                countDownLatch.countDown();
            }
        });

        try {
            // The wait is bounded at 3 seconds so a slow extension query cannot hold this
            // synchronized call indefinitely. After a timeout the method carries on without the
            // finished rows, and a late result is not added.
            if (countDownLatch.await(3, TimeUnit.SECONDS)) {
                List<MultiItemEntity> data = finishedData.get();
                if (data != null && !data.isEmpty()) {
                    // The "已结束" header is added only when upcoming headers are on and some row
                    // already exists, so a list of only finished rows has no such header.
                    if (withDateHeaderForUpcoming) {
                        if (!ListUtil.isEmpty(result)) {
                            MatchTimeBean dateHeaderForFinished = new MatchTimeBean("已结束", System.currentTimeMillis(), 3);
                            result.add(dateHeaderForFinished);
                        }
                    }
                    result.addAll(data);
                }
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        // The unknown section goes through the finished builder, so all its rows get (1,4).
        List<MultiItemEntity> finished = buildFinishedListWithHeaders(unknownItem, withDateHeaderForUnknown, isHotItem);
        if (finished != null) {
            result.addAll(finished);
        }
        // Collects every match row in the final list. The replaceMatchCache call below drops any
        // cached entry that is not in this list.
        Map<Integer, SoftReference<MatchScheduleListItemBean>> matchReference = new HashMap<>();
        Logan.debug("scorelist--> getAllDataList");
        String uidStr = BaseHttpApi.getUidStr();
        for (MultiItemEntity a : result) {
            if (a instanceof MatchScheduleScoreBean) {
                MatchScheduleScoreBean a1 = (MatchScheduleScoreBean) a;
                if (a1 != null) {
                    MatchScheduleListItemBean matchBean = a1.match;
                    if (matchBean != null) {
                        matchReference.put(matchBean.matchId, new SoftReference<>(a1.match));
                    }
                    // A followed match is set to focus 1. This check never clears focus on a match
                    // that is no longer followed.
                    boolean followed = FollowedRepository.isFollowed(uidStr, "", String.valueOf(a1.match.matchId), getSportType());
                    if (followed) { //这个随缓存更新，添加下
                        a1.match.setFocus(1);
                    }
                }
            }
        }
        replaceMatchCache(matchReference);
        return result;
    }


    /**
     * 获取正在进行的数据列表
     */
    public synchronized List<MultiItemEntity> getGoingList() {
        // Builds the going section without headers or the hot flag. Like every call to
        // buildGoingListWithOptions, it also replaces both caches for the sport.
        List<MultiItemEntity> going = buildGoingList(getSportType(), goingItem);
        if (going != null) {
            for (MultiItemEntity a : going) {
                if (a instanceof MatchScheduleScoreBean) {
                    MatchScheduleScoreBean a1 = (MatchScheduleScoreBean) a;

                }
            }
        }
        return going;
    }

    /**
     * 获取即将开赛的列表
     */
    public List<MultiItemEntity> getUpcomingList() {
        // Synchronous and unmerged, with no headers.
        return buildScoreList(upcomingItem);
    }

    /**
     * 构建进行中的比赛列表
     */
    public List<MultiItemEntity> buildGoingList(int sportType, MathScheduleTodayResponseItem item) {
        // Both options off; getGoingList uses it.
        return buildGoingListWithOptions(sportType, item, false, false);
    }

    /**
     * Runs in three steps: note cached matches whose status is 2, build the rows and collect their
     * beans, then write the caches. After the final replaceMatchCache, the sport's match cache
     * holds exactly this section's beans, even when item is null.
     */
    public List<MultiItemEntity> buildGoingListWithOptions(int sportType, MathScheduleTodayResponseItem item, boolean withDateHeader, boolean isHotItem) {

        List<MultiItemEntity> result = new ArrayList<>();

        List<Integer> ids = new ArrayList<>();
        // The ids are only collected here and removed after the loop. Removing entries while
        // iterating this live map would throw ConcurrentModificationException.
        Map<Integer, SoftReference<MatchScheduleListItemBean>> oldValues = getMatchCache(sportType);
        for (Map.Entry<Integer, SoftReference<MatchScheduleListItemBean>> a : oldValues.entrySet()) {
            try {
                if (a != null) {
                    if (a.getValue() != null) {
                        SoftReference<MatchScheduleListItemBean> entityWR = a.getValue();
                        if (entityWR != null) {
                            MatchScheduleListItemBean entity1 = entityWR.get();
                            if (entity1 != null) {
                                if (entity1.status == 2) {//正在进行的比赛移除
                                    ids.add(entity1.matchId);
                                }

                            }
                        }
                    }

                }
            } catch (Exception e) {
                Log.e("ScoreDataManager", "buildGoingDataList: ", e);
            }
        }
        Map<Integer, SoftReference<MatchScheduleListItemBean>> focueReference = new HashMap<>();
        if (item != null) {
            if (item.getMatches() != null) {
                String lastDate = null;
                String uidStr = BaseHttpApi.getUidStr();
                for (MatchScheduleListItemBean b : item.getMatches()) {
                    String date = dayFormat.format(b.matchTime);
                    if (isNewDay(b, lastDate, date)) {
                        MatchTimeBean dateHeader = buildDateHeader(b, date);
                        if (withDateHeader) {
                            result.add(dateHeader);
                        }
                        lastDate = date;
                    }
                    MatchScheduleScoreBean matchScheduleScoreBean;
                    // Status 1 gets (2,1); every other status gets (1,2).
                    if (b.status == 1) {
                        matchScheduleScoreBean = new MatchScheduleScoreBean(b, 2, 1);
                        matchScheduleScoreBean.isHotItem = isHotItem;
                    } else {
                        matchScheduleScoreBean = new MatchScheduleScoreBean(b, 1, 2);
                        matchScheduleScoreBean.isHotItem = isHotItem;
                    }
                    result.add(matchScheduleScoreBean);
                    // Keyed by matchId, so if the same id appears twice, the later bean replaces
                    // the earlier one.
                    focueReference.put(matchScheduleScoreBean.match.matchId, new SoftReference<>(matchScheduleScoreBean.match));
                    boolean followed = FollowedRepository.isFollowed(uidStr, BaseHttpApi.getDeviceId(), String.valueOf(matchScheduleScoreBean.match.matchId), sportType);
                    if (followed) { //这个随缓存更新，添加下
                        matchScheduleScoreBean.match.setFocus(1);
                    }
                }
            }
        }

        // Runs even when item or its matches are null; in that case the focus cache ends empty.
        replaceFocusCache(focueReference);

        try {
            for (Integer i : ids) {
                getMatchCache(sportType).remove(i);//把缓存老赛事移除
            }
        } catch (Exception e) {
            Log.e("ScoreDataManager", "buildGoingDataList: ", e);
        }
        replaceMatchCache(focueReference);
        return result;

    }


    /**
     * Unlike the going builder, a null item returns before any cache is touched. Otherwise it
     * follows the same collect-build-replace sequence.
     */
    public List<MultiItemEntity> buildTopList(int sportType, MathScheduleTodayResponseItem item, boolean withDateHeader, boolean isHotItem) {
        List<MultiItemEntity> result = new ArrayList<>();
        if (item == null) {
            return result;
        }

        List<Integer> ids = new ArrayList<>();
        Map<Integer, SoftReference<MatchScheduleListItemBean>> oldValues = getMatchCache(sportType);
        for (Map.Entry<Integer, SoftReference<MatchScheduleListItemBean>> a : oldValues.entrySet()) {
            try {
                if (a != null) {
                    if (a.getValue() != null) {
                        SoftReference<MatchScheduleListItemBean> entityWR = a.getValue();
                        if (entityWR != null) {
                            MatchScheduleListItemBean entity1 = entityWR.get();
                            if (entity1 != null) {
                                if (entity1.status == 2) {//正在进行的比赛移除
                                    ids.add(entity1.matchId);
                                }

                            }
                        }
                    }

                }
            } catch (Exception e) {
                Log.e("ScoreDataManager", "buildTopDataList: ", e);
            }
        }
        Map<Integer, SoftReference<MatchScheduleListItemBean>> focueReference = new HashMap<>();
        if (item.getMatches() != null) {
            String lastDate = null;
            String uidStr = BaseHttpApi.getUidStr();
            for (MatchScheduleListItemBean b : item.getMatches()) {
                String date = dayFormat.format(b.matchTime);

                if (isNewDay(b, lastDate, date)) {
                    MatchTimeBean dateHeader = buildDateHeader(b, date);
                    if (withDateHeader) {
                        result.add(dateHeader);
                    }
                    lastDate = date;
                }
                MatchScheduleScoreBean matchScheduleScoreBean;
                // 1 gives (2,1), 2 gives (1,2) and 3 gives (1,3). Any other status gets (1,4),
                // unlike toScoreBean, which uses (2,4).
                switch (b.status) {
                    case 1:
                        matchScheduleScoreBean = new MatchScheduleScoreBean(b, 2, 1);
                        break;
                    case 2:
                        matchScheduleScoreBean = new MatchScheduleScoreBean(b, 1, 2);
                        matchScheduleScoreBean.isHotItem = isHotItem;
                        break;
                    case 3:
                        matchScheduleScoreBean = new MatchScheduleScoreBean(b, 1, 3);
                        matchScheduleScoreBean.isHotItem = isHotItem;
                        break;
                    //异常
                    default:
                        matchScheduleScoreBean = new MatchScheduleScoreBean(b, 1, 4);
                        break;
                }

                // Every row ends with the caller's hot flag, including status 1 and the default
                // case.
                matchScheduleScoreBean.isHotItem = isHotItem;
                result.add(matchScheduleScoreBean);
                focueReference.put(matchScheduleScoreBean.match.matchId, new SoftReference<>(matchScheduleScoreBean.match));
                boolean followed = FollowedRepository.isFollowed(uidStr, BaseHttpApi.getDeviceId(), String.valueOf(matchScheduleScoreBean.match.matchId), sportType);
                if (followed) { //这个随缓存更新，添加下
                    matchScheduleScoreBean.match.setFocus(1);
                }
            }
        }

        replaceFocusCache(focueReference);

        for (Integer i : ids) {//把缓存老赛事移除
            getMatchCache(sportType).remove(i);
        }
        replaceMatchCache(focueReference);
        return result;
    }

    /**
     * 加载已结束列表，未知状态的比赛也合并在其中
     */
    public void loadFinishedList(DatabaseManager.DatabaseCallback<List<MultiItemEntity>> callback) {
        // Finished rows are merged from the database and get date headers; the unknown rows are
        // appended after them without headers.
        loadMergedList(finishedItem, unknownItem, callback);
    }

    /**
     * item2 is built only after item1 loads successfully. If item1 fails, only onError is called
     * and no item2 rows are produced. A null item1 completes at once with item2's rows alone.
     */
    public static void loadMergedList(MathScheduleTodayResponseItem item1, MathScheduleTodayResponseItem item2, DatabaseManager.DatabaseCallback<List<MultiItemEntity>> callback) {
        List<MultiItemEntity> result = new ArrayList<>();
        loadMatchList(item1, new DatabaseManager.DatabaseCallback<List<MultiItemEntity>>() {
            @Override
            public void onSuccess(List<MultiItemEntity> data) {
                if (data != null) {
                    result.addAll(data);
                }
                List<MultiItemEntity> other = buildFinishedList(item2);
                if (other != null) {
                    result.addAll(other);
                }
                callback.onSuccess(result);
            }

            @Override
            public void onError(Exception e) {
                callback.onError(e);
            }
        });
    }

    /**
     * Used as the key for both caches and carried on events, so it must be 1, 2, 5 or 3 for cache
     * lookups to succeed.
     */
    public abstract int getSportType();

    public long getRefreshTime() {
        return refreshTime;
    }

    public long getScheduleTime() {
        return scheduleTime;
    }

    /**
     * Returns the live map for this sport, not a copy.
     */
    public synchronized Map<Integer, SoftReference<MatchScheduleListItemBean>> getSportMatchCache() {
        return getMatchCache(getSportType());
    }

    public synchronized Map<Integer, SoftReference<MatchScheduleListItemBean>> getSportFocusCache() {
        return getFocusCache(getSportType());
    }

}
