/*
 * Applies live football pushes from LiveEventBus to the cached schedule-list matches, then
 * triggers list refreshes and score animations. start() registers forever-observers on five
 * channels. The three typed-object observers hand each message to MatchPushThreadPool, which runs
 * updateStatus, updatePushScore or updateFootballScore; event-message JSON is handled inside its
 * observer. Each update finds its match through a SoftReference in the inherited sport match cache
 * and merges the push, only ever raising half-time scores, corners, yellow cards, period scores
 * and elapsed time, before calling notifyItemStatusChanged. The three update methods do nothing
 * until setAnimationHelper supplies a helper, and release() drops the observers and cached
 * matches.
 */
package com.bm.live2.score.ui.match.manager;

import android.util.Log;
import android.util.SparseIntArray;

import androidx.lifecycle.Observer;

import com.bm.live2.baselib.data.match.ConstantStatusCode;
import com.bm.live2.baselib.data.match.MatchScheduleListItemBean;
import com.bm.live2.baselib.data.match.MatchScheduleTodayPeriodBean;
import com.bm.live2.baselib.data.match.MatchScheduleTodayPeriodItemScoreBean;
import com.bm.live2.baselib.data.match.MatchStatus;
import com.bm.live2.baselib.data.response.MatchScheduleTodayStatsResponseItemBean;
import com.bm.live2.common.im.entity.FootballEvent;
import com.bm.live2.common.im.entity.FootballScore;
import com.bm.live2.common.im.entity.PushScore;
import com.bm.live2.common.im.entity.PushStatus;
import com.bm.live2.common.threadpool.MatchPushThreadPool;
import com.bm.live2.common.utils.CollectionUtils;
import com.bm.live2.common.utils.JsonUtil;
import com.bm.live2.score.ui.match.scorelist.ui.anima.ScoreAnimationHelperFoot;
import com.bm.live2.score.ui.match.scorelist.vm.ScoreListUtil;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scorenet.sncomponent.loglib.Logan;

import java.lang.ref.SoftReference;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Objects;

/**
 * Process-wide singleton obtained through getInstance(). Its sport type is 1, and pushes carrying
 * any other sport id are dropped.
 */
public class FootballDataManager extends ScoreDataManager {


    /**
     * Set to true by updateStatus when the stored status still differs from the pushed one after
     * the update step. Nothing in this class resets it.
     */
    private boolean statusChanged;
    /**
     * Null until setAnimationHelper is called. While it is null, the three push-update methods
     * return before touching any cache, so those pushes are discarded rather than queued.
     */
    protected ScoreAnimationHelperFoot animationHelper;
    // Id of the match whose detail screen is open, 0 when none.
    private int matchId;


    private SparseIntArray sparseIntCache = new SparseIntArray();
    /**
     * Latest raw push per match, keyed "FootballScore_" or "PushScore_" plus the match id, so each
     * kind keeps its own entry and a newer push replaces the older one. It is written before the
     * match lookup, so pushes for matches missing from the list are stored too.
     */
    private HashMap<String, Object> scoreCache = new HashMap<>();

    /**
     * Volatile so that a thread passing the unsynchronized null check in getInstance sees a fully
     * constructed object.
     */
    private static volatile FootballDataManager instance;


    /**
     * Private so that getInstance is the only way to create the manager.
     */
    private FootballDataManager() {

    }

    public SparseIntArray getSparseIntCache() {
        return sparseIntCache;
    }

    public HashMap<String, Object> getScoreCache() {
        return scoreCache;
    }

    /**
     * Records the match whose detail screen is open; the detail screen clears it with 0.
     */
    public void setCurrentMatchId(int matchId) {
        this.matchId = matchId;
    }

    public int getCurrentMatchId() {
        return matchId;
    }

    /**
     * Sets the list's refresh time; the detail screens pass 0 when they open the match database,
     * so the list counts as stale when the user comes back.
     */
    public void setTime(long time) {
        refreshTime = time;
    }

    public void setCurrentTime(long time) {
        setTime(time);
    }

    /**
     * Double-checked locking: the outer check avoids taking the lock once the instance exists, and
     * the inner check stops two threads that both saw null from each creating one.
     */
    public static FootballDataManager getInstance() {
        if (instance == null) {
            synchronized (FootballDataManager.class) {
                if (instance == null) {
                    instance = new FootballDataManager();
                }
            }
        }
        return instance;
    }

    public ScoreAnimationHelperFoot getAnimationHelper() {
        return animationHelper;
    }

    /**
     * Calling start() again does not register duplicate observers, because subscribeObservers
     * removes the current ones first.
     */
    public void start() {
        subscribeObservers();
    }

    /**
     * Removes the bus observers, empties both inherited caches and drops the four grouped list
     * items. After this, lookups in the emptied match cache return null and the updates exit
     * early.
     */
    public void release() {
        unsubscribeObservers();
        if (getSportMatchCache() != null) {
            getSportMatchCache().clear();
        }
        if (getSportFocusCache() != null) {
            getSportFocusCache().clear();
        }
        goingItem = null;
        upcomingItem = null;
        finishedItem = null;
        unknownItem = null;
    }

    public void setAnimationHelper(ScoreAnimationHelperFoot animationHelper) {
        this.animationHelper = animationHelper;
    }

    /**
     * Merges a statistics push (half-time score, corners, cards, overtime and penalties) into the
     * cached match. It refreshes the item only when a field actually rose or a period object had
     * to be created. Runs on a MatchPushThreadPool thread.
     */
    public void updateFootballScore(final FootballScore data) {
        if (animationHelper == null) return;
        MatchScheduleListItemBean tempMatch = null;
        try {
            // Cached even when the match is not found below, so the last statistics push stays
            // available through getScoreCache().
            getInstance().getScoreCache().put("FootballScore_" + data.matchId, data);
            //从缓存中获取当前比赛
            if (getSportMatchCache() != null) {
                SoftReference<MatchScheduleListItemBean> reference = getSportMatchCache().get(data.getMatchId());
                if (reference != null) {
                    tempMatch = reference.get();
                    // Returning here still runs the finally block, which skips the finished-match
                    // check because tempMatch is null.
                    if (tempMatch == null) {
                        return;
                    }
                    if (tempMatch.matchId == data.getMatchId()) {
                        data.hostTeamName = tempMatch.hostTeamName;
                        data.guestTeamName = tempMatch.guestTeamName;
                        // Change flag: it is set to 1 by any raised value or newly created period
                        // object, and it is the only trigger for the UI refresh at the end.
                        int i = 0;
                        //上半场比分
                        if (data.getHalfScore() != null) {
                            // Values only go up: with a stored half score of 1-0, a push of 2-0
                            // sets the host to 2, while a push of 0-0 changes nothing, so a late
                            // or partial push cannot lower the display.
                            if (data.getHalfScore().getTeam1() > tempMatch.hostHalfScore) {
                                tempMatch.hostHalfScore = data.getHalfScore().getTeam1();
                                i = 1;
                            }
                            if (data.getHalfScore().getTeam2() > tempMatch.guestHalfScore) {
                                tempMatch.guestHalfScore = data.getHalfScore().getTeam2();
                                i = 1;
                            }
                        }
                        //角球
                        if (data.getCornerKicks() != null) {
                            // Corners, yellow cards and red cards share one stats object, created
                            // with all zeros the first time any of them arrives and then stored
                            // back on the match.
                            MatchScheduleTodayStatsResponseItemBean penalty = tempMatch.penalty;
                            //为空，去初始化
                            if (penalty == null) { //初始化属性
                                penalty = new MatchScheduleTodayStatsResponseItemBean(data.getMatchId(), 0, 0, 0, 0, 0, 0);
                            }
                            //是否有更新
                            if (data.getCornerKicks().getTeam1() > penalty.getHostCorner()) {
                                penalty.setHostCorner(data.getCornerKicks().getTeam1());

                                i = 1;
                            }
                            //是否有更新
                            if (data.getCornerKicks().getTeam2() > penalty.getGuestCorner()) {
                                penalty.setGuestCorner(data.getCornerKicks().getTeam2());

                                i = 1;
                            }
                            // Assigned back even when nothing rose, so an object created above
                            // stays on the match for the next push.
                            tempMatch.penalty = penalty;
                        }
                        //黄卡
                        if (data.getYellowCards() != null) {
                            MatchScheduleTodayStatsResponseItemBean penalty = tempMatch.penalty;
                            if (penalty == null) {
                                penalty = new MatchScheduleTodayStatsResponseItemBean(data.getMatchId(), 0, 0, 0, 0, 0, 0);
                            }
                            //是否有更新
                            if (data.getYellowCards().getTeam1() > penalty.getHostYellow()) {
                                penalty.setHostYellow(data.getYellowCards().getTeam1());

                                i = 1;
                            }
                            //是否有更新
                            if (data.getYellowCards().getTeam2() > penalty.getGuestYellow()) {
                                penalty.setGuestYellow(data.getYellowCards().getTeam2());
                                i = 1;
                            }
                            tempMatch.penalty = penalty;
                        }
                        //红卡
                        if (data.getRedCards() != null) {
                            MatchScheduleTodayStatsResponseItemBean penalty = tempMatch.penalty;
                            if (penalty == null) {
                                penalty = new MatchScheduleTodayStatsResponseItemBean(data.getMatchId(), 0, 0, 0, 0, 0, 0);
                            }
                            //是否有更新
                            int[] scoreResult = ScoreListUtil.mergeScoreResult(penalty.getHostRed(), data.getRedCards().getTeam1(), penalty.getGuestRed(), data.getRedCards().getTeam2());
                            if (scoreResult[2] > 0) {
                                penalty.setHostRed(scoreResult[0]);
                                penalty.setGuestRed(scoreResult[1]);
                                i = 1;
                            }
                            tempMatch.penalty = penalty;
                        }
                        //判断是否是点球， 或者加时
                        if (ConstantStatusCode.isPenalties(tempMatch.statusCode) || ConstantStatusCode.isOverTime(getSportType(), tempMatch.statusCode) || data.getOvertime() != null || data.getPenalties() != null) {
                            MatchScheduleTodayPeriodBean period = tempMatch.period;
                            if (period == null) {
                                i = 1;
                                period = new MatchScheduleTodayPeriodBean();
                            }
                            // Normal time is snapshotted from the match's current full score and
                            // is only raised afterwards. A stored 1-1 becomes the normal-time
                            // score when extra time begins.
                            MatchScheduleTodayPeriodItemScoreBean normalTime = period.Normaltime;
                            if (normalTime == null) {
                                i = 1;
                                normalTime = new MatchScheduleTodayPeriodItemScoreBean(tempMatch.hostTeamScore, tempMatch.guestTeamScore);
                            } else {
                                if (normalTime.getTeam1() < tempMatch.hostTeamScore) {
                                    i = 1;
                                    normalTime.setTeam1(tempMatch.hostTeamScore);
                                }
                                if (normalTime.getTeam2() < tempMatch.guestTeamScore) {
                                    i = 1;
                                    normalTime.setTeam2(tempMatch.guestTeamScore);
                                }
                            }
                            period.Normaltime = normalTime;
                            MatchScheduleTodayPeriodItemScoreBean overTime = period.Overtime;
                            // Overtime and penalties start at 0-0 and are always created here.
                            // Creating them counts as a change even if the push holds no values
                            // for them.
                            if (overTime == null) {
                                i = 1;
                                overTime = new MatchScheduleTodayPeriodItemScoreBean(0, 0);
                            }
                            if (data.getOvertime() != null) {
                                if (overTime.getTeam1() < data.getOvertime().getTeam1()) {
                                    i = 1;
                                    overTime.setTeam1(data.getOvertime().getTeam1());
                                }
                                if (overTime.getTeam2() < data.getOvertime().getTeam2()) {
                                    i = 1;
                                    overTime.setTeam2(data.getOvertime().getTeam2());
                                }
                            }
                            period.Overtime = overTime;
                            MatchScheduleTodayPeriodItemScoreBean penalties = period.Penalties;
                            if (penalties == null) {
                                i = 1;
                                penalties = new MatchScheduleTodayPeriodItemScoreBean(0, 0);
                            }
                            if (data.getPenalties() != null) {
                                if (penalties.getTeam1() < data.getPenalties().getTeam1()) {
                                    i = 1;
                                    penalties.setTeam1(data.getPenalties().getTeam1());
                                }
                                if (penalties.getTeam2() < data.getPenalties().getTeam2()) {
                                    i = 1;
                                    penalties.setTeam2(data.getPenalties().getTeam2());
                                }
                            }
                            period.Penalties = penalties;
                            tempMatch.period = period;
                        }
                        // isScorePush marks the item as updated by a push before the list is told
                        // to redraw it.
                        if (i == 1) {
                            //需要推送ui更新。
                            tempMatch.isScorePush = true;
                            //刷新ui信息
                            notifyItemStatusChanged(tempMatch, false);
                        }
                    }
                }
            }

        } catch (Exception e) {
            Log.e("test_push", "updateBallScore: ", e);
        } finally {
            // Runs on every exit once the match was found. Example: an abnormal match at 0-0
            // normal-time score is dropped from FootballPushManager, while an abnormal match at
            // 1-0 is kept.
            if (tempMatch != null) {
                //比赛已结束或异常
                if (tempMatch.isFinished() || (tempMatch.isAbnormal() && tempMatch.awayTeamNormalScore == 0 && tempMatch.homeTeamNormalScore == 0)) {
                    FootballPushManager.getInstance().removeMatch(tempMatch.matchId);
                }

            }
        }
    }

    @Override
    public int getSportType() {
        // Compared with the sport id of each pushed status, score and event message.
        return 1;
    }

    Observer<PushStatus> statusObserver = new Observer<PushStatus>() {
        @Override
        public void onChanged(final PushStatus pushStatus) {
            // The bus callback only queues the work, and the merge runs on the push pool.
            // Exceptions are printed there so one bad message does not stop later ones.
            MatchPushThreadPool.getInstance().submit(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (pushStatus != null) {
                            updateStatus(pushStatus);
                            // The display time is stamped only after the status has been applied.
                            pushStatus.uiShowTime = dateTimeFormat.format(new Date());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        }
    };
    Observer<PushScore> scoreObserver = new Observer<PushScore>() {
        @Override
        public void onChanged(final PushScore pushScore) {
            MatchPushThreadPool.getInstance().submit(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (pushScore != null) {
                            Log.e("test_push", "updateScore: " + pushScore.getHostTeamName());
                            //刷新分数数据以及ui
                            updatePushScore(pushScore);
                            // Stamped after updatePushScore returns, so the time reflects when the
                            // score was processed.
                            pushScore.uiShowTime = dateTimeFormat.format(new Date());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    };
    Observer<FootballScore> footballScoreObserver = new Observer<FootballScore>() {
        @Override
        public void onChanged(final FootballScore footballScore) {
            MatchPushThreadPool.getInstance().submit(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (footballScore != null) {
                            updateFootballScore(footballScore);
                            // The same observer serves both statistics channels, so either
                            // channel's pushes take this path.
                            footballScore.uiShowTime = dateTimeFormat.format(new Date());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    };
    /**
     * Unlike the other three observers, this one parses and applies event messages in the bus
     * callback itself, without the push pool.
     */
    Observer<String> eventMessageObserver = (event -> handleEventMessage(event));

    /**
     * Parses a JSON event list and writes each event into the cached match's per-team incident
     * maps, keyed by the event's position in the list. Entries are only added or replaced, never
     * removed. Any parse or lookup exception is logged and the message is ignored.
     */
    private void handleEventMessage(String event) {
        try {
            FootballEvent footballEvent = JsonUtil.fromJson(event, FootballEvent.class);
            if (footballEvent.getSportId() != getSportType()) {
                //不是足球就返回
                return;
            }
            if (getSportMatchCache() != null) {
                SoftReference<MatchScheduleListItemBean> reference = getSportMatchCache().get(footballEvent.getMatchId());
                if (reference == null) {
                    return;
                }
                MatchScheduleListItemBean tempMatch = reference.get();
                if (tempMatch == null) {
                    return;
                }
                if (CollectionUtils.isEmpty(footballEvent.getEventMessageList())) {
                    return;
                }
                // The map from getAwayStatus is held in the variable named hostIncidents, and the
                // map from getHostStatus in guestIncidents; the branches below use these variables
                // as named.
                LinkedHashMap<String, MatchStatus> hostIncidents = tempMatch.getAwayStatus();
                LinkedHashMap<String, MatchStatus> guestIncidents = tempMatch.getHostStatus();
                boolean change = false;
                int size = footballEvent.getEventMessageList().size();
                //刷新主客队事件
                for (int i = 0; i < size; i++) {
                    MatchStatus item = footballEvent.getEventMessageList().get(i);
                    // The key is the index in the whole pushed list, not per team. For events
                    // [teamId 1, teamId 2, teamId 1], keys "0" and "2" go to the getHostStatus map
                    // and key "1" goes to the getAwayStatus map.
                    String key = String.valueOf(i);
                    //只是更新 ，不做删除。 如果改变了，或者新增了，才刷新ui
                    if (item.getTeamId() == 1) {
                        if (Objects.equals(guestIncidents.get(key), item)) {
                            continue;
                        }
                        change = true;
                        guestIncidents.put(key, item);
                    } else {
                        if (Objects.equals(hostIncidents.get(key), item)) {
                            continue;
                        }
                        change = true;
                        hostIncidents.put(key, item);
                    }
                }
                //有改变的时候才刷新
                if (change) {
                    notifyItemStatusChanged(tempMatch, false);
                }
            }
        } catch (Exception e) {
            Log.e("test_push", "eventMessageList error: ", e);
        }
    }

    private void subscribeObservers() {
        // Removing first keeps each observer registered at most once per channel when start() runs
        // more than once.
        unsubscribeObservers();

        LiveEventBus.get("status_football", PushStatus.class).observeForever(statusObserver);

        LiveEventBus.get("score_football", PushScore.class).observeForever(scoreObserver);

        LiveEventBus.get("statisticsSoccer", FootballScore.class).observeForever(footballScoreObserver);

        // Both statistics channels deliver FootballScore and share footballScoreObserver, so
        // release removes it from each of them separately.
        LiveEventBus.get("soccerScoreStatic", FootballScore.class).observeForever(footballScoreObserver);

        LiveEventBus.get("eventMessageList", String.class).observeForever(eventMessageObserver);

    }

    private void unsubscribeObservers() {
        LiveEventBus.get("status_football", PushStatus.class).removeObserver(statusObserver);

        LiveEventBus.get("score_football", PushScore.class).removeObserver(scoreObserver);

        LiveEventBus.get("statisticsSoccer", FootballScore.class).removeObserver(footballScoreObserver);

        LiveEventBus.get("soccerScoreStatic", FootballScore.class).removeObserver(footballScoreObserver);

        LiveEventBus.get("eventMessageList", String.class).removeObserver(eventMessageObserver);
    }

    /**
     * Applies a goal push. It merges the normal-time score against the stored score and elapsed
     * time, updates the match, and always hands the push to the animation helper with team names
     * filled in, even when the match is not in the list cache.
     */
    public void updatePushScore(final PushScore data) {
        if (data.sportId != getSportType()) {
            return;
        }
        if (animationHelper == null) return;
        //从缓存中获取当前比赛
        MatchScheduleListItemBean tempMatch = null;
        try {
            // Cached before the lookup, so the latest score push is kept even for matches missing
            // from the list.
            getInstance().getScoreCache().put("PushScore_" + data.matchId, data);
            if (getSportMatchCache() != null) {
                SoftReference<MatchScheduleListItemBean> reference = getSportMatchCache().get(data.getMatchId());
                if (reference == null) {
                    return;
                }
                tempMatch = reference.get();
                if (tempMatch == null) {
                    return;
                }
                if (tempMatch.matchId == data.matchId) {
                    data.enHostTeamName = tempMatch.enHostTeamName;
                    data.enGuestTeamName = tempMatch.enGuestTeamName;
                    data.hostTeamName = tempMatch.hostTeamName;
                    data.guestTeamName = tempMatch.guestTeamName;
                    data.matchTime = tempMatch.matchTime;

                    int i = 0;
                    // Indices 0 and 1 hold the merged host and guest scores, and index 2 flags a
                    // change. The stored and pushed timePlayed are passed in as well as the
                    // scores.
                    int[] scoreResult = ScoreListUtil.mergeTimedScoreResult(tempMatch.hostTeamScore, data.hostTeamNormalTimeScore, tempMatch.guestTeamScore, data.guestTeamNormalTimeScore, tempMatch.timePlayed, data.timePlayed);
                    Logan.log("footballScore" , "tempMatch.timePlayed=" + tempMatch.timePlayed +  ", data.timePlayed=" + data.timePlayed +  ", tempMatch.hostTeamScore=" + tempMatch.hostTeamScore + ", data.hostTeamNormalTimeScore=" + data.hostTeamNormalTimeScore + ", data.hostTeamScore=" + data.hostTeamScore + ", tempMatch.guestTeamScore=" + tempMatch.guestTeamScore + ", data.guestTeamNormalTimeScore=" + data.guestTeamNormalTimeScore + ", data.guestTeamScore=" + data.guestTeamScore);
                    if (scoreResult[2] > 0) {
                        i = 1;
                        //重置时间
                        data.matchTime = tempMatch.matchTime;
                        //是否是主队进球
                        data.setHostScore(scoreResult[2] == 1);
                        tempMatch.hostTeamScore = scoreResult[0];
                        tempMatch.guestTeamScore = scoreResult[1];
                    }
                    if (i == 1) {
                        tempMatch.isScorePush = true;
                        // Once a change is flagged, the stored scores end up as the push's
                        // normal-time scores, replacing the merged values written just above.
                        tempMatch.hostTeamScore = data.hostTeamNormalTimeScore;
                        tempMatch.guestTeamScore = data.guestTeamNormalTimeScore;
                        notifyItemStatusChanged(tempMatch, false);
                    }
                }

            }
        } catch (Exception e) {
            Log.e("test_push", "updateScore: ", e);
        } finally {
            // The finally block runs even after the early returns inside try. Names come from the
            // cached list match when there is one, otherwise from the copy FootballPushManager
            // keeps for this match id.
            PushScore cacheData = FootballPushManager.getInstance().getPushScore(data.matchId);

            if (tempMatch != null) {
                data.hostTeamName = tempMatch.hostTeamName;
                data.enHostTeamName = tempMatch.enHostTeamName;
                data.guestTeamName = tempMatch.guestTeamName;
                data.enGuestTeamName = tempMatch.enGuestTeamName;
                data.matchTime = tempMatch.matchTime;
                data.tcHostTeamName = tempMatch.getTcHostTeamName();
                data.tcGuestTeamName = tempMatch.getTcGuestTeamName();
            } else if (cacheData != null) {
                data.hostTeamName = cacheData.hostTeamName;
                data.enHostTeamName = cacheData.enHostTeamName;
                data.guestTeamName = cacheData.guestTeamName;
                data.enGuestTeamName = cacheData.enGuestTeamName;
                data.matchTime = cacheData.matchTime;
                data.tcHostTeamName = cacheData.getTcHostTeamName();
                data.tcGuestTeamName = cacheData.getTcGuestTeamName();
            }

            // Reached for every push that got past the two checks at the top, including pushes
            // whose match was not found. isHostScore keeps whatever value the push arrived with
            // unless the merge flagged a change.
            animationHelper.handleScorePush(data, data.isHostScore(), true);
            if (tempMatch != null) {
                //比赛已结束或异常
                if (tempMatch.isFinished() || (tempMatch.isAbnormal() && tempMatch.awayTeamNormalScore == 0 && tempMatch.homeTeamNormalScore == 0)) {
                    FootballPushManager.getInstance().removeMatch(tempMatch.matchId);
                }

            }
        }
    }


    /**
     * Applies a status push only when it is not older than the stored one by elapsed time. It then
     * makes sure the period objects exist once the match enters overtime or penalties, and
     * refreshes the item.
     */
    public void updateStatus(final PushStatus data) {
        if (data.getSportId() != getSportType()) {
            return;
        }
        if (animationHelper == null) return;
        if (getSportMatchCache() != null) {
            SoftReference<MatchScheduleListItemBean> reference = getSportMatchCache().get(data.getMatchId());
            if (reference == null) {
                return;
            }
            MatchScheduleListItemBean mTempMatch = reference.get();
            if (mTempMatch == null) {
                return;
            }
            // Example: a stored 45 with a pushed 44 is ignored as stale. A pushed 45 is applied,
            // so a status change within the same minute still lands.
            if (mTempMatch.timePlayed <= data.getTimePlayed()) {
                mTempMatch.timePlayed = data.getTimePlayed();
                mTempMatch.statusCode = data.getStatusCode();
                mTempMatch.statusLable = data.getStatusDesc();
                mTempMatch.status = data.getStatus();
                mTempMatch.setTimeInjuryAdd(data.getTimeInjuryAdd());
                //判断是否是点球， 或者加时
                if (ConstantStatusCode.isPenalties(data.getStatusCode()) || ConstantStatusCode.isOverTime(getSportType(), data.getStatusCode())) {
                    MatchScheduleTodayPeriodBean period = mTempMatch.period;
                    if (period == null) {
                        period = new MatchScheduleTodayPeriodBean();
                        mTempMatch.period = period;
                    }
                    MatchScheduleTodayPeriodItemScoreBean normalTime = period.Normaltime;
                    if (normalTime == null) {
                        normalTime = new MatchScheduleTodayPeriodItemScoreBean(mTempMatch.hostTeamScore, mTempMatch.guestTeamScore);
                        period.Normaltime = normalTime;
                    }
                    MatchScheduleTodayPeriodItemScoreBean overTime = period.Overtime;
                    if (overTime == null) {
                        overTime = new MatchScheduleTodayPeriodItemScoreBean(0, 0);
                        period.Overtime = overTime;
                    }
                    if (ConstantStatusCode.isPenalties(data.getStatusCode())) {
                        MatchScheduleTodayPeriodItemScoreBean penalties = period.Penalties;
                        if (penalties == null) {
                            penalties = new MatchScheduleTodayPeriodItemScoreBean(0, 0);
                            period.Penalties = penalties;
                        }
                    }
                }
                // Passes true here, while the score paths pass false.
                notifyItemStatusChanged(mTempMatch, true);
            }
            // Checked after the update block, so a difference can only remain when the push was
            // skipped because its timePlayed was older.
            if (mTempMatch.status != data.getStatus()) {

                if (!statusChanged) {
                    // 比赛状态发生变化
                    statusChanged = true;

                }
            }
        }
    }


}
