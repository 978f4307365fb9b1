/*
 * Keeps the cached basketball match list in step with live pushes. start() subscribes
 * forever-observers to six LiveEventBus channels. Each observer hands its payload to
 * MatchPushThreadPool, and the pooled task calls one handler. That handler checks the push's
 * sportId against getSportType() (2), finds the match through its SoftReference in the inherited
 * match cache, merges the pushed fields into that match and calls notifyItemStatusChanged. Score
 * and chapter changes can also reach the ScoreAnimationHelper, which must be supplied through
 * setAnimationHelper before such pushes arrive. release() removes the observers and clears the
 * inherited caches and item references.
 */
package com.bm.live2.score.ui.match.manager;

import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.Observer;

import com.bm.live2.baselib.data.match.MatchOdsBean;
import com.bm.live2.baselib.data.match.MatchOdsItemBean;
import com.bm.live2.baselib.data.match.MatchScheduleListItemBean;
import com.bm.live2.baselib.data.match.MatchScheduleTodayPeriodBean;
import com.bm.live2.baselib.data.match.MatchScheduleTodayPeriodItemScoreBean;
import com.bm.live2.baselib.data.match.MatchStatus;
import com.bm.live2.common.im.entity.BasketPlayerStatic;
import com.bm.live2.common.im.entity.BasketballScore;
import com.bm.live2.common.im.entity.FootballScore;
import com.bm.live2.common.im.entity.OdsBean;
import com.bm.live2.common.im.entity.PushScore;
import com.bm.live2.common.im.entity.PushScoreBasketball;
import com.bm.live2.common.im.entity.PushStatus;
import com.bm.live2.common.im.entity.QttName;
import com.bm.live2.common.im.entity.SingleNodeBean;
import com.bm.live2.common.threadpool.MatchPushThreadPool;
import com.bm.live2.common.utils.SpUtil;
import com.bm.live2.score.component.manager.ScoreAnimationHelper;
import com.bm.live2.score.ui.match.parser.ParserUtil;
import com.bm.live2.score.ui.match.scorelist.vm.ScoreListUtil;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.lang.ref.SoftReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 篮球数据管理
 */
public class BasketballDataManager extends ScoreDataManager {
    /**
     * Volatile so that the double-checked locking in getInstance never hands another thread a
     * partly built instance.
     */
    private static volatile BasketballDataManager instance;
    /**
     * Used without null checks by the score and chapter paths, so it must be set before any push
     * that changes a score is handled.
     */
    protected ScoreAnimationHelper animationHelper;
    private boolean enabled = true;
    /**
     * Latest raw push per match, keyed by a type prefix plus the match id, for example
     * "BasketballScore_1001". Values are of mixed types, so readers must cast.
     */
    private HashMap<String, Object> scoreCache = new HashMap<>();
    /**
     * Kept in a field so that unregisterObservers can remove the same instance that
     * registerObservers added.
     */
    private Observer<BasketPlayerStatic> playerStaticObserver = bps -> handlePlayerStatic(bps);

    private BasketballDataManager() {
    }

    /**
     * Lazily creates the single instance: the first null check avoids locking once it exists, and
     * the second stops two racing threads from each creating one.
     */
    public static BasketballDataManager getInstance() {
        if (instance == null) {
            synchronized (FootballDataManager.class) {
                if (instance == null) {
                    instance = new BasketballDataManager();
                }
            }
        }
        return instance;
    }

    /**
     * 注册livebus的observer
     */
    private void registerObservers() {
        // observeForever is not tied to any lifecycle, so these observers stay active until
        // release() removes them.
        LiveEventBus.get("status_basketball", PushStatus.class).observeForever(pushStatusObserver);
        LiveEventBus.get("score_basketball", PushScore.class).observeForever(pushScoreObserver);
        LiveEventBus.get("matchScoreBasketball", FootballScore.class).observeForever(basketballScoreObserver);
        LiveEventBus.get(QttName.ODS_COMPAREODS, OdsBean.class).observeForever(odsObserver);
        LiveEventBus.get("statusCode", SingleNodeBean.class).observeForever(singleNodeObserver);
        LiveEventBus.get("playerStaticsBasketBall", BasketPlayerStatic.class).observeForever(playerStaticObserver);
    }

    private boolean isCurrentSportActive() {
        // True only while enabled is set, MatchHomeDataManager's current sport equals this
        // manager's type (2), and that manager reports it needs a refresh. Score reminders are
        // skipped otherwise, while the cached match data is still updated.
        return enabled && MatchHomeDataManager.getInstance().getCurrMatchStatus() == getSportType() && MatchHomeDataManager.getInstance().isNeedRefresh();
    }

    /**
     * Returns true when the status group changed. A missing code is added only when playerName is
     * non-null, and an existing entry has its name and value replaced wherever they differ.
     * Example: stored ("A", "20") and pushed ("A", "22") sets the value to "22" and returns true.
     */
    private boolean updateStatus(LinkedHashMap<String, MatchStatus> statusGroup, String statusCode, String playerName, String typeValue) {
        boolean isChange = false;
        MatchStatus status = statusGroup.get(statusCode);
        if (status == null) {
            if (playerName != null) {
                // The status code string is parsed to an int for the new MatchStatus. The group
                // map is also keyed by that same string, so later pushes find this entry.
                statusGroup.put(statusCode, new MatchStatus(1, 0, ParserUtil.parseInt(statusCode),
                        playerName, -1, typeValue));
                return true;
            }
            return false;
        }

        // TextUtils.equals treats two nulls as equal, so a null name on both sides is not counted
        // as a change.
        if (!TextUtils.equals(status.getPlayerName(), playerName)) {
            status.setPlayerName(playerName);
            isChange = true;
        }

        if (!TextUtils.equals(status.getTypeValue(), typeValue)) {
            status.setTypeValue(typeValue);
            isChange = true;
        }
        return isChange;
    }

    //球员统计
    private void handlePlayerStatic(BasketPlayerStatic bps) {
        //球员统计推送
        Log.i("BasketballDataManager", "playerStaticObserver playerStaticsBasketBall : " + bps.toString());
        // Drops pushes for other sports, and all pushes while the inherited match cache is absent.
        if (bps.sportId != getSportType() || null == getSportMatchCache()) {
            return;
        }
        // The cache holds SoftReferences, so both a missing entry and a reclaimed match end the
        // handling silently.
        SoftReference<MatchScheduleListItemBean> bean = getSportMatchCache().get(bps.getMatchId());
        if (bean == null) {
            return;
        }
        MatchScheduleListItemBean match = bean.get();
        if (match == null) {
            return;
        }
        // Guards against a cache entry whose match id differs from the pushed one.
        if (match.matchId == bps.getMatchId()) {
            // Each call below runs updateStatus first and ORs afterwards, so all six entries are
            // updated even after an earlier one reports a change.
            boolean isChanged = false;
            LinkedHashMap<String, MatchStatus> awayStatus = match.getAwayStatus();
            LinkedHashMap<String, MatchStatus> hostStatus = match.getHostStatus();

            //设置主队球员的数据
            isChanged = updateStatus(hostStatus, "2121", bps.getHomeScoreMaxName(), bps.getHomeScoreMax()) || isChanged;
            isChanged = updateStatus(hostStatus, "2131", bps.getHomeAssistMaxName(), bps.getHomeAssistMax()) || isChanged;
            isChanged = updateStatus(hostStatus, "2141", bps.getHomeBackboardMaxName(), bps.getHomeBackboardMax()) || isChanged;

            //设置客队球员的数据
            isChanged = updateStatus(awayStatus, "2121", bps.getAwayScoreMaxName(), bps.getAwayScoreMax()) || isChanged;
            isChanged = updateStatus(awayStatus, "2131", bps.getAwayAssistMaxName(), bps.getAwayAssistMax()) || isChanged;
            isChanged = updateStatus(awayStatus, "2141", bps.getAwayBackboardMaxName(), bps.getAwayBackboardMax()) || isChanged;
            // The list is notified only when at least one leader entry changed.
            if (isChanged) {
                notifyItemStatusChanged(match, true);
            }
        }
    }

    private MatchOdsItemBean mergeOdds(MatchOdsItemBean first, OdsBean odds) {
        // Stays 0 when ovalue is null or not a number. For example, "2.5" gives 2.5f and "abc"
        // gives 0.
        float temp = 0;
        try {
            temp = Float.parseFloat(odds.getOvalue());
        } catch (Exception e) {

        }
        // With no existing item, a new one is built from the push. Otherwise the existing object
        // is updated in place and returned, so callers may store the result either way.
        if (first == null) {
            first = new MatchOdsItemBean(odds.getOvalue(),
                    null,
                    odds.getValueForType1(),
                    null,
                    odds.getValueForType2(),
                    null,
                    TextUtils.isEmpty(odds.getOvalue()) ? 0.0f : temp,
                    odds.getTypeId(),
                    0);
        } else {
            first.ovalue = (odds.getOvalue());
            first.valueForType1 = (odds.getValueForType1());
            first.valueForType2 = (odds.getValueForType2());
            // An empty ovalue is stored as 0.0f rather than a parse result.
            first.ovalueNum = TextUtils.isEmpty(odds.getOvalue()) ? 0.0f : temp;
        }
        return first;
    }

    /**
     * 移除livebus的observer
     */
    private void unregisterObservers() {
        LiveEventBus.get("status_basketball", PushStatus.class).removeObserver(pushStatusObserver);
        LiveEventBus.get("score_basketball", PushScore.class).removeObserver(pushScoreObserver);
        LiveEventBus.get("matchScoreBasketball", FootballScore.class).removeObserver(basketballScoreObserver);
        LiveEventBus.get(QttName.ODS_COMPAREODS, FootballScore.class).removeObserver(odsObserver);
        LiveEventBus.get("statusCode", SingleNodeBean.class).removeObserver(singleNodeObserver);
        LiveEventBus.get("playerStaticsBasketBall", BasketPlayerStatic.class).removeObserver(playerStaticObserver);
    }

    /**
     * Each push is handled on MatchPushThreadPool instead of the LiveEventBus delivery thread, and
     * any exception is printed so the pool task ends quietly.
     */
    private Observer<PushStatus> pushStatusObserver = new Observer<PushStatus>() {
        @Override
        public void onChanged(PushStatus pushStatus) {
            MatchPushThreadPool.getInstance().submit(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (null != pushStatus) {
                            handleStatus(pushStatus);
                            // uiShowTime is stamped only after handleStatus returns, so it records
                            // when the push was processed.
                            pushStatus.uiShowTime = dateFormat.format(new Date());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    };
    /**
     * Same threading pattern as pushStatusObserver, feeding handlePushScore.
     */
    private Observer pushScoreObserver = new Observer<PushScore>() {
        @Override
        public void onChanged(PushScore pushScore) {
            MatchPushThreadPool.getInstance().submit(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (null != pushScore) {
                            handlePushScore(pushScore);
                            pushScore.uiShowTime = dateFormat.format(new Date());

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    };

    /**
     * 篮球每节比分的推送
     */
    private Observer basketballScoreObserver = new Observer<BasketballScore>() {
        @Override
        public void onChanged(BasketballScore basketballScore) {
            // Per-period score pushes go through the same pool-and-catch pattern before reaching
            // handleBasketballScore.
            MatchPushThreadPool.getInstance().submit(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (null != basketballScore) {
                            //每节比分推送
                            handleBasketballScore(basketballScore);
                            basketballScore.uiShowTime = dateFormat.format(new Date());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    };
    /**
     * 赔率
     */
    private Observer odsObserver = new Observer<OdsBean>() {
        @Override
        public void onChanged(OdsBean odsBean) {
            MatchPushThreadPool.getInstance().submit(new Runnable() {
                @Override
                public void run() {
                    try {
                        //盘口
                        int selectedBookId = SpUtil.getIntOrDefault("f_odd_company_id", 31);
                        if (null != odsBean) {
                            // Only odds from the selected book are applied. That book id is read
                            // from preferences on every push and defaults to 31.
                            if (odsBean.getBookId() == selectedBookId) {
                                handleOds(odsBean);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    };
    private Observer singleNodeObserver = new Observer<SingleNodeBean>() {
        @Override
        public void onChanged(SingleNodeBean singleNodeBean) {
            MatchPushThreadPool.getInstance().submit(new Runnable() {
                @Override
                public void run() {
                    try {
                        //单节状态推送，仅在开启章节提示时处理
                        Log.d("justin3", "比赛单节状态推送...................篮球.............");
                        // The chapter-hint preference defaults to true, so chapter pushes are
                        // handled unless the user turned the hint off.
                        boolean isNeedToAddSingleNodeBean = SpUtil.getBooleanOrDefault("BASKETBALL_MATCH_CHAPTER_HINT_basket", true);
                        if (null != singleNodeBean) {
                            if (isNeedToAddSingleNodeBean)
                                handleSingleNode(singleNodeBean);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    };
    /**
     * Shared by all observer tasks to stamp uiShowTime.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy_MM_dd HH:mm:ss");

    /**
     * 篮球团队比分数据处理
     */
    private void handleBasketballScore(BasketballScore basketballScore) {
        // The raw push is stored in scoreCache before the match lookup, so it is cached even when
        // the match itself is not.
        if (basketballScore.sportId != getSportType() || null == getSportMatchCache()) {
            return;
        }
        //更新缓存
        getScoreCache().put("BasketballScore_" + basketballScore.matchId, basketballScore);
        //获取最新的比赛信息
        SoftReference<MatchScheduleListItemBean> soft = getSportMatchCache().get(basketballScore.getMatchId());

        if (soft == null) {
            return;
        }
        MatchScheduleListItemBean match = soft.get();
        if (match == null) {
            return;
        }
        //更新比赛基本信息
        if (match.matchId == basketballScore.matchId) {
            // A match without period data gets a fresh period bean, which is attached at the end
            // through match.period.
            MatchScheduleTodayPeriodBean periodBean = match.period;
            if (null == periodBean) {
                periodBean = new MatchScheduleTodayPeriodBean();
            }
            // Each slot is merged by ScoreListUtil, so fields absent from this push can keep their
            // earlier values.
            periodBean.Overtime = ScoreListUtil.mergePeriodScore(periodBean.Overtime, basketballScore.getOvertime());
            periodBean.Current = ScoreListUtil.mergePeriodScore(periodBean.Current, basketballScore.getCurrent());
            periodBean.Period1 = ScoreListUtil.mergePeriodItem(periodBean.Period1, basketballScore.getPeriod1());
            periodBean.Period2 = ScoreListUtil.mergePeriodItem(periodBean.Period2, basketballScore.getPeriod2());
            periodBean.Period3 = ScoreListUtil.mergePeriodItem(periodBean.Period3, basketballScore.getPeriod3());
            periodBean.Period4 = ScoreListUtil.mergePeriodItem(periodBean.Period4, basketballScore.getPeriod4());
            periodBean.Period5 = ScoreListUtil.mergePeriodItem(periodBean.Period5, basketballScore.getPeriod5());
            periodBean.Period6 = ScoreListUtil.mergePeriodItem(periodBean.Period6, basketballScore.getPeriod6());

            //更新总比分
            MatchScheduleTodayPeriodItemScoreBean currentPeriodBean = periodBean.Current;
            // Total scores are compared only when the merged current-period score exists.
            if (null != currentPeriodBean) {
                //对新老总比分进行更新
                List<Integer> teamScoreList = ScoreListUtil.compareTeamScores(ScoreListUtil.getMaxTeamScore(Boolean.TRUE, match), currentPeriodBean.team1,
                        ScoreListUtil.getMaxTeamScore(Boolean.FALSE, match), currentPeriodBean.team2);
                //大于0表示有更新
                if (teamScoreList.get(2) > 0) {
                    //在对总比分进行更新
                    match.guestTeamScore = teamScoreList.get(1);
                    // Index 0 holds the home score and index 1 the away score. Index 2 is a flag
                    // where any value above 0 means the totals changed.
                    match.hostTeamScore = teamScoreList.get(0);
                    // The flag equal to 1 is passed as the home-scored marker, and the last
                    // argument is the combined total. Example: home 52 and away 48 give a total of
                    // 100.
                    PushScore pushScore = new PushScore(teamScoreList.get(1), teamScoreList.get(0), match.matchId, teamScoreList.get(2) == 1, teamScoreList.get(1) + teamScoreList.get(0));
                    // 根据设置处理动画
                    if (match.status != 3
                            && match.statusCode != 100
                            && animationHelper.isTotalBelow(pushScore.totalScore, match.matchId, getSportType(), false)) {
                        // Reminders need a match not at status 3 or status code 100, a total below
                        // the animation helper's threshold, and basketball being the active sport.
                        if (isCurrentSportActive()) {
                            //推送通知
                            match.isScorePush = true;
                            pushScoreReminder(pushScore, match);
                        }
                    }
                } else {         //没有比分变化的情况下，判断谁的数字有变化，也要加上动画
                    // When the totals did not move, the helper compares these scores with its own
                    // record to detect which side scored. A result above 0 names that side, and 1
                    // is treated as home.
                    int homeOrGuest = animationHelper.findScoringTeam(teamScoreList.get(0), teamScoreList.get(1), match.matchId, getSportType(), false);
                    if (homeOrGuest > 0 && match.status != 3 && match.statusCode != 100) {
                        PushScore pushScore = new PushScore(teamScoreList.get(1), teamScoreList.get(0), match.matchId, homeOrGuest == 1, teamScoreList.get(1) + teamScoreList.get(0));
                        if (isCurrentSportActive()) {
                            match.isScorePush = true;
                            pushScoreReminder(pushScore, match);
                        }
                    }
                }
            }
            //更新详情节比分
            match.period = periodBean;
            // Notified even when no score changed, because period scores may have been merged.
            notifyItemStatusChanged(match, false);
        }
    }

    /**
     * 赔率数据处理
     */
    private void handleOds(OdsBean odsBean) {
        // Odds pushes go through the same sport, cache and match-id checks as the score handlers.
        if (odsBean.sportId != getSportType() || null == getSportMatchCache()) {
            return;
        }
        SoftReference<MatchScheduleListItemBean> soft = getSportMatchCache().get(odsBean.getMatchId());

        if (soft == null) {
            return;
        }
        MatchScheduleListItemBean match = soft.get();
        if (match == null) {
            return;
        }
        if (match.matchId == odsBean.matchId) {
            MatchOdsBean odsBeanInner = match.adO;
            // The new empty odds holder is stored on the match at once, so the merges below write
            // into the match's own object.
            if (null == odsBeanInner) {
                odsBeanInner = new MatchOdsBean(null, null, null, null, null, null, null, null);
                match.adO = odsBeanInner;
            }
            //根据盘口的类型更新老的赔率，入注，盘口可以变化
            switch (odsBean.getTypeId()) {
                // Each handled type id updates its own slot. Any other type id leaves the odds
                // untouched but still notifies the list.
                case 1:
                    odsBeanInner._1 = (mergeOdds(odsBeanInner._1, odsBean));
                    break;
                case 2:
                    odsBeanInner._2 = (mergeOdds(odsBeanInner._2, odsBean));
                    break;
                case 3:
                    odsBeanInner._3 = (mergeOdds(odsBeanInner._3, odsBean));
                    break;
                case 121:
                    odsBeanInner._121 = (mergeOdds(odsBeanInner._121, odsBean));
                    break;
                case 122:
                    odsBeanInner._122 = (mergeOdds(odsBeanInner._122, odsBean));
                    break;
                case 128:
                    odsBeanInner._128 = (mergeOdds(odsBeanInner._128, odsBean));
                    break;
            }
            notifyItemStatusChanged(match, false);
        }
    }

    //进球推送球队的推送
    private void handlePushScore(PushScore pushScore) {
        // Whole-match score push, sent when a team scores.
        if (pushScore.sportId != getSportType() || null == getSportMatchCache()) {
            return;
        }
        // Stored before the match lookup under the same "PushScore_" prefix that handleSingleNode
        // uses, so the latest of either push type for a match replaces the other.
        getScoreCache().put("PushScore_" + pushScore.matchId, pushScore);
        SoftReference<MatchScheduleListItemBean> soft = getSportMatchCache().get(pushScore.getMatchId());
        if (soft == null) {
            return;
        }
        MatchScheduleListItemBean match = soft.get();
        if (match == null) {
            return;
        }
        if (match.matchId == pushScore.getMatchId()) {
            //更新比赛总比分
            List<Integer> list = ScoreListUtil.compareTeamScores(match.hostTeamScore, pushScore.hostTeamScore, match.guestTeamScore, pushScore.guestTeamScore);
            // Index 0 holds home, index 1 away, and index 2 is above 0 when a total changed. The
            // flag 1 marks the home side as scorer.
            if (list.get(2) > 0) {
                //先更新总分的数据
                pushScore.matchTime = match.matchTime;
                // The incoming push object is reused for the reminder, after it is given the match
                // time and the scorer side.
                pushScore.setHostScore(list.get(2) == 1);
                match.hostTeamScore = list.get(0);
                match.guestTeamScore = list.get(1);
                // This path uses isBelowThreshold on the summed total, while handleBasketballScore
                // uses isTotalBelow.
                if (match.status != 3
                        && match.statusCode != 100
                        && animationHelper.isBelowThreshold(list.get(0) + list.get(1), match.matchId, getSportType(), false)) {
                    if (isCurrentSportActive()) {
                        match.isScorePush = true;
                        pushScoreReminder(pushScore, match);
                    }
                }
            } else {                                          //没有比分变化推送的情况下，判断谁的数字有变化，也要加上动画
                // A push with unchanged totals can still produce a reminder when the helper sees a
                // side's score differ from what it last recorded.
                int homeOrGuest = animationHelper.findScoringTeam(list.get(0), list.get(1), match.matchId, getSportType(), false);
                if (homeOrGuest > 0 && match.status != 3
                        && match.statusCode != 100) {
                    PushScore pushScore2 = new PushScore(list.get(1), list.get(0), match.matchId, homeOrGuest == 1, list.get(1) + list.get(0));
                    if (isCurrentSportActive()) {
                        match.isScorePush = true;
                        pushScoreReminder(pushScore2, match);
                    }
                }
            }
            notifyItemStatusChanged(match, false);
        }
    }

    //TBA的章节推送事件处理
    private void handleSingleNode(SingleNodeBean singleNodeBean) {
        if (singleNodeBean.sportId != getSportType() || null == getSportMatchCache()) {
            return;
        }
        // Chapter pushes are handled only when the stored site selection is 0 and the score tab
        // selection is 2. Defaults of -1 and 0 keep them off until both are set.
        int siteLineSelectState = SpUtil.getIntOrDefault("KEY_MAIN_TBA_SELECTED", -1);
        if (siteLineSelectState != 0) return;
        int pushLineSelectState = SpUtil.getIntOrDefault("KEY_MAIN_SCORE_TBA_SELECTED", 0);
        if (pushLineSelectState != 2) return;
        // This cache step comes after the preference gates, so a gated-out push is not cached.
        getScoreCache().put("PushScore_" + singleNodeBean.matchId, singleNodeBean);
        //篮球推送级别
        int currentAllMatchPushType = SpUtil.getIntOrDefault("BASKETBALL_MATCH_REMIND_TYPE_basket", 3);
        SoftReference<MatchScheduleListItemBean> soft = getSportMatchCache().get(singleNodeBean.matchId);
        if (soft == null) {
            return;
        }
        MatchScheduleListItemBean match = soft.get();
        if (match == null) {
            return;
        }
        // The remind level decides which matches get a chapter prompt: 3 gives hot or followed
        // matches, 4 hot only, 1 followed only, and 0 every match. Each branch tests a different
        // level, so at most one prompt is sent, and other levels send none.
        if (currentAllMatchPushType == 3 && (match.isHotBasketballMatch() || match.focus == 1)) {
            pushChapterEvent(singleNodeBean);
        }

        if (currentAllMatchPushType == 4 && match.isHotBasketballMatch()) {
            pushChapterEvent(singleNodeBean);
        }

        if (currentAllMatchPushType == 1 && match.focus == 1) {
            pushChapterEvent(singleNodeBean);
        }

        if (currentAllMatchPushType == 0) {
            pushChapterEvent(singleNodeBean);
        }


    }

    //状态的推送
    private void handleStatus(PushStatus pushStatus) {
        // Status pushes go through the same sport, cache and match-id checks as the other
        // handlers.
        if (pushStatus.sportId != getSportType() || null == getSportMatchCache()) {
            return;
        }
        SoftReference<MatchScheduleListItemBean> soft = getSportMatchCache().get(pushStatus.getMatchId());
        if (soft == null) {
            return;
        }
        MatchScheduleListItemBean match = soft.get();
        if (match == null) {
            return;
        }
        if (match.matchId == pushStatus.getMatchId()) {
            // 同一statusCode下只接受时间绝对值更小的推送；statusCode增大时直接更新
            if ((match.statusCode == pushStatus.getStatusCode()
                    && (Math.abs(pushStatus.getTimePlayed()) < Math.abs(match.timePlayed)))
                    || (pushStatus.getStatusCode() > match.statusCode)) {
                // timePlayed is always stored as an absolute value. Example: at status code 12
                // with 300 stored, a push of -250 is accepted and 250 is stored, while a push at
                // code 11 is ignored.
                match.timePlayed = Math.abs(pushStatus.getTimePlayed());
                match.statusCode = pushStatus.getStatusCode();
                match.statusLable = pushStatus.getStatusDesc();
                match.status = pushStatus.getStatus();
                // Passes true here, as handlePlayerStatic does, while the score and odds paths
                // pass false.
                notifyItemStatusChanged(match, true);
            }
        }
    }

    /**
     * Returns the live map itself, not a copy, so callers share its contents.
     */
    public HashMap<String, Object> getScoreCache() {
        return scoreCache;
    }

    /**
     * Must be called before start() lets score or chapter pushes through, since those paths
     * dereference the helper.
     */
    public void setAnimationHelper(ScoreAnimationHelper animationHelper) {
        this.animationHelper = animationHelper;
    }

    @Override
    public int getSportType() {
        // Every handler compares the push's sportId with this value and drops the push when they
        // differ.
        return 2;
    }

    /**
     * Calling start twice registers the same observers again with observeForever.
     */
    public void start() {
        registerObservers();
    }

    /**
     * Removes the observers before clearing the caches, so handlers that run after release find no
     * cache to update.
     */
    public void release() {
        unregisterObservers();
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


    //章节状态提示
    public void pushChapterEvent(SingleNodeBean singleNodeBean) {
        // A code outside the switch leaves the label empty, and the prompt is still posted with
        // that empty label.
        String statusCodeDesc = "";
        SingleNodeBean.SingleNodeStatusCode gappedStatusCode = singleNodeBean.statusCode;
        if (gappedStatusCode != null) {
            switch (gappedStatusCode.code) {
                case 11:
                    statusCodeDesc = "第一节";
                    break;
                case 12:
                    statusCodeDesc = "第二节";
                    break;
                case 13:
                    statusCodeDesc = "第三节";
                    break;
                case 14:
                    statusCodeDesc = "第四节";
                    break;
                case 20:
                    statusCodeDesc = " 加时";
                    break;
                case 100:
                    statusCodeDesc = "比赛结束";
                    break;
            }
        }
        // A push without a status code ends here, after the switch has already been skipped by its
        // null check.
        if (gappedStatusCode == null) {
            return;
        }
        // The teams, logos and scores come from the chapter push itself, not from the cached
        // match, so the prompt works even for matches missing from the list.
        PushScore pushScore = new PushScore(gappedStatusCode.guestTeamName, gappedStatusCode.hostTeamName, gappedStatusCode.guestTeamScore, gappedStatusCode.hostTeamScore, singleNodeBean.matchId);
        pushScore.hostTeamLogo = gappedStatusCode.hostTeamLogo;
        pushScore.guestTeamLogo = gappedStatusCode.guestTeamLogo;
        PushScoreBasketball pushScoreBasketball = new PushScoreBasketball(pushScore, statusCodeDesc);
        LiveEventBus.get("KEY_LIVE_DETAIL_ORIENTATION_CHANGED_BASKETBALL", PushScoreBasketball.class).post(pushScoreBasketball);
        // Chapter prompts always reach the helper with true, whatever the match's focus state.
        animationHelper.updateBasketballScore(pushScore, true);
    }

    private void pushScoreReminder(PushScore pushScore, MatchScheduleListItemBean match) {
        //篮球推送级别
        int currentAllMatchPushType = SpUtil.getIntOrDefault("BASKETBALL_MATCH_REMIND_TYPE_basket", 3);

        // The remind level picks true or false for the helper: level 1 gives true for followed
        // matches, 0 gives true for all, 3 gives true for followed or hot, and 4 gives true for
        // hot only. Any other level makes no call.
        if (currentAllMatchPushType == 1) {
            if (match.getFocus() == 1) {
                animationHelper.updateBasketballScore(pushScore, true);
            } else {
                animationHelper.updateBasketballScore(pushScore, false);
            }
        } else if (currentAllMatchPushType == 0) {
            animationHelper.updateBasketballScore(pushScore, true);
        } else if (currentAllMatchPushType == 3) {
            if (match.getFocus() == 1 || (match.isHotBasketballMatch())) {
                animationHelper.updateBasketballScore(pushScore, true);
            } else {
                animationHelper.updateBasketballScore(pushScore, false);
            }
        } else if (currentAllMatchPushType == 4) {
            if (match.isHotBasketballMatch()) {
                animationHelper.updateBasketballScore(pushScore, true);
            } else {
                animationHelper.updateBasketballScore(pushScore, false);
            }
        }
    }

    /**
     * Sets the list's refresh time; the detail screen passes 0 when it opens the match database,
     * so the list counts as stale when the user comes back.
     */
    public void updateTimestamp(long time) {
        // refreshTime is inherited from ScoreDataManager and is assigned here without any other
        // side effect.
        refreshTime = time;
    }
}
