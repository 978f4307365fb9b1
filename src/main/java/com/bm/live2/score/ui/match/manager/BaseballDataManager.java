/*
 * Keeps cached baseball list items in step with live pushes from LiveEventBus. init subscribes
 * three observers: status pushes go to applyStatus, score pushes to applyScore, and status-code
 * nodes to applyStatusCode, which may repost them as a PushScoreTennis event through
 * postStatusCode. Each handler looks up the match by id in the inherited sport match cache, whose
 * values are SoftReferences, and drops the push when the entry is missing or has been cleared.
 * Score and status-code pushes are also kept in a local map. release unsubscribes, then empties
 * the inherited caches and item fields.
 */
package com.bm.live2.score.ui.match.manager;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.bm.live2.baselib.data.match.MatchScheduleListItemBean;
import com.bm.live2.common.im.entity.BaseballScore;
import com.bm.live2.common.im.entity.PushScore;
import com.bm.live2.common.im.entity.PushScoreTennis;
import com.bm.live2.common.im.entity.PushStatus;
import com.bm.live2.common.im.entity.SingleNodeBean;
import com.bm.live2.common.utils.SpUtil;
import com.bm.live2.score.component.manager.ScoreAnimationHelper;
import com.bm.live2.score.ui.match.scorelist.vm.ScoreListUtil;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.List;

/**
 * 棒球数据管理类.
 */
public class BaseballDataManager extends ScoreDataManager {

    private boolean enabled = true;
    /**
     * Must be set through setAnimationHelper before a score push reaches the animation branches of
     * applyScore, because applyScore calls it without a null check.
     */
    protected ScoreAnimationHelper animationHelper;
    private Observer<PushStatus> statusObserver;
    private Observer<BaseballScore> scoreObserver;
    private Observer statusCodeObserver;
    /**
     * Holds the latest push per match under "BaseballScore_<matchId>" or "PushScore_<matchId>". A
     * newer push for the same match replaces the older entry.
     */
    private HashMap<String, Object> cache = new HashMap<>();
    /**
     * Once set to true by applyStatus it stays true, because no shown code resets it.
     */
    private boolean statusChanged = false;

    /**
     * The three observers are built once here, so registerObservers and unregisterObservers pass
     * the same instances. removeObserver only detaches the exact object that was registered.
     */
    private BaseballDataManager() {
        statusObserver = pushStatusBaseball -> {
            onPushStatus(pushStatusBaseball);
        };
        scoreObserver = pushScoreBaseball -> {
            onPushScore(pushScoreBaseball);
        };
        statusCodeObserver = new Observer<SingleNodeBean>() {
            @Override
            public void onChanged(SingleNodeBean pushStatus) {
                // The preference is read on every node with a default of true. Nodes are processed
                // unless false has been stored.
                boolean flags = SpUtil.getBooleanOrDefault("TENNIS_MATCH_PAN_SCORE_Base", true);
                if (pushStatus != null && flags) {
                    BaseballDataManager.this.applyStatusCode(pushStatus);
                }
            }
        };
    }

    /**
     * The holder class is initialised on the first getInstance call, and JVM class initialisation
     * ensures that only one instance is ever built.
     */
    private static final class InstanceHolder {
        static final BaseballDataManager instance = new BaseballDataManager();
    }

    public static BaseballDataManager getInstance() {
        return BaseballDataManager.InstanceHolder.instance;
    }

    @Override
    public int getSportType() {
        // Pushes are checked against this value through their sportId, so status and status-code
        // pushes for other sports are ignored.
        return 3;
    }

    private void onPushStatus(PushStatus pushStatusBaseball) {
        this.applyStatus(pushStatusBaseball);
    }

    private void onPushScore(BaseballScore pushScoreBaseball) {
        this.applyScore(pushScoreBaseball);
    }

    /**
     * Posts the node's team names and scores with a title label taken from its status code. Guest
     * values are passed to PushScore before host values.
     */
    private void postStatusCode(SingleNodeBean source) {

        SingleNodeBean.SingleNodeStatusCode statusCode = source.statusCode;

        // Codes outside the table leave the label empty, but the event is still posted. For
        // example, code 303 gives "第三盘", while code 200 gives "".
        String titleTex = "";
        if (statusCode != null) {
            switch (statusCode.code) {
                case 100:
                    titleTex = "比赛结束";
                    break;
                case 301:
                    titleTex = "第一盘";
                    break;
                case 302:
                    titleTex = "第二盘";
                    break;
                case 303:
                    titleTex = "第三盘";
                    break;
                case 304:
                    titleTex = "第四盘";
                    break;
                case 305:
                    titleTex = "第五盘";
                    break;
                case 306:
                    titleTex = "第六盘";
                    break;
                case 307:
                    titleTex = "第七盘";
                    break;
                case 308:
                    titleTex = "第八盘";
                    break;
                case 309:
                    titleTex = "第九盘";
                    break;
                case 310:
                    titleTex = "第十盘";
                    break;
                case 311:
                    titleTex = "第十一盘";
                    break;
                case 312:
                    titleTex = "第十二盘";
                    break;
                case 313:
                    titleTex = "第十三盘";
                    break;
                case 314:
                    titleTex = "第十四盘";
                    break;
                case 315:
                    titleTex = "第十五盘";
                    break;
                case 316:
                    titleTex = "第十六盘";
                    break;
                case 317:
                    titleTex = "第十七盘";
                    break;
                case 318:
                    titleTex = "第十八盘";
                    break;
                case 319:
                    titleTex = "第十九盘";
                    break;
                case 320:
                    titleTex = "第二十盘";
                    break;
                default:
                    break;
            }
        }

        // Without a status code there is no score to post
        if (statusCode == null) {
            return;
        }

        PushScore pushScore = new PushScore(statusCode.guestTeamName, statusCode.hostTeamName, statusCode.guestTeamScore, statusCode.hostTeamScore, source.matchId);

        // The event carries both the PushScore and the label, so a listener receives the score and
        // the period text in a single post.
        LiveEventBus.get("KEY_LIVE_DETAIL_ORIENTATION_CHANGED_BASE", PushScoreTennis.class)
                .post(new PushScoreTennis(pushScore, titleTex));
    }


    private void registerObservers() {
        LiveEventBus.get("status_baseball", PushStatus.class).observeForever(this.statusObserver);
        LiveEventBus.get("baseballScore", BaseballScore.class).observeForever(this.scoreObserver);
        LiveEventBus.get("statusCode", SingleNodeBean.class).observeForever(this.statusCodeObserver);
    }

    private void unregisterObservers() {
        LiveEventBus.get("status_baseball", PushStatus.class).removeObserver(this.statusObserver);
        LiveEventBus.get("baseballScore", BaseballScore.class).removeObserver(this.scoreObserver);
        LiveEventBus.get("statusCode", SingleNodeBean.class).removeObserver(this.statusCodeObserver);
    }




    /**
     * Compares the cached item's score with the pushed score, may trigger a score animation, and
     * copies the pushed fields onto the item when the comparison reports a change.
     */
    private void applyScore(BaseballScore pushScore) {
        if (pushScore != null && getSportMatchCache() != null) {
            SoftReference<MatchScheduleListItemBean> softReference = (SoftReference) getSportMatchCache().get(pushScore.getMatchId());
            if (softReference != null) {
                MatchScheduleListItemBean matchScheduleListItemBean = softReference.get();
                if (matchScheduleListItemBean == null) {
                    return;
                }

                // The push is cached only after the soft reference is confirmed alive, so pushes
                // for cleared or unknown matches are not stored.
                this.getCache().put("BaseballScore_" + pushScore.getMatchId(), pushScore);
                if (matchScheduleListItemBean.matchId == pushScore.getMatchId()) {

                    boolean update = false;
                    int type = 0;
                    // true selects the host side and false selects the guest side.
                    int hostScore = ScoreListUtil.getCurrentTeamScore(matchScheduleListItemBean, true);
                    int guestScore = ScoreListUtil.getCurrentTeamScore(matchScheduleListItemBean, false);

                    // Each side's current disk and score are folded into one int, so the
                    // comparison covers both values for the item and for the push.
                    int itemHostScore = ScoreAnimationHelper.encodeMatchKey(matchScheduleListItemBean.getHostCurrentDisk(), hostScore);
                    int pushHostScore = ScoreAnimationHelper.encodeMatchKey(pushScore.getHostCurrentDisk(), pushScore.getHostTeamScore());
                    int itemGuestScore = ScoreAnimationHelper.encodeMatchKey(matchScheduleListItemBean.getGuestCurrentDisk(), guestScore);
                    int pushGuestScore = ScoreAnimationHelper.encodeMatchKey(pushScore.getGuestCurrentDisk(), pushScore.getGuestTeamScore());
                    List<Integer> result = ScoreListUtil.compareScorePair(itemHostScore, pushHostScore, itemGuestScore, pushGuestScore);

                    // Index 2 decides which branch runs. In the first branch it is also turned
                    // into the boolean flag of PushScore, where a value of 1 gives true.
                    if (result != null && result.size() >= 3) {
                        if (result.get(2) > 0) {

                            // Animation is skipped for items whose status is 3 or whose status
                            // code is 100. update is still set to true afterwards, so the item is
                            // still refreshed.
                            if (matchScheduleListItemBean.getStatus() != 3 && matchScheduleListItemBean.getStatusCode() != 100) {
                                // The sum of result elements 0 and 1 is the amount checked against
                                // the helper's threshold for this match.
                                boolean canPlay = this.animationHelper.isBelowThreshold(result.get(0) + result.get(1), matchScheduleListItemBean.getMatchId(), this.getSportType(), false);
                                PushScore score;
                                if (canPlay) {
                                    score = new PushScore(result.get(0), result.get(1), matchScheduleListItemBean.getMatchId(), result.get(2) == 1, result.get(0) + result.get(1));
                                    // A remind type of 1 animates only when the item is focused,
                                    // where focus equals 1. A remind type of 0 always animates.
                                    // Any other value plays nothing.
                                    int remindTypeBase = SpUtil.getIntOrDefault("BASEBALL_MATCH_REMIND_TYPE_Base", 0);

                                    if (remindTypeBase == 1) {
                                        this.animationHelper.updateBaseballScore(score, matchScheduleListItemBean.focus == 1);
                                    }
                                    //全部推送
                                    if (remindTypeBase == 0) {
                                        this.animationHelper.updateBaseballScore(score, true);
                                    }

                                }
                            }
                            update = true;
                        } else {
                            // When index 2 is not positive, the helper works out the scoring team.
                            // A type of 0 leaves update false, so the item is neither changed nor
                            // notified.
                            type = this.animationHelper.findScoringTeam(result.get(0), result.get(1), matchScheduleListItemBean.getMatchId(), this.getSportType(), false);
                            PushScore score;
                            if (type > 0 && matchScheduleListItemBean.getStatus() != 3 && matchScheduleListItemBean.getStatusCode() != 100) {
                                score = new PushScore(result.get(1), result.get(0), matchScheduleListItemBean.getMatchId(), type == 1, result.get(1) + result.get(0));
                                int remindTypeBase = SpUtil.getIntOrDefault("BASEBALL_MATCH_REMIND_TYPE_Base", 0);

                                if (remindTypeBase == 1) {
                                    this.animationHelper.updateBaseballScore(score, matchScheduleListItemBean.focus == 1);
                                }
                                //全部推送
                                if (remindTypeBase == 0) {
                                    this.animationHelper.updateBaseballScore(score, true);
                                }

                                update = true;
                            }
                        }

                        if (update) {

                            // The pushed fields are copied only when index 3 is positive. Empty
                            // game scores are stored as "" instead of the raw value.
                            if (result.get(3) > 0) {
                                matchScheduleListItemBean.hostTeamScore = pushScore.getHostTeamScore();
                                matchScheduleListItemBean.guestTeamScore = pushScore.getGuestTeamScore();
                                String gameHost = pushScore.getHostGameScore();
                                String gameGuest = pushScore.getGuestGameScore();
                                matchScheduleListItemBean.isScorePush = true;
                                matchScheduleListItemBean.setHostGameScore(TextUtils.isEmpty(gameHost) ? "" : gameHost);
                                matchScheduleListItemBean.setGuestGameScore(TextUtils.isEmpty(gameGuest) ? "" : gameGuest);
                                matchScheduleListItemBean.guestCurrentDisk = pushScore.getGuestCurrentDisk();
                                matchScheduleListItemBean.hostCurrentDisk = pushScore.getHostCurrentDisk();
                                matchScheduleListItemBean.side = pushScore.getSide();
                                matchScheduleListItemBean.setStatusCode(pushScore.getStatusCode());

                            }
                            // false is passed here, while applyStatus passes true.
                            notifyItemStatusChanged(matchScheduleListItemBean, false);
                        }
                    }
                }
            }
        }
    }


    public HashMap<String, Object> getCache() {
        return this.cache;
    }


    /**
     * The caller has already checked pushStatus for null. The node is cached for any baseball
     * match id, even before the match is found in the cache.
     */
    private void applyStatusCode(SingleNodeBean pushStatus) {
        if (pushStatus.sportId == this.getSportType() && getSportMatchCache() != null) {
            this.getCache().put("PushScore_" + pushStatus.matchId, pushStatus);
            SoftReference<MatchScheduleListItemBean> softReference = (SoftReference) getSportMatchCache().get(pushStatus.matchId);
            if (softReference != null) {
                MatchScheduleListItemBean matchScheduleListItemBean = softReference.get();
                if (matchScheduleListItemBean == null) {
                    return;
                }


                // The remind type works as in applyScore: 1 posts only for focused items, 0 posts
                // for all, and other values post nothing.
                int remindTypeBase = SpUtil.getIntOrDefault("BASEBALL_MATCH_REMIND_TYPE_Base", 0);
                //单项推送
                if (remindTypeBase == 1 && matchScheduleListItemBean.focus == 1) {
                    this.postStatusCode(pushStatus);
                }
                //全部推送
                if (remindTypeBase == 0) {
                    this.postStatusCode(pushStatus);
                }


            }
        }
    }


    /**
     * Applies a status push only when it is not older than the cached item. It compares
     * timePlayed, treating a null value on the item as 0.
     */
    private void applyStatus(PushStatus pushStatus) {
        if (pushStatus != null && getSportMatchCache() != null) {
            if (pushStatus.getSportId() != this.getSportType()) {
                return;
            }

            SoftReference<MatchScheduleListItemBean> softReference = (SoftReference) getSportMatchCache().get(pushStatus.getMatchId());
            if (softReference != null) {
                MatchScheduleListItemBean matchScheduleListItemBean = softReference.get();
                if (matchScheduleListItemBean == null) {
                    return;
                }

                if (matchScheduleListItemBean.matchId == pushStatus.getMatchId()) {
                    // A push with equal time still updates the item. For example, an item at 120
                    // ignores a push at 90 but accepts one at 120.
                    if ((matchScheduleListItemBean.getTimePlayed() == null ? 0L : matchScheduleListItemBean.getTimePlayed()) <= pushStatus.getTimePlayed()) {
                        matchScheduleListItemBean.setTimePlayed(pushStatus.getTimePlayed());
                        matchScheduleListItemBean.setStatusCode(pushStatus.getStatusCode());
                        matchScheduleListItemBean.setTimeInjuryAdd(pushStatus.getTimeInjuryAdd());
                        matchScheduleListItemBean.setStatusLable(pushStatus.getStatusDesc());
                        notifyItemStatusChanged(matchScheduleListItemBean, true);
                    }

                    // This check runs even when the time guard rejected the push, so an
                    // out-of-order push can still set the flag.
                    if (matchScheduleListItemBean.getStatus() != pushStatus.getStatus() && !this.statusChanged) {
                        this.statusChanged = true;
                    }
                }
            }

        }
    }

    /**
     * Must be paired with release, because observeForever keeps the observers subscribed with no
     * lifecycle owner.
     */
    public void init() {
        this.registerObservers();
    }

    /**
     * Observers are removed first, so no push can repopulate the caches while they are being
     * cleared.
     */
    public void release() {
        this.unregisterObservers();
        if (getSportMatchCache() != null) {
            this.getSportMatchCache().clear();
        }
        if (getSportFocusCache() != null) {
            this.getSportFocusCache().clear();
        }
        // These fields are inherited from ScoreDataManager.
        goingItem = null;
        upcomingItem = null;
        finishedItem = null;
        unknownItem = null;
    }

    /**
     * Replaces the helper used for every later score animation. Passing null makes animation
     * branches in applyScore fail.
     */
    public void setAnimationHelper(ScoreAnimationHelper h) {
        this.animationHelper = h;
    }
}
