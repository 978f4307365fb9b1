/*
 * Runs the baseball match detail screen: it fills the header with teams, ranks, logos, league,
 * date, score and current-round points, and keeps them current from live pushes. Loading goes
 * initData, which observes the view model, then onDataLoaded, then bindMatchData.
 * addLiveEventBusObserve registers three lifecycle-bound observers for status, score and dispatch
 * pushes. Each observer applies its push, then calls restorePlayback and refreshHeaderInfo. A
 * dispatch push is split into a status push and then a score push. Every path shares and mutates
 * matchItem, lastPushScore, skipStatusCheck and the countdownRunning flag, which blocks score
 * display while a countdown is shown.
 */
package com.bm.live2.score.ui.detail.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;

import com.bm.live2.baselib.data.match.ConstantStatusCode;
import com.bm.live2.baselib.utils.DefaultV;
import com.bm.live2.baselib.utils.ViewUtils;
import com.bm.live2.common.api.encrypt.StringChartEncrypt;
import com.bm.live2.common.base.CommonFragmentLeakStateAdapter;
import com.bm.live2.common.im.ImPsParser;
import com.bm.live2.common.im.entity.BaseballScore;
import com.bm.live2.common.im.entity.PushScore;
import com.bm.live2.common.im.entity.PushStatus;
import com.bm.live2.common.im.entity.TennisballScore;
import com.bm.live2.common.livedata.LiveDataObserver;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.common.utils.TimeUtil;
import com.bm.live2.config.match.MatchBaseballConfig;
import com.bm.live2.score.R;
import com.bm.live2.score.common.utils.Utils;
import com.bm.live2.score.data.DispatchMatchBean;
import com.bm.live2.score.data.IndexParams;
import com.bm.live2.score.data.MatchItemBean;
import com.bm.live2.score.ui.detail.fragment.AnchorThisFragment;
import com.bm.live2.score.ui.detail.fragment.BaseballMatchOutsFragment;
import com.bm.live2.score.ui.detail.fragment.IndexFragment;
import com.bm.live2.score.ui.detail.fragment.MatchLiveChatFragment;
import com.bm.live2.score.utils.StringUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scorenet.sncomponent.loglib.Logan;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 棒球比赛详情页Activity
 */
public class BaseballMatchActivity extends BaseMatchActivity {
    private ImageView hostIndicator;
    private ImageView guestIndicator;
    private TextView guestScoreText;
    private TextView hostPointText;
    private TextView guestPointText;
    private TextView roundLine;
    private LinearLayout liveOrAnimLayout;
    private FrameLayout animLiveButton;
    private FrameLayout videoLiveButton;
    /**
     * Extra status codes treated as suspended by isSuspendedStatus. The list is empty until
     * initData fills it, so before that only matchStatus 1 counts as suspended.
     */
    private List<Integer> statusCodeList = new ArrayList<>();
    private TextView hostNameText;
    private TextView guestNameText;
    private ImageView hostLogo;
    private ImageView guestLogo;
    private TextView vsText;
    private TextView hostRankText;
    private TextView guestRankText;
    private TextView matchStatusText;
    private TextView leagueNameText;
    private TextView matchDateText;
    private LinearLayout scoreLayout;
    private LinearLayout currentRoundLayout;
    private ConstraintLayout matchInfoContainer;
    private TextView hostScoreText;

    /**
     * The last score that played a goal animation. It is null until the first animated push, and
     * it holds the running total that updateTotalScore compares against.
     */
    private PushScore lastPushScore = null;

    /**
     * 总得分是否有增加
     */
    private boolean updateTotalScore(int newScore) {
        if (null != lastPushScore) {
            if (lastPushScore.getTotalScore() < newScore) {
                lastPushScore.setTotalScore(newScore);
                return true;
            }
        } else {
            return true;
        }

        return false;
    }

    /**
     * 关闭直播、横竖屏
     */
    private boolean closeVideoOrFullScreen() {
        if (ViewUtils.instance.isVisible(videoView)) {
            if (isFullScreen()) {
                setFullScreen(false);
                videoView.stopFullScreen();
            } else {
                videoView.release();
                setVisibility(videoView, false);
                stopPlayback();
            }
            return true;
        } else if (ViewUtils.instance.isVisible(matchWebView)) {
            setVisibility(matchWebView, false);
            stopPlayback();
            return true;
        }
        return false;
    }

    @Override
    protected int getHeaderLayoutId() {
        return R.layout.h_95;
    }

    @Override
    protected int getBackgroundResId() {
        return R.mipmap.z;
    }

    @Override
    protected String getHostTitle() {
        if (matchItem != null) {
            return matchItem.getHostTeamFullName();
        }

        return super.getHostTitle();
    }

    @Override
    protected String getGuestTitle() {
        if (matchItem != null) {
            return matchItem.getGuestTeamFullName();
        }

        return super.getGuestTitle();
    }

    /**
     * The same value 3 is passed as the sport argument to getSCString, ImPsParser.setCachedIds and
     * IndexParams in this class.
     */
    @Override
    public int getSportType() {
        return 3;
    }

    /**
     * 计算得分
     * 返回主队比分、客队比分和得分方（0：无变化，1：主队，2：客队）
     */
    private List<Integer> computeLatestScores(int oldHome, int newHome, int oldGuest, int newGuest) {
        int hometeam = oldHome;
        int visibleteam = oldGuest;
        int changeScore;
        // A lower new value on either side is treated as no change, and the old values are
        // returned.
        if (newHome < oldHome || newGuest < oldGuest) {
            changeScore = 0;
        } else {
            // The host side is checked first, so when both sides rise the flag is 1.
            if (newHome > oldHome) {
                changeScore = 1;
                hometeam = newHome;
                visibleteam = newGuest;
            } else if (newGuest > oldGuest) {
                changeScore = 2;
                hometeam = newHome;
                visibleteam = newGuest;
            } else {
                if (newHome > 0) {
                    changeScore = 1;
                } else if (newGuest > 0) {
                    changeScore = 2;
                } else {
                    changeScore = 0;
                }
            }
        }

        List<Integer> list = new ArrayList<>();
        list.add(hometeam);
        list.add(visibleteam);
        list.add(changeScore);
        return list;
    }

    /**
     * Converts a pushed score string to an int. Null or empty gives 0, and any string containing
     * "A" gives 50. Other non-numeric text throws NumberFormatException from parseInt, which the
     * push observers catch and print.
     */
    private int parseScore(String score) {
        if (!TextUtils.isEmpty(score))
            return score.contains("A") ? 50 : Integer.parseInt(score);
        else
            return 0;
    }

    /**
     * 赛事状态
     */
    private Observer<PushStatus> statusObserver = new Observer<PushStatus>() {
        @Override
        public void onChanged(PushStatus pushStatus) {
            // The push is logged before the null check, so null pushes still appear in the log.
            Logan.log("pushStatus:" + pushStatus);
            if (null != pushStatus) {
                try {
                    // Status is applied before restorePlayback and refreshHeaderInfo, so both of
                    // those see the updated matchItem status.
                    applyStatusPush(pushStatus);

                    restorePlayback();

                    refreshHeaderInfo();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    private Observer<BaseballScore> scoreObserver = new Observer<BaseballScore>() {
        @Override
        public void onChanged(BaseballScore score) {
            if (null != score) {
                try {
                    // applyScorePush ignores pushes for other match ids and any push that arrives
                    // while a countdown is running.
                    applyScorePush(score);

                    restorePlayback();

                    refreshHeaderInfo();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * im推送，补充模块
     */
    private Observer<DispatchMatchBean> dispatchObserver = new Observer<DispatchMatchBean>() {
        @Override
        public void onChanged(DispatchMatchBean matchBean) {
            if (null != matchBean) {
                try {
                    // Applies status and score from a single dispatch push, then runs the same
                    // playback and header refresh as the other two observers.
                    handleDispatchMatch(matchBean);

                    restorePlayback();

                    refreshHeaderInfo();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Stores the match and renders every header field from it. It also recomputes the status
     * description and the skipStatusCheck flag, and it picks score, VS or countdown display. The
     * final status text is set last, so it overrides what updateStatusText wrote for a live match.
     * A null match is stored, but no views change.
     */
    private void bindMatchData(MatchItemBean matchItem) {
        this.matchItem = matchItem;
        if (null != this.matchItem) {
            focusState = matchItem.getFocus();
            setFocusState(focusState);

            // Without a league nickname, a fixed string resource is shown instead.
            if (TextUtils.isEmpty(this.matchItem.getLeagueNick()))
                leagueNameText.setText(getString(R.string.r_p));
            else {
                setText(leagueNameText, this.matchItem.getLeagueNick());
            }

            long duration = matchItem.getTimePlayed();

            // The status description is built from match time, status, status code, played time
            // and injury time. Whether video can play is derived from that text and cached in
            // skipStatusCheck.
            String statusDesc = ConstantStatusCode.getSCString(matchItem.getMatchTime(), matchItem.getMatchStatus(), matchItem.getMatchStatusCode(), (int) duration, matchItem.getTimeInjuryAdd(), 3);
            boolean isCanPlayLive = ConstantStatusCode.isCanPlayVideo(statusDesc);
            skipStatusCheck = isCanPlayLive;
            this.matchItem.setMatchStatusDesc(statusDesc);

            String dateStr = TimeUtil.formatMillis(matchItem.getMatchTime(), "yyyy-MM-dd HH:mm");
            matchDateText.setText(DefaultV.stringOrDefault(dateStr));

            setText(hostNameText, this.matchItem.getHostTeamFullName());
            setText(guestNameText, this.matchItem.getGuestTeamFullName());

            setText(hostRankText, Utils.formatRankText("", String.valueOf(this.matchItem.getHostRank()), this.matchItem.getHostRankName()));
            setVisibility(hostRankText, true);
            ImgLoadUtil.loadWithDefaultHolder(this, this.matchItem.getHostTeamLogo(), hostLogo);

            setText(guestRankText, Utils.formatRankText(this.matchItem.getGuestRankName(), String.valueOf(this.matchItem.getGuestRank()), ""));
            setVisibility(guestRankText, true);
            ImgLoadUtil.loadWithDefaultHolder(this, this.matchItem.getGuestTeamLogo(), guestLogo);

            // Any positive status code shows the numeric score in place of VS, even before the
            // live check further down.
            if (matchItem.getMatchStatusCode() > 0) {
                scoreLayout.setVisibility(View.VISIBLE);
                vsText.setVisibility(View.GONE);
                setText(hostScoreText, String.valueOf(matchItem.getHostTeamScore()));
                setText(guestScoreText, String.valueOf(matchItem.getGuestTeamScore()));
            }

            // For ended or suspended matches the round row and both batting-side indicators are
            // hidden. The live check below can show them again if the match still reports itself
            // as living.
            if (isMatchEndedStatus(matchItem.getMatchStatusCode(), matchItem.getMatchStatus()) || isSuspendedStatus(matchItem.getMatchStatusCode(), matchItem.getMatchStatus())) {
                setVisibility(currentRoundLayout, false);
                //比赛状态变为结束后，球压缩图标也应该隐藏
                setVisibility(hostIndicator, View.INVISIBLE);
                setVisibility(guestIndicator, View.INVISIBLE);
            }

            // Live status is restored for every match that has not ended, suspended ones included.
            if (!isMatchEndedStatus(matchItem.getMatchStatusCode(), matchItem.getMatchStatus())) {
                restoreLiveStatus();
            }

            setText(guestPointText, this.matchItem.getGuestCurrentDisk());
            setText(hostPointText, this.matchItem.getHostCurrentDisk());
            updateScoreVisibility(true);
            if (matchItem.isMatchLiving()) {
                setVisibility(roundLine, View.VISIBLE);
                setVisibility(currentRoundLayout, View.VISIBLE);
                // Side 1 marks the host as the batting side. Any other value marks the guest.
                if (matchItem.getSide() == 1) {
                    setVisibility(hostIndicator, View.VISIBLE);
                    setVisibility(guestIndicator, View.INVISIBLE);
                } else {
                    setVisibility(hostIndicator, View.INVISIBLE);
                    setVisibility(guestIndicator, View.VISIBLE);
                }
            } else {
                setVisibility(hostIndicator, View.INVISIBLE);
                setVisibility(guestIndicator, View.INVISIBLE);
                setVisibility(roundLine, View.INVISIBLE);
                setVisibility(currentRoundLayout, View.INVISIBLE);
            }

            // The animation button needs a feature flag and the match's anim-live flag. The video
            // button needs per-league user enablement and a video source, and updateLiveButtons
            // can still force it off by status.
            updateLiveButtons(MatchBaseballConfig.isBaseballFeature2() && this.matchItem.isHasAnimLive(),
                    MatchBaseballConfig.isBaseballEnabledForUser(matchItem.leagueId) && this.matchItem.isHasVideoLive());

            Logan.logWithTag("直播地址:", "flv格式:" + matchItem.getLiveFlvUrl() + "===\n  M3u8格式:" + matchItem.getLiveM3u8Url());

            updateStatusText();
            // Unstarted matches within 24 hours (86400000 ms) start a countdown. Further out or
            // already past kick-off, they show VS. For example, kick-off 2 hours away counts down,
            // while 30 hours away shows VS.
            if (this.matchItem.isMatchUnStarted()) {
                long restTime = this.matchItem.getMatchTime() - new Date().getTime();
                if (restTime > 0 && restTime < 86400000L) {//1天以内
                    startCountdown(this.matchItem.getMatchTime());
                } else {
                    updateScoreVisibility(false);
                }
            }
            if (this.matchItem.isMatchLiving()) {
                if (!TextUtils.isEmpty(this.matchItem.getMatchStatusDesc())) {
                    setStatusText(this.matchItem.getMatchStatusDesc());
                }
            }
        }
    }

    private boolean isMatchEndedStatus(int matchStatusCode, int matchStatus) {
        // Treated as ended when the status code is 100 or 43, or the match status is 3.
        return matchStatusCode == 100
                || matchStatus == 3
                || matchStatusCode == 43;
    }

    private boolean isSuspendedStatus(int matchStatusCode, int matchStatus) {
        // Treated as suspended when the match status is 1 or the code is in statusCodeList (0,
        // 404, 42, 41, 40 once initData has run).
        return matchStatus == 1 || statusCodeList.contains(matchStatusCode);
    }

    private boolean isMatchLiveOrFinished() {
        return matchItem != null && (matchItem.isMatchLiving() || matchItem.isMatchFinished());
    }


    /**
     * Does nothing while a countdown runs, so pushes cannot replace the countdown. Passing true
     * shows the score only for a live or finished match and otherwise leaves the views as they
     * are. Passing false always switches to VS and hides the score and the round row.
     */
    private void updateScoreVisibility(boolean showScore) {
        if (countdownRunning) {//比赛状态未开始、比分显示为倒计时中
            return;
        }
        if (showScore) {
            boolean isLive = isMatchLiveOrFinished();//比赛状态为进行中或比赛结束，比分显示
            if (isLive) {
                vsText.setVisibility(View.GONE);
                scoreLayout.setVisibility(View.VISIBLE);
            }
        } else {//比赛状态未开始、比分显示为VS
            vsText.setVisibility(View.VISIBLE);
            scoreLayout.setVisibility(View.INVISIBLE);
            currentRoundLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 刷新比分
     */
    private void applyScorePush(BaseballScore matchPush) {
        // All updates below need a bound match, no running countdown and a matching match id.
        if (null != matchItem && !countdownRunning && matchItem.getMatchId() == matchPush.getMatchId()) {
            // Change detection compares the stored and pushed game-score strings, each passed
            // through parseScore, and the winners are written into the stored team scores.
            List<Integer> list = computeLatestScores(parseScore(matchItem.getHostGameScore()), parseScore(matchPush.getHostGameScore()),
                    parseScore(matchItem.getGuestGameScore()), parseScore(matchPush.getGuestGameScore()));
            int changeScore = list.get(2);
            if (changeScore > 0) {
                matchItem.setHostTeamScore(list.get(0));
                matchItem.setGuestTeamScore(list.get(1));

                // Goal animations are skipped once the stored status is 3 or the code is 100. Even
                // then, the scores above have already been updated.
                if (matchItem.getMatchStatus() != 3
                        && matchItem.getMatchStatusCode() != 100) {//赛事未结束
                    // The total is host plus guest. For example, stored 3-2 pushed as 4-2 gives a
                    // total of 6, which animates only if 6 exceeds the last animated total.
                    // PushScore receives the guest score before the host score, and the host flag
                    // is true when the change flag is 1.
                    if (updateTotalScore(list.get(0) + list.get(1))) {
                        PushScore pushScore = new PushScore(list.get(1), list.get(0), matchItem.getMatchId(), changeScore == 1, list.get(0) + list.get(1));
                        lastPushScore = pushScore;
                        animationHelper.showScoreAnimation(pushScore, false);
                    }
                }
            }
            refreshRoundInfo(matchPush);

            // The batting side and current-round points are copied into matchItem, so a later
            // bindMatchData renders them the same way.
            matchItem.setSide(matchPush.getSide());
            matchItem.setGuestCurrentDisk(String.valueOf(matchPush.getGuestCurrentDisk()));
            matchItem.setHostCurrentDisk(String.valueOf(matchPush.getHostCurrentDisk()));

            setText(guestPointText, String.valueOf(matchPush.getGuestCurrentDisk()));
            setText(hostPointText, String.valueOf(matchPush.getHostCurrentDisk()));

            long duration = matchItem.getTimePlayed();

            // The description is recomputed from the stored status fields with played time
            // included, unlike applyStatusPush, which passes 0.
            String statusDesc = ConstantStatusCode.getSCString(matchItem.getMatchTime(), matchItem.getMatchStatus(), matchItem.getMatchStatusCode(), (int) duration, matchItem.getTimeInjuryAdd(), 3);
            boolean isCanPlayLive = ConstantStatusCode.isCanPlayVideo(statusDesc);
            skipStatusCheck = isCanPlayLive;
            matchItem.setMatchStatusDesc(statusDesc);


            if (matchItem.isMatchLiving()) {
                setVisibility(roundLine, View.VISIBLE);
                setVisibility(currentRoundLayout, View.VISIBLE);
                if (matchPush.getSide() == 1) {
                    setVisibility(hostIndicator, View.VISIBLE);
                    setVisibility(guestIndicator, View.INVISIBLE);
                } else {
                    setVisibility(hostIndicator, View.INVISIBLE);
                    setVisibility(guestIndicator, View.VISIBLE);
                }
            } else {
                setVisibility(hostIndicator, View.INVISIBLE);
                setVisibility(guestIndicator, View.INVISIBLE);
                setVisibility(roundLine, View.INVISIBLE);
                setVisibility(currentRoundLayout, View.INVISIBLE);
            }

            if (null != Integer.valueOf(matchItem.getHostTeamScore())) {
                vsText.setVisibility(View.GONE);
                scoreLayout.setVisibility(View.VISIBLE);
                // The header shows the team scores carried by the push, not the values derived
                // from game scores above.
                setText(hostScoreText, "" + matchPush.getHostTeamScore());
                setText(guestScoreText, "" + matchPush.getGuestTeamScore());
            } else {
                scoreLayout.setVisibility(View.INVISIBLE);
            }

            // A pushed code of 100 or a finished stored match hides the round row, even if the
            // live branch above showed it.
            if (matchPush.getStatusCode() == 100 || matchItem.isMatchFinished()) {
                setVisibility(currentRoundLayout, View.INVISIBLE);
            }

        }

    }


    /**
     * im推送，补充模块
     */
    private void handleDispatchMatch(DispatchMatchBean matchBean) {
        // Compares against the screen's matchId field. applyStatusPush checks the same field, and
        // applyScorePush checks matchItem's id.
        if (matchBean.getMatchId() == matchId) {
            PushStatus pushStatus = new PushStatus(matchBean.getMatchId(), matchBean.getSportId(), matchBean.getMatchStatus(), matchBean.getMatchStatusCode(),
                    matchBean.getMatchStatusDesc(), matchBean.getTimePlayed());

            // Status goes first, so the score step sees the new status when it decides on goal
            // animations and on showing the round row.
            applyStatusPush(pushStatus);

            BaseballScore matchPush = new BaseballScore(matchBean.getHostTeamScore(), matchBean.getGuestTeamScore(), matchBean.getHostCurrentDisk(), matchBean.getGuestCurrentDisk(),
                    matchBean.getHostGameScore(), matchBean.getGuestGameScore(), matchBean.getMatchId(), matchBean.getSide(), matchBean.getMatchStatusCode());

            applyScorePush(matchPush);

        }
    }

    /**
     * Derives matchStatus from the pushed status code before storing both, then chooses among
     * three displays. An ended match shows the score without the round row. A suspended match
     * shows VS with the round row hidden. Any other match shows the score and the round row. It
     * also catches its own exceptions, so a failure here does not stop the score step of a
     * dispatch push.
     */
    private void applyStatusPush(PushStatus pushStatus) {
        try {
            if (pushStatus.getMatchId() == matchId) {
                if (null != matchItem) {
                    matchItem.setMatchStatus(ConstantStatusCode.getMatchStatus(pushStatus.getStatusCode()));
                    matchItem.setMatchStatusCode(pushStatus.getStatusCode());

                    // Played time is passed as 0 here, while bindMatchData and applyScorePush pass
                    // the match's timePlayed.
                    String statusDesc = ConstantStatusCode.getSCString(matchItem.getMatchTime(), matchItem.getMatchStatus(), matchItem.getMatchStatusCode(), 0, matchItem.getTimeInjuryAdd(), 3);
                    boolean isCanPlayLive = ConstantStatusCode.isCanPlayVideo(statusDesc);
                    skipStatusCheck = isCanPlayLive;
                    matchItem.setMatchStatusDesc(statusDesc);

                    updateStatusText();
                    // The ended and suspended checks use the pushed status, not the value just
                    // stored in matchItem.
                    if (isMatchEndedStatus(pushStatus.getStatusCode(), pushStatus.getStatus())) {//赛事已结束
                        updateScoreVisibility(true);
                        setVisibility(currentRoundLayout, false);
                    } else if (isSuspendedStatus(pushStatus.getStatusCode(), pushStatus.getStatus())) {//赛事中断、比分显示为比赛前状态，VS
                        updateScoreVisibility(false);
                        currentRoundLayout.setVisibility(View.INVISIBLE);
                    } else {
                        updateScoreVisibility(true);
                        setVisibility(currentRoundLayout, true);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 刷新半局
     */
    private void refreshRoundInfo(TennisballScore tennisballScore) {
        // Only re-applies score visibility. Round points and indicators are handled by the caller.
        updateScoreVisibility(true);
    }

    /**
     * 恢复直播状态
     */
    @Override
    protected void restoreLiveStatus() {
        if (matchItem != null && (matchItem.isMatchLiving() || !matchItem.isMatchFinished())) {
            if (getWebView() != null && getWebView().getVisibility() == View.VISIBLE)
                return;
            if (getVideoView() != null) {
                getVideoView().getVisibility();
            }
        }

    }

    @Override
    protected void stopPlayback() {
        // Mirrors prepareVideoLayout: after playback stops, the match info and the live buttons
        // hidden for the player are shown again.
        super.stopPlayback();
        matchInfoContainer.setVisibility(View.VISIBLE);
        liveOrAnimLayout.setVisibility(View.VISIBLE);
    }

    protected void updateLiveButtons(boolean hasAnim, boolean hasVideo) {
        setVisibility(animLiveButton, hasAnim);
        // A match status above 2 always hides the video button, whatever the caller passed.
        if (matchItem != null && matchItem.getMatchStatus() > 2) {
            hasVideo = false;
        }
        setVisibility(videoLiveButton, hasVideo);
        // The divider between the two buttons shows only when both buttons are visible, and the
        // container shows when at least one is.
        setVisibility(findViewCompat(R.id.lineLiveOrAnim), hasAnim && hasVideo);
        if (hasAnim || hasVideo) {
            setVisibility(liveOrAnimLayout, true);
        } else {
            setVisibility(liveOrAnimLayout, false);
        }
    }

    @Override
    protected String getHostScoreText() {
        // While the match is live or finished, the score comes from the rendered text view, so it
        // matches what the last push displayed.
        if (matchItem != null && (matchItem.isMatchLiving() || matchItem.isMatchFinished())) {
            return hostScoreText.getText().toString();
        } else {
            return super.getHostScoreText();
        }
    }

    @Override
    protected String getGuestScoreText() {
        if (matchItem != null && (matchItem.isMatchLiving() || matchItem.isMatchFinished())) {
            return guestScoreText.getText().toString();
        } else {
            return super.getGuestScoreText();
        }
    }

    @Override
    protected boolean isShowTimeTag() {
        return false;
    }

    @Override
    protected void initFragments() {
        // Titles are cleared and a new adapter is built, so a repeat call does not duplicate tabs.
        // Each enabled flag adds a title and a fragment together, keeping tab indexes aligned in
        // the order outs, chat, anchor, index.
        tabTitles.clear();
        pagerAdapter = new CommonFragmentLeakStateAdapter(getSupportFragmentManager(), tabTitles);
        if (MatchBaseballConfig.isBaseballFeature10()) {
            tabTitles.add(getString(R.string.f_f));
            pagerAdapter.addFragment(BaseballMatchOutsFragment.newInstance(matchItem));
        }

        if (MatchBaseballConfig.isBaseballFeature3()) {
            tabTitles.add(getString(R.string.f_i));
            pagerAdapter.addFragment(MatchLiveChatFragment.newInstance(String.valueOf(getMatchId()), roomParams));
        }

        if (MatchBaseballConfig.isBaseballFeature1()) {
            tabTitles.add("直播");
            pagerAdapter.addFragment(AnchorThisFragment.newInstance(getMatchId(), ""));
        }

        if (MatchBaseballConfig.isBaseballFeature4()) {
            tabTitles.add(StringChartEncrypt.zh_sh);
            IndexParams indexParams = new IndexParams();
            indexParams.setMatchId("" + matchId);
            indexParams.setMatchType(3);
            // The match time is set only when the match is already loaded. Without it, the index
            // tab gets just the id and type 3.
            if (matchItem != null) {
                indexParams.setMatchTime(matchItem.matchTime);
            }
            pagerAdapter.addFragment(IndexFragment.newInstance(indexParams, matchItem));

        }
    }

    @Override
    protected void initView() {
        super.initView();
        findSupportViews();
        videoContainer = findViewCompat(R.id.fl_match_video_container);
        webViewContainer = findViewCompat(R.id.fl_match_animation_container);
        vsText = findViewCompat(R.id.vsMatch);
        matchInfoContainer = findViewCompat(R.id.matchInfoContainer);
        matchStatusText = findViewCompat(R.id.matchStatusTv);
        hostNameText = findViewCompat(R.id.tvHostName);
        guestNameText = findViewCompat(R.id.tvGuestName);
        hostRankText = findViewCompat(R.id.tvHostRank);
        guestRankText = findViewCompat(R.id.tvGuestRank);
        hostLogo = findViewCompat(R.id.ivHostLogo);
        guestLogo = findViewCompat(R.id.ivGuestLogo);
        scoreLayout = findViewCompat(R.id.tvMatchScoreLayout);
        currentRoundLayout = findViewCompat(R.id.currentRoundLayout);

        liveOrAnimLayout = findViewCompat(R.id.liveOrAnimBtnLayout);
        animLiveButton = findViewCompat(R.id.btnAnimLive);
        videoLiveButton = findViewCompat(R.id.btnVideoLive);
        leagueNameText = findViewCompat(R.id.tvMatchLeagueName);
        matchDateText = findViewCompat(R.id.matchDateTv);
        hostScoreText = findViewCompat(R.id.tvMatchHostScore);
        guestScoreText = findViewCompat(R.id.tvMatchGuestScore);
        roundLine = findViewCompat(R.id.currentRoundLine);
        hostPointText = findViewCompat(R.id.currentRoundHostPoint);
        guestPointText = findViewCompat(R.id.currentRoundGuestPoint);
        hostIndicator = findViewCompat(R.id.currentRoundHostIndicator);
        guestIndicator = findViewCompat(R.id.currentRoundGuestIndicator);
        // Both side indicators start with the same icon, and bindMatchData and the pushes only
        // toggle their visibility.
        hostIndicator.setImageResource(R.mipmap.n_0);
        guestIndicator.setImageResource(R.mipmap.n_0);
    }

    @Override
    protected void initData() {
        super.initData();
        // Codes that isSuspendedStatus treats as suspended. Each call to initData appends them
        // again, and duplicates do not change the result of contains.
        statusCodeList.add(0);
        statusCodeList.add(404);
        statusCodeList.add(42);
        statusCodeList.add(41);
        statusCodeList.add(40);
        //棒球比赛信息
        matchDetailVM.getMatchDetail().observe(this, new LiveDataObserver<MatchItemBean>() {
            @Override
            public void onError(int errorCode, String message) {
                showRequestError(errorCode, message);
            }

            @Override
            public void onSuccess(MatchItemBean data) {
                // The loaded match is stored before onDataLoaded, because that method binds the
                // matchItem field and not the parameter.
                matchItem = data;
                onDataLoaded();
            }
        });
    }

    @Override
    protected void onDataLoaded() {
        super.onDataLoaded();

        try {
            // Binding and playback restore share one try, so a binding failure also skips
            // restorePlayback.
            bindMatchData(matchItem);

            restorePlayback();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*设置直播监听*/
    @Override
    protected void addLiveEventBusObserve() {
        super.addLiveEventBusObserve();
        // Caches sport 3 and this match id with the push parser before the three observers are
        // registered.
        ImPsParser.setCachedIds(3, matchId);
        // Each observer is bound to this activity's lifecycle. The channel names must match those
        // used by the push sender.
        LiveEventBus.get("status_baseball_single", PushStatus.class).observe(this, statusObserver);
        LiveEventBus.get("score_baseball_single", BaseballScore.class).observe(this, scoreObserver);
        LiveEventBus.get("KEY_DISPATCH_MATCH_PUSH_EVENT", DispatchMatchBean.class).observe(this, dispatchObserver);
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        animLiveButton.setOnClickListener(this);
        videoLiveButton.setOnClickListener(this);
    }

    @Override
    protected void prepareVideoLayout() {
        super.prepareVideoLayout();
        // Hides the match info and the live buttons while the player layout is shown. stopPlayback
        // shows them again.
        matchInfoContainer.setVisibility(View.GONE);
        liveOrAnimLayout.setVisibility(View.GONE);
    }

    @Override
    protected void loadPreloadedData() {
        matchDetailVM.loadMatchDetail(matchId);
    }

    @Override
    public View getFloatingView() {
        return liveOrAnimLayout;
    }

    @Override
    public View getOverlayView() {
        return matchInfoContainer;
    }

    @Override
    protected RelativeLayout getMatchVideoLayout() {
        return findViewById(R.id.rl_top_layout);
    }

    @Override
    public void onBackPressed() {
        // Back first closes playback or fullscreen. The activity is finished only when nothing was
        // playing.
        if (closeVideoOrFullScreen()) {
        } else {
            super.onBackPressed();
        }

    }

    @Override
    protected void processClick(View v) {
        super.processClick(v);
        if (v.getId() == R.id.btnAnimLive) {
            // Both buttons require a loaded match that passes checkMatchPlayable, which shows its
            // own toast when it refuses.
            if (matchItem == null || !checkMatchPlayable()) {
                return;
            }

            // When both animation URLs are set, the user picks an angle in a dialog. Otherwise the
            // regular URL is played, and the oblique URL is used only when the regular one is
            // empty.
            if (StringUtils.nullToEmpty(matchItem.getAnimUrl()).equals("") || StringUtils.nullToEmpty(matchItem.getObliqueAnimUrl()).equals("")) {
                playWebAnim(StringUtils.nullToEmpty(matchItem.getAnimUrl()).equals("") ? matchItem.getObliqueAnimUrl() : matchItem.getAnimUrl(), matchItem.is45AnimUrl());
            } else {
                showAngleDialog();
            }
        } else if (v.getId() == R.id.btnVideoLive) {
            if (matchItem == null || !checkMatchPlayable() || !checkMatchCanPlay(matchItem)) {
                return;
            }
            // With several video sources, playback starts at definition 0 through
            // switchDefinition. With one source, type 0 plays natively at definition 0, type 1
            // requests a play URL by vid at definition 1, and anything else only shows a toast.
            if (matchItem.getVideoSources() > 1) {//多个视频源
                definitionIndex = 0;
                switchDefinition(false);
            } else {
                int videoSourceType = matchItem.whichOneVideoSource();
                if (videoSourceType == 0) {
                    definitionIndex = 0;
                    playNativeVideo();
                } else if (videoSourceType == 1) {
                    definitionIndex = 1;
                    if (!TextUtils.isEmpty(matchItem.getVid())) {
                        matchDetailVM.loadVideoPlayUrl(matchItem.getVid(), matchItem.getM3u8Uri());
                    } else {
                        showToastMsgShort(getString(R.string.f_5));
                    }
                } else {
                    showToastMsgShort(getString(R.string.f_5));
                }
            }

        }
    }

    /**
     * A match status above 3 or equal to 1 blocks playback and shows a toast for that case.
     * Statuses up to 3 other than 1 pass. The method reads matchItem, so callers must check it for
     * null first.
     */
    protected boolean checkMatchPlayable() {
        if (matchItem.getMatchStatus() > 3) {
            showToastMsgShort(getString(R.string.r_g));
            return false;
        }

        if (matchItem.getMatchStatus() == 1) {
            showToastMsgShort(getString(R.string.r_y));
            return false;
        }
        return true;
    }

}
