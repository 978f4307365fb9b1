/*
 * Shows a tennis match detail screen. It loads the match through matchDetailVM, fills the header
 * with player names, logos, set score, current game points and a server marker, and keeps the
 * header current from three LiveEventBus push streams. Status pushes, score pushes and dispatch
 * pushes all change the shared matchItem through applyStatusUpdate and applyScoreUpdate and then
 * redraw. Each push path ends with restorePlayback and refreshHeaderInfo. The two live buttons
 * open a web animation or a video player, and a back press closes an open player before the screen
 * itself is left.
 */
package com.bm.live2.score.ui.detail.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;

import com.bm.live2.baselib.data.match.ConstantStatusCode;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.utils.DefaultV;
import com.bm.live2.baselib.utils.ViewUtils;
import com.bm.live2.common.api.encrypt.StringChartEncrypt;
import com.bm.live2.common.base.CommonFragmentLeakStateAdapter;
import com.bm.live2.common.baseapp.AppContext;
import com.bm.live2.common.im.ImPsParser;
import com.bm.live2.common.im.entity.BaseballScore;
import com.bm.live2.common.im.entity.PushScore;
import com.bm.live2.common.im.entity.PushStatus;
import com.bm.live2.common.im.entity.TennisballScore;
import com.bm.live2.common.livedata.LiveDataObserver;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.common.utils.TimeUtil;
import com.bm.live2.common.webview.MatchWebView;
import com.bm.live2.config.match.MatchTennisballConfig;
import com.bm.live2.score.R;
import com.bm.live2.score.data.DispatchMatchBean;
import com.bm.live2.score.data.IndexParams;
import com.bm.live2.score.data.MatchItemBean;
import com.bm.live2.score.ui.detail.fragment.AnchorThisFragment;
import com.bm.live2.score.ui.detail.fragment.IndexFragment;
import com.bm.live2.score.ui.detail.fragment.MatchLiveChatFragment;
import com.bm.live2.score.ui.detail.fragment.TennisMatchOutsFragment;
import com.bm.live2.score.ui.detail.fragment.TennisMatchStatisticsFragment;
import com.bm.live2.score.utils.StringUtils;
import com.dueeeke.videoplayer.player.DKVideoView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scorenet.sncomponent.loglib.Logan;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * @description 网球
 */
public class TennisballMatchActivity extends BaseMatchActivity {
    /**
     * Applies a status push only when it is non-null, then restores playback and refreshes the
     * header, so the header reflects the status that was just written into matchItem.
     */
    private final Observer<PushStatus> pushStatusObserver = new Observer<PushStatus>() {
        @Override
        public void onChanged(@Nullable PushStatus pushStatus) {
            if(pushStatus != null){
                applyStatusUpdate(pushStatus);
                restorePlayback();
                refreshHeaderInfo();
            }
        }
    };
    /**
     * Handles a tennis score push the same way as the status observer: it updates matchItem and
     * the score views first, then restores playback and refreshes the header.
     */
    private final Observer<TennisballScore> scoreObserver = new Observer<TennisballScore>() {
        @Override
        public void onChanged(@Nullable TennisballScore tennisballScore) {
            if(tennisballScore != null){
                applyScoreUpdate(tennisballScore);
                restorePlayback();
                refreshHeaderInfo();
            }
        }
    };
    /**
     * Handles a generic dispatch push. applyDispatchUpdate drops beans whose match id differs from
     * this screen's matchId.
     */
    private final Observer<DispatchMatchBean> dispatchMatchObserver = new Observer<DispatchMatchBean>() {
        @Override
        public void onChanged(@Nullable DispatchMatchBean dispatchMatchBean) {
            if(dispatchMatchBean != null){
                applyDispatchUpdate(dispatchMatchBean);
                restorePlayback();
                refreshHeaderInfo();
            }
        }
    };

    private ConstraintLayout matchInfoLayout;
    private TextView hostScoreText;
    private TextView guestScoreText;
    private TextView roundHostPointText;
    private TextView roundGuestPointText;
    private TextView roundLineText;
    private ImageView roundHostIndicator;
    private ImageView roundGuestIndicator;
    private LinearLayout liveOrAnimBtnLayout;
    private FrameLayout animLiveButton;
    private FrameLayout videoLiveButton;
    private TextView hostNameText;
    private TextView hostRankText;
    private TextView guestNameText;
    private TextView guestRankText;
    private ImageView hostLogo;
    private ImageView hostLogo2;
    private ImageView guestLogo;
    private ImageView guestLogo2;
    private TextView vsMatchText;
    private TextView matchStatusText;
    private TextView leagueNameText;
    private TextView matchDateText;
    private LinearLayout scoreLayout;
    private LinearLayout currentRoundLayout;

    /**
     * Status codes that isMatchNotStarted treats as not started. The list is empty until initData
     * adds 0, 404, 42, 41 and 40, so checks made before initData match only on matchStatus == 1.
     */
    private List<Integer> skippedStatusCodes = new ArrayList<>();
    /**
     * Last score change recorded by applyScoreUpdate. It stays null until the first counted
     * change, and its total is the value that updateTotalScoreIfHigher compares against.
     */
    private PushScore pendingPushScore = null;

    @Override
    protected int getHeaderLayoutId() {
        return R.layout.h_8k;
    }   

    /**
     * True when the status code is 100 or 43, or the coarse status is 3. Either condition alone is
     * enough, so a push whose status code is still live but whose status is 3 counts as over.
     */
    private boolean isMatchOver(int matchStatusCode, int matchStatus) {
        return matchStatusCode == 100 || matchStatus == 3 || matchStatusCode == 43;
    }

    @Override
    protected boolean isShowTimeTag() {
        return false;
    }

    /**
     * True for coarse status 1, or for any code in skippedStatusCodes. For example, code 42 with
     * status 2 counts as not started.
     */
    private boolean isMatchNotStarted(int matchStatusCode, int matchStatus) {
        return matchStatus == 1 || skippedStatusCodes.contains(matchStatusCode);
    }

    /**
     * Guards both live buttons. Status above 3 shows one toast and status 1 shows another, and
     * both return false. Any other status, such as 2 or 3, lets the click go on.
     */
    protected boolean checkOperable() {
        if (matchItem.getMatchStatus() > 3) {
            showToastMsgShort(getString(R.string.r_g));
            return false;
        }
        if (matchItem.getMatchStatus() == 1 ) {
            showToastMsgShort(getString(R.string.r_y));
            return false;
        }
        return true;
    }

    /**
     * Once matchItem reports a status above 2, the video button is forced hidden even if the
     * caller passed true. The divider shows only when both buttons are visible, and the container
     * shows when at least one is. For example, with anim true, video true and status 3, only the
     * anim button and its container show.
     */
    protected void updateLiveButtons(boolean hasAnimLive,boolean hasVideoLive) {
        setVisibility(animLiveButton,hasAnimLive);
        if(matchItem != null && matchItem.getMatchStatus() > 2){
            hasVideoLive = false;
        }
        setVisibility(videoLiveButton,hasVideoLive);
        setVisibility(findViewCompat(R.id.lineLiveOrAnim),hasAnimLive && hasVideoLive);
        setVisibility(liveOrAnimBtnLayout,hasAnimLive || hasVideoLive);
    }

    @Override
    protected MatchWebView getWebView() {
        return matchWebView;
    }

    @Override
    protected DKVideoView getVideoView() {
        return videoView;
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        animLiveButton.setOnClickListener(this);
        videoLiveButton.setOnClickListener(this);
    }

    /**
     * Hides the match info overlay and the button row while video is shown. stopPlayback brings
     * both back, so the two methods must stay in step.
     */
    @Override
    protected void prepareVideoLayout() {
        super.prepareVideoLayout();
        matchInfoLayout.setVisibility(View.GONE);
        liveOrAnimBtnLayout.setVisibility(View.GONE);
    }

    @Override
    protected void stopPlayback() {
        super.stopPlayback();
        matchInfoLayout.setVisibility(View.VISIBLE);
        liveOrAnimBtnLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Starts the detail request. The observer registered in initData sets matchItem and calls
     * onDataLoaded when it succeeds.
     */
    @Override
    protected void loadPreloadedData() {
        matchDetailVM.loadMatchDetail(matchId);
    }

    @Override
    public View getOverlayView() {
        return matchInfoLayout;
    }

    public View getLiveButtonLayout() {
        return liveOrAnimBtnLayout;
    }

    /**
     * super.initData runs first. The skipped codes are then filled before any detail result can
     * reach isMatchNotStarted through bindMatchInfo.
     */
    @Override
    protected void initData() {
        super.initData();
        skippedStatusCodes.add(0);
        skippedStatusCodes.add(404);
        skippedStatusCodes.add(42);
        skippedStatusCodes.add(41);
        skippedStatusCodes.add(40);
        // The observer is tied to this activity's lifecycle. On success it replaces matchItem with
        // the response and runs onDataLoaded. On error it passes the code and message to
        // showRequestError.
        matchDetailVM.getMatchDetail().observe(this, new LiveDataObserver<MatchItemBean>() {
            @Override
            public void onError(int i, String idt) {
                showRequestError(i,idt);
            }

            @Override
            public void onSuccess(MatchItemBean response) {
                matchItem = response;
                onDataLoaded();
            }
        });
    }

    /**
     * Binds every header view after super.initView. Later code uses these fields without null
     * checks, so they must be set before bindMatchInfo or any push handler runs.
     */
    @Override
    protected void initView() {
        super.initView();

        findSupportViews();
        videoContainer = (FrameLayout) findViewCompat(R.id.fl_match_video_container);
        webViewContainer = (FrameLayout) findViewCompat(R.id.fl_match_animation_container);
        vsMatchText = (TextView) findViewCompat(R.id.vsMatch);
        matchInfoLayout = (ConstraintLayout) findViewCompat(R.id.matchInfoContainer);
        matchStatusText = (TextView) findViewCompat(R.id.matchStatusTv);
        hostNameText = (TextView) findViewCompat(R.id.tvHostName);
        hostRankText = (TextView) findViewCompat(R.id.tvHostRank);
        guestNameText = (TextView) findViewCompat(R.id.tvGuestName);
        guestRankText = (TextView) findViewCompat(R.id.tvGuestRank);
        hostLogo = (ImageView) findViewCompat(R.id.ivHostLogo);
        hostLogo2 = (ImageView) findViewCompat(R.id.ivHostLogo2);
        guestLogo = (ImageView) findViewCompat(R.id.ivGuestLogo);
        guestLogo2 = (ImageView) findViewCompat(R.id.ivGuestLogo2);
        scoreLayout = (LinearLayout) findViewCompat(R.id.tvMatchScoreLayout);
        currentRoundLayout = (LinearLayout) findViewCompat(R.id.currentRoundLayout);
        liveOrAnimBtnLayout = (LinearLayout) findViewCompat(R.id.liveOrAnimBtnLayout);
        animLiveButton = (FrameLayout) findViewCompat(R.id.btnAnimLive);
        videoLiveButton = (FrameLayout) findViewCompat(R.id.btnVideoLive);
        leagueNameText = (TextView) findViewCompat(R.id.tvMatchLeagueName);
        matchDateText = (TextView) findViewCompat(R.id.matchDateTv);
        hostScoreText = (TextView) findViewCompat(R.id.tvMatchHostScore);
        guestScoreText = (TextView) findViewCompat(R.id.tvMatchGuestScore);
        roundLineText = (TextView) findViewCompat(R.id.currentRoundLine);
        roundHostPointText = (TextView) findViewCompat(R.id.currentRoundHostPoint);
        roundGuestPointText = (TextView) findViewCompat(R.id.currentRoundGuestPoint);
        roundHostIndicator = (ImageView) findViewCompat(R.id.currentRoundHostIndicator);
        roundGuestIndicator = (ImageView) findViewCompat(R.id.currentRoundGuestIndicator);
        // The text logo view is hidden for this sport because the header shows image logos
        // instead.
        findViewCompat(R.id.tvHostLogo).setVisibility(View.GONE);
    }

    @Override
    protected int getBackgroundResId() {
        return R.mipmap.a;
    }

    @Override
    protected RelativeLayout getMatchVideoLayout() {
        return ((RelativeLayout) findViewById(R.id.rl_top_layout));
    }
    @Override
    protected String getHostTitle() {
        if(matchItem != null)
            return matchItem.getHostTeamFullName();
        return super.getHostTitle();
    }

    @Override
    protected String getGuestTitle() {
        if(matchItem != null)
            return matchItem.getGuestTeamFullName();
        return super.getGuestTitle();
    }

    /**
     * While the match is live or finished, returns what is currently shown in the host score view,
     * which push updates keep current. Otherwise it falls back to the base value.
     */
    @Override
    protected String getHostScoreText() {
        if(matchItem != null && (matchItem.isMatchLiving() || matchItem.isMatchFinished())){
            return hostScoreText.getText().toString();
        }else{
            return super.getHostScoreText();
        }
    }

    /**
     * Same rule as getHostScoreText, but for the guest score view.
     */
    @Override
    protected String getGuestScoreText() {
        if(matchItem != null && (matchItem.isMatchLiving() || matchItem.isMatchFinished())){
            return guestScoreText.getText().toString();
        }else{
            return super.getGuestScoreText();
        }
    }


    /**
     * Registers the three push observers with this activity as lifecycle owner, so they stop on
     * destroy. The cached id uses sport type 5, which matches getSportType.
     */
    @Override
    protected void addLiveEventBusObserve() {
        super.addLiveEventBusObserve();
        ImPsParser.setCachedIds(5,matchId);
        LiveEventBus.get("status_tennisball_single", PushStatus.class).observe(this, pushStatusObserver);
        LiveEventBus.get("score_tennisball_single", TennisballScore.class).observe(this, scoreObserver);
        LiveEventBus.get("KEY_DISPATCH_MATCH_PUSH_EVENT", DispatchMatchBean.class).observe(this, dispatchMatchObserver);

    }
    /**
     * Returns true when no change has been recorded yet. Otherwise it raises the stored total only
     * when the new total is strictly higher. For example, with a stored 3, a new total of 4 stores
     * 4 and returns true, while 3 or less returns false and leaves it unchanged.
     */
    private boolean updateTotalScoreIfHigher(int newTotal) {
        if (pendingPushScore != null) {
            if (pendingPushScore.getTotalScore() < newTotal) {
                pendingPushScore.setTotalScore(newTotal);
                return true;
            }
            return false;
        }
        return true;
    }
    /**
     * Checks the video player before the web animation. A full-screen video only leaves full
     * screen. A windowed video is released, hidden and stopped. A visible animation is hidden and
     * stopped. Returns false when neither player is visible, so the normal back action runs.
     */
    private boolean handleBackNavigation() {
        ViewUtils viewUtils = ViewUtils.INSTANCE;
        if (viewUtils.isVisible(videoView)) {
            if (isFullScreen()) {
                setFullScreen(false);
                videoView.stopFullScreen();
                return true;
            } else {
                videoView.release();
                setVisibility(videoView, false);
                stopPlayback();
                return true;
            }
        }
        if (viewUtils.isVisible(matchWebView)) {
            setVisibility(matchWebView, false);
            stopPlayback();
            return true;
        }
        return false;
    }


    /**
     * Turns a game-point string into a comparable number. An empty or null value gives 0, any
     * value containing "A" gives 50, and "30" gives 30. Any other non-numeric text throws
     * NumberFormatException.
     */
    private int parseScore(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        return value.contains("A") ? 50 : Integer.parseInt(value);
    }

    /**
     * Only when no player absorbed the back press does the activity's default handling run.
     */
    @Override
    public void onBackPressed() {
        if (handleBackNavigation()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Writes a loaded match into every header view. A null bean still replaces matchItem but stops
     * before any view is touched.
     */
    private void bindMatchInfo(MatchItemBean matchItemBean) {
        matchItem = matchItemBean;
        if (matchItemBean == null) {
            return;
        }
        setFocusState(focusState = matchItemBean.getFocus());
        // With no league nickname, a default string is shown and the status description is not
        // recomputed here. updateStatusText then uses whatever description matchItem already
        // holds.
        if (TextUtils.isEmpty(matchItem.getLeagueNick())) {
            leagueNameText.setText(getString(R.string.r_p));
        } else {
            setText(leagueNameText, matchItem.getLeagueNick());
            long currentTimePlayed = matchItemBean.getTimePlayed();
            String statusText = ConstantStatusCode.getSCString(matchItemBean.getMatchTime(),matchItemBean.getMatchStatus(), matchItemBean.getMatchStatusCode(), (int) currentTimePlayed, matchItemBean.getTimeInjuryAdd(),5);
            // skipStatusCheck follows whether the computed status text allows video. The same
            // three steps are repeated in applyScoreUpdate and applyStatusUpdate so the flag and
            // the description stay in step.
            skipStatusCheck = ConstantStatusCode.isCanPlayVideo(statusText);
            matchItem.setMatchStatusDesc(statusText);
            updateStatusText();
        }
        final String str_date = TimeUtil.formatMillis(matchItemBean.getMatchTime(), "yyyy-MM-dd HH:mm");
        matchDateText.setText(DefaultV.orDefault(str_date));

        openMarquee(hostNameText, matchItem.getHostTeamName());
        setText(hostNameText, matchItem.getHostTeamName());
        ViewUtils.INSTANCE.dpToPxFloat(24f);
        ImgLoadUtil.loadWithDefaultHolder(this, matchItem.getHostTeamLogo(), hostLogo);
        // The second name and logo are shown only when a second name is present. This covers the
        // second player on each side in a doubles match.
        boolean existHostRank = !TextUtils.isEmpty(matchItem.getHostTeamName2());
        setVisibility(hostRankText, existHostRank);
        setVisibility(hostLogo2, existHostRank);
        if (existHostRank) {
            openMarquee(hostRankText, matchItem.getHostTeamName2());
            setText(hostRankText, matchItem.getHostTeamName2());
            ImgLoadUtil.loadWithDefaultHolder(this, matchItem.getHostTeamLogo2(), hostLogo2);
        }
        openMarquee(guestNameText, matchItem.getGuestTeamName());
        setText(guestNameText, matchItem.getGuestTeamName());
        ImgLoadUtil.loadWithDefaultHolder(this, matchItem.getGuestTeamLogo(), guestLogo);
        boolean existGuestRank = !TextUtils.isEmpty(matchItem.getGuestTeamName2());
        setVisibility(guestRankText, existGuestRank);
        setVisibility(guestLogo2, existGuestRank);
        if (existGuestRank) {
            openMarquee(guestRankText, matchItem.getGuestTeamName2());
            setText(guestRankText, matchItem.getGuestTeamName2());
            ImgLoadUtil.loadWithDefaultHolder(this, matchItem.getGuestTeamLogo2(), guestLogo2);
        }
        // The set score is shown only for a status code above 0, so code 0 leaves the score row as
        // laid out.
        if (matchItemBean.getMatchStatusCode() > 0) {
            scoreLayout.setVisibility(View.VISIBLE);
            setText(hostScoreText, String.valueOf(matchItem.getHostTeamScore()));
            setText(guestScoreText, String.valueOf(matchItem.getGuestTeamScore()));
        }
        // The current-game row is hidden when the match is over or not started. The live branch
        // below re-shows it, so a live match always ends with the row visible.
        if (isMatchOver(matchItemBean.getMatchStatusCode(), matchItemBean.getMatchStatus())
        || isMatchNotStarted(matchItemBean.getMatchStatusCode(), matchItemBean.getMatchStatus())){
            setVisibility(currentRoundLayout,View.INVISIBLE);
        }
        setText(roundGuestPointText,matchItem.getGuestGameScore());
        setText(roundHostPointText,matchItem.getHostGameScore());
        updateScoreVisibility(true);
        if (matchItemBean.isMatchLiving()) {
            //根据发球方显示不同
            if(matchItemBean.getSide()==1){
                setVisibility(roundHostIndicator,View.VISIBLE);
                setVisibility(roundGuestIndicator,View.INVISIBLE);
            }else if(matchItemBean.getSide()==2){
                setVisibility(roundHostIndicator,View.INVISIBLE);
                setVisibility(roundGuestIndicator,View.VISIBLE);
            }else{
                setVisibility(roundHostIndicator,View.INVISIBLE);
                setVisibility(roundGuestIndicator,View.INVISIBLE);
            }
            setVisibility(roundLineText, View.VISIBLE);
            setVisibility(currentRoundLayout, View.VISIBLE);
        }
        updateLiveButtons(MatchTennisballConfig.isAnimLiveEnabled() && matchItem.isHasAnimLive(),MatchTennisballConfig.isTennisballEnabledForUser(matchItem.leagueId) && matchItem.isHasVideoLive());
        Logan.debug("直播地址:", "flv格式:" + matchItemBean.getLiveFlvUrl() +"===\n  M3u8格式:"+matchItemBean.getLiveM3u8Url());
        updateStatusText();
        //未开赛
        if (matchItem.isMatchUnStarted() || isMatchNotStarted(matchItemBean.getMatchStatusCode(), matchItemBean.getMatchStatus())) {
            //开赛时间
            if (matchItem.isMatchUnStarted()) {
                long lastTime = matchItem.getMatchTime() - new Date().getTime();
                if (lastTime > 0 && lastTime < (1000 * 60 * 60 * 24)) {
                    startCountdown(matchItem.getMatchTime());
                } else {
                    updateScoreVisibility(false);
                }
            }

        }
        // A live match shows the status description recomputed above, after updateStatusText has
        // run.
        if (matchItem.isMatchLiving() && !TextUtils.isEmpty(matchItem.getMatchStatusDesc())) {
            setStatusText(matchItem.getMatchStatusDesc());
        }
    }
    /**
     * Ignores beans for other matches. The status is applied before the score, so applyScoreUpdate
     * sees the new status when it builds the status text and decides whether the match is live.
     */
    private void applyDispatchUpdate(DispatchMatchBean bean) {
        if(bean.getMatchId() != matchId){
            return;
        }
        PushStatus pushStatus = new PushStatus(bean.getMatchId(),bean.getSportId(),bean.getMatchStatus(),bean.getMatchStatusCode(),bean.getMatchStatusDesc(),bean.getTimePlayed());
        applyStatusUpdate(pushStatus);
        TennisballScore score = new BaseballScore(bean.getHostTeamScore(), bean.getGuestTeamScore(), bean.getHostCurrentDisk(), bean.getGuestCurrentDisk(), bean.getHostGameScore(), bean.getGuestGameScore(), bean.getMatchId(),bean.getSide(),bean.getMatchStatusCode());
        applyScoreUpdate(score);
    }

    /**
     * Does nothing while a countdown runs. With requireScore true, it swaps the vs text for the
     * score only when the match is live or finished, and otherwise leaves both views as they are.
     * With false, it shows vs and hides the score and current-game rows.
     */
    private void updateScoreVisibility(boolean requireScore) {
        if (countdownRunning) {
            return;
        }

        if (requireScore) {
            boolean barrier = isMatchLiveOrFinished();
            if (barrier){
                vsMatchText.setVisibility(View.GONE);
                scoreLayout.setVisibility(View.VISIBLE);
            }
        } else {
            vsMatchText.setVisibility(View.VISIBLE);
            scoreLayout.setVisibility(View.INVISIBLE);
            currentRoundLayout.setVisibility(View.INVISIBLE);
        }
    }

    private boolean isMatchLiveOrFinished() {
        return matchItem != null && (matchItem.isMatchLiving() || matchItem.isMatchFinished());
    }

    /**
     * Drops pushes while matchItem is missing, while a countdown runs, or when the push is for
     * another match.
     */
    private void applyScoreUpdate(TennisballScore score) {
        if (matchItem == null || countdownRunning) {
            return;
        }
        if (matchItem.getMatchId() != score.getMatchId()) {
            return;
        }

        // Game points are compared as numbers before matchItem is overwritten, so the old values
        // here come from the previous push or the loaded detail.
        int prevHostScore = parseScore(matchItem.getHostGameScore());
        int newHostScore = parseScore(score.getHostGameScore());
        int prevGuestScore = parseScore(matchItem.getGuestGameScore());
        int newGuestScore = parseScore(score.getGuestGameScore());

        List<Integer> scoreChange = computeScoreChange(prevHostScore, newHostScore, prevGuestScore, newGuestScore);
        int changeFlag = scoreChange.get(2);
        // Only a flagged change writes the returned points into the team scores. A change is
        // recorded only while the status is not 3 and the code is not 100, and only when its
        // summed total beats the last recorded one. The flag is stored as a boolean that is true
        // for 1, meaning the host gained.
        if (changeFlag > 0) {
            matchItem.setHostTeamScore(scoreChange.get(0));
            matchItem.setGuestTeamScore(scoreChange.get(1));
            if (matchItem.getMatchStatus() != 3 && matchItem.getMatchStatusCode() != 100) {
                int totalScore = scoreChange.get(0) + scoreChange.get(1);
                if (updateTotalScoreIfHigher(totalScore)) {
                    PushScore pushScore = new PushScore(scoreChange.get(1), scoreChange.get(0), matchItem.getMatchId(), changeFlag == 1, totalScore);
                    pendingPushScore = pushScore;

                }
            }

        }

        showScoreView(score);
        // The push's game points, server side and current set values replace the ones in
        // matchItem. The next push is then compared against these.
        matchItem.setGuestGameScore(score.getGuestGameScore());
        matchItem.setHostGameScore(score.getHostGameScore());
        matchItem.setSide(score.getSide());
        matchItem.setGuestCurrentDisk(String.valueOf(score.getGuestCurrentDisk()));
        matchItem.setHostCurrentDisk(String.valueOf(score.getHostCurrentDisk()));
        setText(roundGuestPointText, score.getGuestGameScore());
        setText(roundHostPointText, score.getHostGameScore());
        long currentTimePlayed = matchItem.getTimePlayed();
        String statusText = ConstantStatusCode.getSCString(matchItem.getMatchTime(), matchItem.getMatchStatus(), matchItem.getMatchStatusCode(), (int) currentTimePlayed, matchItem.getTimeInjuryAdd(), 5);
        skipStatusCheck = ConstantStatusCode.isCanPlayVideo(statusText);
        matchItem.setMatchStatusDesc(statusText);
        updateStatusText();

        // Same server-marker rule as bindMatchInfo, except that side 1 or 2 also forces the row
        // and the line visible. With no side, the row stays only while the match is live.
        if (score.getSide() == 1) {
            setVisibility(currentRoundLayout, View.VISIBLE);
            setVisibility(roundHostIndicator, View.VISIBLE);
            setVisibility(roundGuestIndicator, View.INVISIBLE);
            setVisibility(roundLineText, View.VISIBLE);
        } else if (score.getSide() == 2) {
            setVisibility(currentRoundLayout, View.VISIBLE);
            setVisibility(roundHostIndicator, View.INVISIBLE);
            setVisibility(roundGuestIndicator, View.VISIBLE);
            setVisibility(roundLineText, View.VISIBLE);
        } else {
            setVisibility(roundHostIndicator, View.INVISIBLE);
            setVisibility(roundGuestIndicator, View.INVISIBLE);
            if (matchItem.isMatchLiving()) {
                setVisibility(roundLineText, View.VISIBLE);
                setVisibility(currentRoundLayout, View.VISIBLE);
            } else {
                setVisibility(roundLineText, View.INVISIBLE);
                setVisibility(currentRoundLayout, View.INVISIBLE);
            }
        }
        if (Integer.valueOf(matchItem.getHostTeamScore()) != null) {
            scoreLayout.setVisibility(View.VISIBLE);
            setText(hostScoreText, ("" + score.getHostTeamScore()));
            setText(guestScoreText, ("" + score.getGuestTeamScore()));
        }
        // The current-game row is hidden last, so a finished match or a code-100 push overrides
        // any visibility set above.
        if (score.getStatusCode() == 100 || matchItem.isMatchFinished()) {
            setVisibility(currentRoundLayout, View.INVISIBLE);
        }
    }
    private void showScoreView(TennisballScore score) {
        updateScoreVisibility(true);
    }
    /**
     * Drops pushes for other matches and pushes that arrive before the detail has loaded. The
     * coarse status is derived from the pushed code, and the description is built with 0 time
     * played.
     */
    private void applyStatusUpdate(PushStatus status) {
        if (status.getMatchId() != matchId || matchItem == null) {
            return;
        }
        matchItem.setMatchStatus(ConstantStatusCode.getMatchStatus(status.getStatusCode()));
        matchItem.setMatchStatusCode(status.getStatusCode());
        matchItem.setTimePlayed(status.getTimePlayed());
        String statusDesc = ConstantStatusCode.getSCString(matchItem.getMatchTime(), matchItem.getMatchStatus(), matchItem.getMatchStatusCode(), 0, matchItem.getTimeInjuryAdd(), 5);
        skipStatusCheck = ConstantStatusCode.isCanPlayVideo(statusDesc);
        matchItem.setMatchStatusDesc(statusDesc);
        updateStatusText();

        // Branch tests use the pushed status and code. Over is checked before not started, which
        // shows the score but hides the game row, while not started shows vs instead. Any other
        // state shows both the score and the game row.
        if (isMatchOver(status.getStatusCode(), status.getStatus())) {
            updateScoreVisibility(true);
            setVisibility(currentRoundLayout, View.INVISIBLE);
        } else if (isMatchNotStarted(status.getStatusCode(), status.getStatus())){
            updateScoreVisibility(false);
            currentRoundLayout.setVisibility(View.INVISIBLE);
        }else {
            updateScoreVisibility(true);
            setVisibility(currentRoundLayout, true);
        }
    }

    /**
     * Returns [host, guest, flag]. If either side went down, it keeps the old values with flag 0.
     * A host rise gives the new values with flag 1, and a guest rise gives them with flag 2. With
     * no change, a non-zero host still gives flag 1 and a non-zero guest flag 2. For example,
     * 15/30 to 30/30 gives [30, 30, 1], and 40/15 to 0/0 gives [40, 15, 0].
     */
    private List<Integer> computeScoreChange(int oldHostScore, int newHostScore, int oldGuestScore, int newGuestScore) {
        int changeType = 0;
        if (newHostScore < oldHostScore || newGuestScore < oldGuestScore) {
            changeType = 0;
        } else if (newHostScore > oldHostScore) {
            oldHostScore = newHostScore;
            oldGuestScore = newGuestScore;
            changeType = 1;
        } else if (newGuestScore > oldGuestScore) {
            oldHostScore = newHostScore;
            oldGuestScore = newGuestScore;
            changeType = 2;
        } else if (newHostScore > 0) {
            changeType = 1;
        } else if (newGuestScore > 0) {
            changeType = 2;
        }

        List<Integer> result = new ArrayList<>();
        result.add(oldHostScore);
        result.add(oldGuestScore);
        result.add(changeType);
        return result;
    }
    /**
     * Any exception from binding or restoring playback is printed and swallowed, so a bad detail
     * payload leaves the header partly filled instead of ending the activity.
     */
    @Override
    protected void onDataLoaded() {
        super.onDataLoaded();
        try {
            bindMatchInfo(matchItem);
            restorePlayback();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
 @Override
    protected void processClick(View view) {
        super.processClick(view);
     // Each click creates a new web view in the container. When at least one animation URL is
     // empty, the other one is played, or the oblique one if both are empty. When both are
     // present, the user picks an angle in a dialog.
     if (view.getId() == R.id.btnAnimLive) {
            if (!checkOperable()) {
                return;
            }
         webViewContainer.setVisibility(View.VISIBLE);
         matchWebView = new MatchWebView(AppContext.getContext());
         attachView(webViewContainer ,matchWebView);

         if (StringUtils.nullToEmpty(matchItem.getAnimUrl()).equals("") || StringUtils.nullToEmpty(matchItem.getObliqueAnimUrl()).equals("")) {
             playWebAnim(StringUtils.nullToEmpty(matchItem.getAnimUrl()).equals("") ? matchItem.getObliqueAnimUrl() : matchItem.getAnimUrl(), matchItem.is45AnimUrl());
         } else {
             showAngleDialog();
         }
            setTrafficPolling(true);
        } else if (view.getId() == R.id.btnVideoLive) {
            if (!checkOperable()) {
                return;
            }
         // With more than one source, the definition switcher decides. With one source, source 0
         // plays natively with index 0, and source 1 needs a vid to request a play URL with index
         // 1. Any other case shows the same toast.
         if (checkMatchCanPlay(matchItem)) {
                if (matchItem.getVideoSources() > 1) {
                    switchDefinition(false);
                } else {
                    int videoSource = matchItem.whichOneVideoSource();
                    if (videoSource == 0) {
                        definitionIndex = 0;
                        playNativeVideo();
                    } else if (videoSource == 1) {
                        definitionIndex = 1;
                        if (!TextUtils.isEmpty(matchItem.getVid())) {
                            matchDetailVM.loadVideoPlayUrl(matchItem.getVid(), matchItem.getM3u8Uri());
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
     * Each tab title is added together with its fragment, so titles and pages keep the same order.
     * Statistics is the only tab added unconditionally, and the index tab is given match type 5
     * plus the match time when matchItem is loaded.
     */
    @Override
    protected void initFragments() {
        tabTitles.clear();
        pagerAdapter = new CommonFragmentLeakStateAdapter(getSupportFragmentManager(), tabTitles);

        if (MatchTennisballConfig.isOutsTabEnabled()) {
            tabTitles.add(AppUtils.getString2(R.string.f_f));
            pagerAdapter.addFragment(TennisMatchOutsFragment.newInstance(matchItem));
        }
        if (MatchTennisballConfig.isChatTabEnabled()) {
            tabTitles.add(AppUtils.getString2(R.string.f_i));
            pagerAdapter.addFragment(MatchLiveChatFragment.newInstance(String.valueOf(getMatchId()),roomParams));
        }
        if (MatchTennisballConfig.isAnchorTabEnabled()) {
            tabTitles.add("直播");
            pagerAdapter.addFragment(AnchorThisFragment.newInstance(getMatchId(),""));
        }

        tabTitles.add(AppUtils.getString2(R.string.f_j));
        pagerAdapter.addFragment(TennisMatchStatisticsFragment.newInstance(matchItem));
        if (MatchTennisballConfig.isIndexTabEnabled()) {
            tabTitles.add(StringChartEncrypt.zh_sh);
            IndexParams params = new IndexParams();
            params.setMatchId(""+matchId);
            params.setMatchType(5);
            if (matchItem != null)
                params.setMatchTime(matchItem.matchTime);
            pagerAdapter.addFragment(IndexFragment.newInstance(params,matchItem));
        }
    }

    /**
     * Sport type 5 is the same value passed to ImPsParser, getSCString and IndexParams in this
     * screen.
     */
    @Override
    public int getSportType() {
        return 5;
    }

}
