/*
 * Runs the football match detail screen: a header with team names, logos, ranks, scores and a
 * status clock, the live-video and animation buttons, and a row of tabbed pages. Data first
 * arrives through a preloader or a view-model request. The two LiveData observers in initData
 * store it in matchItem and hand it to bindMatchData. After that, four LiveEventBus channels push
 * status, score, corner statistics and whole-match updates. Each update changes the shared
 * matchItem, rebuilds the status description and redraws the scores; most then call
 * restorePlayback, refreshHeaderInfo and handlerMatchEnd in that order. lastScoreBean and the two
 * lastMatch* fields carry state from one push to the next.
 */
package com.bm.live2.score.ui.detail.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralnoria.lib.preloader.Preloader;
import com.ralnoria.lib.preloader.entity.PreloaderResult;
import com.ralnoria.lib.preloader.listener.DataListener;
import com.bm.live2.baselib.data.match.ConstantStatusCode;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.utils.DefaultV;
import com.bm.live2.baselib.widget.FlickerClock;
import com.bm.live2.common.api.encrypt.StringChartEncrypt;
import com.bm.live2.common.base.BaseFragment;
import com.bm.live2.common.base.CommonFragmentLeakStateAdapter;
import com.bm.live2.common.im.ImPsParser;
import com.bm.live2.common.im.entity.EventBean;
import com.bm.live2.common.im.entity.FootballStatisticsSoccer;
import com.bm.live2.common.im.entity.PushScore;
import com.bm.live2.common.im.entity.PushStatus;
import com.bm.live2.common.im.entity.ScoreBean;
import com.bm.live2.common.livedata.LiveDataObserver;
import com.bm.live2.common.manager.levitation.PIPManager;
import com.bm.live2.common.utils.AppendFile;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.common.utils.TimeUtil;
import com.bm.live2.common.webview.MatchWebView;
import com.bm.live2.config.match.MatchFootballConfig;
import com.bm.live2.information.data.MaterialParams;
import com.bm.live2.score.R;
import com.bm.live2.score.common.utils.Utils;
import com.bm.live2.score.data.DispatchMatchBean;
import com.bm.live2.score.data.IndexParams;
import com.bm.live2.score.data.MatchItemBean;
import com.bm.live2.score.ui.detail.fragment.AnchorThisFragment;
import com.bm.live2.score.ui.detail.fragment.FootballAnalysisFragment;
import com.bm.live2.score.ui.detail.fragment.FootballMatchBattleArrayFragment;
import com.bm.live2.score.ui.detail.fragment.FootballMatchOutsFragment;
import com.bm.live2.score.ui.detail.fragment.IndexFragment;
import com.bm.live2.score.ui.detail.fragment.MatchLiveChatFragment;
import com.bm.live2.score.ui.detail.fragment.MatchPtFragment;
import com.bm.live2.score.ui.detail.fragment.MatchTipsFragment;
import com.bm.live2.score.ui.match.manager.FootballDataManager;
import com.bm.live2.score.ui.match.parser.ParserUtil;
import com.bm.live2.score.ui.match.widget.FootBallEventView;
import com.bm.live2.score.utils.StringUtils;
import com.dueeeke.videocontroller.AnchorVideoController;
import com.dueeeke.videoplayer.player.DKVideoView;
import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.player.util.ToastUtils;
import com.scorenet.sncomponent.loglib.Logan;

import java.util.Date;
import java.util.regex.Pattern;

public class BmFbActivity extends BaseMatchActivity {
    private static final String TAG = BmFbActivity.class.getSimpleName();
    private ConstraintLayout matchInfoContainer;
    private LinearLayout liveOrAnimButtonLayout;
    private FrameLayout animLiveButton;
    private FrameLayout videoLiveButton;
    private ImageView hostLogo;
    private ImageView guestLogo;
    private TextView hostNameText;
    private TextView guestNameText;
    private TextView hostRankText;
    private TextView guestRankText;
    private TextView hostScoreText;
    private TextView guestScoreText;
    private TextView halfScoreText;
    private TextView penaltyScoreText;
    private TextView separatorText;
    private TextView matchStatusText;
    private TextView matchDateText;
    private LinearLayout scoreLayout;
    private FlickerClock scoreTag;
    /**
     * Matches status text that is a bare match minute: one to three digits, an optional space, an
     * optional plus and at most one more digit. "45", "90+" and "90+3" match, "90+10" does not,
     * and any text with letters or other characters does not. When it matches, the flickering
     * clock is shown.
     */
    private static String PATTERN_MINUTE_TEXT = "^\\d{1,3}\\s?\\+?\\d?$";
    private static Pattern patternMinute = Pattern.compile(PATTERN_MINUTE_TEXT);
    /**
     * Last corner-kick count seen; dispatchCornerEvent compares each new count with it. initView
     * seeds it from the animation helper's cache, so the first push is compared against the cached
     * counts rather than taken as a fresh baseline.
     */
    private ScoreBean lastScoreBean;
    private FootBallEventView eventView;
    /**
     * The observers are kept as fields so that addLiveEventBusObserve registers these same
     * instances against this activity's lifecycle.
     */
    private Observer<PushScore> scoreObserver = score -> onScorePush(score);
    private Observer<DispatchMatchBean> dispatchObserver = bean -> onDispatchPush(bean);
    private Observer<FootballStatisticsSoccer> statisticsObserver = statistics -> onStatisticsPush(statistics);
    private Observer<PushStatus> statusObserver = status -> onStatusPush(status);

    /**
     * Takes a push only if its sportId is 1 (the value getSportType returns) and it is for this
     * matchId. It must also not move played time backwards, unless the status code changed. For
     * example, with 2700 s played, a push at 2600 s with the same code is dropped. With a new code
     * it is taken, but timePlayed stays 2700 through maxTimePlayed.
     */
    private void handleStatusPush(PushStatus data) {
        if (matchItem != null) {
            long timePlayed = matchItem.getTimePlayed();
            if (data.getSportId() == 1 && data.getMatchId() == matchId && (data.getTimePlayed() >= timePlayed || data.getStatusCode() != matchItem.getMatchStatusCode())) {
                matchItem.setTimePlayed(maxTimePlayed(timePlayed, data.getTimePlayed()));
                matchItem.setMatchStatus(data.getStatus());
                matchItem.setMatchStatusCode(data.getStatusCode());
                // The description is built from the push's own played time, not from the merged
                // value stored just above, and skipStatusCheck follows from that description.
                String scString = ConstantStatusCode.getSCString(matchItem.getMatchTime(), data.getStatus(), data.getStatusCode(), (int) data.getTimePlayed(), data.getTimeInjuryAdd(), 1);
                skipStatusCheck = ConstantStatusCode.isCanPlayVideo(scString);
                matchItem.setMatchStatusDesc(scString);
                updateStatusDisplay(data.getStatus(), scString);
                Logan.debug("KKKKKK=>>>>> updateStatus 足球推送  MatchStatus:" + matchItem.getMatchStatus() + ",MatchStatusCode:" + matchItem.getMatchStatusCode());
                // The injury-time refresh runs only once the events tab exists and its message
                // adapter has been created.
                if (getOutsFragment() != null && getOutsFragment().msgAdapter != null) {
                    Logan.debug("KKKKKK=22222>>>>> updateStatus 足球推送  MatchStatus:" + matchItem.getMatchStatus() + ",MatchStatusCode:" + matchItem.getMatchStatusCode());
                    getOutsFragment().updateInjuryTime(matchItem);
                }
            }
        }
    }

    /**
     * Linear scan of the pager for the first events-tab fragment. Returns null when there is no
     * adapter yet or when that tab was not added because its feature flag is off.
     */
    private FootballMatchOutsFragment getOutsFragment() {
        if (pagerAdapter != null) {
            if (pagerAdapter.getCount() > 0) {
                for (int i = 0; i < pagerAdapter.getCount(); i++) {
                    Fragment item = pagerAdapter.getItem(i);
                    if (item instanceof FootballMatchOutsFragment) {
                        return (FootballMatchOutsFragment) item;
                    }
                }
            }
        }

        return null;
    }

    /**
     * Returns the larger of the two absolute values, so a negative input counts by its size. For
     * example, old -30 and current 20 gives 30, and old 100 and current 120 gives 120.
     */
    private long maxTimePlayed(long old, long current) {
        long abs = Math.abs(old);
        long abs1 = Math.abs(current);
        if (abs >= 0 && abs1 >= 0) {
            if (Math.abs(current) > Math.abs(old)) {
                abs = abs1;
            }
        }
        return abs;
    }

    /**
     * Snapshot of played time and kickoff time from the previous handlerMatchEnd call. Both start
     * at zero, so the forced-finish check is skipped until one update has been recorded.
     */
    private long lastMatchTimePlayed = 0L;
    private long lastMatchTime = 0L;

    /**
     * Playback is stopped only when the video view reports it is not playing. For an unfinished
     * match, the end is inferred from the displayed status: if it shows "90+" or "点球" and played
     * time has moved at least 1800 s since the last snapshot, the status becomes "完场" and
     * forceFinished is set. For example, 5400 s then 7200 s gives a difference of 1800, so the
     * match is treated as finished.
     */
    private void handlerMatchEnd() {
        if ((matchItem != null) && (matchItem.isMatchFinished())) {
            if (!getVideoView().isPlaying()) {
                stopPlayback();
            }
        } else {
            if (matchItem != null) {
                if (!matchItem.isMatchFinished()) {
                    if ((matchStatusText != null) && (lastMatchTimePlayed > 0) && (lastMatchTime > 0)) {
                        final String matchStatusTextStr = matchStatusText.getText().toString();

                        //状态为90+或点球，且比赛时间较上次记录推进了半场（1800s）及以上时，视为完场
                        if (!TextUtils.isEmpty(matchStatusTextStr)) {
                            if ((matchStatusTextStr.contains("90+")) || (matchStatusTextStr.contains("点球"))) {
                                if (!matchItem.isMatchFinished()) {
                                    if (Math.abs(matchItem.timePlayed - lastMatchTimePlayed) >= 1800) {
                                        matchStatusText.setText("完场");
                                        forceFinished = true;
                                        if (!getVideoView().isPlaying()) {
                                            stopPlayback();
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }//判断是否结束

        // The snapshot is taken after the check, so each call compares with the values from the
        // call before it.
        if (matchItem != null) {
            lastMatchTimePlayed = matchItem.timePlayed;
            lastMatchTime = matchItem.matchTime;

            Logan.debug("KKKKKK=>>>>> handlerMatchEnd  MatchStatus:" + matchItem.getMatchStatus() + ",MatchStatusCode" + matchItem.getMatchStatusCode());
        }
    }

    /**
     * matchItem is replaced even when bean is null; only the separator is set in that case. The
     * status description is stored before updateStatusText runs, because that method reads the
     * stored description.
     */
    private void bindMatchData(MatchItemBean bean) {
        matchItem = bean;
        separatorText.setText("-");
        if ((matchItem != null)) {
            focusState = matchItem.getFocus();
            setFocusState(focusState);
            if (TextUtils.isEmpty(matchItem.getLeagueNick())) {
                leagueNameView.setText(getString(R.string.no_league_name));
            } else {
                // League nickname and round are joined with no separator.
                String leagueAndRound = matchItem.getLeagueNick() + matchItem.getRound();
                leagueNameView.setText(leagueAndRound);
            }
            String time = TimeUtil.formatMillis(bean.getMatchTime(), "yyyy-MM-dd HH:mm");
            matchDateText.setText(DefaultV.nonNull(time));
            String tempText = matchItem.getGuestTeamFullName();
            guestNameText.setText(tempText);
            guestRankText.setText(Utils.formatRankText("", String.valueOf(matchItem.getGuestRank()), ""));
            guestRankText.setVisibility(View.VISIBLE);
            tempText = matchItem.getHostTeamFullName();
            hostNameText.setText(tempText);
            hostRankText.setText(Utils.formatRankText("", String.valueOf(matchItem.getHostRank()), ""));
            hostRankText.setVisibility(View.VISIBLE);
            ImgLoadUtil.loadMipmapPlaceholder(BmFbActivity.this, matchItem.getGuestTeamLogo(), guestLogo);
            ImgLoadUtil.loadMipmapPlaceholder(BmFbActivity.this, matchItem.getHostTeamLogo(), hostLogo);
            // The status description is built from the kickoff time, status, code, played seconds
            // (cast to int) and injury-time addition. It drives both skipStatusCheck and whether
            // the clock flickers.
            String scString = ConstantStatusCode.getSCString(matchItem.getMatchTime(), matchItem.getMatchStatus(), matchItem.getMatchStatusCode(), (int) matchItem.getTimePlayed(), matchItem.getTimeInjuryAdd(), 1);
            skipStatusCheck = ConstantStatusCode.isCanPlayVideo(scString);
            matchItem.setMatchStatusDesc(scString);
            updateStatusText();
            boolean isMatchActive = isMinuteText(scString);
            setVisibility(scoreTag, isMatchActive);
            scoreTag.setFlickering(isMatchActive);
            // Statuses 1 and 4 (showFinishedStatus maps 4 to "比赛取消") either start a countdown or
            // hide the scores. Every other status shows normal-time and half-time scores.
            if (matchItem.getMatchStatus() != 1 && matchItem.getMatchStatus() != 4) {
                updateFullScoreText(matchItem.getHostTeamNormalScore(), matchItem.getGuestTeamNormalScore(), true);
                updateHalfScoreText(matchItem.getHostHalfScore(), matchItem.getGuestHalfScore(), shouldShowHalfScore(matchItem.getMatchStatus(), matchItem.matchStatusCode));
            } else {
                // The countdown starts only for status 1 when kickoff is 1 ms to 24 h (86,400,000
                // ms) ahead. For example, kickoff in 3 h starts it; kickoff in 30 h, or already
                // past, hides the score views instead.
                long countDownTime = matchItem.getMatchTime() - (new Date().getTime());
                if (matchItem.getMatchStatus() == 1 && countDownTime > 0 && countDownTime < 1000 * 60 * 60 * 24) {
                    startCountdown(matchItem.getMatchTime());
                } else {
                    updateFullScoreText(0, 0, false);
                    updateHalfScoreText(0, 0, false);
                }
            }

            // The animation button needs the feature flag and the match's own flag. Video needs
            // the league to be enabled plus the match flag. updateLiveButtons may still turn video
            // off by status.
            boolean isHasAnimLive = MatchFootballConfig.isFootballFeature5() && matchItem.isHasAnimLive();
            boolean isHasVideoLive = MatchFootballConfig.isFootballEnabledForUser(matchItem.leagueId) && matchItem.isHasVideoLive();
            updateLiveButtons(isHasAnimLive, isHasVideoLive);
            Logan.write("直播地址:", "flv格式:" + bean.getLiveFlvUrl() + "===\n" + "  M3u8格式:" + bean.getLiveM3u8Url());
            // The picture-in-picture key is built from the room's anchor id and room record id.
            pipKey = roomParams.getAnchorId() + roomParams.getRoomRecordId();

            FootballMatchOutsFragment outs = getOutsFragment();
            if (outs != null) {
                outs.updateInjuryTime(matchItem);
            }
        }
    }

    /**
     * Sets up the standby player controller with orientation switching off, cutout adaptation on
     * and seeking disabled, and dismisses any existing picture-in-picture window.
     */
    private void initVideoController() {
        standbyVideoController = new AnchorVideoController(this);
        standbyVideoController.setEnableOrientation(false);
        standbyVideoController.setAdaptCutout(true);
        standbyVideoController.setCanChangePosition(false);
        PIPManager.getInstance().dismiss();
    }

    private void startRefreshIfNotFinished() {
        // Live status is restored only while ConstantStatusCode does not report the status and
        // code as finished.
        if ((matchItem != null) && (!ConstantStatusCode.isFinish(matchItem.getMatchStatus(), matchItem.getMatchStatusCode()))) {
            restoreLiveStatus();
        }
    }

    /**
     * Decides whether real scores replace the "vs" view. A match in play or finished always
     * qualifies; a cancelled one qualifies only with a non-zero total. For example, cancelled at
     * 0-0 gives false, and the score views stay as they were.
     */
    private boolean isMatchActive(boolean isNotEmptyScore) {
        return matchItem != null && (matchItem.isMatchLiving() || matchItem.isMatchFinished() || (matchItem.isMatchCanceled() && isNotEmptyScore));
    }

    private boolean isMinuteText(String status) {
        return patternMinute.matcher(status).matches();
    }

    private void onHostTeamClick(View v) {
        // Opens the team page through the router with sportId 1 and the host team id parsed as an
        // int.
        if (matchItem != null) {
            ARouter.getInstance().build("/SCORE/MatchLibDetailTeamActivity").withSerializable("sportId", 1).withSerializable("teamId", Integer.parseInt(matchItem.hostTeamId)).navigation(mContext);
        }
    }

    private void onGuestTeamClick(View v) {
        if (matchItem != null) {
            ARouter.getInstance().build("/SCORE/MatchLibDetailTeamActivity").withSerializable("sportId", 1).withSerializable("teamId", Integer.parseInt(matchItem.guestTeamId)).navigation(mContext);
        }
    }

    /**
     * Score pushes go straight to updateScore; a null push is ignored.
     */
    private void onScorePush(PushScore pushScore) {
        if (pushScore == null) return;
        updateScore(pushScore);
    }

    /**
     * Whole-match pushes are wrapped so that any exception is printed instead of ending the
     * observer callback. The end check runs last so that it reads the status text just written.
     */
    private void onDispatchPush(DispatchMatchBean bean) {
        try {
            if (bean == null || matchItem == null) return;
            updateDispatchMatch(bean);
            restorePlayback();
            refreshHeaderInfo();
            handlerMatchEnd();
        } catch (Exception aliveEx) {
            aliveEx.printStackTrace();
        }
    }

    /**
     * Corner statistics can emit a corner event. The same playback, header and end-check sequence
     * then follows.
     */
    private void onStatisticsPush(FootballStatisticsSoccer pushStatistics) {
        if (pushStatistics == null) return;
        handleStatisticsCorners(pushStatistics);
        restorePlayback();
        refreshHeaderInfo();
        handlerMatchEnd();
    }

    /**
     * Applies the status first, then playback, header and end check, in the same order as the
     * other pushes.
     */
    private void onStatusPush(PushStatus pushStatus) {
        if (pushStatus == null) return;
        handleStatusPush(pushStatus);
        restorePlayback();
        refreshHeaderInfo();
        handlerMatchEnd();
    }

    /**
     * Here a ScoreBean holds corner counts, not goals. v is 1 when the host count rose and 2 when
     * the guest count rose; it is forced to 2 whenever the host count is 0. For example, 3-1 then
     * 4-1 sends an event with v 1. 0-2 then 0-2 gives v 2 but equal counts, so only the baseline
     * moves. 4-1 then 3-1 leaves v at 0 and keeps the old baseline.
     */
    private void dispatchCornerEvent(ScoreBean scoreBefore, ScoreBean score) {
        if (score == null) return;
        int v = 0;
        long timePlayed = score.getTime();
        // When the push carries no time (zero or less), the match's current played time is used
        // for the event.
        if (timePlayed <= 0) timePlayed = matchItem.getTimePlayed();
        if (scoreBefore != null) {
            if (scoreBefore.getTeam1() < score.getTeam1()) {
                v = 1;
            } else if (scoreBefore.getTeam2() < score.getTeam2()) {
                v = 2;
            }
            if (score.getTeam1() == 0) v = 2;

            if (v > 0) {
                if (scoreBefore.getTeam1() != score.getTeam1() || scoreBefore.getTeam2() != score.getTeam2()) {
                    this.lastScoreBean = score;
                    if (matchItem != null) {
                        // Event type 30 with the updated counts is passed to the animation helper
                        // with true. The first-ever count below is passed with v 0 and false.
                        EventBean bean = new EventBean(matchId, v, matchItem.getHostTeamName(), matchItem.getTcHostTeamName(), matchItem.getEnHostTeamName(), matchItem.getGuestTeamName(), matchItem.getTcGuestTeamName(), matchItem.getEnGuestTeamName(), score.getTeam1(), score.getTeam2(), timePlayed, matchItem.getMatchTime());
                        bean.setEventType(30);
                        bean.sportId = matchItem.sportId;
                        if (FootballDataManager.getInstance().getAnimationHelper() != null)
                            FootballDataManager.getInstance().getAnimationHelper().handleEventPush(bean, true);
                    }
                } else {
                    this.lastScoreBean = score;
                }
            }
        } else {
            // With no baseline, this count becomes the baseline and is still reported.
            this.lastScoreBean = score;
            EventBean bean = new EventBean(matchId, 0, matchItem.getHostTeamName(), matchItem.getTcHostTeamName(), matchItem.getEnHostTeamName(), matchItem.getGuestTeamName(), matchItem.getTcGuestTeamName(), matchItem.getEnGuestTeamName(), score.getTeam1(), score.getTeam2(), timePlayed, matchItem.getMatchTime());
            bean.setEventType(30);
            if (FootballDataManager.getInstance().getAnimationHelper() != null)
                FootballDataManager.getInstance().getAnimationHelper().handleEventPush(bean, false);
        }
    }

    private void updateDispatchMatch(DispatchMatchBean bean) {
        if (bean == null) return;

        if (matchItem != null) {
            //忽略比当前数据更旧的推送
            if (bean.updateTimestamp < matchItem.getUpdateTimestamp()) {
                return;
            }

            long timePlayed = matchItem.getTimePlayed();
            // Same gate as status pushes, but without a sportId check: played time must not go
            // back unless the status code changed. When it passes, status, half-time and full-time
            // scores are all overwritten from the push.
            if (bean.getMatchId() == matchId && (bean.getTimePlayed() >= timePlayed || bean.getMatchStatusCode() != matchItem.getMatchStatusCode())) {
                Logan.record(TAG, String.format("updateDispatchMatch: half scode : %s - %s", bean.getHostHalfScore(), bean.getGuestHalfScore()));
                matchItem.setTimePlayed(maxTimePlayed(timePlayed, bean.getTimePlayed()));
                matchItem.setMatchStatus(bean.getMatchStatus());
                matchItem.setMatchStatusCode(bean.getMatchStatusCode());
                matchItem.setHostHalfScore(bean.getHostHalfScore());
                matchItem.setGuestHalfScore(bean.getGuestHalfScore());
                matchItem.setGuestTeamScore(bean.getGuestTeamScore());
                matchItem.setHostTeamScore(bean.getHostTeamScore());
                if(AppendFile.verboseLogging) {
                    AppendFile.recordMessage("updateDispatchMatch:"+new Gson().toJson(bean));
                }

                String scString = ConstantStatusCode.getSCString(matchItem.getMatchTime(), matchItem.getMatchStatus(), matchItem.getMatchStatusCode(), (int) bean.getTimePlayed(), matchItem.getTimeInjuryAdd(), 1);
                skipStatusCheck = ConstantStatusCode.isCanPlayVideo(scString);
                if(AppendFile.verboseLogging) {
                    AppendFile.recordMessage("updateDispatchMatch, scString:"+scString);
                }
                matchItem.setMatchStatusDesc(scString);
                matchItem.getMatchStatusDesc();
                updateStatusText();
                Logan.debug("KKKKKK=>>>>> updateDispatchMatch 足球列表  MatchStatus:" + matchItem.getMatchStatus() + " ,MatchStatusCode:" + matchItem.getMatchStatusCode());
                // Unlike bindMatchData, this branch reads the host and guest team scores just set
                // from the push, and sets the clock visibility before drawing scores.
                if (matchItem.getMatchStatus() != 1 && matchItem.getMatchStatus() != 4) {
                    boolean isMinuteText = isMinuteText(matchItem.getMatchStatusDesc());
                    setVisibility(scoreTag, isMinuteText);
                    scoreTag.setFlickering(isMinuteText);
                    updateFullScoreText(matchItem.getHostTeamScore(), matchItem.getGuestTeamScore(), true);
                    updateHalfScoreText(matchItem.getHostHalfScore(), matchItem.getGuestHalfScore(), shouldShowHalfScore(matchItem.getMatchStatus(), matchItem.matchStatusCode));
                } else {
                    long countDownTime = matchItem.getMatchTime() - (new Date().getTime());
                    if (matchItem.getMatchStatus() == 1 && countDownTime > 0 && countDownTime < 1000 * 60 * 60 * 24) {
                        startCountdown(matchItem.getMatchTime());
                    } else {
                        updateFullScoreText(0, 0, false);
                        updateHalfScoreText(0, 0, false);
                    }
                }
                // Live-status refresh and corner dispatch run only for pushes that passed the gate
                // above.
                startRefreshIfNotFinished();
                this.dispatchCornerEvent(lastScoreBean, bean.getCornerKicks());

                FootballMatchOutsFragment outs = getOutsFragment();
                if (outs != null) {
                    outs.updateInjuryTime(matchItem);
                }
            }
        }
    }

    /**
     * Reads the currently displayed "半场X-Y" text back into numbers and keeps, per side, the larger
     * of old and new. A half-time score therefore never goes down. For example, "半场1-0" plus a new
     * 0-2 shows "半场1-2". Text that does not split into exactly two parts counts as 0-0.
     */
    private void updateHalfScoreText(int hostScore, int guestScore, boolean isShow) {
        String oldHalfScoreStr = halfScoreText.getText().toString();

        int oldHostHalfScore = 0;
        int oldGuestHalfScore = 0;

        if (!TextUtils.isEmpty(oldHalfScoreStr)) {
            String[] splitStrs = oldHalfScoreStr.replaceAll("半场", "").split("-");
            if (splitStrs.length == 2) {
                oldHostHalfScore = ParserUtil.parseInt(splitStrs[0]);
                oldGuestHalfScore = ParserUtil.parseInt(splitStrs[1]);
            }
        }

        //半场比分只增不减，取旧值与新值中的较大者
        int resultHostScore = Math.max(oldHostHalfScore, hostScore);
        int resultGuestScore = Math.max(oldGuestHalfScore, guestScore);

        Logan.record(TAG, String.format("updateMatchHalfScoreText: old half score : %s - %s, and new half score: %s - %s ",
                oldHostHalfScore, oldGuestHalfScore, resultHostScore, resultGuestScore));

        // The text is written even when isShow is false, so a hidden view keeps its last maximum.
        // Passing 0-0 never clears it.
        String halfScoreStr = "半场" + resultHostScore + "-" + resultGuestScore;
        setText(halfScoreText, halfScoreStr);
        if (isShow) {
            halfScoreText.setVisibility(View.VISIBLE);
            String penaltyScoreStr = "";
            if (matchItem.getFootballOvertime()) {
                // Extra-time goals per side are overtime totals minus the normal score. For
                // example, host 3 overtime minus 2 normal gives 1. A penalty part follows after a
                // comma when both apply; if neither applies, the penalty view is hidden. This
                // branch reads matchItem, so it must be set whenever isShow is true.
                penaltyScoreStr = "加时" + (matchItem.getHostOvertime() - matchItem.getHostTeamScore()) + "-" + (matchItem.getGuestOvertime() - matchItem.getGuestTeamScore());
            }
            if (matchItem.getFootballPenalties()) {
                if (!penaltyScoreStr.equals("")) {
                    penaltyScoreStr += ",";
                }
                penaltyScoreStr += "点球" + matchItem.getHostPenalty() + "-" + matchItem.getGuestPenalty();
            }

            if (penaltyScoreStr.equals("")) {
                penaltyScoreText.setVisibility(View.GONE);
            } else {
                penaltyScoreText.setText(penaltyScoreStr);
                penaltyScoreText.setVisibility(View.VISIBLE);
            }
        } else {
            halfScoreText.setVisibility(View.GONE);
            penaltyScoreText.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing while a countdown runs, so a push cannot overwrite the timer. Null scores count
     * as 0.
     */
    private void updateFullScoreText(Integer hostScore, Integer guestScore, boolean isShow) {
        if (countdownRunning) return;
        if (isShow) {
            if (hostScore == null) hostScore = 0;
            if (guestScore == null) guestScore = 0;
            boolean isNotEmptyScore = hostScore + guestScore > 0;
            boolean isMatchActive = isMatchActive(isNotEmptyScore);
            // When the match is not yet active, showing is requested but nothing changes, and the
            // previous views stay.
            if (isMatchActive) {
                setText(hostScoreText, String.valueOf(hostScore));
                setText(guestScoreText, String.valueOf(guestScore));
                View vsMatchView = findViewCompat(R.id.vsMatch);
                setVisibility(vsMatchView, false);
                scoreLayout.setVisibility(View.VISIBLE);
            }
        } else {
            View vsMatchView = findViewCompat(R.id.vsMatch);
            setVisibility(vsMatchView, true);
            // INVISIBLE rather than GONE keeps the score area's space in the header while "vs" is
            // shown.
            scoreLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Statuses 1 and 4 hide both score rows. Otherwise only the half-time row is shown, when
     * shouldShowHalfScore allows it; the full score is left to score pushes.
     */
    private void updateStatusDisplay(int status, String statusDesc) {
        if (status == 1 || status == 4) {
            updateFullScoreText(0, 0, false);
            updateHalfScoreText(0, 0, false);
        } else if (shouldShowHalfScore(matchItem.getMatchStatus(), matchItem.matchStatusCode)) {
            updateHalfScoreText(matchItem.getHostHalfScore(), matchItem.getGuestHalfScore(), true);
        }
        updateStatusText();
        boolean isMinuteText = isMinuteText(statusDesc);
        setVisibility(scoreTag, isMinuteText);
        scoreTag.setFlickering(isMinuteText);
    }

    /**
     * Stores and shows normal-time scores only for football pushes for this match. Half-time is
     * not touched here.
     */
    private void updateScore(PushScore data) {
        if (data.getSportId() == 1 && data.getMatchId() == matchId) {
            if (matchItem != null) {
                matchItem.setHostTeamScore(data.getHostTeamNormalTimeScore());
                matchItem.setGuestTeamScore(data.getGuestTeamNormalTimeScore());
                updateFullScoreText(data.getHostTeamNormalTimeScore(), data.getGuestTeamNormalTimeScore(), true);
                refreshHeaderInfo();
            }
        }
    }

    @Override
    protected int getDefaultTabIndex() {
        // An exact tab title passed in the intent wins over the status-based default.
        String tabName = getIntent().getStringExtra("tabName");
        if (!TextUtils.isEmpty(tabName) && tabTitles.contains(tabName)) {
            return tabTitles.indexOf(tabName);
        }

        int defaultIndex = 0;
        if (matchItem != null) {
            //这些状态码下默认选中分析页
            if (matchItem.getMatchStatusCode() == 0
                    || matchItem.getMatchStatusCode() == 40
                    || matchItem.getMatchStatusCode() == 41
                    || matchItem.getMatchStatusCode() == 43
                    || matchItem.getMatchStatusCode() == 42) {
                if (tabTitles.contains(AppUtils.getString2(R.string.tab_analysis))) {
                    defaultIndex = tabTitles.indexOf(AppUtils.getString2(R.string.tab_analysis));
                }
            }
        }
        return defaultIndex;
    }

    @Override
    protected void onTimeRefresh() {
        super.onTimeRefresh();
    }

    @Override
    protected boolean isShowTimeTag() {
        // Whether the time tag shows follows the flickering clock's visibility.
        return (scoreTag.getVisibility() == View.VISIBLE);
    }

    @Override
    protected void stopPlayback() {
        super.stopPlayback();
        // Brings back the header info and buttons that prepareVideoLayout hid.
        matchInfoContainer.setVisibility(View.VISIBLE);
        liveOrAnimButtonLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        super.initData();
        // Full detail load: stores the description before onDataLoaded, which binds the header.
        // Errors are shown to the user through showRequestError.
        matchDetailVM.getMatchDetail().observe(this, new LiveDataObserver<MatchItemBean>() {

            @Override
            public void onError(int code, String msg) {
                Logan.write(TAG, "errCode:, errMsg:" + msg);
                showRequestError(code, msg);
            }

            @Override
            public void onSuccess(MatchItemBean matchItemBean) {
                matchItem = matchItemBean;
                String scString = ConstantStatusCode.getSCString(matchItem.getMatchTime(), matchItem.getMatchStatus(), matchItem.getMatchStatusCode(), (int) matchItem.getTimePlayed(), matchItem.getTimeInjuryAdd(), 1);
                matchItem.setMatchStatusDesc(scString);
                onDataLoaded();
            }
        });

        // Lighter info load used after a successful preload: it binds directly, errors are only
        // logged, and binding exceptions are printed.
        matchDetailVM.getMatchInfo().observe(this, new LiveDataObserver<MatchItemBean>() {
            @Override
            public void onError(int code, String msg) {
                Logan.write(TAG, "errCode:, errMsg:" + msg);
            }

            @Override
            public void onSuccess(MatchItemBean matchItemBean) {
                matchItem = matchItemBean;
                try {
                    bindMatchData(matchItemBean);
                } catch (Exception aliveEx) {
                    aliveEx.printStackTrace();
                }
            }
        });
    }

    @Override
    protected boolean initScore() {
        Intent intent = getIntent();
        if (intent == null) {
            return super.initScore();
        }
        try {
            // The "isNeedShowGoalHint" extra defaults to true. Reading it falls back to the
            // parent's value if the extra throws.
            return intent.getBooleanExtra("isNeedShowGoalHint", true);
        } catch (Exception aliveEx) {
            return super.initScore();
        }

    }

    @Override
    protected void loadPreloadedData() {
        // A positive "preloader_id" waits on that preloader's result; without one, the full detail
        // is requested at once. The event view is bound in both cases.
        int preloaderId = getIntent().getIntExtra("preloader_id", 0);
        if (preloaderId > 0) {
            Preloader.listenData(preloaderId, preloaderListener);
        } else {
            matchDetailVM.loadMatchDetail(matchId);
        }
        eventView.bindMatch(this, matchId);
    }

    /**
     * On a successful preload, the live status comes from its Integer data and only match info is
     * fetched. A null or failed result falls back to the full detail request.
     */
    DataListener preloaderListener = new DataListener<PreloaderResult<Integer>>() {
        @Override
        public void onData(PreloaderResult<Integer> result) {
            if ((result != null) && (result.isSuccess())) {
                setLiveStatus(result.getData());
                matchDetailVM.loadMatchInfo(matchId);
            } else {
                matchDetailVM.loadMatchDetail(matchId);
            }
        }
    };

    @Override
    protected void onDataLoaded() {
        super.onDataLoaded();
        // The finished or cancelled label is set before binding; binding and playback restore
        // exceptions are printed, not thrown.
        showFinishedStatus(matchItem.getMatchStatus());
        try {
            bindMatchData(matchItem);
            restorePlayback();
        } catch (Exception aliveEx) {
            aliveEx.printStackTrace();
        }
    }

    @Override
    protected void addLiveEventBusObserve() {
        super.addLiveEventBusObserve();
        // Caches the sport and match ids with the push parser and marks this match as current in
        // FootballDataManager; finish resets it to 0. Each channel below is observed with this
        // activity as lifecycle owner.
        ImPsParser.setCachedIds(1, matchId);
        FootballDataManager.getInstance().setCurrentMatchId(matchId);
        LiveEventBus
                .get("status_football_single", PushStatus.class)
                .observe(this, statusObserver);
        LiveEventBus
                .get("score_football_single", PushScore.class)
                .observe(this, scoreObserver);
        LiveEventBus
                .get("statisticsSoccer_single", FootballStatisticsSoccer.class)
                .observe(this, statisticsObserver);

        LiveEventBus
                .get("KEY_DISPATCH_MATCH_PUSH_EVENT", DispatchMatchBean.class)
                .observe(this, dispatchObserver);
    }

    /**
     * The tips tab holds the teams' pre-match news (good, bad, neutral), which is of use until the
     * match ends: shown for a match not started yet or in play.
     */
    private boolean isTipsTabEnabled() {
        return matchItem != null && (matchItem.isMatchUnStarted() || matchItem.isMatchLiving());
    }

    @Override
    protected void initFragments() {
        tabTitles.clear();
        // Each title is added together with its fragment, so a title's index in tabTitles is its
        // page index; getDefaultTabIndex and getOutsFragment depend on this pairing. Order here is
        // the tab order.
        pagerAdapter = new CommonFragmentLeakStateAdapter(getSupportFragmentManager(), tabTitles);
        Logan.info("===>>>>  initTabPages");
        if (MatchFootballConfig.isFootballFeature19()) {
            tabTitles.add(AppUtils.getString2(R.string.tab_match_outs));
            pagerAdapter.addFragment(FootballMatchOutsFragment.newInstance(matchItem));
        }
        if (MatchFootballConfig.isFootballFeature7()) {
            tabTitles.add(AppUtils.getString2(R.string.tab_chat));
            pagerAdapter.addFragment(MatchLiveChatFragment.newInstance(String.valueOf(getMatchId()), roomParams));
        }
        if (MatchFootballConfig.isFootballFeature22()) {
            tabTitles.add(StringChartEncrypt.pt);
            pagerAdapter.addFragment(MatchPtFragment.Companion.newInstance(matchItem, 1));
        }
        if (MatchFootballConfig.isFootballFeature4()) {
            tabTitles.add("直播");
            pagerAdapter.addFragment(AnchorThisFragment.newInstance(getMatchId(), ""));
        }
        // The lineup tab needs the feature flag and a hasLineup value of "1" or "2".
        if (MatchFootballConfig.isFootballFeature6() && ("1".equals(matchItem.getHasLineup()) || "2".equals(matchItem.getHasLineup()))) {
            tabTitles.add(AppUtils.getString2(R.string.tab_lineup));
            pagerAdapter.addFragment(FootballMatchBattleArrayFragment.newInstance(matchItem, 1));
        }
        if (MatchFootballConfig.isFootballFeature8()) {
            tabTitles.add(StringChartEncrypt.zh_sh);
            IndexParams indexParams = new IndexParams();
            indexParams.setMatchId(matchId + "");
            indexParams.setMatchType(1);
            if (matchItem != null) {
                indexParams.setMatchTime(matchItem.matchTime);
            }
            pagerAdapter.addFragment(IndexFragment.newInstance(indexParams, matchItem));
        }
        if (MatchFootballConfig.isFootballFeature3()) {
            tabTitles.add(AppUtils.getString2(R.string.tab_analysis));
            pagerAdapter.addFragment(FootballAnalysisFragment.fromMatchItem(matchItem));
        }
        if (MatchFootballConfig.isFootballFeature20() && isTipsTabEnabled()) {
            tabTitles.add(AppUtils.getString2(R.string.tab_tips));
            pagerAdapter.addFragment(MatchTipsFragment.newInstance(getMatchId(), matchItem.getHostTeamName(), matchItem.getGuestTeamName()));
        }
        if (MatchFootballConfig.isFootballFeature21()) {
            tabTitles.add("有料");
            MaterialParams mMaterialParams = new MaterialParams();
            mMaterialParams.setMatchId(getMatchId() + "");
            mMaterialParams.setSportType("1");
            mMaterialParams.setMatchTime(matchItem.getMatchTime() + "");
            mMaterialParams.setLeagueIds(matchItem.getLeagueId() + "");
            // The scheme page is built through the router and cast to BaseFragment before being
            // added.
            BaseFragment baseFragment = (BaseFragment) ARouter.getInstance().build("/SCORE/SchemeFragment").withSerializable("params", mMaterialParams).navigation();
            pagerAdapter.addFragment(baseFragment);
        }
    }

    @Override
    @RequiresApi(api = 21)
    protected void initView() {
        super.initView();
        if (FootballDataManager.getInstance().getAnimationHelper() != null) {
            // Seeds the corner baseline from the animation helper's cache for this match before
            // any push arrives.
            this.lastScoreBean = FootballDataManager.getInstance().getAnimationHelper().getMatchScore(matchId);
        }
        findSupportViews();
        initVideoController();
        scoreLayout = (LinearLayout) findViewCompat(R.id.tvMatchScoreLayout);
        videoContainer = (FrameLayout) findViewCompat(R.id.fl_match_video_container);
        webViewContainer = (FrameLayout) findViewCompat(R.id.fl_match_animation_container);
        hostScoreText = (TextView) findViewCompat(R.id.tvMatchHostScore);
        guestScoreText = (TextView) findViewCompat(R.id.tvMatchGuestScore);
        halfScoreText = (TextView) findViewCompat(R.id.tvMatchHalfScore);
        penaltyScoreText = (TextView) findViewCompat(R.id.tvMatchDQScore);
        matchStatusText = (TextView) findViewCompat(R.id.matchStatusTv);
        hostLogo = (ImageView) findViewCompat(R.id.ivHostLogo);
        guestLogo = (ImageView) findViewCompat(R.id.ivGuestLogo);
        matchInfoContainer = (ConstraintLayout) findViewCompat(R.id.matchInfoContainer);
        hostNameText = (TextView) findViewCompat(R.id.tvHostName);
        guestNameText = (TextView) findViewCompat(R.id.tvGuestName);
        hostRankText = (TextView) findViewCompat(R.id.tvHostRank);
        guestRankText = (TextView) findViewCompat(R.id.tvGuestRank);
        liveOrAnimButtonLayout = (LinearLayout) findViewCompat(R.id.liveOrAnimBtnLayout);
        animLiveButton = (FrameLayout) findViewCompat(R.id.btnAnimLive);
        videoLiveButton = (FrameLayout) findViewCompat(R.id.btnVideoLive);
        separatorText = (TextView) findViewCompat(R.id.tvSepLine02);
        matchDateText = (TextView) findViewCompat(R.id.matchDateTv);
        scoreTag = (FlickerClock) findViewCompat(R.id.tvScoreTag);
        eventView = (FootBallEventView) findViewCompat(R.id.footBallEventView);
        eventView.setVisibility(View.VISIBLE);
        coverLayout = (RelativeLayout) findViewCompat(R.id.voteView);
        // When the incoming live params ask for full screen, native video starts as soon as the
        // views are found.
        if (liveParams != null && (liveParams.isOpenFullScreen())) {
            playNativeVideo();
        }
    }

    /**
     * Video is forced off for any status above 2. The divider shows only when both buttons do, and
     * the container when either does. Traffic polling follows the animation flag.
     */
    protected void updateLiveButtons(boolean hasAnim, boolean hasVideo) {
        setVisibility(animLiveButton, hasAnim);
        if (matchItem != null && matchItem.getMatchStatus() > 2) {
            hasVideo = false;
        }
        setVisibility(videoLiveButton, hasVideo);
        setVisibility(findViewCompat(R.id.lineLiveOrAnim), hasAnim && hasVideo);
        setVisibility(liveOrAnimButtonLayout, hasAnim || hasVideo);
        setTrafficPolling(hasAnim);
    }

    @Override
    protected void prepareVideoLayout() {
        super.prepareVideoLayout();
        // Hides header info and buttons while the video layout is up; stopPlayback reverses this.
        matchInfoContainer.setVisibility(View.GONE);
        liveOrAnimButtonLayout.setVisibility(View.GONE);
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        animLiveButton.setOnClickListener(this);
        videoLiveButton.setOnClickListener(this);
        // Any value on this room's kick-out channel shows a toast, sets kickedOut and closes the
        // screen.
        LiveEventBus.get("KEY_LIVE_KICKKOUT_ROOM__" + roomParams.getLiveUUID(), Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                showToastMsgShort("您已被踢出房间");
                kickedOut = true;
                finish();
            }
        });
        hostLogo.setOnClickListener(v -> {});
        // This listener replaces the no-op one set on the line before.
        hostLogo.setOnClickListener(this::onHostTeamClick);
        guestLogo.setOnClickListener(this::onGuestTeamClick);
    }

    @Override
    protected void processClick(View v) {
        super.processClick(v);
        if (v.getId() == R.id.btnAnimLive) {
            // Both buttons are blocked by canOpenLive, which reads the displayed status text.
            if (!canOpenLive()) return;//结束或未开赛 展示toast并返回
            String animUrl = StringUtils.nullToEmpty(matchItem.getAnimUrl());
            // Both animation URLs present opens the angle choice. Otherwise the plain URL plays if
            // non-empty, else the oblique one.
            if (!animUrl.equals("") && !StringUtils.nullToEmpty(matchItem.getObliqueAnimUrl()).equals("")) {
                showAngleDialog();
            } else {
                playWebAnim(StringUtils.nullToEmpty(matchItem.getAnimUrl()).equals("") ? matchItem.getObliqueAnimUrl() : matchItem.getAnimUrl(), matchItem.is45AnimUrl());
            }
            setTrafficPolling(true);
        } else if (v.getId() == R.id.btnVideoLive) {
            if (!canOpenLive()) return;//结束或未开赛 展示toast并返回
            if (!matchItem.isHasVideoLive()) {
                ToastUtils.showShort(AppUtils.getString2(R.string.no_video_live));
                return;
            }
            boolean isCanPlay = checkMatchCanPlay(matchItem);
            if (isCanPlay) {
                // With more than one source, the definition switcher decides. With one: source 0
                // plays native video at index 0, and source 1 requests a play URL by vid at index
                // 1. A missing vid or any other source shows the unavailable toast.
                if (matchItem.getVideoSources() > 1) {
                    switchDefinition(false);
                } else {
                    int matchSource = matchItem.whichOneVideoSource();
                    if (matchSource == 0) {
                        definitionIndex = 0;
                        playNativeVideo();
                    } else if (matchSource == 1) {
                        definitionIndex = 1;
                        if (!TextUtils.isEmpty(matchItem.getVid())) {
                            matchDetailVM.loadVideoPlayUrl(matchItem.getVid(), matchItem.getM3u8Uri());
                        } else {
                            showToastMsgShort(AppUtils.getString2(R.string.video_source_unavailable));
                        }
                    } else {
                        showToastMsgShort(AppUtils.getString2(R.string.video_source_unavailable));
                    }
                }
            }
        }
    }

    protected boolean canOpenLive() {
        // Checks the displayed text, not matchItem, so a "完场" forced by handlerMatchEnd also
        // blocks playback.
        if ("完场".equals(matchStatusText.getText().toString()) || "完".equals(matchStatusText.getText().toString())) {
            showToastMsgShort(getString(R.string.match_finished));
            return false;
        }
        if ("未开".equals(matchStatusText.getText().toString()) || "未".equals(matchStatusText.getText().toString())) {
            showToastMsgShort(getString(R.string.match_not_started));
            return false;
        }
        return true;
    }

    void showFinishedStatus(int matchStatus) {
        // Status 3 shows "完场" and 4 shows "比赛取消"; other statuses leave the text alone.
        if (matchStatus == 3 || matchStatus == 4) {
            matchStatusText.setText(matchStatus == 3 ? "完场" : "比赛取消");
        }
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
    protected MatchWebView getWebView() {
        return matchWebView;
    }

    @Override
    protected int getBackgroundResId() {
        return R.mipmap.football_match_bg;
    }

    @Override
    public int getHeaderLayoutId() {
        return R.layout.football_match_header;
    }

    @Override
    public View getFloatingView() {
        return liveOrAnimButtonLayout;
    }

    @Override
    protected String getHostScoreText() {
        // Scores come from the header views only while the match is in play or finished; otherwise
        // the parent's value is used.
        if (matchItem != null && (matchItem.isMatchLiving() || matchItem.isMatchFinished())) {
            return hostScoreText.getText().toString();
        }
        return super.getHostScoreText();
    }

    @Override
    protected String getGuestScoreText() {
        if (matchItem != null && (matchItem.isMatchLiving() || matchItem.isMatchFinished())) {
            return guestScoreText.getText().toString();
        }
        return super.getGuestScoreText();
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

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public int getMatchId() {
        return matchId;
    }

    @Override
    protected DKVideoView getVideoView() {
        return videoView;
    }

    @Override
    public int getSportType() {
        return 1;
    }

    private boolean shouldShowHalfScore(int matchStatus, int matchStatusCode) {
        // Half-time shows for status 3 or code 100, or for status 2 unless the code is 0, 1 or 10.
        // For example, status 2 with code 10 gives false, and status 2 with code 11 gives true.
        if (matchStatus == 3 || matchStatusCode == 100) {
            return true;
        }
        return matchStatus == 2 && matchStatusCode != 1 && matchStatusCode != 0 && matchStatusCode != 10;
    }

    protected void handleStatisticsCorners(FootballStatisticsSoccer statisticsSoccer) {
        // Corner events are skipped while a countdown runs and for statistics that belong to
        // another match.
        if (matchItem != null && !countdownRunning && matchItem.getMatchId() == statisticsSoccer.getMatchId()) {
            this.dispatchCornerEvent(lastScoreBean, statisticsSoccer.getCornerKicks());
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Clears the current match id and this match's cached animation data after the parent
        // finish.
        FootballDataManager.getInstance().setCurrentMatchId(0);
        if (FootballDataManager.getInstance().getAnimationHelper() != null) {
            FootballDataManager.getInstance().getAnimationHelper().clearMatchCache(matchId);
        }
    }
}
