/*
 * Shows one esports match's detail screen. Match info loaded through CommonMatchVM fills a
 * collapsing header with teams, logos, scores or a countdown, a home/away vote bar and
 * subclass-supplied tabs, and the same header area can switch to a live video player or an
 * animation web view. Subclasses decide the game type, the player type, whether animation and live
 * video are offered, and the tab content. Each successful match-info delivery goes through the
 * initExtras observer into matchInfo, then through tab setup, header binding and status views, and
 * a 30 s bus event keeps unfinished matches polling. The flags webViewShowing, resumeVideoPending
 * and paused link onPause, which can hand the playing video or animation to a picture-in-picture
 * window, to onResume, which takes it back and restarts playback.
 */
package com.bm.live2.match.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bm.live2.base.ScreenUtils;
import com.bm.live2.base.manager.PCLiveAnimationFragment;
import com.bm.live2.baselib.data.MatchEnum;
import com.bm.live2.baselib.data.MatchItem;
import com.bm.live2.baselib.data.MatchSurvey;
import com.bm.live2.baselib.entity.BaseBehavior;
import com.bm.live2.baselib.entity.BehaviorEntity;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.utils.StringParser;
import com.bm.live2.baselib.utils.ViewUtils;
import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.bm.live2.cast.engine.OnConnectListener;
import com.bm.live2.cast.engine.OnConnectListenerCallbacks;
import com.bm.live2.cast.engine.ProjectionManger;
import com.bm.live2.common.api.encrypt.StringChartEncrypt;
import com.bm.live2.common.base.BaseDialogFragment;
import com.bm.live2.common.baseapp.AppContext;
import com.bm.live2.common.data.bean.MatchInfo;
import com.bm.live2.common.data.bean.TwitchBean;
import com.bm.live2.common.dialog.CommonTipSingleDialog;
import com.bm.live2.common.dialog.PromptDialog;
import com.bm.live2.common.livedata.LiveDataObserver;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.common.manager.VideoPlayManager;
import com.bm.live2.common.manager.levitation.FloatWindowManager;
import com.bm.live2.common.manager.levitation.FloatWindowManagerMatch;
import com.bm.live2.common.manager.levitation.LivePIPViewMatch;
import com.bm.live2.common.manager.levitation.PIPManagerMatch;
import com.bm.live2.common.manager.levitation.suspension.SuspensionData;
import com.bm.live2.common.manager.levitation.suspension.SuspensionManager;
import com.bm.live2.common.manager.levitation.suspension.SuspensionWindow;
import com.bm.live2.common.utils.ErrorUtil;
import com.bm.live2.common.utils.JsonUtil;
import com.bm.live2.common.utils.NavigationUtils;
import com.bm.live2.common.utils.OnSingleClickListener;
import com.bm.live2.common.utils.SpUtil;
import com.bm.live2.common.utils.TimeUtil;
import com.bm.live2.common.vm.CommonMatchVM;
import com.bm.live2.common.webview.MatchWebView;
import com.bm.live2.common.widget.bubble.EasyPopup;
import com.bm.live2.common.widget.dialog.ChoiceDialog;
import com.bm.live2.common.widget.dialog.VideoDialog;
import com.bm.live2.common.widget.dialog.VideoTwitchDialog;
import com.bm.live2.launcher.entity.LiveRoomParams;
import com.bm.live2.launcher.entity.MatchLiveParams;
import com.bm.live2.manager.BehaviorReportManger;
import com.bm.live2.manager.VibratorManager;
import com.bm.live2.match.R;
import com.bm.live2.match.base.BaseESportsActivity;
import com.bm.live2.match.manager.ESportPushManager;
import com.bm.live2.match.model.MatchStatus;
import com.bm.live2.match.ui.adapter.CommonVpStateAdapter;
import com.bm.live2.match.ui.dialog.ESportMatchRelateActivityDialog;
import com.bm.live2.match.vm.MatchListVM;
import com.bm.live2.match.widget.MatchExtHeaderLayout;
import com.bm.live2.routerApi.IReportProvider;
import com.bm.live2.utils.BeanUtil;
import com.bm.live2.utils.CacheVideoHeightManager;
import com.bm.live2.utils.CustomCountDownTimer;
import com.bm.live2.utils.DpUtil;
import com.bm.live2.utils.NumUtil;
import com.bm.live2.utils.TempDataHolder;
import com.bm.live2.utils.WinUtil;
import com.bumptech.glide.Glide;
import com.dueeeke.videocontroller.LivePIPController;
import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videocontroller.component.CompleteView;
import com.dueeeke.videocontroller.component.match.MatchErrorView;
import com.dueeeke.videocontroller.component.match.MatchGestureView;
import com.dueeeke.videocontroller.component.match.MatchLiveControlView;
import com.dueeeke.videocontroller.component.match.MatchPrepareView;
import com.dueeeke.videocontroller.component.match.MatchTitleView;
import com.dueeeke.videocontroller.component.match.MatchWatermarkView;
import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.dueeeke.videoplayer.exo.ExoMediaPlayerFactory;
import com.dueeeke.videoplayer.ijk.IjkPlayerFactory;
import com.dueeeke.videoplayer.player.DKVideoView;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.player.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.cybergarage.upnp.Device;

/**
 * Concrete subclasses implement the abstract hooks below; getSportType recognises four of them
 * (CS, Dota, KOG, LoL) through instanceof checks.
 */
public abstract class MatchDetailESportsActivity extends BaseESportsActivity {
    /**
     * Gates the animation entry: updateVisibilityByType shows it only when this returns true and
     * the match carries a non-empty animation URL.
     */
    public abstract boolean hasAnimationSupport();

    protected abstract MatchEnum getMatchEnum();

    /**
     * Gates the video entry together with the match's hasLive flag, which must equal 1.
     */
    public abstract boolean hasLiveSupport();

    /**
     * Forwarded unchanged to the web view's loadPageVisible and to the picture-in-picture view's
     * setMatch.
     */
    public abstract int getPlayerType();

    /**
     * Must append matching entries to tabTitles and tabFragments. setupTabs clears both lists
     * before calling this and abandons pager setup when either list is empty or their sizes
     * differ.
     */
    protected abstract void populateTabs();

    // region fields: views
    private final Handler uiHandler = new Handler();
    private ImageView backIcon;
    private ImageView reportIcon;
    private ImageView collectionIcon;
    /**
     * Built on the first playVideo call and reused afterwards. onResume detaches it from the
     * player before replay so that playVideo can re-attach it in place of the picture-in-picture
     * controller.
     */
    private StandardVideoController videoController;
    private TextView titleText;
    private TextView subtitleText;
    private ImageView leftLogo;
    private ImageView rightLogo;
    private ImageView titleLeftLogo;
    private ImageView titleRightLogo;
    private TextView leftName;
    private TextView rightName;
    private TextView leftScore;
    private TextView rightScore;
    private TextView timeCountText;
    private TextView titleLeftScore;
    private TextView titleCenterText;
    private TextView titleRightScore;
    private AppBarLayout appBarLayout;
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private TextView centerBarText;
    private TextView statusText;
    private View leftLine;
    private View rightLine;
    private LinearLayout animLayout;
    private LinearLayout videoLayout;
    private LinearLayout liveLayout;
    private View centerLine;
    private ConstraintLayout infoLayout;
    private Toolbar toolbar;
    private FrameLayout headerContainer;
    private PlaceholderView placeholderView;
    private FrameLayout battleContainer;
    private CollapsingToolbarLayout collapsingToolbar;
    /**
     * Stays null until the collect popup is first shown, which is why every writer checks it for
     * null.
     */
    private ImageView collectIcon;
    /**
     * Home vote percentage, and clicking it casts a home vote. bindListeners attaches click
     * handlers to these vote views, so findSupportViews must have found them by then.
     */
    protected TextView leftSupportText;
    protected TextView rightSupportText;
    protected ProgressBar supportProgress;
    private View voteView;

    protected FrameLayout videoContainer;
    /**
     * Created lazily in playLiveVideo with the application context, and it may be handed to the
     * picture-in-picture manager in onPause.
     */
    protected DKVideoView videoView;
    /**
     * Reassigned in onResume to a fresh instance when an animation was showing during the pause,
     * so other code should not keep its own reference to it.
     */
    private MatchWebView webView;
    /**
     * Created on first use in showCollectPopup and reused afterwards.
     */
    private EasyPopup popup;
    private ViewGroup popupMenuView;

    /**
     * Exists only while the match status is MATCHING; updateExtHeader creates it and drops it.
     */
    private MatchExtHeaderLayout extHeaderLayout;
    /**
     * Parallel lists: index i of tabTitles labels index i of tabFragments.
     */
    protected final List<String> tabTitles = new ArrayList<>();
    protected final List<Fragment> tabFragments = new ArrayList<>();
    // endregion

    // region fields: view model and state/data
    private CommonMatchVM commonMatchVM;
    private MatchListVM matchListVM;
    /**
     * Match id from the intent, or taken from the serialized params when the intent has none. It
     * is the key for loading, voting, projection and the floating window list.
     */
    private String matchId;
    private String battleId;
    /**
     * Set only in getIntentData, when the match id came from the params extra. While it is
     * non-null, each match-info delivery schedules an automatic start of live video or animation.
     */
    MatchLiveParams liveParams;

    /**
     * Height given to the pager on the video tab, equal to availableHeight minus verticalOffset.
     * With availableHeight 1300 and the app bar scrolled to offset -400, it is 1700, so the pager
     * grows as the header collapses.
     */
    private int contentHeight = 0;
    private int verticalOffset = 0;
    /**
     * Content view height minus app bar height, measured after layout in
     * updateVideoHeightFromLayout.
     */
    private int availableHeight = 0;
    private int currentPage = 0;
    /**
     * Tab index whose page gets the computed contentHeight instead of MATCH_PARENT; setupTabs
     * resets it to 1.
     */
    private int videoPageIndex = 1;
    private IReportProvider reportProvider;
    /**
     * Zero means not yet generated; see getRandomUserId.
     */
    private int randomUserId;
    protected LiveRoomParams liveRoomParams;
    /**
     * Long-lived match object. It is assigned on the first delivery and afterwards updated in
     * place by copying fields, so runnables and timers that read it see the newest values.
     */
    private MatchInfo matchInfo;
    /**
     * The object from the most recent delivery, read by reportBehavior, the relate-matches intent
     * and isVideoPlaying.
     */
    private MatchInfo currentMatchInfo;
    /**
     * Latest vote survey; hasHighlightSurvey reads it to block a second vote.
     */
    private MatchSurvey survey;
    private List<MatchItem> matchItems;
    /**
     * JSON of related matches, filled by the match list observer or by the dismiss event.
     * showRelateMatches needs it to be non-empty.
     */
    private String matchListJson;
    private MatchTitleView titleView;
    private MatchLiveControlView liveControlView;
    /**
     * -1 until a source is chosen. The values 0, 1 and 2 select pushUrl1, pushUrl2 and pushUrl3 in
     * playVideo and pick the label in getSignalName.
     */
    protected int videoSourceIndex = -1;
    /**
     * Set at the end of onPause when the match is playable; onResume restores video or animation
     * only when it is true.
     */
    boolean paused = false;
    /**
     * Last URL passed to the player and offered to screen projection. While it is empty, the
     * projection button shows a toast instead of the device list.
     */
    private String projectionUrl;
    /**
     * Last animation URL loaded; onPause hands it to the picture-in-picture view.
     */
    private String animationUrl;
    /**
     * Chosen stream URL, and an empty value makes playVideo pick a default resolution. It must
     * stay non-null because showTwitchDialog calls equals on it.
     */
    private String twitchUrl = "";
    // endregion

    @Override
    public int getLayoutId() {
        return R.layout.a_d;
    }

    //region uiHandler
    private final Runnable finishCheckRunnable = new Runnable() {
        @Override
        public void run() {
            // Posted 30 s after playback of a finished match starts. It restores the detail layout
            // only if the activity is still alive and the status still reads FINISH at that moment.
            // Exceptions are caught so a late callback cannot crash the screen.
            try {
                if (!isFinishing() && matchInfo != null && matchInfo.getStatus() == MatchStatus.FINISH.code) {
                    showDetailLayout();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Redraws the countdown on each tick and when it finishes. updateCountdown recomputes from the
     * wall clock and matchInfo, so the tick value is not used for display, and the view switches
     * to the score layout once the start time passes.
     */
    private final CustomCountDownTimer countDownTimer = new CustomCountDownTimer() {
        @Override
        protected void onFinish() {
            super.onFinish();
            //通知刷新
            updateCountdown(matchInfo);
        }

        @Override
        protected void onTick(long millisUntilFinished) {
            super.onTick(millisUntilFinished);
            //通知刷新
            updateCountdown(matchInfo);
        }
    };
    //endregion

    //region animation
    private boolean webViewShowing = false;
    /**
     * True after live video starts and false after an animation starts; onResume replays live
     * video only when it is true.
     */
    private boolean resumeVideoPending = false;
    //endregion

    //region pip
    // 画中画管理
    private String pipKey;
    /**
     * Set when onPause hands the video to the picture-in-picture window; onTitleBackClick reads it
     * to avoid restoring the detail layout in that case.
     */
    boolean pipShown;
    //endregion

    protected void findSupportViews() {
        leftSupportText = (TextView) findViewCompat(R.id.tx_left_support);
        rightSupportText = (TextView) findViewCompat(R.id.tx_right_support);
        supportProgress = (ProgressBar) findViewCompat(R.id.progress_bar_support);
        voteView = findViewCompat(R.id.voteView);
    }

    /**
     * Wires clicks, app bar scrolling and the related-match dismiss event; every view used here
     * must already have been found by initView.
     */
    @Override
    protected void bindListeners() {
        // Retrying from the error placeholder reruns the whole initial load.
        placeholderView.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
        backIcon.setOnClickListener(this::onBackClick);
        // The icon next to back toggles this match in the floating window list.
        reportIcon.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                onFloatWindowClick();
            }
        });

        animLayout.setOnClickListener(this::onAnimationClick);
        videoLayout.setOnClickListener(this::onVideoClick);
        // The collection icon opens the popup that holds the follow and report actions.
        collectionIcon.setOnClickListener(this::onLiveClick);

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffsetChanged) {
                // Fraction of collapse. With a scroll range of 400 and offset -200 it is 0.5, so
                // the large title is at alpha 0.5 and the compact toolbar score row at 0.25.
                float percentage = (float) Math.abs(verticalOffsetChanged) / appBarLayout.getTotalScrollRange();
                titleText.setAlpha(1 - percentage);
                subtitleText.setAlpha(1 - percentage);
                // The compact row stays at half the collapse fraction until the bar is fully
                // collapsed, where it jumps to full opacity.
                if (percentage != 1) {
                    float alpha = percentage / 2;
                    titleLeftLogo.setAlpha(alpha);
                    titleLeftScore.setAlpha(alpha);
                    titleCenterText.setAlpha(alpha);
                    titleRightLogo.setAlpha(alpha);
                    titleRightScore.setAlpha(alpha);
                } else {
                    titleLeftLogo.setAlpha(1);
                    titleLeftScore.setAlpha(1);
                    titleCenterText.setAlpha(1);
                    titleRightLogo.setAlpha(1);
                    titleRightScore.setAlpha(1);
                }
                // Stored so that updateVideoHeight can grow the video tab's pager by the collapsed
                // amount.
                verticalOffset = verticalOffsetChanged;
                updateVideoHeight();
            }
        });

        leftSupportText.setOnClickListener(this::onHomeVoteClick);
        rightSupportText.setOnClickListener(this::onAwayVoteClick);
        titleText.setOnClickListener(this::onTitleClick);
        this.subtitleText.setOnClickListener(this::onSubtitleClick);

        // The related-match dialog sends the list back when it closes. applyMatchList stores it
        // and restores the title drawable that showRelateMatches swapped.
        LiveEventBus.get("KEY_KEY_MATCH_DIALOG_DISMISS", String.class).observe(this,
                this::applyMatchList);
    }

    /**
     * Replaces both the JSON and the parsed list, then resets the title's right-hand drawable.
     */
    private void applyMatchList(String str) {
        matchListJson = str;
        List<MatchItem> list = JsonUtil.parseList(matchListJson, MatchItem.class);
        matchItems = list;
        titleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.q_i, 0);
    }

    private void onSubtitleClick(View view) {
        showRelateMatches();
    }

    private void onFollowClick(View v) {
        if (matchInfo == null) {
            return;
        }
        toggleFollow();
    }

    /**
     * Reports this match id to the report provider with event code 7, and does nothing when
     * ARouter found no provider in initData.
     */
    private void onReportClick(View v) {
        if (reportProvider != null) {
            reportProvider.reportEvent("" + matchId, 7);
        }
    }

    private void onDefinitionClick(View view) {
        showTwitchDialog();
    }

    /**
     * Back from the player title bar runs the normal back handling. Then, 200 ms later, it puts
     * the detail header back unless the video was moved into picture-in-picture.
     */
    private void onTitleBackClick(View view) {
        onBackPressed();
        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!pipShown) {
                    showDetailLayout();
                }
            }
        }, 200L);
    }

    /**
     * Picking a resolution stores its URL, so playVideo skips its default choice, sees a changed
     * URL and releases the old player before playing the new stream.
     */
    private void onDefinitionSelected(List<TwitchBean> twitchBeans, int index) {
        twitchUrl = twitchBeans.get(index).url;
        liveControlView.setDefinitionTxt(twitchBeans.get(index).resolution);
        playVideo();
    }

    /**
     * Each source choice sets videoSourceIndex and replays; the dialog is dismissed after playback
     * starts.
     */
    private void onMainSourceSelected(VideoDialog dialog) {
        videoSourceIndex = 0;
        playLiveVideo();
        dialog.dismiss();
    }

    private void onChineseSourceSelected(VideoDialog dialog) {
        videoSourceIndex = 1;
        playLiveVideo();
        dialog.dismiss();
    }

    private void onEnglishSourceSelected(VideoDialog dialog) {
        videoSourceIndex = 2;
        playLiveVideo();
        dialog.dismiss();
    }

    private static void dismissDialog(VideoDialog dialog) {
        dialog.dismiss();
    }

    /**
     * Callers must make sure matchInfo is non-null, as onFollowClick does. Users who are not
     * logged in go to login with request code 3000.
     */
    private void toggleFollow() {
        if (!LoginManager.isLogin()) {
            ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(getSelf(), 3000);
            return;
        }
        // A match that is not followed (0) calls fetchPushSetting, otherwise fetchVoteStatus. The
        // pushResult and voteResult observers in initExtras set hasFollow to 1 or 0 and update the
        // icon.
        if (matchInfo.getHasFollow() == 0) {
            commonMatchVM.fetchPushSetting(matchInfo.getMatchType(), matchId);
        } else {
            commonMatchVM.fetchVoteStatus(matchInfo.getMatchType(), matchId);
        }
    }

    /**
     * Opens the related-match dialog only when a list exists, the header is fully expanded (title
     * alpha exactly 1) and the parsed list is not empty.
     */
    private void showRelateMatches() {

        if (TextUtils.isEmpty(matchListJson)) {
            return;
        }

        if (titleText.getAlpha() != 1) {
            return;
        }
        List<MatchItem> items = JsonUtil.parseList(matchListJson, MatchItem.class);
        if (items.isEmpty()) {
            return;
        }
        titleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.q_j, 0);
        Intent intent = new Intent(MatchDetailESportsActivity.this, ESportMatchRelateActivityDialog.class);
        intent.putExtra("matchInfo", currentMatchInfo);
        // The list goes through TempDataHolder instead of the intent, while the match info travels
        // as an extra.
        TempDataHolder.setValue(matchListJson);
        MatchDetailESportsActivity.this.startActivity(intent);
    }

    /**
     * Sends a behaviour record only for logged-in users. Status 1 marks a detail view and 2 marks
     * opening a floating window; any other value leaves the behaviour type unset.
     */
    private void reportBehavior(int status) {
        if (!LoginManager.isLogin()) {
            return;
        }
        if (matchInfo == null) {
            return;
        }
        final HashMap map = new HashMap<>();
        map.put("matchId", currentMatchInfo.getMatchId());
        map.put("sportsId", "" + currentMatchInfo.getMatchType());
        if (!TextUtils.isEmpty(currentMatchInfo.getLeagueId())) {
            // A league id equal to the text null, in any letter case, is treated as missing and
            // omitted.
            if (!currentMatchInfo.getLeagueId().equalsIgnoreCase("null")) {
                map.put("tournamentIds", "" + currentMatchInfo.getLeagueId());
            }
        }
        map.put("operateStatus", "1");
        BehaviorEntity entity = new BehaviorEntity();
        entity.setUserId("" + LoginManager.getUid2());
        entity.setParam(map);
        entity.setReservedField1("" + currentMatchInfo.getMatchId());
        switch (status) {
            case 1:
                entity.setBehaviorType(BaseBehavior.BehaviorType.MATCH_DETAIL.getType());
                break;
            case 2:
                entity.setBehaviorType(BaseBehavior.BehaviorType.FLOAT_WINDOW_OPEN.getType());
                break;
        }
        BehaviorReportManger.getInstance().report(entity);
    }

    /**
     * Shows the extra header only while the match is live (MATCHING). Adding or removing it
     * changes the app bar height, so each change re-measures the video tab height.
     */
    private void updateExtHeader() {
        if (battleContainer == null) {
            return;
        }
        MatchInfo info = matchInfo;
        if (info == null) {
            return;
        }

        if (info.getStatus() != MatchStatus.MATCHING.code) {
            // Collapse ext header area when not in MATCHING status
            if (battleContainer.getChildCount() > 0) {
                battleContainer.removeAllViews();
                scheduleHeightUpdate();
            }
            extHeaderLayout = null;
        } else {
            // MATCHING status: create header if not exist
            if (extHeaderLayout == null) {
                extHeaderLayout = new MatchExtHeaderLayout(this);
                // Added only if the container is still empty, so repeated deliveries do not stack
                // headers.
                if (battleContainer.getChildCount() == 0) {
                    battleContainer.addView(extHeaderLayout);
                    scheduleHeightUpdate();
                }
            }
        }
        // Refreshed with the newest data on every delivery while it exists.
        if (extHeaderLayout != null) {
            extHeaderLayout.setData(matchInfo);
        }
    }

    /**
     * Removes any fragment under the same tag in its own committed transaction before adding the
     * new one, so setupTabs can run repeatedly without duplicates. commitAllowingStateLoss lets
     * this run after state is saved, and any exception is only logged.
     */
    private void replaceFragment(Fragment fragment, int containerId, String tag) {
        try {
            FragmentManager fragmentManager = getSupportFragmentManager(); // 获取 FragmentManager
            Fragment old = fragmentManager.findFragmentByTag(tag); // 尝试根据 Tag 获取一个可能已经存在的 Fragment 实例

            FragmentTransaction transaction = fragmentManager.beginTransaction(); // 开始一个新的 Fragment 事务
            if (old != null) {
                // 如果找到了旧的 Fragment，将其从容器中移除
                transaction.remove(old);
                transaction.commitAllowingStateLoss(); // 提交此移除操作，允许状态丢失
                transaction = fragmentManager.beginTransaction(); // 添加用一个新的事务
            }
            // 添加新的 Fragment 到容器中，并指定其标签
            transaction.add(containerId, fragment, tag);
            transaction.commitAllowingStateLoss(); // 提交添加操作
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on every successful delivery. It reloads the league's match list for the relate dialog,
     * reports a detail view and refreshes the header text and logos.
     */
    private void bindMatchInfo(MatchInfo info) {
        if (info == null) return;

        matchListVM.loadMatchesByDate(getMatchEnum().code, info.getLeagueId());
        currentMatchInfo = info;
        reportBehavior(1);

        titleText.setText(info.getLeagueName());
        if (matchItems != null) {
            if (matchItems.size() > 0) {
                titleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.q_i, 0);
            }
        }
        // For a start time plus a bo of 3, the subtitle is the formatted time followed by two
        // spaces and BO3. A zero start time leaves only the BO part.
        String time = "";
        if (info.getMatchTime() > 0) {
            time = TimeUtil.formatTimestamp(info.getMatchTime(), "yyyy-MM-dd  HH:mm");
        }
        if (!TextUtils.isEmpty(info.getBo())) {
            time = time + "  BO" + info.getBo();
        }
        subtitleText.setText(time);

        Glide.with(getSelf()).load(info.getHostLogo()).into(leftLogo);
        Glide.with(getSelf()).load(info.getAwayLogo()).into(rightLogo);
        leftName.setText(info.getHostName());
        rightName.setText(info.getAwayName());

        Glide.with(getSelf()).load(info.getHostLogo()).into(titleLeftLogo);
        Glide.with(getSelf()).load(info.getAwayLogo()).into(titleRightLogo);
        if (collectIcon != null) {
            collectIcon.setSelected(info.getHasFollow() == 1);
        }
        // Key under which onPause registers the picture-in-picture window, built from the room
        // params' match id and room record id.
        pipKey = liveRoomParams.getMatchId() + liveRoomParams.getRoomRecordId();
    }

    /**
     * Toggles this match in the floating window list. It removes the match if present, refuses
     * with a dialog when five are already listed, and otherwise adds it and finishes the activity.
     */
    private void onFloatWindowClick() {
        //请求悬浮窗权限
        if (!SuspensionWindow.requestPermission(this)) {
            return;
        }

        if (matchInfo == null) {
            return;
        }

        // Entries are keyed by the match id as text.
        if (SuspensionManager.getInstance().contains(String.valueOf(matchInfo.getMatchId()))) {
            //移除
            SuspensionManager.getInstance().remove(String.valueOf(matchInfo.getMatchId()));
            reportIcon.setImageResource(R.drawable.o_ry);
            return;
        }

        //最多添加五个
        if (SuspensionManager.getInstance().count() >= 5) {
            // The tip says the floating window list is full and asks to clear some entries before
            // adding more; closing it opens the floating window detail page.
            CommonTipSingleDialog dialog = new CommonTipSingleDialog(this, "浮窗已满，清理后继续新增");
            dialog.setCloseListener(new CommonTipSingleDialog.OnCloseListener() {
                @Override
                public void onClick(Dialog dialog, boolean confirm) {
                    // 直接跳转到悬浮窗详情页面
                    SuspensionWindow.getInstance().openDetail();

                }
            });
            dialog.show();
            return;
        }

        //添加操作
        SuspensionData data = new SuspensionData(String.valueOf(matchInfo.getMatchId()),
                matchInfo.getHostLogo(),
                matchInfo.getHostName() + " VS " + matchInfo.getAwayName(), getSportType(),
                System.currentTimeMillis());
        // These setters receive, in order, the host name, away name, host score, away score, start
        // time, status and status code.
        data.setSource(matchInfo.getHostName());
        data.setAvatar(matchInfo.getAwayName());
        data.setJumpUrl(matchInfo.getHostScore());
        data.setDesc(matchInfo.getAwayScore());
        data.setLastUpdateTime(matchInfo.getMatchTime());
        data.setSourceType(String.valueOf(matchInfo.getStatus()));
        data.setStatus(String.valueOf(matchInfo.getStatusCode()));
        SuspensionManager.getInstance().add(data);
        reportIcon.setImageResource(R.drawable.o_ru);
        reportBehavior(2);

        finish();
    }


    /**
     * Also refreshes which of the animation and video entries show; CANCEL and any unlisted status
     * fall to the default branch.
     */
    private void updateStatusViews(MatchInfo info) {
        if (info == null) return;

        updateVisibilityByType(info);

        // UN_START hands off to updateCountdown. MATCHING and FINISH show both scores in the
        // header and in the compact title, and FINISH adds the finished label (完). Any other
        // status hides the scores and shows the status text with VS.
        MatchStatus status = MatchStatus.typeOfValue(info.getStatus());
        String left = info.getHostScore();
        String right = info.getAwayScore();

        switch (status) {
            case UN_START:
                updateCountdown(info);
                break;
            case MATCHING:
                leftLine.setVisibility(View.INVISIBLE);
                rightLine.setVisibility(View.INVISIBLE);

                statusText.setVisibility(View.INVISIBLE);
                timeCountText.setVisibility(View.INVISIBLE);

                leftScore.setVisibility(View.VISIBLE);
                rightScore.setVisibility(View.VISIBLE);
                centerBarText.setVisibility(View.VISIBLE);

                centerBarText.setText("-");
                leftScore.setText(left);
                rightScore.setText(right);

                titleCenterText.setText("-");
                titleLeftScore.setText(left);
                titleRightScore.setText(right);

                break;
            case FINISH:
                leftLine.setVisibility(View.INVISIBLE);
                rightLine.setVisibility(View.INVISIBLE);

                statusText.setVisibility(View.VISIBLE);
                timeCountText.setVisibility(View.INVISIBLE);

                leftScore.setVisibility(View.VISIBLE);
                rightScore.setVisibility(View.VISIBLE);
                centerBarText.setVisibility(View.VISIBLE);

                centerBarText.setText("-");
                leftScore.setText(left);
                rightScore.setText(right);

                titleCenterText.setText("-");
                titleLeftScore.setText(left);
                titleRightScore.setText(right);

                statusText.setText("完");
                break;
            default:
                leftLine.setVisibility(View.INVISIBLE);
                rightLine.setVisibility(View.INVISIBLE);

                statusText.setVisibility(View.VISIBLE);
                timeCountText.setVisibility(View.INVISIBLE);

                leftScore.setVisibility(View.INVISIBLE);
                rightScore.setVisibility(View.INVISIBLE);
                centerBarText.setVisibility(View.VISIBLE);

                statusText.setText(status.desc);
                centerBarText.setText("VS");
                titleCenterText.setText("VS");

                break;
        }
    }

    /**
     * 设置折叠栏是否可滑动
     */
    private void setToolbarScrollable(boolean scrollable) {
        if (collapsingToolbar == null) {
            return;
        }
        // Flags of 0 pin the header so it cannot collapse while video or animation fills it; the
        // three scroll flags restore collapsing with snapping.
        AppBarLayout.LayoutParams layoutParams1 = (AppBarLayout.LayoutParams) collapsingToolbar.getLayoutParams();
        if (scrollable) {
            layoutParams1.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
                    | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
                    | AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP);
        } else {
            layoutParams1.setScrollFlags(0);
        }
        collapsingToolbar.setLayoutParams(layoutParams1);
    }

    /**
     * Binds the player's projection button. It starts selected only when projection is connected,
     * and connected to this match id.
     */
    private void bindShareScreen() {
        if (titleView != null && titleView.getShareSreenView() != null) {
            titleView.getShareSreenView().setSelected(ProjectionManger.getInstance().isConnected()
                    && ProjectionManger.getInstance().isConnectedTo("" + matchId));
            titleView.getShareSreenView().setOnClickListener(new View.OnClickListener() {
                        private long lastClickTime;

                        @Override
                        public void onClick(View v) {
                            // Ignores clicks within 800 ms of the previous one, and leaves full
                            // screen before any dialog shows.
                            if (System.currentTimeMillis() - lastClickTime < 800L) {
                                return;
                            }
                            lastClickTime = System.currentTimeMillis();
                            exitFullScreen();

                            // When already projecting, it asks for confirmation and then stops
                            // device search. Otherwise it needs the URL recorded by playVideo and
                            // opens the device list for it.
                            if (titleView.getShareSreenView().isSelected()) {
                                //已经连接到云屏
                                final ChoiceDialog choiceDialog = new ChoiceDialog(MatchDetailESportsActivity.this, "关闭投屏?");
                                choiceDialog.setSureOrCancelListener(new ChoiceDialog.SureOrCancelListener() {
                                    @Override
                                    public void cancel() {
                                        choiceDialog.dismiss();
                                    }

                                    @Override
                                    public void sure() {
                                        choiceDialog.dismiss();
                                        ProjectionManger.getInstance().stopSearch();
                                    }
                                });
                                choiceDialog.show();
                            } else {
                                if (TextUtils.isEmpty(projectionUrl)) {
                                    ToastUtils.showShort(R.string.d_y);
                                    return;
                                }
                                ProjectionManger.getInstance().showDeviceList(projectionUrl, "" + matchId, getSupportFragmentManager());
                            }
                        }
            });
        }
    }

    /**
     * MATCHING is playable with no message. FINISH is playable but toasts that the match has
     * ended. CANCEL and every other status, including not started, return false. Toasts show only
     * when shouldToastMsg is true.
     */
    private boolean checkMatchPlayable(MatchInfo info, boolean shouldToastMsg) {
        if (info == null) {
            return false;
        }

        MatchStatus status = MatchStatus.typeOfValue(info.getStatus());
        switch (status) {
            default:
                if (shouldToastMsg) {
                    ToastUtils.show("比赛未开始");
                }
                return false;
            case MATCHING:
                //正赛
                return true;
            case FINISH:
                if (shouldToastMsg) {
                    ToastUtils.show("比赛已结束");
                }
                return true;
            case CANCEL:
                if (shouldToastMsg) {
                    ToastUtils.show("比赛已取消");
                }
                return false;
        }
    }

    /**
     * Shows either a countdown or, once the start time has passed, the scores. It also starts the
     * local one-second timer when needed.
     */
    private void updateCountdown(MatchInfo info) {
        if (info == null) {
            return;
        }

        // A start time of 0 leaves the views unchanged.
        if (info.getMatchTime() == 0) {
            return;
        }

        long currentTime = System.currentTimeMillis();
        // Seconds until the start. A start time that is now or in the past gives a value below 1
        // and switches to the score layout.
        long time = (info.getMatchTime() - currentTime) / 1000;

        if (time < 1) {
            leftScore.setVisibility(View.VISIBLE);
            rightScore.setVisibility(View.VISIBLE);
            centerBarText.setVisibility(View.VISIBLE);

            leftLine.setVisibility(View.INVISIBLE);
            rightLine.setVisibility(View.INVISIBLE);

            statusText.setVisibility(View.INVISIBLE);
            timeCountText.setVisibility(View.INVISIBLE);

            String left = info.getHostScore();
            String right = info.getAwayScore();

            centerBarText.setText("-");
            leftScore.setText(left);
            rightScore.setText(right);
        } else {
            leftScore.setVisibility(View.INVISIBLE);
            rightScore.setVisibility(View.INVISIBLE);
            centerBarText.setVisibility(View.INVISIBLE);
            timeCountText.setVisibility(View.VISIBLE);

            // 93784 seconds gives 1 day, 2 hours, 3 minutes and 4 seconds, shown as 02:03:04 with
            // 1天 beside it. With less than a day left, the day label and side lines hide.
            long day = time / (3600 * 24);
            long hour = (time % (3600 * 24)) / 3600;
            long minute = (time % 3600) / 60;
            long second = time % 60;
            String matchTime = NumUtil.formatTwoDigits(hour) + ":" + NumUtil.formatTwoDigits(minute) + ":" +
                    NumUtil.formatTwoDigits(second);

            if (day > 0) {
                statusText.setVisibility(View.VISIBLE);
                leftLine.setVisibility(View.VISIBLE);
                rightLine.setVisibility(View.VISIBLE);

                statusText.setText(day + "天");
            } else {
                statusText.setVisibility(View.INVISIBLE);
                leftLine.setVisibility(View.INVISIBLE);
                rightLine.setVisibility(View.INVISIBLE);
            }

            timeCountText.setText(matchTime);
            // Server-driven time refreshes only redraw. A normal delivery starts the local timer
            // only when its state reports 0, so later deliveries do not restart a running timer.
            if (info.isTimeRefresh()) {
                return;
            }
            //本地刷新
            if (countDownTimer.getState() == 0) {
                // Runs for the remaining seconds in one-second steps, and each tick calls back
                // into this method.
                countDownTimer.setMillisInFuture(time * 1000);
                countDownTimer.setCountDownInterval(1000);
                countDownTimer.start();
            }
        }
    }

    /**
     * Picture-in-picture is offered on pause only while video plays for a playable match, the base
     * class's hasInitialized flag is false and the floating window manager reports itself enabled.
     */
    private boolean isFloatWindowAllowed() {
        return isVideoPlaying()
                && !hasInitialized
                && FloatWindowManager.getInstance().isEnabled(getBaseContext());
    }

    /**
     * Applies the height only while the video tab is selected; onPageSelected switches between
     * this height and MATCH_PARENT on tab changes.
     */
    private void updateVideoHeight() {
        contentHeight = availableHeight - verticalOffset;

        if (currentPage == videoPageIndex) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) viewPager.getLayoutParams();
            layoutParams.height = contentHeight;
            viewPager.setLayoutParams(layoutParams);
        }
    }

    /**
     * Returns the header to its info state: restores the toolbar, info and vote views, re-enables
     * collapsing, leaves full screen, releases the player and hides the animation.
     */
    final void showDetailLayout() {
        infoLayout.setVisibility(View.VISIBLE);
        toolbar.setVisibility(View.VISIBLE);
        voteView.setVisibility(View.VISIBLE);

        setToolbarScrollable(true);

        if (videoView != null) {
            try {
                // Full screen is left and auto orientation disabled before release. Errors here
                // are only logged, so the animation is still hidden afterwards.
                if (videoView.isFullScreen() && videoController != null) {
                    videoController.toggleFullScreen(this);
                    videoController.setEnableOrientation(false);
                }
                videoView.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (webView != null && webViewShowing) {
            webView.setVisibility(View.GONE);
            webViewShowing = false;
        }
    }

    /**
     * The popup is built once, but the follow icon is looked up and rebound on every show so that
     * its selection matches the current hasFollow.
     */
    private void showCollectPopup(View anchor) {
        if (popup == null) {
            popup = EasyPopup.create().setContentView(this, R.layout.h_z)
                    .setAnimationStyle(R.style.AnimationArrowRight)
                    .setFocusAndOutsideEnable(true)
                    .apply();
            popupMenuView = popup.getContentView().findViewById(R.id.menu_bubble);
        }

        collectIcon = popupMenuView.findViewById(R.id.ivCollect);
        collectIcon.setOnClickListener(this::onFollowClick);
        if (matchInfo != null) {
            if (matchInfo.getHasFollow() == 1) {
                collectIcon.setSelected(true);
            } else {
                collectIcon.setSelected(false);
            }
        } else {
            collectIcon.setSelected(false);
        }
        popupMenuView.findViewById(R.id.iv_report).setOnClickListener(this::onReportClick);

        // Offsets come from fixed dp sizes and the anchor size. If dp2px gives 54 for 18 dp and
        // 105 for 35 dp, a 60 by 60 anchor gets offsets of 24 and 22 px.
        int xOffset = DpUtil.dp2px(18.0F) - anchor.getWidth() / 2;
        int yOffset = (DpUtil.dp2px(35.0F) - anchor.getHeight()) / 2;
        popup.showAtAnchorView(anchor, 2, 4, xOffset, yOffset);

    }

    /**
     * Requires matchInfo to be set, which holds because setupTabs runs only after the observer has
     * assigned it.
     */
    private int getInitialTabIndex() {
        String targetTab = getIntent().getStringExtra("tabName");
        int index = -1;

        if (!TextUtils.isEmpty(targetTab)) {
            index = tabTitles.indexOf(targetTab);
        }

        // A requested tab is honoured only at an index above 0. Index 0 or a missing name falls
        // through to the status-based default.
        if (index > 0) {
            return index;
        }

        // Live or finished matches open the first tab, since index is -1 or 0 here and is clamped
        // to 0. Other statuses open the data tab (数据), or the first tab if there is none.
        MatchStatus matchStatus = MatchStatus.typeOfValue(matchInfo.getStatus());
        int defaultIndex =
                matchStatus == MatchStatus.MATCHING || matchStatus == MatchStatus.FINISH ? index : tabTitles.indexOf("数据");

        return Math.max(defaultIndex, 0);
    }

    /**
     * Only statuses 2, 3 and 4 have messages (already started, already ended, cancelled); any
     * other value shows nothing.
     */
    private void toastMatchState(int status) {
        switch (status) {
            case 2:
                ToastUtils.show("比赛已经开始啦");
                break;
            case 3:
                ToastUtils.show("比赛已经结束啦");
                break;
            case 4:
                ToastUtils.show("比赛已经取消啦");
                break;
        }
    }

    /**
     * Lists the Twitch resolutions and preselects the one whose URL equals twitchUrl, or none (-1)
     * if nothing matches. Picking an entry calls onDefinitionSelected.
     */
    private void showTwitchDialog() {
        List<TwitchBean> twitchBeans = matchInfo.getTwitchLiveUrl();
        if (twitchBeans == null || twitchBeans.isEmpty()) {
            return;
        }

        final VideoTwitchDialog dialog = new VideoTwitchDialog(this);
        dialog.setDialogTitle("请选择清晰度");
        final List<String> strings = new ArrayList<>();
        int selectIndex = -1;
        for (int i = 0, size = twitchBeans.size(); i < size; i++) {
            TwitchBean item = twitchBeans.get(i);
            //添加流畅720p，高清，超清等
            strings.add(item.resolution);

            if (twitchUrl.equals(item.url)) {
                selectIndex = i;
            }
        }
        dialog.setSelectedIndex(selectIndex);
        dialog.setItems(strings);
        dialog.setItemOnclickListener(position -> onDefinitionSelected(twitchBeans, position));
        dialog.show();
    }

    /**
     * If animation is supported with a URL and hasLive is 1, both entries and the divider show.
     * With only one of them, the divider hides; with neither, the whole live row hides.
     */
    private void updateVisibilityByType(MatchInfo info) {
        boolean showAnim = hasAnimationSupport() ? !TextUtils.isEmpty(info.getAnimationUrl()) :
                false;
        boolean showVideo = hasLiveSupport() ? info.getHasLive() == 1 : false;
        videoLayout.setVisibility(showVideo ? View.VISIBLE : View.GONE);
        animLayout.setVisibility(showAnim ? View.VISIBLE : View.GONE);
        liveLayout.setVisibility((showAnim || showVideo) ? View.VISIBLE : View.GONE);
        this.centerLine.setVisibility((showAnim && showVideo) ? View.VISIBLE : View.GONE);
    }

    /**
     * Starts the animation from matchInfo's URL without the playable check that playAnimationUrl
     * makes. The animation entry click and onResume use it.
     */
    private void playAnimationFromMatch() {
        if (webView == null) return;
        String url = matchInfo.getAnimationUrl();
        if (TextUtils.isEmpty(url)) {
            ToastUtils.show("未获取到动画地址");
            return;
        }

        // 进入动画前关闭悬浮窗
        if (PIPManagerMatch.getInstance().isActive()) {
            PIPManagerMatch.getInstance().dismiss();
        }

        voteView.setVisibility(View.GONE);
        hideInfoLayout();
        webView.setVisibility(View.VISIBLE);
        webView.setAutoRotate(true, this);
        videoContainer.setVisibility(View.GONE);
        webView.showBackButton();
        webView.setSignalVisible(false);
        webView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDetailLayout();
            }
        });
        // Remembered for the picture-in-picture view in onPause. Clearing resumeVideoPending keeps
        // onResume from replaying live video over the animation.
        animationUrl = url;
        webView.loadPageVisible(url, getPlayerType(), false);
        webViewShowing = true;
        resumeVideoPending = false;
    }

    private int getSportType() {
        if (this instanceof CsDetailESportsActivity) {
            return 6;
        } else if (this instanceof DotaDetailESportsActivity) {
            return 7;
        } else if (this instanceof KogDetailESportsActivity) {
            return 8;
        } else if (this instanceof LolDetailESportsActivity) {
            return 9;
        }
        return 6;

    }

    /**
     * Same steps as playAnimationFromMatch, but it first checks that the match is playable and
     * takes the URL from the caller. initExtras calls it with the URL from the launch params.
     */
    protected void playAnimationUrl(String url, boolean is45) {
        if (!checkMatchPlayable(matchInfo, true)) {
            return;
        }
        if (webView == null) return;
        if (TextUtils.isEmpty(url)) {
            ToastUtils.show("未获取到动画地址");
            return;
        }

        // 进入动画前关闭悬浮窗
        if (PIPManagerMatch.getInstance().isActive()) {
            PIPManagerMatch.getInstance().dismiss();
        }

        voteView.setVisibility(View.GONE);
        hideInfoLayout();
        webView.setVisibility(View.VISIBLE);
        webView.setAutoRotate(true, this);
        videoContainer.setVisibility(View.GONE);
        webView.showBackButton();
        webView.setSignalVisible(false);
        webView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDetailLayout();
            }
        });
        this.animationUrl = url;
        webView.loadPageVisible(url, getPlayerType(), false);
        webViewShowing = true;
        resumeVideoPending = false;
    }

    /**
     * Also pins the header by clearing its scroll flags.
     */
    private void hideInfoLayout() {
        infoLayout.setVisibility(View.GONE);
        toolbar.setVisibility(View.GONE);
        setToolbarScrollable(false);

    }

    /**
     * Sent as the Referer header with every stream request made by playVideo.
     */
    private String getVideoReferer() {
        return "https://video." + StringChartEncrypt.qq + ".com";
    }

    /**
     * Entry point for live video. It validates status, hasLive and stream availability, closes any
     * picture-in-picture window, swaps the header to the player and starts playback.
     */
    private void playLiveVideo() {
        if (!checkMatchPlayable(matchInfo, true)) {
            return;
        }
        if (matchInfo.getHasLive() != 1) {
            ToastUtils.show("暂无比赛信息");
            return;
        }

        // The availability check is wrapped, so an exception counts as having no stream instead of
        // crashing.
        boolean isHasLiveUrl = false;
        try {
            isHasLiveUrl = matchInfo.isHasVideoLiveUrl();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!isHasLiveUrl) {
            ToastUtils.show(getString(R.string.b_8));
            return;
        }

        // 进入直播前关闭悬浮窗
        if (PIPManagerMatch.getInstance().isActive()) {
            PIPManagerMatch.getInstance().dismiss();
        }

        voteView.setVisibility(View.GONE);
        hideInfoLayout();
        if (webView != null) {
            webView.setVisibility(View.GONE);
        }
        videoContainer.setVisibility(View.VISIBLE);
        if (videoView == null) {
            videoView = new DKVideoView(AppContext.getContext());
        }
        // Removing the view first and then reparenting it also detaches it from any other parent
        // before it is added here.
        videoContainer.removeView(videoView);
        reparentView(videoContainer, videoView);
        setVisibility(videoView, true);
        onPlayerClosed(false);
        playVideo();

        // Marks live video as the mode for onResume to restore and clears the animation flag.
        resumeVideoPending = true;
        webViewShowing = false;
    }

    /**
     * Only sources with a non-empty push URL get an entry.
     */
    protected void showVideoSourceDialog() {
        VideoDialog videoDialog = new VideoDialog(this);
        videoDialog.setDialogTitle(getString(R.string.b_9));
        if (!TextUtils.isEmpty(matchInfo.getPushUrl1())) {
            videoDialog.setItemOne("标清直播", () -> onMainSourceSelected(videoDialog));
        }
        if (!TextUtils.isEmpty(matchInfo.getPushUrl2())) {
            videoDialog.setItemTwo("中文高清直播", () -> onChineseSourceSelected(videoDialog));
        }
        if (!TextUtils.isEmpty(matchInfo.getPushUrl3())) {
            videoDialog.setItemThree("英文高清直播", () -> onEnglishSourceSelected(videoDialog));
        }
        videoDialog.setCancelButton(AppUtils.getString2(R.string.n_g), () -> dismissDialog(videoDialog));
        videoDialog.show();
    }

    /**
     * Builds the controller and its components on the first call only, then chooses the stream URL
     * and player engine and starts playback. matchInfo must be non-null once the URL choice is
     * reached.
     */
    protected void playVideo() {
        if (videoView == null) {
            return;
        }

        if (videoController == null) {
            videoController = new StandardVideoController(this) {
                @Override
                public void setPlayState(int playState) {
                    super.setPlayState(playState);
                    // Play states 3 and 4 turn projection auto-reconnect off and on respectively;
                    // other states leave it unchanged.
                    switch (playState) {
                        case 3:
                            ProjectionManger.getInstance().setAutoReconnect(false);
                            break;
                        case 4:
                            ProjectionManger.getInstance().setAutoReconnect(true);
                            break;
                    }
                }
            };
            videoController.setEnableOrientation(true);
            videoController.setAdaptCutout(true);
            videoController.setCanChangePosition(false);

            MatchPrepareView prepareView = new MatchPrepareView(this);
            MatchErrorView errorView = new MatchErrorView(this);

            liveControlView = new MatchLiveControlView(this);
            liveControlView.setSelectDefinitionListener(this::onDefinitionClick);

            //标题栏
            titleView = new MatchTitleView(this);
            titleView.setOnBackListener(this::onTitleBackClick);

            CompleteView completeView = new CompleteView(this);
            MatchGestureView gestureCtrlView = new MatchGestureView(this);
            MatchWatermarkView watermarkView = new MatchWatermarkView(this);

            videoController.addControlComponent(watermarkView, prepareView, errorView, liveControlView, titleView,
                    completeView, gestureCtrlView);
            videoView.setVideoController(videoController);

            // Watches play state for finished matches so that the player can close itself.
            videoView.setOnStateChangeListener(new DKVideoView.OnStateChangeListener() {
                // Prevents posting the 30 s check more than once while one is pending.
                private boolean callbackScheduled;

                @Override
                public void onPlayStateChanged(int playState) {
                    if (matchInfo == null) {
                        return;
                    }
                    // 已结束的比赛：播放 30 秒后检查是否收起播放器
                    if (matchInfo.getStatus() == MatchStatus.FINISH.code) {
                        // States 5 and -1 cancel the pending check and restore the header at once.
                        // States 6 and 3 post the check once, and any other state cancels it.
                        if (playState == 5 || playState == -1) {
                            uiHandler.removeCallbacks(finishCheckRunnable);
                            callbackScheduled = false;
                            showDetailLayout();
                        } else if (playState == 6 || playState == 3) {
                            if (!callbackScheduled) {
                                uiHandler.postDelayed(finishCheckRunnable, 30000L);
                                callbackScheduled = true;
                            }
                        } else {
                            uiHandler.removeCallbacks(finishCheckRunnable);
                            callbackScheduled = false;
                        }
                    }
                }


                @Override
                public void onPlayerStateChanged(int playerState) {
                    // Player state 11 hides the suspension window; any other state lets it show
                    // again if allowed.
                    if (11 == playerState) {
                        VideoPlayManager.getInstance().onScreenChanged();
                        SuspensionWindow.getInstance().hideIfAllowed(MatchDetailESportsActivity.this);
                    } else {
                        SuspensionWindow.getInstance().showIfAllowed(MatchDetailESportsActivity.this);
                    }
                }
            });
            if (matchInfo != null) {
                if (!TextUtils.isEmpty(matchInfo.getLeagueName())) {
                    titleView.setTitle(matchInfo.getLeagueName());
                }
            }

            // Bound once, because titleView is created only in this block.
            bindShareScreen();

        }

        // The signal switcher shows only when the match has more than one video source, and its
        // label follows videoSourceIndex.
        if (titleView != null) {
            if (matchInfo != null) {
                if (matchInfo.getVideoSources() > 1) {
                    titleView.showSignalNameView(true);
                } else {
                    titleView.showSignalNameView(false);
                }
            } else {
                titleView.showSignalNameView(false);
            }
            titleView.setSignalName(getSignalName());
            titleView.setOnSwitchListener(new MatchTitleView.OnSwitchListener() {
                @Override
                public void onSwitch(TextView textView) {
                    if (matchInfo != null) {
                        if (matchInfo.getVideoSources() > 1) {
                            showVideoSourceDialog();
                        }
                    }

                }
            });

        }

        videoController.setEnableOrientation(true);
        // Re-attaches the page controller when onResume has cleared it.
        if (videoView.getVideoController() == null) {
            videoView.setVideoController(videoController);
        }
        int twitchWidth = -1;

        String url = "";
        boolean bLive = false;
        // The URL comes from the push streams by videoSourceIndex, otherwise from a Twitch stream,
        // otherwise from the match's blive URL. An index of -1 leaves the push URL empty.
        if (matchInfo.isHasNaMiVideoLiveUrl()) {
            if (videoSourceIndex == 0) {
                url = matchInfo.getPushUrl1();
            } else if (videoSourceIndex == 1) {
                url = matchInfo.getPushUrl2();
            } else if (videoSourceIndex == 2) {
                url = matchInfo.getPushUrl3();
            }
        } else {
            if (matchInfo.isHasTwitchLiveUrl()) {
                List<TwitchBean> twitchBeans = matchInfo.getTwitchLiveUrl();
                // With no Twitch URL chosen yet, the first resolution containing 720 is used, or
                // the last list entry if none does. twitchWidth holds the parsed resolution and
                // stays -1 when a URL was already chosen.
                if (TextUtils.isEmpty(twitchUrl) && twitchBeans != null && !twitchBeans.isEmpty()) {
                    for (TwitchBean item : twitchBeans) {
                        if (!TextUtils.isEmpty(item.resolution)) {
                            if (item.resolution.contains("720")) {
                                liveControlView.setDefinitionTxt(item.resolution);
                                twitchWidth = StringParser.parseInt(item.resolution);
                                twitchUrl = item.url;
                                break;
                            }
                        }
                    }
                    if (TextUtils.isEmpty(twitchUrl)) {
                        twitchUrl = twitchBeans.get(twitchBeans.size() - 1).url;
                        String result = twitchBeans.get(twitchBeans.size() - 1).resolution;
                        liveControlView.setDefinitionTxt(result);
                        twitchWidth = StringParser.parseInt(result);
                    }
                }
                url = twitchUrl;
            } else {
                bLive = true;
                url = matchInfo.getBliveUrl();
            }

        }

        // The player is released only when the URL changes or none was set, so replaying the same
        // stream reuses the current player.
        String oldUrl = videoView.getmUrl() == null ? "" : videoView.getmUrl();
        if (TextUtils.isEmpty(oldUrl) || !oldUrl.equals(url)) {
            videoView.release();
        }
        Map<String, String> headers = new HashMap<>();
        headers.put("Referer", getVideoReferer());
        // ExoPlayer is used for a source other than index 0 when the width is 0 or below, or at
        // least 720, and the stream is not blive. Everything else uses IjkPlayer. For example,
        // index 1 with width -1 uses Exo, while a Twitch width of 480 or any blive stream uses
        // Ijk.
        if (videoSourceIndex != 0 && (twitchWidth >= 720 || twitchWidth <= 0) && !bLive) {
            videoView.setPlayerFactory(ExoMediaPlayerFactory.create());
        } else {
            videoView.setPlayerFactory(IjkPlayerFactory.create());
        }
        // Saved so that the projection button sends the same stream.
        projectionUrl = url;
        videoView.setUrl(url, headers);
        videoView.start();
        // Registers the playing view with VideoPlayManager and restarts its countdown after each
        // start.
        VideoPlayManager.getInstance().init(this, getSupportFragmentManager(), videoView, false);
        VideoPlayManager.getInstance().setPlaying(true);
        VideoPlayManager.getInstance().restartCountdown();
    }

    /**
     * Any index other than 1 or 2 gives the label used for index 0.
     */
    public String getSignalName() {
        if (videoSourceIndex == 0) {
            return "标清直播";
        } else if (videoSourceIndex == 1) {
            return "中文高清直播";
        } else if (videoSourceIndex == 2) {
            return "英文高清直播";
        }
        return "标清直播";
    }

    /**
     * Does nothing when either argument is null.
     */
    protected void reparentView(ViewGroup container, View videoView) {
        if (container == null) {
            return;
        }
        if (videoView == null) {
            return;
        }
        ViewParent parent = videoView.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(videoView);
        }
        container.addView(videoView);
    }

    /**
     * Each press performs one step and returns. The steps, in order, are: leave full screen, show
     * the floating-window permission prompt once, close the player, close the animation, and only
     * then run the default back handling.
     */
    @Override
    public void onBackPressed() {
        long currentTime = System.currentTimeMillis();
        // Presses within 600 ms after the base class's startTime are ignored.
        if (currentTime > startTime && (currentTime - startTime) < 600) {
            return;
        }
        if (videoView != null && videoView.isFullScreen()) {
            exitFullScreen();
            return;
        }

        // The prompt appears only when it has not been shown before and overlay permission is
        // missing. Dismissing it stores the shown flag, so it does not repeat.
        if (!SpUtil.getBoolean("SP_LIVE_FLOAT_WINDOW_PROMPT")
                && !FloatWindowManager.getInstance().hasPermission(this)) {
            BaseDialogFragment promptDialog = new PromptDialog()
                    .setTitle("开启悬浮窗权限可使用\n小屏播放功能")
                    .setConfirmText("去设置")
                    .setCancelText("我知道了")
                    .setOnConfirmClickListener(this::openFloatWindowSettings);
            promptDialog.setOnDismissListener(MatchDetailESportsActivity::markFloatPromptShown);
            promptDialog.showDialog(getSupportFragmentManager());
            return;
        }


        // Video mode is detected by a player existing, no animation showing and the info layout
        // being hidden.
        if (videoView != null && !webViewShowing && infoLayout.getVisibility() != View.VISIBLE) {
            if (videoView.getVisibility() == View.VISIBLE) {
                videoView.setVisibility(View.GONE);
            }
            try {
                if (videoView.isFullScreen()) {
                    if (videoController != null) {
                        videoController.toggleFullScreen(this);
                    }
                }
                videoController.setEnableOrientation(false);

                videoView.release();
            } catch (Exception e) {
                e.printStackTrace();
            }

            infoLayout.setVisibility(View.VISIBLE);
            toolbar.setVisibility(View.VISIBLE);
            voteView.setVisibility(View.VISIBLE);

            setToolbarScrollable(true);
            return;
        }
        // In animation mode, hides the web view and restores the header.
        if (webView != null && webViewShowing) {
            webView.setVisibility(View.GONE);

            infoLayout.setVisibility(View.VISIBLE);
            toolbar.setVisibility(View.VISIBLE);
            voteView.setVisibility(View.VISIBLE);

            setToolbarScrollable(true);
            if (webView != null && webViewShowing) {
                webView.setVisibility(View.GONE);
                webViewShowing = false;
            }
            return;
        }

        super.onBackPressed();
    }

    private void exitFullScreen() {
        try {
            if (videoController != null && videoView != null && videoView.isFullScreen()) {
                videoController.toggleFullScreen(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void openFloatWindowSettings() {
        FloatWindowManager.getInstance().requestOverlayPermission(getContext());
    }

    /**
     * Static so that it can serve as the dismiss listener; it writes the flag that onBackPressed
     * checks.
     */
    private static void markFloatPromptShown() {
        SpUtil.putBoolean("SP_LIVE_FLOAT_WINDOW_PROMPT", true);
    }

    private void onBackClick(View v) {
        finish();
    }

    private void onAnimationClick(View v) {
        playAnimationFromMatch();
    }

    /**
     * With push streams, several sources open the chooser, and a single source is picked through
     * whichOneVideoSource before playing. Twitch and blive matches play directly.
     */
    private void onVideoClick(View v) {
        if (matchInfo.isHasNaMiVideoLiveUrl()) {
            if (matchInfo.getVideoSources() > 1) {
                showVideoSourceDialog();
            } else {
                videoSourceIndex = matchInfo.whichOneVideoSource();
                playLiveVideo();
            }
        } else {
            playLiveVideo();
        }
    }

    private void onLiveClick(View v) {
        showCollectPopup(v);
    }

    /**
     * A home vote requires login and match status 1; other statuses toast through toastMatchState.
     * A survey that already records a vote blocks it. Otherwise the vote is sent with type 1, and
     * the intResult observer reloads the survey.
     */
    private void onHomeVoteClick(View v) {
        if (!LoginManager.isLogin()) {
            NavigationUtils.openLogin(this);
            return;
        }
        if (this.matchInfo != null) {
            if (this.matchInfo.getStatus() != 1) {
                toastMatchState(this.matchInfo.getStatus());
                return;
            }
        }
        if (hasHighlightSurvey()) {
            ToastUtils.show("你已经投过票啦");
        } else {
            showDialogLoading("主队投票中...");
            commonMatchVM.reportMatchType(String.valueOf(matchId), 1);
        }
    }

    /**
     * A vote counts as cast when isHight is 1 and type is 1 (home) or 2 (away).
     */
    private boolean hasHighlightSurvey() {
        return this.survey != null
                && this.survey.getIsHight() == 1
                && (this.survey.getType() == 1 || this.survey.getType() == 2);
    }

    /**
     * Same flow as onHomeVoteClick, with vote type 2.
     */
    private void onAwayVoteClick(View v) {
        if (!LoginManager.isLogin()) {
            NavigationUtils.openLogin(this);
            return;
        }
        if (this.matchInfo != null) {
            if (this.matchInfo.getStatus() != 1) {
                toastMatchState(this.matchInfo.getStatus());
                return;
            }
        }
        if (hasHighlightSurvey()) {
            ToastUtils.show("你已经投过票啦");
        } else {
            showDialogLoading("客队投票中...");
            commonMatchVM.reportMatchType(String.valueOf(matchId), 2);
        }
    }

    private void onTitleClick(View v) {
        showRelateMatches();
    }

    /**
     * Returns an empty string instead of null when the extra was missing.
     */
    protected String getBattleId() {
        if (battleId == null) {
            battleId = "";
        }
        return battleId;
    }

    /**
     * Creates an empty MatchInfo when none has arrived. After that, the observer copies into this
     * object instead of replacing it, and onTimerRefresh no longer takes its null-matchInfo path.
     */
    protected MatchInfo getMatchInfo() {
        if (matchInfo == null) {
            matchInfo = new MatchInfo();
        }
        return matchInfo;
    }

    public int getRandomUserId() {
        if (randomUserId == 0) {
            Random random = new Random();
            // Yields 100000 to 999998, because nextInt(899999) returns 0 to 899998 before the
            // offset is added.
            randomUserId = random.nextInt(899999) + 100000;
        }
        return randomUserId;
    }

    /**
     * Loads match info only when the id is non-empty. It also resets the cached video height,
     * looks up the report provider to report the page view, and requests the vote survey.
     */
    @Override
    protected void initData() {
        if (!TextUtils.isEmpty(matchId)) {
            // 加载比赛详细信息
            commonMatchVM.loadMatchInfo(matchId);
        }

        CacheVideoHeightManager.setHeight(0);
        reportProvider = (IReportProvider) ARouter.getInstance()
                .build("/INFORMATION/ireport_provider").navigation();
        if (reportProvider != null) {
            reportProvider.reportPageView(this);
        }
        commonMatchVM.loadMatchSurvey(String.valueOf(matchId));
    }

    /**
     * Reads the match and battle ids. When the match id is empty, it comes from the serialized
     * params, which initExtras later uses to start playback automatically.
     */
    @Override
    protected void getIntentData() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        matchId = intent.getStringExtra("matchId");
        battleId = intent.getStringExtra("battleId");
        if (TextUtils.isEmpty(matchId)) {
            liveParams = (MatchLiveParams) intent.getSerializableExtra("params");
            matchId = "" + liveParams.getMatchId();
        }

    }

    /**
     * The room params reuse the match id as both anchor id and room id, and use the activity's
     * hashCode as the live UUID.
     */
    @Override
    protected void initVM() {
        commonMatchVM = getViewModel(CommonMatchVM.class);
        matchListVM = getViewModel(MatchListVM.class);
        liveRoomParams = new LiveRoomParams();
        liveRoomParams.setAnchorId("" + matchId);
        liveRoomParams.setRoomId("" + matchId);
        liveRoomParams.setLiveUUID(hashCode());
        liveRoomParams.setRandomUserId(getRandomUserId());
        int screenWidth = ScreenUtils.getScreenWidth(this);
        liveRoomParams.setScreenWidth(screenWidth);
    }

    @Override
    protected void initView() {
        findSupportViews();
        ImageView bg = findView(R.id.iv_match_bg);
        leftLogo = findView(R.id.iv_match_left_logo);
        rightLogo = findView(R.id.iv_match_right_logo);
        backIcon = findView(R.id.iv_match_back);
        ImageView share = findView(R.id.iv_match_share);
        collectionIcon = findView(R.id.iv_match_collection);
        leftScore = findView(R.id.tv_match_left_score);
        rightScore = findView(R.id.tv_match_right_score);
        leftName = findView(R.id.tv_match_left_name);
        rightName = findView(R.id.tv_match_right_name);
        titleText = findView(R.id.tv_match_title1);
        // Clears any title drawable; the related-match drawable is added only once a non-empty
        // list exists.
        titleText.setCompoundDrawables(null, null, null, null);
        subtitleText = findView(R.id.tv_match_title2);
        animLayout = findView(R.id.ll_match_anim);
        videoLayout = findView(R.id.ll_match_video);
        liveLayout = findView(R.id.ll_match_live);
        centerLine = findView(R.id.view_center_line);

        tabLayout = findView(R.id.stl_match_tab);
        viewPager = findView(R.id.vp_match_view_pager);
        timeCountText = findView(R.id.tv_match_time_count);
        centerBarText = findView(R.id.tv_match_center_bar);
        statusText = findView(R.id.tv_match_status);
        leftLine = findView(R.id.view_left_line);
        rightLine = findView(R.id.view_right_line);
        titleLeftLogo = findView(R.id.iv_title_left_logo);
        titleRightLogo = findView(R.id.iv_title_right_logo);
        titleLeftScore = findView(R.id.tv_title_left_score);
        titleRightScore = findView(R.id.tv_title_right_score);
        titleCenterText = findView(R.id.tv_title_center_bar);

        appBarLayout = findView(R.id.app_bar_layout);

        videoContainer = findView(R.id.fl_match_video_container);
        webView = findView(R.id.matchWebView);

        infoLayout = findView(R.id.cl_match_info);
        toolbar = findView(R.id.toolbar);
        headerContainer = findView(R.id.fl_match_header);
        placeholderView = findView(R.id.pv_placeholder);
        battleContainer = findView(R.id.fl_match_battle);
        collapsingToolbar = findView(R.id.collapsing_toolbar_layout);
        reportIcon = findView(R.id.iv_report_icon);

        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .fitsSystemWindows(false)
                .statusBarColor(R.color.transparent)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .init();

        final int statusBarHeight = ImmersionBar.getStatusBarHeight(this);
        int screenWidth = WinUtil.getScreenWidth(getSelf());
        // The 16:9 height divides by 16 before multiplying, so a 1080 px width gives 67 * 9 = 603,
        // not 607.
        int videoHeight = ((screenWidth / 16) * 9); // 9:16
        //让其避开状态栏
        CollapsingToolbarLayout.LayoutParams toolbarParams = (CollapsingToolbarLayout.LayoutParams) toolbar.getLayoutParams();
        toolbarParams.setMargins(0, statusBarHeight, 0, 0);
        toolbar.setLayoutParams(toolbarParams);
        //让其在状态栏下显示
        FrameLayout.LayoutParams headerParams = (CollapsingToolbarLayout.LayoutParams) headerContainer.getLayoutParams();
        headerParams.width = screenWidth;
        // The header covers the status bar plus the video height, since the toolbar is pushed down
        // by the status bar height.
        headerParams.height = statusBarHeight + videoHeight;
        headerContainer.setLayoutParams(headerParams);

        FrameLayout.LayoutParams videoParams = (FrameLayout.LayoutParams) webView.getLayoutParams();
        videoParams.width = screenWidth;
        videoParams.height = videoHeight;
        webView.setLayoutParams(videoParams);

        // The video container shares the web view's LayoutParams object, so both get the same
        // size.
        FrameLayout.LayoutParams videoContainerParams = videoParams;
        videoContainer.setLayoutParams(videoContainerParams);

        // Picks the background image per game, with a default for any other game.
        switch (getMatchEnum()) {
            case LOL:
                bg.setImageResource(R.drawable.n_l1);
                break;
            case CS:
                bg.setImageResource(R.drawable.n_l8);
                break;
            case KOG:
                bg.setImageResource(R.drawable.n_lk);
                break;
            default:
                bg.setImageResource(R.drawable.n_lt);
                break;
        }
        scheduleHeightUpdate();

        // Drops any existing projection connection on entry and listens for device changes;
        // onDestroy starts the device search again.
        ProjectionManger.getInstance().disconnect();
        ProjectionManger.getInstance().addOnConnectListener(connectListener);
    }

    /**
     * Posted so that measuring happens after the app bar has been laid out.
     */
    private void scheduleHeightUpdate() {
        appBarLayout.post(this::updateVideoHeightFromLayout);
    }

    /**
     * A 2200 px content view and a 900 px app bar give availableHeight 1300.
     */
    private void updateVideoHeightFromLayout() {
        availableHeight = findViewById(android.R.id.content).getHeight() - appBarLayout.getHeight();
        updateVideoHeight();
    }

    /**
     * The launch event is posted before super.onCreate; detail screens already observing this key
     * finish in onLaunchFinish.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        LiveEventBus.get("MATCH_DETAIL_ACTIVITY_LAUNCH", Boolean.class).post(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectionManger.getInstance().startSearch();
        // Cancels the finish check and any other pending posts, and stops the countdown.
        uiHandler.removeCallbacks(finishCheckRunnable);
        uiHandler.removeCallbacksAndMessages(null);
        countDownTimer.cancel();
    }

    /**
     * Pauses playback or hands it off when leaving the screen. When the match is not playable it
     * returns early without setting paused, so onResume then skips its restore step.
     */
    @Override
    protected void onPause() {
        super.onPause();

        // Cancels the pending detail-view upload that onResume scheduled.
        BehaviorReportManger.getInstance().removeScheduledMessages(BaseBehavior.BehaviorType.MATCH_DETAIL);

        if (!checkMatchPlayable(matchInfo, false)) {
            return;
        }
        if (videoView != null) {
            if (ViewUtils.instance.isVisible(videoView)) {
                if (videoView.isFullScreen()) {
                    if (videoController != null) {
                        videoController.toggleFullScreen(this);
                    }
                }
                // A visible player leaves full screen, then pauses unless it is about to move into
                // picture-in-picture.
                if (!isFloatWindowAllowed() || videoView.isFullScreen()) {
                    videoView.pause();
                }
            }

            // 打开PIP浮窗（如果允许且当前非全屏）
            if (isFloatWindowAllowed()) {
                if (videoView != null && !videoView.isFullScreen()) {
                    // Swaps in a picture-in-picture controller on the same video view and shows it
                    // under pipKey. The play type is 1, the same value that initExtras maps to
                    // live video.
                    BaseVideoController controller = new LivePIPController(AppUtils.getApplication());
                    controller.disableOrientation();
                    LivePIPViewMatch pipView = new LivePIPViewMatch(AppUtils.getApplication());
                    pipView.setMatch(StringParser.parseInt(matchId), getPlayerType());
                    pipView.setPlayType(1);
                    controller.addControlComponent(pipView);
                    videoView.setVideoController(controller);
                    PIPManagerMatch.getInstance().showPlayer(pipKey, videoView);
                    pipShown = true;
                }
            }
        } else if (webView != null && webViewShowing
                && FloatWindowManagerMatch.getInstance().isEnabled(getBaseContext())) {
            // Reached only when no video view was ever created and an animation is showing. The
            // web view goes to picture-in-picture with play type 2 and the current animation URL.
            backIcon.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            BaseVideoController controller = new LivePIPController(AppUtils.getApplication());
            controller.disableOrientation();
            LivePIPViewMatch pipView = new LivePIPViewMatch(AppUtils.getApplication());
            pipView.setMatch(Integer.parseInt(matchId), getPlayerType());
            pipView.setPlayType(2);
            pipView.setStartAnimUrl(animationUrl);
            pipView.setIs45(false);
            controller.addControlComponent(pipView);
            webView.setVideoController(controller);
            PIPManagerMatch.getInstance().showWebView(pipKey, webView);
        }

        paused = true;
    }

    /**
     * After a pause, takes video or animation back from picture-in-picture and replays it. It then
     * re-attaches the push view and schedules the detail-view upload.
     */
    @Override
    protected void onResume() {
        super.onResume();
        VideoPlayManager.getInstance().onScreenChanged();

        if (paused) {
            if (PIPManagerMatch.getInstance().isActive()) {
                PIPManagerMatch.getInstance().dismiss();
            }
            // The web view handed to picture-in-picture is replaced by a new one, sized 16:9 and
            // placed at the bottom of the header, and the animation reloads from matchInfo.
            if (webView != null && ViewUtils.instance.isVisible(webView) && webViewShowing) {
                headerContainer.removeView(webView);
                webView = new MatchWebView(getApplicationContext());
                headerContainer.addView(webView);
                int screenWidth = WinUtil.getScreenWidth(getSelf());
                int videoHeight = ((screenWidth / 16) * 9);
                //让其在状态栏下显示
                FrameLayout.LayoutParams videoParams = (FrameLayout.LayoutParams) webView.getLayoutParams();
                videoParams.width = screenWidth;
                videoParams.height = videoHeight;
                videoParams.gravity = Gravity.BOTTOM;
                webView.setLayoutParams(videoParams);
                webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                playAnimationFromMatch();
            }

            if (videoView != null && ViewUtils.instance.isVisible(videoView) && resumeVideoPending) {
                // Clearing the picture-in-picture controller lets playVideo re-attach the page
                // controller.
                videoView.setVideoController(null);
                playLiveVideo();
            }

            paused = false;
        }

        // onStop removes the push view attached here.
        ESportPushManager.getInstance().attachToActivity(this);
        updateFollowIcons();

        BehaviorReportManger.getInstance().scheduleDelayedUpload(BaseBehavior.BehaviorType.MATCH_DETAIL);
    }

    @Override
    protected void onStop() {
        super.onStop();

        ESportPushManager.getInstance().removePushView(this);
    }

    /**
     * The report icon has three states: this match is listed, the list is full at five, or the
     * match can be added.
     */
    private void updateFollowIcons() {
        if (collectIcon != null) {
            if (matchInfo != null && matchInfo.getHasFollow() == 1) {
                collectIcon.setSelected(true);
            } else {
                collectIcon.setSelected(false);
            }
        }
        if (matchInfo != null && SuspensionManager.getInstance().contains(String.valueOf(matchInfo.getMatchId()))) {
            reportIcon.setImageResource(R.drawable.o_ru);
        } else if (SuspensionManager.getInstance().count() >= 5) {
            reportIcon.setImageResource(R.drawable.o_rp);
        } else {
            reportIcon.setImageResource(R.drawable.o_ry);
        }

    }

    @Override
    protected void observeEvent() {
        // Every 30 s bus tick refreshes the match.
        LiveEventBus.get("COMMON_TIMER_POST_30", Boolean.class).observe(this, this::onTimerRefresh);
        LiveEventBus.get("MATCH_DETAIL_ACTIVITY_LAUNCH", Boolean.class).observe(this, this::onLaunchFinish);
        // Receives the vote result. Success hides the loading dialog and reloads the survey so
        // that the percentages update.
        commonMatchVM.intResult.observe(this, new LiveDataObserver<Integer>() {
            @Override
            public void onError(int code, String msg) {
                hideDialogLoading();
                showToastMsgShort(msg);
            }

            @Override
            public void onSuccess(Integer integer) {
                hideDialogLoading();
                commonMatchVM.loadMatchSurvey(String.valueOf(matchId));
            }
        });
    }

    /**
     * With no match loaded yet, it retries the full load. Otherwise only matches that have not
     * started or are live are refetched with the refresh flag, so finished or cancelled matches
     * stop polling.
     */
    private void onTimerRefresh(Boolean aBoolean) {
        if (matchInfo == null) {
            commonMatchVM.loadMatchInfo(matchId);
        } else {
            if (matchInfo.getStatus() == MatchStatus.UN_START.code || matchInfo.getStatus() == MatchStatus.MATCHING.code) {
                commonMatchVM.fetchMatchInfo(matchId, true);
            }
        }
    }

    private void onLaunchFinish(Boolean aBoolean) {
        finish();
    }

    private void onPlayerClosed(boolean conversation) {

    }

    @Override
    protected void initExtras() {
        // Main data path for match info.
        commonMatchVM.matchInfo.observe(this, new LiveDataObserver<MatchInfo>() {
            @Override
            public void onError(int code, String message) {
                showPageError(message);
            }

            @Override
            public void onSuccess(MatchInfo info) {
                if (info == null) {
                    showPageEmpty();
                } else {
                    // The first delivery keeps the object; later ones copy fields into it so that
                    // held references stay current.
                    if (matchInfo == null) {
                        matchInfo = info;
                    } else {
                        BeanUtil.copyFields(info, matchInfo);
                    }

                    // Normal loads rebuild the tabs. Timer refreshes keep the tabs and notify the
                    // tab pages through MATCH_TIME_REFRESH.
                    if (!info.isTimeRefresh()) {
                        setupTabs();
                    } else {
                        LiveEventBus.get("MATCH_TIME_REFRESH", Boolean.class).post(true);
                    }

                    updateExtHeader();

                    // 赛事信息
                    bindMatchInfo(info);
                    updateStatusViews(info);

                    // liveParams stays set after the first load, so every delivery schedules this
                    // 500 ms check. It plays live video for play type 1 or the stored animation
                    // for type 2, and only when the params' match id equals the loaded one.
                    if (liveParams != null) {
                        uiHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (liveParams != null && liveParams.getPlayType() == 1 &&
                                        String.valueOf(liveParams.getMatchId()).equals(matchInfo.getMatchId())) {
                                    PIPManagerMatch.getInstance().dismiss();
                                    playLiveVideo();
                                } else if (liveParams != null && liveParams.getPlayType() == 2 &&
                                        String.valueOf(liveParams.getMatchId()).equals(matchInfo.getMatchId())) {
                                    PIPManagerMatch.getInstance().dismiss();
                                    playAnimationUrl(liveParams.getStartAnimUrl(), liveParams.isIs45());
                                }
                            }
                        }, 500);
                    }
                    updateFollowIcons();

                }

            }
        });
        // On follow success, marks the match as followed, selects the icon and announces the
        // collection change.
        commonMatchVM.pushResult.observe(this, new LiveDataObserver<String>() {
            @Override
            public void onError(int code, String msg) {
                ToastUtils.show(msg);
            }

            @Override
            public void onSuccess(String s) {
                ToastUtils.show("收藏成功");
                if (matchInfo != null) {
                    matchInfo.setHasFollow(1);
                }
                if (collectIcon != null) {
                    collectIcon.setSelected(true);
                }
                LiveEventBus.get("MATCH_COLLECTION_ADD_CHANGE", Boolean.class).post(true);
            }
        });
        // On unfollow success, clears the follow flag and the icon and announces the change.
        commonMatchVM.voteResult.observe(this, new LiveDataObserver<String>() {
            @Override
            public void onError(int code, String msg) {
                ToastUtils.show(msg);
            }

            @Override
            public void onSuccess(String s) {
                ToastUtils.show("取消成功");
                if (matchInfo != null) {
                    matchInfo.setHasFollow(0);
                }
                if (collectIcon != null) {
                    collectIcon.setSelected(false);
                }
                LiveEventBus.get("MATCH_COLLECTION_ADD_CHANGE", Boolean.class).post(true);
            }
        });
        matchListVM.matchItems.observe(this, new LiveDataObserver<List<MatchItem>>() {
            @Override
            public void onError(int code, @Nullable String msg) {
                // Errors show the page error only when the observer's tag is Boolean false;
                // otherwise they are ignored.
                if (getTag() instanceof Boolean) {
                    if (!(Boolean) getTag()) {
                        showPageError(ErrorUtil.getErrorMessage(msg));
                    }
                }
            }

            @Override
            public void onSuccess(List<MatchItem> matchItems) {
                List<MatchItem> list = new ArrayList<>();
                // 排除当前比赛和状态为 3 的比赛
                for (MatchItem item : matchItems) {
                    // Drops the current match and matches with status 3 before storing the list.
                    if (!matchId.equals(item.getMatchId())) {
                        if (item.getStatus() != 3) {
                            list.add(item);
                        }
                    }
                }
                // Stored as JSON for the relate dialog; the title drawable is set only when
                // something remains.
                matchListJson = JsonUtil.toJson(list);
                MatchDetailESportsActivity.this.matchItems = list;

                if (MatchDetailESportsActivity.this.matchItems.size() > 0) {
                    titleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.q_i, 0);
                }
            }
        });
        commonMatchVM.matchSurvey.observe(this, this::onSurveyResult);
    }

    /**
     * Failures only show a toast.
     */
    private void onSurveyResult(LiveDataResult result) {

        if (result.isSuccessed()) {
            survey = (MatchSurvey) result.getData();
            // Home 60 and away 40 show 60% and 40% and fill the bar to 60, with secondary progress
            // at 100 painting the rest.
            int leftPercent = survey.getHomeTeam();
            int rightPercent = survey.getAwayTeam();
            leftSupportText.setText(leftPercent + "%");
            rightSupportText.setText(rightPercent + "%");
            supportProgress.setProgress(leftPercent);
            supportProgress.setSecondaryProgress(100);
            int voteResult = survey.getType();
            int highlight = survey.getIsHight();
            // The drawable pairs mark a home vote (type 1), an away vote (type 2) or no vote; a
            // vote pair applies only when isHight is 1.
            if (voteResult == 1 && highlight == 1) {
                leftSupportText.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.o_l, 0,
                        0, 0);
                rightSupportText.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                        R.mipmap.o_j, 0);
            } else if (voteResult == 2 && highlight == 1) {
                rightSupportText.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                        R.mipmap.o_d, 0);
                leftSupportText.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.o_3, 0,
                        0, 0);
            } else {
                leftSupportText.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.o_3, 0,
                        0, 0);
                rightSupportText.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                        R.mipmap.o_j, 0);
            }
        } else {
            ToastUtils.show(result.getErrorMsg());
        }
    }

    /**
     * Rebuilds the tabs from populateTabs. If the lists are empty or differ in size, it returns
     * and leaves the old adapter in place.
     */
    private void setupTabs() {
        tabTitles.clear();
        tabFragments.clear();

        populateTabs();

        videoPageIndex = 1;
        if (tabTitles.isEmpty() || tabFragments.isEmpty()) {
            return;
        }
        if (tabTitles.size() != tabFragments.size()) {
            return;
        }

        viewPager.setAdapter(new CommonVpStateAdapter(getSupportFragmentManager(), tabFragments));
        // Keeps every page in memory, so switching tabs does not recreate the fragments.
        viewPager.setOffscreenPageLimit(tabFragments.size());
        tabLayout.setViewPager(viewPager, tabTitles);
        tabLayout.setSnapOnTabClick(true);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                VibratorManager.instance.vibrate();
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                // Broadcasts the settled page once scrolling stops; onPageSelected has already
                // updated currentPage by then.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    LiveEventBus.get("MATCH_DETAIL_PAGE_SELECT", Integer.class).post(currentPage);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // The live animation container is visible only on the chat tab (聊天).
                findView(R.id.fl_match_live_animation).setVisibility(tabTitles.get(position).equals("聊天") ? View.VISIBLE : View.GONE);
                // Only moves to or from the video tab change the pager height.
                if (currentPage == videoPageIndex || position == videoPageIndex) {
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) viewPager.getLayoutParams();
                    if (position == videoPageIndex) {
                        layoutParams.height = contentHeight;
                    } else {
                        layoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
                    }
                    viewPager.setLayoutParams(layoutParams);
                }
                currentPage = position;
            }
        });

        // Opens the requested or status-based tab, then replaces the live animation fragment under
        // its class-name tag.
        viewPager.setCurrentItem(getInitialTabIndex());
        replaceFragment(PCLiveAnimationFragment.newInstance(liveRoomParams),
                R.id.fl_match_live_animation, PCLiveAnimationFragment.class.getName());
    }

    /**
     * Uses currentMatchInfo, so it reflects the latest delivery.
     */
    private boolean isVideoPlaying() {
        return checkMatchPlayable(currentMatchInfo, false) && videoView != null &&
                videoView.isPlaying();
    }

    /**
     * Keeps the projection button's selection in sync with device state; browse and connect events
     * go to shared callbacks.
     */
    private OnConnectListener connectListener = new OnConnectListener() {

        // Device status 2 selects the button, and any other status deselects it.
        @Override
        public void onDeviceChanged(Device device, int device_status) {
            if (titleView == null ||
                    titleView.getShareSreenView() == null) {
                return;
            }
            titleView.getShareSreenView().setSelected(device_status == 2);
        }

        @Override
        public void onDisconnected(LelinkServiceInfo info) {
            if (titleView == null ||
                    titleView.getShareSreenView() == null) {
                return;
            }
            titleView.getShareSreenView().setSelected(info.isConnect());
        }

        @Override
        public void onBrowse(int code, List list) {
            OnConnectListenerCallbacks.onBrowse(this, code, list);
        }

        @Override
        public void onConnected(LelinkServiceInfo info) {
            OnConnectListenerCallbacks.onConnected(this, info);
        }
    };
}
