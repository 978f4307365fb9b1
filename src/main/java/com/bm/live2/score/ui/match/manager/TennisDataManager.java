/*
 * Keeps the tennis score list in step with live pushes, as a process-wide singleton. init
 * subscribes four LiveEventBus observers, and release removes those same instances, clears the
 * inherited caches and bucket items, so the two calls must be paired. Ball-score pushes are
 * matched to list items through the inherited sport match cache and compared as encoded scores by
 * computeScoreChange. They may be animated through the helper given to setAnimationHelper, then
 * written into the item before notifyItemStatusChanged. Status-code pushes are filtered by sport
 * and by a reminder setting, then reposted under a detail-screen key.
 */
package com.bm.live2.score.ui.match.manager;

import androidx.lifecycle.Observer;

import com.bm.live2.baselib.data.match.MatchScheduleListItemBean;
import com.bm.live2.common.im.entity.PushScore;
import com.bm.live2.common.im.entity.PushScoreTennis;
import com.bm.live2.common.im.entity.PushStatus;
import com.bm.live2.common.im.entity.SingleNodeBean;
import com.bm.live2.common.im.entity.TennisMatchScore;
import com.bm.live2.common.im.entity.TennisballScore;
import com.bm.live2.common.utils.SpUtil;
import com.bm.live2.score.component.manager.ScoreAnimationHelper;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.lang.ref.SoftReference;
import java.util.HashMap;

/**
 * 网球数据管理器
 */
public class TennisDataManager extends ScoreDataManager {
    protected ScoreAnimationHelper animationHelper;
    /**
     * volatile lets the double-checked getInstance hand a fully built instance to other threads.
     */
    private static volatile TennisDataManager instance;
    /**
     * Keyed "TennisballScore_<matchId>" or "PushScore_<matchId>"; a later push for the same match
     * replaces the entry, and release does not clear it.
     */
    private HashMap<String, Object> pushCache = new HashMap<>();
    private boolean scoreEnabled = true;
    private boolean statusChanged = false;
    private TennisDataManager() {}
    public static TennisDataManager getInstance() {
        if (instance == null) {
            synchronized (FootballDataManager.class) {
                if (instance == null) {
                    instance = new TennisDataManager();
                }
            }
        }
        return instance;
    }
    /**
     * Each handler compares this value with the push's sportId and drops pushes for other sports
     * sent on the shared keys.
     */
    @Override
    public int getSportType() { return 5; }

    /**
     * Observers are held in fields so unregisterObservers can pass the exact instances
     * registerObservers added; a new lambda would match nothing and stay registered.
     */
    private Observer<PushStatus> statusObserver =
            status -> onStatusPush(status);

    private Observer<TennisballScore> scoreObserver =
            score -> onScorePush(score);

    private Observer<TennisMatchScore> matchScoreObserver =
            score -> onMatchScorePush(score);

    private Observer<SingleNodeBean> statusCodeObserver =
            new Observer<SingleNodeBean>() {
                @Override
                public void onChanged(SingleNodeBean item) {
                    // The setting is read on every push, so changing it takes effect without
                    // re-registering; null items and a disabled setting are both dropped.
                    boolean scoreEnabled = SpUtil.getBooleanOrDefault("TENNIS_MATCH_PAN_SCORE_tenis", true);
                    if (item != null&&scoreEnabled) { handleStatusCode(item); }
                }
            };

    /**
     * Only the first period decides. A missing period1, or a period1 of 0:0, counts as empty, so a
     * push with 0:0 in the first period and 6:3 in the second is still dropped.
     */
    private boolean isEmptyScore(TennisMatchScore score) {
        TennisMatchScore.PeriodBean periodBean = score.getPeriod1();
        if (periodBean == null) {
            return true;
        }
        int s1 = periodBean.getTeam1();
        int s2 = periodBean.getTeam2();
        return s1 == 0 && s2 == 0;
    }

    private void registerObservers() {
        LiveEventBus.get("status_tennisball", PushStatus.class).observeForever(statusObserver);
        LiveEventBus.get("tennisScore", TennisballScore.class).observeForever(scoreObserver);
        LiveEventBus.get("matchScoreTennis", TennisMatchScore.class).observeForever(matchScoreObserver);
        LiveEventBus.get("statusCode", SingleNodeBean.class).observeForever(statusCodeObserver);
    }

    private void onScorePush(TennisballScore score) {
        if (score != null) { handleTennisballScore(score); }
    }

    private void onMatchScorePush(TennisMatchScore score) {
        if (score != null&&!isEmptyScore(score)) { handleMatchScore(score); }
    }

    private void postStatusCodeScore(SingleNodeBean item) {
        // 用 statusCode.code 判断盘数，用 statusCode 构造比分数据
        String titleStatus = "";
        SingleNodeBean.SingleNodeStatusCode statusCode = item.statusCode;
        if (null!=statusCode) {
            // Codes 501 to 507 pick a set label and 100 the match-over label; any other code
            // leaves the title empty, but the score is still posted.
            switch (statusCode.code) {
                case 501: titleStatus = "第一盘"; break;
                case 502: titleStatus = "第二盘"; break;
                case 503: titleStatus = "第三盘"; break;
                case 504: titleStatus = "第四盘"; break;
                case 505: titleStatus = "第五盘"; break;
                case 506: titleStatus = "第六盘"; break;
                case 507: titleStatus = "第七盘"; break;
                case 100: titleStatus = "比赛结束"; break;
            }
        }
        if (null == statusCode) { return; }
        // Guest name and score are passed before the host ones, the same guest-first order used
        // for the animated PushScore below.
        PushScore pushScore = new PushScore(
                statusCode.guestTeamName,
                statusCode.hostTeamName,
                statusCode.guestTeamScore,
                statusCode.hostTeamScore,
                item.matchId);
        LiveEventBus.get("KEY_LIVE_DETAIL_ORIENTATION_CHANGED_TENNIS",
                PushScoreTennis.class)
                .post(new PushScoreTennis(pushScore, titleStatus));
    }

    private void unregisterObservers() {
        LiveEventBus.get("status_tennisball", PushStatus.class).removeObserver(statusObserver);
        LiveEventBus.get("tennisScore", TennisballScore.class).removeObserver(scoreObserver);
        LiveEventBus.get("matchScoreTennis", TennisMatchScore.class).removeObserver(matchScoreObserver);
        LiveEventBus.get("statusCode", SingleNodeBean.class).removeObserver(statusCodeObserver);
    }

    private void handleTennisballScore(TennisballScore score) {
        if (score == null || getSportMatchCache() == null) { return; }
        // 过滤非当前运动
        if (score.getSportId() != getSportType()) { return; }
        // The push is cached before the match lookup, so pushes for matches missing from the list
        // are kept too.
        String key = "TennisballScore" + "_" + score.getMatchId();
        getPushCache().put(key, score);

        SoftReference<MatchScheduleListItemBean> ref =
                getSportMatchCache().get(score.getMatchId());
        if (ref == null) { return; }
        MatchScheduleListItemBean item = ref.get();
        if (item == null) { return; }
        if (item.matchId != score.getMatchId()) { return; }

        // 用 ScoreAnimationHelper.encodeScore 同时编码局分+盘分
        int oldHostEnc  = ScoreAnimationHelper.encodeScore(item.hostGameScore,  item.hostCurrentDisk,  item.hostTeamScore);
        int newHostEnc  = ScoreAnimationHelper.encodeScore(score.getHostGameScore(), score.getHostCurrentDisk(), score.getHostTeamScore());
        int oldGuestEnc = ScoreAnimationHelper.encodeScore(item.guestGameScore, item.guestCurrentDisk, item.guestTeamScore);
        int newGuestEnc = ScoreAnimationHelper.encodeScore(score.getGuestGameScore(), score.getGuestCurrentDisk(), score.getGuestTeamScore());

        // Both maxima are the new encodings when neither side dropped, and the old ones otherwise.
        int[] diff = computeScoreChange(oldHostEnc, newHostEnc, oldGuestEnc, newGuestEnc);
        int homeScoreMax = diff[0];
        int guestScoreMax = diff[1];
        int scoreTeam = diff[2];

        PushScore pushScore;
        int team;
        boolean scoreDiff = false;

        // animationHelper has no null check here, so setAnimationHelper must run before a changed
        // score arrives. Reminder type 1 animates with item.focus == 1 as the flag, 0 always
        // passes true, and any other value animates nothing. In this branch the item is updated
        // even when the animation is skipped.
        if(scoreTeam > 0){
            if (item.status != 3 && item.statusCode != 100
                    && animationHelper.isBelowThreshold(homeScoreMax + guestScoreMax, item.matchId, getSportType(), false)) {
                pushScore = new PushScore(guestScoreMax,homeScoreMax,item.matchId,scoreTeam==1,homeScoreMax + guestScoreMax);
                int s = SpUtil.getIntOrDefault("TENNIS_MATCH_REMIND_TYPE_tenis", 0);
                if (s==1){
                    animationHelper.updateTennisScore(pushScore, item.focus == 1);
                }
                if (s==0){
                    animationHelper.updateTennisScore(pushScore, true);
                }
            }
            scoreDiff = true;
        }else{
            // Here the maxima hold the old encodings, and the item is updated only if
            // findScoringTeam names a team and the status checks pass.
            team = animationHelper.findScoringTeam(homeScoreMax, guestScoreMax, item.matchId, getSportType(), false);
            if (team > 0 && item.status != 3 && item.statusCode != 100){
                pushScore = new PushScore(guestScoreMax,homeScoreMax,item.matchId,team==1,homeScoreMax + guestScoreMax);
                int s = SpUtil.getIntOrDefault("TENNIS_MATCH_REMIND_TYPE_tenis", 0);
                if (s==1){
                    animationHelper.updateTennisScore(pushScore, item.focus == 1);
                }
                if (s==0){
                    animationHelper.updateTennisScore(pushScore, true);
                }
                scoreDiff = true;
            }
        }

        if (scoreDiff) {
            item.hostTeamScore = score.getHostTeamScore();
            item.guestTeamScore = score.getGuestTeamScore();
            // Rebuilt as host:guest, so host 30 and guest 15 give "30:15".
            item.gameScore = score.getHostGameScore() + ":" + score.getGuestGameScore();
            item.hostGameScore = score.getHostGameScore();
            item.guestGameScore = score.getGuestGameScore();
            item.isScorePush = true;
            item.guestCurrentDisk = score.getGuestCurrentDisk();
            item.hostCurrentDisk = score.getHostCurrentDisk();
            item.side = score.getSide();
            item.statusCode = score.getStatusCode();

            notifyItemStatusChanged(item, false);
        }
    }

    private void handleMatchScore(TennisMatchScore score) {
        if (score == null|| getSportMatchCache() == null) { return; }
        if (score.getSportId() != getSportType()) { return; }
    }

    /**
     * Status-code pushes are cached before the match lookup but posted only for matches in the
     * cache. Reminder type 1 posts only for matches with focus 1, 0 posts for all, and other
     * values post nothing.
     */
    private void handleStatusCode(SingleNodeBean item) {
        if (item.sportId == getSportType() && getSportMatchCache() != null) {
            String key = "PushScore" + "_" + item.matchId;
            getPushCache().put(key, item);
            SoftReference<MatchScheduleListItemBean> ref =
                    getSportMatchCache().get(item.matchId);
            if (ref == null) { return; }
            MatchScheduleListItemBean match = ref.get();
            if (match == null) {  return; }
            int o = SpUtil.getIntOrDefault("TENNIS_MATCH_REMIND_TYPE_tenis", 0);
            if (o==1) {
                if (match.focus == 1) {
                    postStatusCodeScore(item);
                }
            }
            if (o==0) {
                postStatusCodeScore(item);
            }
        }
        return;
    }

    private void onStatusPush(PushStatus status) {
        if (status != null) { handleStatus(status); }
    }

    private void handleStatus(PushStatus status) {
        if (status == null|| getSportMatchCache() == null) { return; }
        // 过滤非当前运动
        if (status.getSportId() != getSportType()) { return; }
        SoftReference<MatchScheduleListItemBean> ref =
                getSportMatchCache().get(status.getMatchId());
        if (ref == null) {  return;  }
        MatchScheduleListItemBean item = ref.get();
        if (item == null) { return; }
        if (item.matchId != status.getMatchId()) {
            return ;
        }
        // A push with a lower timePlayed than the item's is ignored as stale. An equal value still
        // applies, so repeated pushes at the same time refresh status code, label and status.
        if (item.timePlayed <= status.getTimePlayed()) {
            item.timePlayed = status.getTimePlayed();
            item.statusCode = status.getStatusCode();
            item.statusLable = status.getStatusDesc();
            item.status = status.getStatus();
            notifyItemStatusChanged(item, true);
        }
        if(item.status != status.getStatus()&&!statusChanged){
            statusChanged = true;
        }
    }

    public HashMap<String, Object> getPushCache() {
        return pushCache;
    }

    public void init() {
        registerObservers();
    }

    public void release() {
        unregisterObservers();
        // pushCache and animationHelper are kept, so a later init works with them as they are.
        if (getSportMatchCache() != null) {   getSportMatchCache().clear(); }
        if (getSportFocusCache() != null) {  getSportFocusCache().clear(); }
        goingItem = null;
        upcomingItem = null;
        finishedItem = null;
        unknownItem = null;
    }

    public void setAnimationHelper(ScoreAnimationHelper animationHelper) {
        this.animationHelper = animationHelper;
    }

    /**
     * 比较新旧编码分数，返回变化信息。
     * @return int[] { homeMax, guestMax, scoreTeam } scoreTeam: 0=无变化, 1=主队, 2=客队
     */
    private int[] computeScoreChange(int oldHostEnc, int newHostEnc, int oldGuestEnc, int newGuestEnc) {
        // Trace: old host 10, new host 11, guest 5 both times gives {11, 5, 1}; new host 9 instead
        // gives the old pair {10, 5, 0}. Unchanged host 11 with guest 5 still gives {11, 5, 1},
        // because a non-zero host breaks the tie, so an unchanged non-zero push takes the
        // scoreTeam > 0 path. All zeros give {0, 0, 0}.
        int homeMax = newHostEnc, guestMax = newGuestEnc, full = 0;
        if (newHostEnc >= oldHostEnc && newGuestEnc >= oldGuestEnc) {
            if (newHostEnc > oldHostEnc) { homeMax = newHostEnc; guestMax = newGuestEnc; full = 1; }
            else if (newGuestEnc > oldGuestEnc) { homeMax = newHostEnc; guestMax = newGuestEnc; full = 2; }
            else if (newHostEnc > 0) { full = 1; }
            else if (newGuestEnc > 0) { full = 2; }
        } else { homeMax = oldHostEnc; guestMax = oldGuestEnc; full = 0; }
        return new int[]{ homeMax, guestMax, full };
    }

}
