/*
 * Shows the header and tabs of a basketball match detail screen and keeps its score, status and
 * countdown current from both network loads and pushed events. Initial data comes from
 * matchDetailVM through initData, and each success stores the bean in matchItem and runs bindMatch
 * to redraw the header. Pushed status, score, dispatch and countdown events are observed in
 * addLiveEventBusObserve; each handler checks the match id, drops stale or future data, updates
 * matchItem and the header views, then refreshes base-class state. A polling callback asks the
 * view model for running time, and onDestroy unregisters it. Tabs are added in initFragments only
 * for features the config enables.
 */
package com.bm.live2.score.ui.detail.activity;

import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bm.live2.baselib.data.match.ConstantStatusCode;
import com.bm.live2.baselib.data.match.MatchScheduleTodayPeriodItemBean;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.utils.DefaultV;
import com.bm.live2.common.api.encrypt.StringChartEncrypt;
import com.bm.live2.common.base.BaseFragment;
import com.bm.live2.common.base.CommonFragmentLeakStateAdapter;
import com.bm.live2.common.base.LifecycleHandler;
import com.bm.live2.common.im.ImPsParser;
import com.bm.live2.common.im.entity.BasketballScore;
import com.bm.live2.common.im.entity.PushScore;
import com.bm.live2.common.im.entity.PushStatus;
import com.bm.live2.common.livedata.LiveDataObserver;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.common.utils.TimeUtil;
import com.bm.live2.common.webview.MatchWebView;
import com.bm.live2.config.match.MatchBasketballConfig;
import com.bm.live2.config.match.MatchFootballConfig;
import com.bm.live2.information.data.MaterialParams;
import com.bm.live2.score.R;
import com.bm.live2.score.common.utils.Utils;
import com.bm.live2.score.data.DispatchMatchBean;
import com.bm.live2.score.data.IndexParams;
import com.bm.live2.score.data.MatchItemBean;
import com.bm.live2.score.ui.detail.fragment.AnchorThisFragment;
import com.bm.live2.score.ui.detail.fragment.BasketballAnalysisFragment;
import com.bm.live2.score.ui.detail.fragment.IndexFragment;
import com.bm.live2.score.ui.detail.fragment.MatchLiveChatFragment;
import com.bm.live2.score.ui.detail.fragment.MatchPtFragment;
import com.bm.live2.score.ui.detail.fragment.basketball.BasketballMatchBattleArrayFragment;
import com.bm.live2.score.ui.detail.fragment.basketball.BasketballMatchOutsLiveFragment;
import com.bm.live2.score.ui.match.manager.BasketballTimeManager;
import com.bm.live2.score.utils.Constants;
import com.bm.live2.score.utils.StringUtils;
import com.bm.live2.utils.PollingCall;
import com.bm.live2.utils.PollingTimeHelper;
import com.dueeeke.videoplayer.player.DKVideoView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scorenet.sncomponent.loglib.Logan;

import java.util.Date;

public class BasketballMatchActivity extends BaseMatchActivity {

    String LOG_TAG = "=======XXXXXXXXXX=========";
    /**
     * Registered in addLiveEventBusObserve and unregistered in onDestroy; getPeriod returns 10, in
     * whatever unit PollingTimeHelper uses, and each tick requests running time using the
     * countdown value read by getRunningTime.
     */
    private PollingCall pollingCall = new PollingCall() {
        @Override
        public int getPeriod() {
            return 10;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            matchDetailVM.loadMatchTimeRunning(matchId, getRunningTime());
        }
    };
    /**
     * Each observer is a field so the same instance is handed to LiveEventBus; the handlers it
     * calls ignore null payloads.
     */
    private Observer<PushStatus> countdownStatusObserver = status -> handleCountdownStatus(status);

    private LinearLayout scoreLayout;
    private TextView hostScoreTv, guestScoreTv;
    public TextView halfScoreTv;

    private TextView statusTv;
    private ImageView hostLogoIv, guestLogoIv;
    private ConstraintLayout matchInfoContainer;
    private TextView hostNameTv, guestNameTv, hostRankTv, guestRankTv;
    private LinearLayout liveBtnLayout;
    private FrameLayout animLiveBtn, videoLiveBtn;
    private TextView sepLineTv;
    private TextView leagueNameTv;
    private TextView matchDateTv;
    private LinearLayout rightLayout;

    private TextView pointsDiffTv;
    private TextView totalScoreTv;
    private Observer<BasketballScore> basketballScoreObserver = score -> handleBasketballScore(score);
    private Observer<PushScore> pushScoreObserver = score -> handlePushScore(score);
    private Observer<PushStatus> pushStatusObserver = status -> handlePushStatus(status);
    private Observer<DispatchMatchBean> dispatchObserver = dispatch -> handleDispatch(dispatch);
    /**
     * Cleared by the first setLiveButtons call, so only that call sets webFallbackShown from
     * button availability.
     */
    protected boolean firstLoad = true;

    @Override
    protected void loadPreloadedData() {
        matchDetailVM.loadMatchDetail(matchId);
    }

    @Override
    protected void onDataLoaded() {
        super.onDataLoaded();
        try {
            bindMatch(matchItem);
            restorePlayback();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onTimeRefresh() {
        super.onTimeRefresh();
    }


    @Override
    protected void addLiveEventBusObserve() {
        // Observers are bound to this activity's lifecycle. The countdown channel key comes from
        // BasketballTimeManager for this match id, which Integer.valueOf parses from matchId. The
        // polling callback is registered here and removed in onDestroy.
        super.addLiveEventBusObserve();
        Logan.log(LOG_TAG + " 当前赛事id " + matchId);
        // 2 is the same sport value that getSportType returns.
        ImPsParser.setCachedIds(2, matchId);
        LiveEventBus.get("status_basketball_single", PushStatus.class).observe(this, (Observer) this.pushStatusObserver);
        LiveEventBus.get("score_basketball_single", PushScore.class).observe(this, (Observer) this.pushScoreObserver);
        LiveEventBus.get("matchScoreBasketball_single", BasketballScore.class).observe(this, this.basketballScoreObserver);
        LiveEventBus.get("KEY_DISPATCH_MATCH_PUSH_EVENT", DispatchMatchBean.class).observe(this, this.dispatchObserver);
        LiveEventBus.get(BasketballTimeManager.instance.selectCountdown(Integer.valueOf(matchId)), PushStatus.class).observe(this, this.countdownStatusObserver);
        PollingTimeHelper.INSTANCE.register(pollingCall);
    }


    private void handleCountdownStatus(PushStatus status) {
        if (status != null) {
            applyStatus(status);
        }
    }

    /**
     * Score pushes, plain score pushes and dispatches all end with the same two base refreshes, so
     * the base class redraws after matchItem changes.
     */
    private void handleBasketballScore(BasketballScore basketballScore) {
        if (basketballScore != null) {
            applyBasketballScore(basketballScore);
            refreshPushStatus();
            refreshHeaderInfo();
        }
    }

    /**
     * Unlike updateStatus, this path takes the pushed status without an ordering check.
     */
    private void applyStatus(PushStatus pushStatus) {
        // Skips a push that repeats the current status while both played times are zero, so an
        // idle countdown event does not rebuild the status text.
        if (this.matchItem != null && pushStatus.getStatus() == this.matchItem.getMatchStatus() && pushStatus.getTimePlayed() == 0 && this.matchItem.getTimePlayed() == 0) {
            return;
        }

        if (this.matchItem != null) {
            matchItem.setMatchStatus(pushStatus.getStatus());
            matchItem.setMatchStatusCode(pushStatus.getStatusCode());
            matchItem.setTimePlayed(pushStatus.getTimePlayed());
            // The status description is rebuilt from matchItem's updated fields, not from the
            // pushed description, so it follows the same formatting as bindMatch.
            String sc = ConstantStatusCode.getSCString(matchItem.getMatchTime(), matchItem.getMatchStatus(), matchItem.getMatchStatusCode(), (int) matchItem.getTimePlayed(), matchItem.getTimeInjuryAdd(), 2);

            matchItem.setMatchStatusDesc(sc);
            Logan.log("xxxxxoooooooxxxxx " + matchItem.getMatchStatus() + "   " + matchItem.getMatchStatusCode() + "      " + matchItem.getTimePlayed() + "   ");
            updateStatusText();
        }
    }

    /**
     * The id check below only affects logging; updateScore does its own id filtering.
     */
    private void handlePushScore(PushScore pushScore) {
        if (pushScore != null) {
            updateScore(pushScore);
            refreshPushStatus();
            refreshHeaderInfo();
        }
        if (pushScore != null && this.matchId == pushScore.matchId) {
            Logan.log(LOG_TAG + pushScore.toString());
        }
    }

    /**
     * Drops a push if the match start time is still in the future, if it belongs to another match,
     * or if its updateTimestamp is older than the one stored on matchItem. An accepted push stores
     * its timestamp, so a later older push is rejected.
     */
    private void updateScore(PushScore pushScore) {
        if (pushScore.getMatchTime() > new Date().getTime()) {
            return;
        }
        if (pushScore.getMatchId() == this.matchId) {
            if (this.matchItem != null && pushScore.updateTimestamp < this.matchItem.getUpdateTimestamp())
                return;
            if (this.matchItem != null) {
                matchItem.setHostTeamScore(pushScore.getHostTeamScore());
                matchItem.setGuestTeamScore(pushScore.getGuestTeamScore());
                matchItem.setUpdateTimestamp(pushScore.getUpdateTimestamp());

                setScore(pushScore.getHostTeamScore(), pushScore.getGuestTeamScore(), true);
            }
        }
    }

    private void handlePushStatus(PushStatus pushStatus) {
        if (pushStatus != null) {
            // timeRemaining is copied into timePlayed before updateStatus, which compares
            // timePlayed values.
            pushStatus.setTimePlayed(pushStatus.getTimeRemaining());
            updateStatus(pushStatus);
            refreshPushStatus();
            refreshHeaderInfo();
            Logan.error(LOG_TAG + " 推送数据 " + pushStatus.getTimePlayed() + "  " + pushStatus.getTimeRunning());
        }
    }

    /**
     * Applies a pushed status only when isStatusAdvanced accepts it against matchItem's current
     * code and played time; both times are compared as absolute values. The new description also
     * decides skipStatusCheck, and onStatusChanged redraws the status text.
     */
    private void updateStatus(PushStatus pushStatus) {
        if (this.matchItem != null) {
            long mb = this.matchItem.getTimePlayed();
            if (pushStatus.getMatchId() == this.matchId && isStatusAdvanced(this.matchItem.getMatchStatusCode(), pushStatus.getStatusCode(), Math.abs(mb), Math.abs(pushStatus.getTimePlayed()))) {
                matchItem.setTimePlayed(Math.abs(pushStatus.getTimePlayed()));
                matchItem.setMatchStatus(ConstantStatusCode.getMatchStatus(pushStatus.getStatusCode()));
                matchItem.setMatchStatusCode(pushStatus.getStatusCode());
                String sc = ConstantStatusCode.getSCString(matchItem.getMatchTime(), pushStatus.getStatus(), pushStatus.getStatusCode(), (int) pushStatus.getTimePlayed(), pushStatus.getTimeInjuryAdd(), 2);

                skipStatusCheck = ConstantStatusCode.isCanPlayVideo(sc);
                onStatusChanged(pushStatus.getStatus(), sc);
            }
        }
    }

    /**
     * Returns the running time of the cached countdown bean for this match, or 0 when
     * BasketballTimeManager has none.
     */
    private int getRunningTime() {
        BasketballTimeManager basketballTimeManager = BasketballTimeManager.instance;
        PushStatus pushStatus = basketballTimeManager.getCountdownBean(basketballTimeManager.countdownKey(matchId));

        if (pushStatus != null) {
            return pushStatus.getTimeRunning();
        }
        return 0;
    }

    private void handleDispatch(DispatchMatchBean dispatchMatchBean) {
        if (dispatchMatchBean != null) {
            applyDispatch(dispatchMatchBean);
            refreshPushStatus();
            refreshHeaderInfo();
        }
    }

    /**
     * Splits one dispatch into a PushStatus and a PushScore, both carrying the dispatch timestamp,
     * and sends them through updateStatus and updateScore so they are filtered exactly like direct
     * pushes. Dispatches for another match, or for a match whose start time is still ahead, are
     * ignored.
     */
    private void applyDispatch(DispatchMatchBean dispatchMatchBean) {
        if (dispatchMatchBean.getMatchId() == this.matchId) {
            if (dispatchMatchBean.getMatchTime() > new Date().getTime()) {
                return;
            }
            PushStatus pushStatus = new PushStatus(dispatchMatchBean.getMatchId(), dispatchMatchBean.getSportId(), dispatchMatchBean.getMatchStatus(), dispatchMatchBean.getMatchStatusCode(), dispatchMatchBean.getMatchStatusDesc(), dispatchMatchBean.getTimePlayed());
            pushStatus.setUpdateTimestamp(dispatchMatchBean.getUpdateTimestamp());
            updateStatus(pushStatus);
            PushScore pushScore = new PushScore(dispatchMatchBean.getGuestTeamScore(), dispatchMatchBean.getHostTeamScore(), dispatchMatchBean.getMatchId(), dispatchMatchBean.getSportId(), dispatchMatchBean.getTimePlayed(), dispatchMatchBean.getMatchTime());
            pushScore.setUpdateTimestamp(dispatchMatchBean.getUpdateTimestamp());
            updateScore(pushScore);
        }
    }

    @Override
    protected DKVideoView getVideoView() {
        return videoView;
    }

    /**
     * Living or finished matches always show the score; a cancelled match shows it only when the
     * caller passes true, which setScore does when the two scores add up to more than zero.
     */
    private boolean shouldShowScore(boolean z) {
        return this.matchItem != null && (this.matchItem.isMatchLiving() || this.matchItem.isMatchFinished() || (this.matchItem.isMatchCanceled() && z));
    }

    /**
     * Opens the team detail route with sport id 2 and the host team id parsed as an int; nothing
     * happens before matchItem is set.
     */
    private void openHostTeam(View view) {
        if (this.matchItem != null) {
            ARouter.getInstance().build("/SCORE/MatchLibDetailTeamActivity").withInt("sportId", 2).withInt("teamId", Integer.parseInt(this.matchItem.hostTeamId)).navigation(this.mContext);
        }
    }

    private void openGuestTeam(View view) {
        if (this.matchItem != null) {
            ARouter.getInstance().build("/SCORE/MatchLibDetailTeamActivity").withInt("sportId", 2).withInt("teamId", Integer.parseInt(this.matchItem.guestTeamId)).navigation(this.mContext);
        }
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();

        animLiveBtn.setOnClickListener(this);
        videoLiveBtn.setOnClickListener(this);
        hostLogoIv.setOnClickListener(v -> openHostTeam(v));
        guestLogoIv.setOnClickListener(v -> openGuestTeam(v));

    }

    @Override
    protected String getHostTitle() {
        if (matchItem != null) {
            return matchItem.getHostTeamFullName();
        }
        return super.getHostTitle();
    }

    @Override
    protected String getHostScoreText() {
        // During live or finished matches the title score is read back from the header TextView,
        // so it matches what setScore last drew.
        if (this.matchItem != null && (this.matchItem.isMatchLiving() || this.matchItem.isMatchFinished())) {
            return this.hostScoreTv.getText().toString();
        }
        return super.getHostScoreText();

    }

    @Override
    public int getSportType() {
        // The companion is read but not used; the method always returns 2.
        Constants.SportType.Companion companion = Constants.SportType.instance;
        return 2;
    }

    @Override
    public int getHeaderLayoutId() {
        return R.layout.h_9n;
    }

    @Override
    public View getOverlayView() {
        return this.matchInfoContainer;
    }

    @Override
    public View getFloatingView() {
        return this.liveBtnLayout;
    }

    @Override
    protected int getDefaultTabIndex() {
        // A tab named in the "tabName" intent extra wins when it is among the added titles.
        // Otherwise, for status codes 0, 40, 41, 42 and 43, the tab whose title is the same string
        // initFragments gives to BasketballAnalysisFragment is chosen when it exists; all other
        // cases open tab 0.
        String tabItem = getIntent().getStringExtra("tabName");
        if (!TextUtils.isEmpty(tabItem) && this.tabTitles.contains(tabItem)) {
            return this.tabTitles.indexOf(tabItem);
        }
        if (this.matchItem != null) {
            if (this.matchItem.getMatchStatusCode() == 0 || this.matchItem.getMatchStatusCode() == 40 || this.matchItem.getMatchStatusCode() == 41 || this.matchItem.getMatchStatusCode() == 43 || this.matchItem.getMatchStatusCode() == 42) {
                if (this.tabTitles.contains(AppUtils.getString2(R.string.f_n))) {
                    return this.tabTitles.indexOf(AppUtils.getString2(R.string.f_n));
                }
            }
        }
        return 0;
    }

    @Override
    protected RelativeLayout getMatchVideoLayout() {
        return (RelativeLayout) findViewById(R.id.rl_top_layout);
    }

    @Override
    protected MatchWebView getWebView() {
        return this.matchWebView;
    }

    @Override
    protected int getBackgroundResId() {
        return R.mipmap.c;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The callback is unregistered once and the field set to null, so a repeated call does not
        // unregister again.
        PollingCall pollingCall = this.pollingCall;
        if (pollingCall != null) {
            PollingTimeHelper.INSTANCE.unregister(pollingCall);
            this.pollingCall = null;
        }
    }

    @Override
    protected void processClick(View v) {
        super.processClick(v);
        int id = v.getId();
        // Both buttons first pass checkOperable, which blocks them for some status texts.
        if (id == R.id.btnAnimLive) {
            if (checkOperable()) {
                //动画
                if (StringUtils.nullToEmpty(this.matchItem.getAnimUrl()).equals("") || StringUtils.nullToEmpty(this.matchItem.getObliqueAnimUrl()).equals("")) {
                    String observeUri = StringUtils.nullToEmpty(this.matchItem.getAnimUrl()).equals("") ? this.matchItem.getObliqueAnimUrl() : this.matchItem.getAnimUrl();
                    playWebAnim(observeUri, this.matchItem.is45AnimUrl());
                } else {
                    showAngleDialog();
                }

                setTrafficPolling(true);
            }
        } else if (id == R.id.btnVideoLive && checkOperable()) {
            // With more than one video source the definition switcher decides; with one,
            // whichOneVideoSource picks native playback at 0, loads a play URL from the vid at 1,
            // and any other value, or an empty vid, shows a toast.
            if (checkMatchCanPlay(matchItem)) {
                int sources = this.matchItem.getVideoSources();
                if (sources > 1) {
                    switchDefinition(false);
                } else {
                    int atPosition = this.matchItem.whichOneVideoSource();
                    if (atPosition == 0) {
                        definitionIndex = 0;
                        playNativeVideo();
                    } else if (atPosition == 1) {
                        definitionIndex = 1;
                        if (!TextUtils.isEmpty(this.matchItem.getVid())) {
                            matchDetailVM.loadVideoPlayUrl(this.matchItem.getVid(), this.matchItem.getM3u8Uri());
                        } else {
                            showToastMsgShort(AppUtils.getString2(R.string.f_5));
                        }
                    } else {
                        showToastMsgShort(AppUtils.getString2(R.string.f_5));
                    }
                }
            }
        }
    }


    /**
     * Compares the current status text with two string resources and two literal characters; a
     * match shows the r_g or r_y toast and returns false, and a missing statusTv lets every check
     * pass.
     */
    protected boolean checkOperable() {
        if (statusTv != null && AppUtils.getString2(R.string.f_3).equals(statusTv.getText().toString())) {
            showToastMsgShort(getString(R.string.r_g));
            return false;
        }
        if (statusTv != null && AppUtils.getString2(R.string.f_l).equals(statusTv.getText().toString())) {
            showToastMsgShort(getString(R.string.r_y));
            return false;
        }

        if (statusTv != null && "完".equals(statusTv.getText().toString())) {
            showToastMsgShort(getString(R.string.r_g));
            return false;
        }
        if (statusTv != null && "未".equals(statusTv.getText().toString())) {
            showToastMsgShort(getString(R.string.r_y));
            return false;
        }

        return true;
    }


    @Override
    protected boolean isShowTimeTag() {
        return false;
    }


    /**
     * Runs at most once while countdownRunning is true. It hides the vs label, half score and
     * separator, shows the countdown layout, and registers countdownPolling. The handler writes
     * the text of message what 1 into txtTime, and what 2 restores the hidden views; if txtTime is
     * gone it stops the polling and clears the flag.
     */
    @Override
    public void startCountdown(long targetTime) {
        if (this.countdownRunning) {
            return;
        }
        this.countdownRunning = true;
        this.countdownTarget = targetTime;
        findViewCompat(R.id.vsMatch).setVisibility(View.INVISIBLE);
        findViewCompat(R.id.tvMatchHalfScore).setVisibility(View.INVISIBLE);
        findViewCompat(R.id.coutDownLayout).setVisibility(View.VISIBLE);
        if (findViewCompat(R.id.tvSepLine02) != null) {
            findViewCompat(R.id.tvSepLine02).setVisibility(View.INVISIBLE);
        }
        this.countdownHandler = new LifecycleHandler(this) {
            @Override
            public void handleMessage(Message message) {
                if (findViewCompat(R.id.txtTime) == null) {
                    stopCountdownPolling();
                    countdownRunning = false;
                    return;
                }
                if (message.what == 1) {
                    ((TextView) findViewCompat(R.id.txtTime)).setText(message.obj.toString());
                } else if (message.what == 2) {
                    findViewCompat(R.id.coutDownLayout).setVisibility(View.INVISIBLE);
                    findViewCompat(R.id.tvMatchHalfScore).setVisibility(View.VISIBLE);
                    findViewCompat(R.id.vsMatch).setVisibility(View.VISIBLE);
                    if (findViewCompat(R.id.tvSepLine02) != null) {
                        findViewCompat(R.id.tvSepLine02).setVisibility(View.VISIBLE);
                    }
                }
            }
        };

        PollingTimeHelper.INSTANCE.register(this.countdownPolling);

    }

    /**
     * Rebuilds the whole header from one bean and is called on every detail, info and running-info
     * success, so repeated calls must leave the views consistent. Unstarted matches get a played
     * time of 715 when the league nick equals NBA or CBA ignoring case, otherwise 595, before the
     * status text is built.
     */
    private void bindMatch(MatchItemBean matchItemBean) {
        this.matchItem = matchItemBean;
        sepLineTv.setText("-");
        if (this.matchItem != null) {
            if (this.matchItem.isMatchUnStarted()) {
                if ("NBA".equalsIgnoreCase(matchItem.getLeagueNick()) || "CBA".equalsIgnoreCase(matchItem.getLeagueNick())) {
                    matchItem.setTimePlayed(715L);
                } else {
                    matchItem.setTimePlayed(595L);
                }
            }

            this.focusState = this.matchItem.getFocus();
            setFocusState(this.focusState);

            if (TextUtils.isEmpty(this.matchItem.getLeagueNick())) {
                this.leagueNameTv.setText(getString(R.string.r_p));
            } else {
                // The group name is appended straight after the league nick with no separator.
                String leagueExpNameV = this.matchItem.getLeagueNick() + this.matchItem.getGroupName();
                this.leagueNameTv.setText(leagueExpNameV);
            }
            String scs = ConstantStatusCode.getSCString(this.matchItem.getMatchTime(), this.matchItem.getMatchStatus(), this.matchItem.getMatchStatusCode(), (int) this.matchItem.getTimePlayed(), this.matchItem.getTimeInjuryAdd(), 2);

            // skipStatusCheck is set from the same description that is stored on matchItem.
            skipStatusCheck = ConstantStatusCode.isCanPlayVideo(scs);

            this.matchItem.setMatchStatusDesc(scs);
            String dateTxt = TimeUtil.formatMillis(matchItemBean.getMatchTime(), "yyyy-MM-dd HH:mm");
            this.matchDateTv.setText(DefaultV.orDefault(dateTxt));

            setText(this.hostNameTv, this.matchItem.getHostTeamFullName());
            setText(this.guestNameTv, this.matchItem.getGuestTeamFullName());
            // 是否有排名
            if (!TextUtils.isEmpty(this.matchItem.getHostRank()) || !TextUtils.isEmpty(this.matchItem.getGuestRank())) {
                this.guestRankTv.setText(Utils.formatRankText("", String.valueOf(this.matchItem.getGuestRank()), ""));
                this.hostRankTv.setText(Utils.formatRankText("", String.valueOf(this.matchItem.getHostRank()), ""));
            }
            ImgLoadUtil.loadMipmapPlaceholder(this, this.matchItem.getHostTeamLogo(), this.hostLogoIv);
            ImgLoadUtil.loadMipmapPlaceholder(this, this.matchItem.getGuestTeamLogo(), this.guestLogoIv);

            // Total scores are used only when both are above zero; otherwise the normal scores are
            // shown, so a 0-0 or one-sided total such as 12-0 falls back to them.
            if (this.matchItem.getHostTeamScore() > 0 && this.matchItem.getGuestTeamScore() > 0) {
                setScore(this.matchItem.getHostTeamScore(), this.matchItem.getGuestTeamScore(), true);
            } else {
                setScore(this.matchItem.getHostTeamNormalScore(), this.matchItem.getGuestTeamNormalScore(), true);
            }
            Logan.log(LOG_TAG + " 半场 数据 定时刷接口 " + this.matchItem.getHostHalfScore() + "  " + this.matchItem.getGuestHalfScore());
            setHalfScore(this.matchItem.getHostHalfScore(), this.matchItem.getGuestHalfScore(), true);

            setLiveButtons(MatchBasketballConfig.isBasketballFeature3() && this.matchItem.isHasAnimLive(), MatchBasketballConfig.isBasketballEnabledForUser(this.matchItem.leagueId) && this.matchItem.isHasVideoLive());

            Logan.logWithTag("直播地址:", "flv格式:" + matchItemBean.getLiveFlvUrl() + "===\n  M3u8格式:" + matchItemBean.getLiveM3u8Url());
            updateStatusText();
            // The window is 24*60*60*1000 = 86,400,000 ms. A match starting in three hours gives
            // diff 10,800,000 and starts the countdown; one two days away, or already past its
            // start time, goes through onStatusChanged.
            if (this.matchItem.isMatchUnStarted()) {
                long diff = this.matchItem.getMatchTime() - new Date().getTime();
                // Count down only when the match starts within the next 24 hours
                if (diff > 0 && diff < 24 * 60 * 60 * 1000) {
                    startCountdown(this.matchItem.getMatchTime());
                } else {
                    onStatusChanged(this.matchItem.getMatchStatus(), scs);
                }
            }
        }
    }

    /**
     * Status code 10 is treated as 0 on both sides. A target is accepted when its code is higher,
     * or when the codes match and its time is lower. Example: current code 2 with time 300 and
     * target code 2 with time 250 gives true; target time 300 gives false; current 10 against
     * target 0 compares as equal codes and depends on time.
     */
    private boolean isStatusAdvanced(int currentStatus, int targetStatus, long currentTime, long targetTime) {
        if (currentStatus == 10) {
            currentStatus = 0;
        }
        if (targetStatus == 10) {
            targetStatus = 0;
        }

        return (currentStatus == targetStatus && targetTime < currentTime) || targetStatus > currentStatus;
    }

    private void onStatusChanged(int status, String desc) {
        // Status 1 clears the score and hides the half score before the status text is redrawn.
        if (status == 1) {
            setScore(0, 0, false);
            setHalfScore(0, 0, false);
        }
        updateStatusText();
    }

    @Override
    protected void stopPlayback() {
        super.stopPlayback();
        // Setting webFallbackShown here lets a later setLiveButtons call show the button bar
        // again.
        this.webFallbackShown = true;
        this.matchInfoContainer.setVisibility(View.VISIBLE);
        this.liveBtnLayout.setVisibility(View.VISIBLE);
    }

    /**
     * The first argument controls the animation button, the second the video button. The video
     * button is forced off once matchStatus is above 2, the divider appears only when both inputs
     * are true, and the bar is shown only when at least one button is wanted and webFallbackShown
     * is true.
     */
    protected void setLiveButtons(boolean z, boolean z2) {
        // The initial visibility of the button bar is only decided on the first call
        if (this.firstLoad) {
            this.firstLoad = false;
            this.webFallbackShown = z || z2;
        }

        setVisibility(this.animLiveBtn, z);
        MatchItemBean matchItemBean = this.matchItem;
        if (matchItemBean != null && matchItemBean.getMatchStatus() > 2) {
            z2 = false;
        }

        setVisibility(this.videoLiveBtn, z2);
        setVisibility(findViewCompat(R.id.lineLiveOrAnim), z && z2);
        setVisibility(this.liveBtnLayout, (!z && !z2) ? false : this.webFallbackShown);
    }

    /**
     * 推送比分处理
     */
    protected void applyBasketballScore(BasketballScore basketballScore) {
        // Pushes for another match, pushes before matchItem exists, and pushes older than
        // matchItem's updateTimestamp are ignored.
        if (basketballScore.getMatchId() == this.matchId && matchItem != null) {
            if (basketballScore.updateTimestamp < matchItem.getUpdateTimestamp())
                return;
            int hostHalfScore = 0;
            int guestHalfScore = 0;

            MatchScheduleTodayPeriodItemBean period1 = basketballScore.getPeriod1();
            MatchScheduleTodayPeriodItemBean period2 = basketballScore.getPeriod2();

            if (period1 != null) {
                hostHalfScore = period1.getTeam1();
                guestHalfScore = period1.getTeam2();
            }
            Logan.log(LOG_TAG + " 半场1 数据 推送 " + hostHalfScore + "  " + guestHalfScore + "   \n" + basketballScore.toString());
            // Unless the status code counts as half play, period 2 is added to period 1. Example:
            // period 1 of 20-18 and period 2 of 22-25 gives a half score of 42-43.
            if (!ConstantStatusCode.isHalfPlayType(matchItem.matchStatusCode)) {
                if (period2 != null) {
                    hostHalfScore += period2.getTeam1();
                    guestHalfScore += period2.getTeam2();
                }
            }
            Logan.log(LOG_TAG + " 半场2 数据 推送 " + hostHalfScore + "  " + guestHalfScore + "   \n" + basketballScore.toString());
            setHalfScore(hostHalfScore, guestHalfScore, true);
        }
    }

    /**
     * With true the text is always written, but the view stays gone while the match has not
     * started; false only hides it.
     */
    private void setHalfScore(Integer num, Integer num2, boolean z) {
        if (z) {
            String halfScore = String.format("%s-%s", num, num2);
            setText(halfScoreTv, halfScore);
            halfScoreTv.setVisibility(isMatchNotStarted() ? View.GONE : View.VISIBLE);
        } else {
            this.halfScoreTv.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing while a countdown is running, so pushes cannot replace the countdown layout.
     * Null scores count as 0. Example: 88 and 80 show 88 and 80, a labelled difference of 8 and a
     * total of 168. The views change only if shouldShowScore passes; false hides the score and
     * side panel and shows the vs label.
     */
    private void setScore(Integer num, Integer num2, boolean z) {
        if (this.countdownRunning) {
            return;
        }
        if (z) {
            int r = num == null ? 0 : num;
            int gn = num2 == null ? 0 : num2;
            int total = r + gn;
            if (shouldShowScore(total > 0)) {
                setText(this.hostScoreTv, String.valueOf(num == null ? 0 : num.intValue()));
                setText(this.guestScoreTv, String.valueOf(num2 == null ? 0 : num2.intValue()));
                setVisibility(findViewCompat(R.id.vsMatch), false);
                this.scoreLayout.setVisibility(View.VISIBLE);

                setVisibility(rightLayout, true);

                setText(pointsDiffTv, "分差" + (r - gn));
                setText(totalScoreTv, "总分" + (total));
            }
        } else {
            setVisibility(rightLayout, false);
            setVisibility(findViewCompat(R.id.vsMatch), true);
            this.scoreLayout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected String getGuestTitle() {

        if (matchItem != null) {
            return matchItem.getGuestTeamFullName();
        }
        return super.getGuestTitle();
    }

    @Override
    protected String getGuestScoreText() {
        if (this.matchItem != null && (this.matchItem.isMatchLiving() || this.matchItem.isMatchFinished())) {
            return this.guestScoreTv.getText().toString();
        }
        return super.getGuestScoreText();
    }


    /**
     * Hides the header overlay and button bar while video takes the top area; stopPlayback shows
     * them again.
     */
    @Override
    protected void prepareVideoLayout() {
        super.prepareVideoLayout();
        this.webFallbackShown = false;
        this.matchInfoContainer.setVisibility(View.GONE);
        this.liveBtnLayout.setVisibility(View.GONE);
    }

    @Override
    protected void initView() {
        super.initView();
        // Every lookup uses findViewCompat and runs once here; the other methods assume these
        // fields are set, and only some of them null-check.
        findSupportViews();

        this.scoreLayout = (LinearLayout) findViewCompat(R.id.tvMatchScoreLayout);
        videoContainer = (FrameLayout) findViewCompat(R.id.fl_match_video_container);
        webViewContainer = (FrameLayout) findViewCompat(R.id.fl_match_animation_container);

        this.hostScoreTv = (TextView) findViewCompat(R.id.tvMatchHostScore);
        this.guestScoreTv = (TextView) findViewCompat(R.id.tvMatchGuestScore);
        this.halfScoreTv = (TextView) findViewCompat(R.id.tvMatchHalfScore);

        this.statusTv = (TextView) findViewCompat(R.id.matchStatusTv);

        this.hostLogoIv = (ImageView) findViewCompat(R.id.ivHostLogo);
        this.guestLogoIv = (ImageView) findViewCompat(R.id.ivGuestLogo);

        this.matchInfoContainer = (ConstraintLayout) findViewCompat(R.id.matchInfoContainer);

        this.hostNameTv = (TextView) findViewCompat(R.id.tvHostName);
        this.guestNameTv = (TextView) findViewCompat(R.id.tvGuestName);

        this.hostRankTv = (TextView) findViewCompat(R.id.tvHostRank);
        this.guestRankTv = (TextView) findViewCompat(R.id.tvGuestRank);

        this.liveBtnLayout = (LinearLayout) findViewCompat(R.id.liveOrAnimBtnLayout);
        this.animLiveBtn = (FrameLayout) findViewCompat(R.id.btnAnimLive);
        this.videoLiveBtn = (FrameLayout) findViewCompat(R.id.btnVideoLive);

        this.sepLineTv = (TextView) findViewCompat(R.id.tvSepLine02);
        this.leagueNameTv = (TextView) findViewCompat(R.id.tvMatchLeagueName);
        this.matchDateTv = (TextView) findViewCompat(R.id.matchDateTv);

        this.rightLayout = (LinearLayout) findViewCompat(R.id.ll_right);

        this.pointsDiffTv = (TextView) findViewCompat(R.id.tv_points_dif);
        this.totalScoreTv = (TextView) findViewCompat(R.id.tv_total_score);
    }

    @Override
    protected void initData() {
        super.initData();

        // Detail results go through onDataLoaded, which also restores playback; info and
        // running-time results only call bindMatch. Errors are shown only for the detail load.
        matchDetailVM.getMatchDetail().observe(this, new LiveDataObserver<MatchItemBean>() {
            @Override
            public void onError(int i, String str) {
                showRequestError(i, str);
            }

            @Override
            public void onSuccess(MatchItemBean matchItemBean) {
                matchItem = matchItemBean;
                onDataLoaded();
            }
        });
        matchDetailVM.getMatchInfo().observe(this, new LiveDataObserver<MatchItemBean>() {
            @Override
            public void onError(int errorCode, String msg) {
            }

            @Override
            public void onSuccess(MatchItemBean data) {
                matchItem = data;
                bindMatch(data);
            }
        });

        matchDetailVM.getMatchRunningInfo().observe(this, new LiveDataObserver<MatchItemBean>() {
            @Override
            public void onError(int errorCode, String msg) {

            }

            @Override
            public void onSuccess(MatchItemBean data) {
                // Running-info updates arrive repeatedly, so a failure inside bindMatch is printed
                // and swallowed rather than ending the activity.
                matchItem = data;
                try {
                    bindMatch(data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    @Override
    protected void initFragments() {
        // Titles and fragments are added in pairs, so a title's index in tabTitles is also its
        // page index, which getDefaultTabIndex depends on.
        this.tabTitles.clear();
        this.pagerAdapter = new CommonFragmentLeakStateAdapter(getSupportFragmentManager(), this.tabTitles);


        if (MatchBasketballConfig.isOutsLiveTabEnabled()) {
            this.tabTitles.add(AppUtils.getString2(R.string.f_f));
            this.pagerAdapter.addFragment(BasketballMatchOutsLiveFragment.newInstance(this.matchItem));
        }

        if (MatchBasketballConfig.isChatTabEnabled()) {
            //聊球
            this.tabTitles.add("聊球");
            this.pagerAdapter.addFragment(MatchLiveChatFragment.newInstance(String.valueOf(getMatchId()), roomParams));
        }

        //pt
        if (MatchBasketballConfig.isPtTabEnabled()) {
            this.tabTitles.add(StringChartEncrypt.pt);
            this.pagerAdapter.addFragment(MatchPtFragment.Companion.newInstance(this.matchItem, 2));
        }

        if (MatchBasketballConfig.isAnchorTabEnabled()) {
            //直播
            this.tabTitles.add("直播");
            this.pagerAdapter.addFragment(AnchorThisFragment.newInstance(getMatchId(), ""));
        }
        if (MatchBasketballConfig.isBattleArrayTabEnabled()) {
            // The lineup tab needs both the config flag and a player-stat flag equal to "1".
            if ("1".equals(this.matchItem.getHasPlayerStat())) {
                this.tabTitles.add(AppUtils.getString2(R.string.f_h));
                this.pagerAdapter.addFragment(BasketballMatchBattleArrayFragment.newInstance(this.matchItem));
            }
        }
        if (MatchBasketballConfig.isIndexTabEnabled()) {
            //指数
            this.tabTitles.add(StringChartEncrypt.zh_sh);
            IndexParams indexParams = new IndexParams();
            indexParams.setMatchId("" + matchId);
            indexParams.setMatchType(2);
            if (matchItem != null) {
                indexParams.setMatchTime(matchItem.matchTime);
            }
            this.pagerAdapter.addFragment(IndexFragment.newInstance(indexParams, this.matchItem));
        }
        if (MatchBasketballConfig.isAnalysisTabEnabled()) {
            this.tabTitles.add(AppUtils.getString2(R.string.f_n));
            this.pagerAdapter.addFragment(BasketballAnalysisFragment.newInstance(this.matchItem));
        }
        // This tab is gated by the football config, and its fragment comes from a router lookup
        // with sport type "2" and the match time and league id as strings.
        if (MatchFootballConfig.isMaterialTabEnabled()) {
            this.tabTitles.add("有料");
            MaterialParams materialParams = new MaterialParams();
            materialParams.setMatchId(getMatchId() + "");
            materialParams.setSportType("2");
            materialParams.setMatchTime(this.matchItem.getMatchTime() + "");
            materialParams.setLeagueIds(this.matchItem.getLeagueId() + "");
            this.pagerAdapter.addFragment((BaseFragment) ARouter.getInstance().build("/SCORE/SchemeFragment").withSerializable("params", materialParams).navigation());
        }
    }
}
