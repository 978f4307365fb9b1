/*
 * Keeps per-match baseline snapshots for live football matches in three caches keyed by matchId:
 * the score, the red-card counts and the corner counts. addTask builds all three from a schedule
 * list item, and the put, get and remove methods let other code read, replace or drop a snapshot.
 * When the single instance is created it registers with FrontBackManager, so needReinit becomes
 * true each time the app returns to the foreground; it also starts out true.
 */
package com.bm.live2.score.ui.match.manager;

import android.util.Log;

import com.bm.live2.baselib.data.match.MatchScheduleListItemBean;
import com.bm.live2.baselib.data.response.MatchScheduleTodayStatsResponseItemBean;
import com.bm.live2.common.im.entity.EventBean;
import com.bm.live2.common.im.entity.PushScore;
import com.bm.live2.common.manager.FrontBackManager;
import com.github.zalsabex.support.annotation.Nullable;

/**
 * 足球全时数据通知
 */
public class FootballPushManager {

    /**
     * Holder is loaded only on the first getInstance call, so the instance is created lazily and
     * the JVM's class-initialisation lock keeps it to one.
     */
    private static final class Holder {
        static final FootballPushManager instance = new FootballPushManager();
    }

    private FootballPushManager() {
        FrontBackManager.getInstance().registerListener(new FrontBackManager.OnFrontBackListener() {
            @Override
            public void onFront() {
                Log.i("test_push", "app切回前台，重新初始化推送数据");
                needReinit = true;
            }

            @Override
            public void onBack() {
            }
        });
    }

    /**
     * key matchId
     */
    private FIFOCache<Integer, PushScore> pushScoreCache;
    private FIFOCache<Integer, EventBean> redCardEvents;
    private FIFOCache<Integer, EventBean> cornerEvents;
    public boolean needReinit;

    public static FootballPushManager getInstance() {
        return Holder.instance;
    }

    {
        // This block runs before the constructor body, so the caches exist before the foreground
        // listener is registered. Each cache is created with the argument 300.
        pushScoreCache = new FIFOCache<>(300);
        redCardEvents = new FIFOCache<>(300);
        cornerEvents = new FIFOCache<>(300);
        needReinit = true;
    }

    /**
     * 添加一场比赛到任务列表
     */
    public void addTask(MatchScheduleListItemBean bean, boolean enableEvent) {
        // Nothing is cached unless events are enabled and the match is in play; both checks return
        // before any cache is touched.
        if (!enableEvent) {
            return;
        }

        if (!bean.isPlaying()) {
            return;
        }

        try {
            // 保存比分
            PushScore pushScore = new PushScore();
            pushScore.matchId = bean.matchId;
            pushScore.setHostTeamNormalTimeScore(bean.hostTeamScore);
            pushScore.setGuestTeamNormalTimeScore(bean.guestTeamScore);
            pushScore.hostTeamName = bean.hostTeamName;
            pushScore.enHostTeamName = bean.enHostTeamName;
            pushScore.guestTeamName = bean.guestTeamName;
            pushScore.enGuestTeamName = bean.enGuestTeamName;
            pushScore.matchTime = bean.matchTime;
            pushScore.tcHostTeamName = bean.getTcHostTeamName();
            pushScore.tcGuestTeamName = bean.getTcGuestTeamName();
            pushScore.sportId = bean.sportType;
            // The total score is the sum of the two normal-time scores just set, so host 2 and
            // guest 1 give 3.
            pushScore.setTotalScore(pushScore.hostTeamNormalTimeScore + pushScore.guestTeamNormalTimeScore);

            pushScoreCache.put(pushScore.matchId, pushScore);

            // 初始化红卡和角球
            MatchScheduleTodayStatsResponseItemBean penalty = bean.penalty;
            // Without stats only the score snapshot is stored; with stats, red-card and corner
            // snapshots are built from the same item.
            if (penalty != null) {
                // 红卡
                EventBean eventBean = new EventBean();
                eventBean.matchId = bean.matchId;
                eventBean.homeNum = penalty.hostRed;
                eventBean.awayNum = penalty.guestRed;
                eventBean.homeTeamName = bean.hostTeamName;
                eventBean.enHomeTeamName = bean.enHostTeamName;
                eventBean.awayTeamName = bean.guestTeamName;
                eventBean.enAwayTeamName = bean.enGuestTeamName;
                eventBean.matchTime = bean.matchTime;
                eventBean.tcHostTeamName = bean.getTcHostTeamName();
                eventBean.tcAwayTeamName = bean.getTcGuestTeamName();
                // For example, hostRed 1 and guestRed 0 give a totalNum of 1.
                eventBean.totalNum = eventBean.homeNum + eventBean.awayNum;

                redCardEvents.put(eventBean.matchId, eventBean);

                // 角球
                EventBean cornerEvent = new EventBean();
                cornerEvent.matchId = bean.matchId;
                // Corners are added the same way, so 5 host and 3 guest give a totalNum of 8.
                cornerEvent.totalNum = penalty.hostCorner + penalty.guestCorner;
                cornerEvent.homeNum = penalty.hostCorner;
                cornerEvent.awayNum = penalty.guestCorner;
                cornerEvent.homeTeamName = bean.hostTeamName;
                cornerEvent.enHomeTeamName = bean.enHostTeamName;
                cornerEvent.awayTeamName = bean.guestTeamName;
                cornerEvent.enAwayTeamName = bean.enGuestTeamName;
                cornerEvent.matchTime = bean.matchTime;
                cornerEvent.tcHostTeamName = bean.getTcHostTeamName();
                cornerEvent.tcAwayTeamName = bean.getTcGuestTeamName();
                cornerEvents.put(cornerEvent.matchId, cornerEvent);
            }
        } catch (Exception e) {
            // Any exception while copying fields is logged and swallowed, so a score snapshot
            // stored before the failure stays in its cache.
            Log.e("test_push", "addTask: ", e);
        }
    }

    @Nullable
    public EventBean getCornerEvent(int matchId) {
        return cornerEvents.get(matchId);
    }

    @Nullable
    public PushScore getPushScore(int matchId) {
        return pushScoreCache.get(matchId);
    }

    public void putCornerEvent(EventBean cornerEvent) {
        cornerEvents.put(cornerEvent.matchId, cornerEvent);
    }

    public void putPushScore(PushScore pushScore) {
        try {
            pushScoreCache.put(pushScore.matchId, pushScore);
        } catch (Exception e) {
            Log.e("test_push", "putPushScore: ", e);
        }
    }

    /**
     * Drops all three snapshots for the match; the int id is boxed so it is passed as an Integer
     * key.
     */
    public void removeMatch(int matchId) {
        try {
            pushScoreCache.remove(Integer.valueOf(matchId));
            redCardEvents.remove(Integer.valueOf(matchId));
            cornerEvents.remove(Integer.valueOf(matchId));
        } catch (Exception e) {
            Log.e("test_push", "remove: ", e);
        }
    }

    public void removeCornerEvent(int matchId) {
        try {
            cornerEvents.remove(Integer.valueOf(matchId));
        } catch (Exception e) {
            Log.e("test_push", "remove: ", e);
        }
    }
}
