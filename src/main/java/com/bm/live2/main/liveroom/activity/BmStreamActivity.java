/*
 * Plays one anchor's live room and hosts the panels around the stream: tabs, info fragments,
 * follow controls, danmu, casting and a floating picture-in-picture player. initVM creates the
 * view model and room params, initView builds the views and managers, initData asks for the room
 * detail, and bindEvent connects the view model results and per-room bus events. A successful
 * detail goes through bindLiveDetail, which fills roomParams, adds fragments and tabs and, when
 * the room is live, starts playback 100 ms later through setupVideo and playUrl. The speed
 * listener and DefinitionChange then switch stream URLs by definition. Across onPause, onResume
 * and onDestroy the one player moves between this screen and the floating window, tracked by the
 * canPlay, hidden, released and inBackground flags.
 */
package com.bm.live2.main.liveroom.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AccelerateInterpolator;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bm.live2.base.ScreenUtils;
import com.bm.live2.base.manager.PCLiveAnimationFragment;
import com.bm.live2.baselib.data.UserInfo;
import com.bm.live2.baselib.data.live.ChatMsgBody;
import com.bm.live2.baselib.data.live.data.entity.BtingRequest;
import com.bm.live2.baselib.data.live.data.entity.LiveAd;
import com.bm.live2.baselib.data.live.data.entity.LiveDetailEntityV4;
import com.bm.live2.baselib.utils.AndroidBug5497Workaround;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.utils.DefaultV;
import com.bm.live2.baselib.utils.StringParser;
import com.bm.live2.baselib.utils.ViewUtils;
import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.bm.live2.cast.engine.OnConnectListener;
import com.bm.live2.cast.engine.ProjectionManger;
import com.bm.live2.common.api.DomainCacheManager;
import com.bm.live2.common.base.BaseDialogFragment;
import com.bm.live2.common.base.BaseFragment;
import com.bm.live2.common.base.CommonFragmentLeakStateAdapter;
import com.bm.live2.common.baseapp.AppContext;
import com.bm.live2.common.data.bean.FollowState;
import com.bm.live2.common.data.bean.LiveVideo;
import com.bm.live2.common.data.bean.RangeL;
import com.bm.live2.common.dialog.InputTextMsgDialog;
import com.bm.live2.common.dialog.PromptDialog;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.common.manager.AttentionLiveManager;
import com.bm.live2.common.manager.BaseLiveVideoManager;
import com.bm.live2.common.manager.LiveLoginLimitManager;
import com.bm.live2.common.manager.LiveNetSpeedManager;
import com.bm.live2.common.manager.LiveVideoManager;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.common.manager.NatificationManager;
import com.bm.live2.common.manager.VirtualLiveVideoManager;
import com.bm.live2.common.manager.levitation.FloatWindowManager;
import com.bm.live2.common.manager.levitation.LivePIPView;
import com.bm.live2.common.manager.levitation.PIPManager;
import com.bm.live2.common.sharesdk.ShareSdkParamBean;
import com.bm.live2.common.sharesdk.ShareSdkUtils;
import com.bm.live2.common.thirdparty.umeng.UmengUtil;
import com.bm.live2.common.utils.ButtonUtils;
import com.bm.live2.common.utils.CommondUtil;
import com.bm.live2.common.utils.DisplayUtil;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.common.utils.NavigationUtils;
import com.bm.live2.common.utils.SpUtil;
import com.bm.live2.common.utils.StringUtils;
import com.bm.live2.common.webview.LiveWebview;
import com.bm.live2.common.widget.dialog.ChoiceDialog;
import com.bm.live2.config.BaseConfig;
import com.bm.live2.config.ConfigId;
import com.bm.live2.config.anchor.AnchorDetailConfig;
import com.bm.live2.config.api.CommonApi;
import com.bm.live2.information.data.MaterialParams;
import com.bm.live2.launcher.LiveLauncher;
import com.bm.live2.launcher.entity.LiveParams;
import com.bm.live2.launcher.entity.LiveRoomParams;
import com.bm.live2.main.R;
import com.bm.live2.main.liveroom.fragment.LiveAboutVideoFragment;
import com.bm.live2.main.liveroom.fragment.LiveChatFragment;
import com.bm.live2.main.liveroom.fragment.LiveMatchDetailFragment;
import com.bm.live2.main.liveroom.fragment.LiveOfflineFragment;
import com.bm.live2.main.liveroom.fragment.LivePrivateChatFragment;
import com.bm.live2.main.liveroom.fragment.LivePromotionFragment;
import com.bm.live2.main.liveroom.vm.PCLiveVM;
import com.bm.live2.main.manager.LiveBtManager;
import com.bm.live2.main.ui.fragment.AnchorInfoNewFragment;
import com.bm.live2.main.ui.fragment.AnchorRankFragment;
import com.bm.live2.main.ui.fragment.GsBtFragment;
import com.bm.live2.main.ui.fragment.LiveGsFragment;
import com.bm.live2.main.widget.AnchorAdView;
import com.bm.live2.main.widget.LiveFollowLayout;
import com.bm.live2.main.widget.TextViewVertical;
import com.bm.live2.manager.EcupSkinManager;
import com.bm.live2.manager.PointManager;
import com.bm.live2.manager.VibratorManager;
import com.bm.live2.routerApi.IReportProvider;
import com.bm.live2.utils.ActiveStatusManager;
import com.bm.live2.utils.CacheVideoHeightManager;
import com.bm.live2.utils.ClickQuitUtil;
import com.bm.live2.utils.DeviceKeyMonitor;
import com.bm.live2.utils.TraficcUtil;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.dueeeke.videocontroller.AnchorVideoController;
import com.dueeeke.videocontroller.FullScreenListener;
import com.dueeeke.videocontroller.LivePIPController;
import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videocontroller.component.anchor.AnchorBackView;
import com.dueeeke.videocontroller.component.anchor.AnchorCompleteView;
import com.dueeeke.videocontroller.component.anchor.AnchorDanmuSettingView;
import com.dueeeke.videocontroller.component.anchor.AnchorLiveControlView;
import com.dueeeke.videocontroller.component.anchor.AnchorTitleView;
import com.dueeeke.videocontroller.component.anchor.ResolutionOptionsView;
import com.dueeeke.videocontroller.component.anchor.ResolutionPromptView;
import com.dueeeke.videocontroller.component.anchor.WatermarkView;
import com.dueeeke.videocontroller.component.match.MatchErrorView;
import com.dueeeke.videocontroller.component.match.MatchGestureView;
import com.dueeeke.videocontroller.component.match.MatchPrepareView;
import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.dueeeke.videoplayer.videoview.DanmukuVideoView;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.player.util.ToastUtils;
import com.scorenet.sncomponent.loglib.Logan;
import com.tencent.superplayer.SuperPlayerView;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.cybergarage.upnp.Device;

public class BmStreamActivity extends BaseLiveActivity implements DeviceKeyMonitor.OnKeyListener {


    /**
     * Loads url into imageView as a circle-cropped image resized to width by height pixels. The
     * same drawable serves as placeholder and error image and is also passed to the loader on its
     * own.
     */
    protected void loadCircleImage(String url, int width, int height, ImageView imageView) {
        RequestOptions requestOptions2 = new RequestOptions()
                .transform(new CircleCrop()).placeholder(R.drawable.h_np)
                .error(R.drawable.h_np)
                .override(width, height);
        ImgLoadUtil.loadWithOptions(mContext, url, imageView, R.drawable.h_np, requestOptions2);
    }
    /**
     * Set by the home and recent-apps key callbacks and cleared in onResume. While it is true,
     * onPause leaves the player running instead of pausing it.
     */
    private boolean inBackground = false;

    /**
     * Container that LiveBtManager draws into and that the "Gs_Bt" fragment is added to.
     */
    private FrameLayout btLayout;

    /**
     * Applies a definition chosen by the options view (from 1), by the speed listener (from 2) or
     * by the login limit manager it is given in initView, then lets the activity update its
     * resolution views. Only a WeakReference to the activity is held, so the listener stored by
     * other managers does not keep the activity alive. When the activity is gone, nothing is
     * switched and false is returned.
     */
    private static class DefinitionChange implements LiveVideo.OnDefinitionChangeListener {

        private WeakReference<BmStreamActivity> activityRef = null;

        public DefinitionChange(BmStreamActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        /**
         * Returns true only when the manager has a different, non-empty URL for the definition and
         * the player was restarted on it. A blank definition, a missing activity, manager or
         * player, or a URL equal to the one playing gives false. Example: URL A is playing and the
         * definition maps to URL B, so the player is released, given B with the same headers,
         * started, and true is returned.
         */
        @Override
        public boolean onChange(String definition, int from) {
            boolean isChangeFailed = false;
            // Null becomes empty here, so the isEmpty and equals checks below cannot throw.
            definition = DefaultV.orEmpty(definition);
            BmStreamActivity activity = activityRef.get();
            if (activity != null && activity.videoManager != null
                    && !TextUtils.isEmpty(definition)
                    && activity.videoView != null) {
                // The label and the options view are updated even when no new URL is loaded, so
                // the shown definition can change while the stream stays the same.
                if (!definition.equals(activity.videoView.getDefinitionName())) {
                    activity.videoView.setDefinitionName(definition);
                    if (null != activity.resolutionOptionsView) {
                        activity.resolutionOptionsView.setCurrentDefinition(definition);
                    }
                }
                String url = activity.videoManager.getUrlByResolution(definition);
                if (!TextUtils.isEmpty(url)) {
                    if (!url.equals(activity.videoView.getmUrl())) {
                        // Headers are read before release so that the new URL is opened with the
                        // same request headers, such as the Referer header used for robot rooms.
                        Map<String, String> headers = activity.videoView.getHeaders();
                        activity.videoView.release();
                        activity.videoView.setUrl(url, headers);
                        activity.videoView.start();
                        isChangeFailed = true;
                        Logan.log("0xAuto/change", "defintion=" + DefaultV.orEmpty(definition) + "url=" + DefaultV.orEmpty(url) + "/from=" + from);
                    }
                }
            }
            // Result handling runs even when nothing was switched, so the views react to a no-op
            // choice as well.
            if (activity != null) {
                activity.handleDefinitionResult(isChangeFailed, definition, from);
            }
            return isChangeFailed;
        }
    }

    /**
     * Built anew in each bindLiveDetail call and released in releaseResources.
     */
    private LiveBtManager btManager;
    private ImageView leftImage, liveImage;
    private DanmukuVideoView videoView;
    private StandardVideoController videoController;
    private MatchPrepareView matchPrepareView;
    private MatchErrorView matchErrorView;
    private AnchorLiveControlView liveControlView;
    private AnchorTitleView titleView;
    private AnchorBackView backView;
    private AnchorCompleteView completeView;
    private MatchGestureView gestureView;
    /**
     * Set by the full-screen listener. animateFocusIn reads it to decide which display dimension
     * to centre the message in.
     */
    private boolean fullScreen;
    private TextView anchorIdView;
    private InputTextMsgDialog inputDialog;
    private AnchorDanmuSettingView danmuSettingView;
    private ResolutionOptionsView resolutionOptionsView;
    private ResolutionPromptView resolutionPromptView;


    private WatermarkView watermarkView;

    private LinearLayout btTitleLayout;

    private ViewGroup videoContainer;

    private FrameLayout videoFrame;
    private LiveFollowLayout followLayout;
    private ViewPager viewPager;
    private SlidingTabLayout tabLayout;

    /**
     * True while the room is live. It comes from the detail in bindLiveDetail and from live status
     * events, and it gates the focus message, chat danmu, the full-screen callbacks and the
     * floating player.
     */
    private boolean canPlay;

    /**
     * True when the detail marks the room hidden with "1". The player is then muted, covered with
     * a web view mask and given only the back control, and speed sampling is not started.
     */
    private boolean hidden;
    /**
     * Page shown in the mask over a hidden room; setupVideo replaces an empty value with a bundled
     * asset page.
     */
    private String animUrl;
    private LiveDetailEntityV4 liveDetail;

    private PlaceholderView placeholderView;

    /**
     * Chosen per room in setupVideo, VirtualLiveVideoManager for robot anchors and
     * LiveVideoManager otherwise. It maps definition names to stream URLs and takes the measured
     * bitrate.
     */
    private BaseLiveVideoManager videoManager;

    private LiveNetSpeedManager netSpeedManager;

    /**
     * Created during field initialisation, so it already exists when initView hands it to the
     * login limit manager.
     */
    private DefinitionChange definitionChange = new DefinitionChange(this);
    private LiveLoginLimitManager loginLimitManager;
    /**
     * The same list object goes to the pager adapter in initTabs, and each title is added together
     * with its fragment, so an index here matches the page at that index.
     */
    private List<String> tabTitles = new ArrayList<>();
    /**
     * Set by onBackPressed and cleared in onResume. While it is set, play state changes leave the
     * projection auto-reconnect flag untouched.
     */
    private boolean backPressed = false;

    private LiveNetSpeedManager.SpeedEvent speedListener = new LiveNetSpeedManager.SpeedEvent() {

        @Override
        public void onSpeedAveraged(long speed) {
            // Samples can arrive before setupVideo has run or after the player is gone; both cases
            // are skipped.
            if (BmStreamActivity.this.videoManager == null || BmStreamActivity.this.videoView == null) {
                return;
            }
            // The bitrate is passed to the manager before any check, so the URL lookup below
            // already uses the new speed.
            BmStreamActivity.this.videoManager.setBitrate(speed);
            String currentDefinition = DefaultV.orEmpty(BmStreamActivity.this.videoView.getDefinitionName());
            Logan.log("0xAuto/change", "currentDefinition=" + currentDefinition);
            // When the fixed escaped definition name is active, the manager is asked for its URL
            // again. A switch with from 2 happens only if that URL differs from the one playing.
            if ("\u81ea\u52a8".equals(currentDefinition)) {
                if (BmStreamActivity.this.definitionChange != null) {
                    String url = BmStreamActivity.this.videoManager.getUrlByResolution("\u81ea\u52a8");
                    if (!TextUtils.isEmpty(url)) {
                        if (!url.equals(BmStreamActivity.this.videoView.getmUrl())) {
                            BmStreamActivity.this.definitionChange.onChange("\u81ea\u52a8", 2);
                        }
                    }
                }
            } else {
                // For any other definition the speed range of its name is looked up. If the
                // range's lower bound x is above the measured speed, a long toast appears and
                // nothing is switched. Example: x of 2000 and a speed of 1500 show the toast, and
                // a speed of 2500 shows nothing.
                RangeL valueRange = BaseLiveVideoManager.getRangeByName(BmStreamActivity.this.videoView.getDefinitionName());
                if (valueRange != null && valueRange.x > speed) {
                    BmStreamActivity.this.showToastMsgLong("\u60a8\u5f53\u524d\u7f51\u7edc\u4e0d\u4f73\uff0c\u5efa\u8bae\u8c03\u6574\u6e05\u6670\u5ea6\u6216\u9009\u62e9\u81ea\u52a8\u5207\u6362");
                }
            }
        }
    };

    /**
     * initVM registers this provider in a static map under activityId, so other components can ask
     * whether this room is live and read its recommended anchors.
     */
    private ILiveProvider liveProvider = new ILiveProvider() {
        @Override
        public boolean isLiveActive() {
            return BmStreamActivity.this.canPlay;
        }

        @Override
        public List<LiveDetailEntityV4.RecommendAnchorBean> getRecommendAnchors() {
            return BmStreamActivity.this.recommendAnchors;
        }
    };

    /**
     * For from 0 and from 1 the handling is the same: a switch shows the prompt view with the
     * definition, and a non-switch to the fixed escaped name closes the options list. From 2 only
     * shows the prompt after a switch, and any other value does nothing.
     */
    private void handleDefinitionResult(boolean isChangeFailed, String definition, int from) {
        if (0 == from) {
            if (isChangeFailed) {
                if (null != resolutionPromptView) {
                    resolutionPromptView.show(definition);
                }
            } else {
                if ("\u81ea\u52a8".equals(definition)) {
                    if (null != resolutionOptionsView) {
                        resolutionOptionsView.showResolutionOptions(false);
                    }
                }
            }
        } else if (from == 1) {
            if (isChangeFailed) {
                if (null != resolutionPromptView) {
                    resolutionPromptView.show(definition);
                }
            } else {
                if ("\u81ea\u52a8".equals(definition)) {
                    if (null != resolutionOptionsView) {
                        resolutionOptionsView.showResolutionOptions(false);
                    }
                }
            }

        } else if (2 == from) {
            if (isChangeFailed) {
                if (null != resolutionPromptView) {
                    resolutionPromptView.show(definition);
                }
            }
        }
    }

    /**
     * Fan count visibility comes from a stored switch that defaults to false. The follow layout is
     * also told whether the anchor is the signed-in user. The title's follow button is selected to
     * match, and onFollowClick later reads that selection to choose between follow and unfollow.
     */
    private void updateFollowState(boolean isFollow, String userId) {
        boolean isFanCountShow = SpUtil.getBooleanOrDefault("anchor_fans_count_show", false);
        followLayout.setFansCountVisibility(isFanCountShow);
        followLayout.updateFollowState(isFollow, PCLiveVM.isCurrentUser(userId));
        if (titleView != null && titleView.getFollowView() != null) {
            titleView.getFollowView().setSelected(isFollow);
        }
    }

    /**
     * Reads the hidden flag and mask URL, creates the video manager from the play address and
     * starts playback. A robot room with high video "2" and a vid fetches a vid URL first, and
     * onUrlResult plays it. Other robot rooms play the manager's best URL with a Referer header
     * taken from DomainCacheManager.
     */
    private void setupVideo(LiveDetailEntityV4 detail) {
        hidden = "1".equals(detail.getIsHide());
        animUrl = detail.getAnimUrl();
        if (TextUtils.isEmpty(animUrl)) {
            animUrl = "file:///android_asset/empty_page.html";
        }

        String m3u8 = detail.getPlayAddr();
        if ("1".equals(detail.getAnchorDetail().getIsRobot())) {
            videoManager = new VirtualLiveVideoManager();
            videoManager.setUrl(m3u8);

            String vid = detail.getVid();

            if ("2".equals(detail.getHasHighVideo()) && !TextUtils.isEmpty(vid)) {
                liveViewModel.fetchVidLive(vid);
            } else {
                Map<String, String> headerMap = new HashMap<>();
                headerMap.put("Referer", DomainCacheManager.getInstance().getFallbackUrl());
                playUrl(videoManager.getBestUrl(), headerMap);
            }

        } else {
            // Non-robot rooms play without headers. Logged-out viewers get the first escaped
            // resolution and fall back to the second when the first has no URL. Logged-in viewers
            // get the second directly.
            videoManager = new LiveVideoManager();
            videoManager.setUrl(m3u8);

            String url = "";
            if (!LoginManager.isLogin()) {
                url = videoManager.getUrlByResolution("\u9ad8\u6e05");
                if (TextUtils.isEmpty(url)) {
                    url = videoManager.getUrlByResolution("\u539f\u753b\u8d28");
                }

            } else {
                url = videoManager.getUrlByResolution("\u539f\u753b\u8d28");
            }

            playUrl(url, null);
        }
    }

    private void applyLiveDetail(LiveDetailEntityV4 detail) {
        setupVideo(detail);
    }

    /**
     * Creates or takes over the player, attaches the controls and starts playback, then syncs the
     * resolution views, speed sampling, cast button and login polling. A null URL is treated as
     * empty.
     */
    private void playUrl(String m3u8, Map<String, String> headerMap) {
        m3u8 = DefaultV.orEmpty(m3u8);
        videoController.setEnableOrientation(true);
        boolean isHasPip = false;
        // Only a launch with from 100 may take over a running floating player, and only when
        // PIPManager holds one under this room's pipTag. close(false) runs before getPlayer hands
        // the player over.
        if (params.getFrom() == 100) {
            if (PIPManager.getInstance().isActive() && PIPManager.getInstance().getPlayer(pipTag) != null) {
                PIPManager.getInstance().close(false);
                isHasPip = true;
            }
        }

        if (isHasPip) {
            // The player that is taken over keeps playing. Its player and play states are copied
            // into the controller, so the controls match without a restart.
            videoView = (DanmukuVideoView) PIPManager.getInstance().getPlayer(pipTag);
            if (hidden) {
                videoView.setMute(true);
            } else {
                videoView.setMute(false);
            }
            attachController(videoView);
            videoController.setPlayerState(videoView.getCurrentPlayerState());

            videoController.setPlayState(videoView.getCurrentPlayState());

            moveViewTo(videoFrame, videoView);

        } else {
            // Any floating player is dismissed before a new player is built on the application
            // context.
            PIPManager.getInstance().dismiss();

            videoView = new DanmukuVideoView(AppContext.getContext());

            if (EcupSkinManager.getInstance().isEcupSkinSelected()) {
                videoView.setDanmuContainerMarginTop(getStatusHeight() + CommondUtil.dpToPxInt(10));
            }
            // The definition label comes from the manager's key for the URL being played, so the
            // options list can mark it as current.
            videoView.setDefinitionName(videoManager.getResolutionKey(m3u8));

            videoView.setUrl(m3u8, headerMap);
            attachController(videoView);

            // A hidden room gets a black web view showing animUrl laid over the video.
            if (hidden) {
                LiveWebview webview = new LiveWebview(AppContext.getContext());
                webview.setBackgroundColor(Color.BLACK);
                webview.loadUrl(animUrl);
                videoView.addMask(webview);
            }

            moveViewTo(videoFrame, videoView);
            videoView.start();

            if (hidden) {
                videoView.setMute(true);
            }
        }

        // Full screen at launch happens only for from 100 with the open-full-screen flag set.
        if (params.getFrom() == 100) {
            if (params.isOpenFullScreen()) {
                enterFullScreen();
            }
        }

        // The resolution list and current label are refreshed for each new stream.
        // loginLimitManager is only checked for null here.
        if (resolutionOptionsView != null && loginLimitManager != null && videoView != null) {
            resolutionOptionsView.setResolutionList(videoManager.getResolutions());
            resolutionOptionsView.setCurrentDefinition(videoView.getDefinitionName());
        }

        if (null != netSpeedManager) {
            // Speed sampling, and with it automatic definition switching, runs only for rooms that
            // are not hidden.
            if (null != videoView && !hidden) {
                netSpeedManager.start();
            }
        }

        if (titleView != null && titleView.getShareSreenView() != null) {
            // Passed headers, as with robot rooms, hide the cast button. The button is selected
            // only when the projection manager is connected to this room's id. The URL is kept as
            // castUrl and handed to the projection manager here and again in onResume.
            if (headerMap != null && !headerMap.isEmpty()) {
                titleView.getShareSreenView().setVisibility(View.GONE);
            }
            boolean isOnline = false;
            if (ProjectionManger.getInstance().isConnected()) {
                if (ProjectionManger.getInstance().isConnectedTo(roomParams.getRoomId())) {
                    isOnline = true;
                }
            }
            titleView.getShareSreenView().setSelected(isOnline);
            this.castUrl = m3u8;
            ProjectionManger.getInstance().setLeboDeviceId(castUrl);
        }

        // Logged-out viewers restart the login limit polling each time a stream starts.
        if (!LoginManager.isLogin()) {
            if (null != loginLimitManager) {
                loginLimitManager.startPolling();
            }
        }
    }

    /**
     * After the base finish, posts an empty string on the per-room finish event. It then stops
     * speed sampling and drops its callback, so no later sample reaches this activity.
     */
    @Override
    public void finish() {
        super.finish();
        LiveEventBus.get("KEY_LIVE_ACTIVITY_FINISH__" + activityId, String.class).post("");
        if (netSpeedManager != null) {
            netSpeedManager.stop();
            netSpeedManager.setSpeedEvent(null);
        }
    }

    private View statusView;

    /**
     * Builds the managers and views. roomParams must already exist here for its screen width, so
     * initVM has to run first. The projection connect listener is added here.
     */
    @Override
    protected void initView() {
        ProjectionManger.getInstance().addOnConnectListener(connectListener);
        keyMonitor = new DeviceKeyMonitor(this, this);

        inputDialog = new InputTextMsgDialog(this);
        fragmentManager = getSupportFragmentManager();

        // With the definition listener, the login limit manager switches definitions through the
        // same path as the options view.
        loginLimitManager = new LiveLoginLimitManager(this, fragmentManager);
        loginLimitManager.setDefinitionChangeListener(definitionChange);

        attentionManager = new AttentionLiveManager(mContext, fragmentManager, this);
        netSpeedManager = new LiveNetSpeedManager();
        netSpeedManager.setSpeedEvent(speedListener);

        videoContainer = findViewById(R.id.ll_live_video_container);

        leftImage = findViewById(R.id.ivLeftImage);
        placeholderView = findViewById(R.id.placeholder);
        liveImage = findViewById(R.id.liveImage);
        tabLayout = findViewById(R.id.slidingTabLayout);
        followLayout = findViewById(R.id.layout_follow_view);
        followLayout.setBackground(SkinCompatResources.getDrawable(getContext(), R.drawable.w_9));
        viewPager = findViewById(R.id.viewPager);

        initControllers();

        videoFrame = findView(R.id.fl_live_video_container);//播放容器，播放布局

        btTitleLayout = findView(R.id.layout_bt_title);
        btLayout = findView(R.id.layout_live_bt);
        statusView = findViewById(R.id.statusView);
        ViewGroup.LayoutParams layoutParams = statusView.getLayoutParams();
        layoutParams.height = getStatusHeight();
        statusView.setLayoutParams(layoutParams);

        // The video area gets a 16:9 height from the screen width. For a width of 1080 px, 1080 *
        // 9 / 16.0 = 607.5, cast down to 607. The same value is stored in roomParams and
        // CacheVideoHeightManager.
        int width = (int) (roomParams.getScreenWidth() * 9 / 16.0f);
        roomParams.setVideoHeight(width);
        ViewGroup.LayoutParams layoutParams1 = videoContainer.getLayoutParams();
        layoutParams1.height = width;
        videoContainer.setLayoutParams(layoutParams1);

        CacheVideoHeightManager.setVideoHeight(width);

        verticalTextView = findViewById(R.id.textViewVertical);
        anchorIdView = findViewById(R.id.tv_anchor_id);
        // Under the selected skin, the anchor id text gets a 20 dp left margin.
        if (EcupSkinManager.getInstance().isEcupSkinSelected()) {
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) anchorIdView.getLayoutParams();
            mlp.leftMargin = CommondUtil.dpToPxInt(20);
            anchorIdView.setLayoutParams(mlp);
        }
        // Any existing projection connection is dropped when the room opens.
        ProjectionManger.getInstance().disconnect();
    }

    private TextViewVertical verticalTextView;

    /**
     * Builds the controller and each control component once. attachController adds them to
     * whichever player is current.
     */
    private void initControllers() {
        videoController = new AnchorVideoController(this) {
            @Override
            public void setPlayState(int playState) {
                super.setPlayState(playState);
                // Play state 4 turns projection auto-reconnect on and state 3 turns it off; other
                // states leave it as it is. After a back press neither change happens until
                // onResume clears backPressed.
                if (playState != 3) {
                    if (playState == 4 && !backPressed) {
                        ProjectionManger.getInstance().setAutoReconnect(true);
                    }
                } else if (!backPressed) {
                    ProjectionManger.getInstance().setAutoReconnect(false);
                }
            }
        };

        // Orientation stays off until playUrl enables it, and onLiveStatusChanged disables it
        // again when the room stops.
        videoController.setEnableOrientation(false);
        videoController.setAdaptCutout(true);
        videoController.setCanChangePosition(false);

        matchPrepareView = new MatchPrepareView(this);
        matchErrorView = new MatchErrorView(this);
        liveControlView = new AnchorLiveControlView(this);
        videoController.setFullScreenListener(fullScreenListener);
        liveControlView.setFullScreenListener(fullScreenListener);
        titleView = new AnchorTitleView(this).setFlag(true);
        backView = new AnchorBackView(this);
        completeView = new AnchorCompleteView(this);
        gestureView = new MatchGestureView(this);
        danmuSettingView = new AnchorDanmuSettingView(this);
        resolutionOptionsView = new ResolutionOptionsView(this);
        resolutionPromptView = new ResolutionPromptView(this);
        watermarkView = new WatermarkView(this);
        anchorAdView = new AnchorAdView(this);

        // The resolution button in the control bar opens the options list. The choice comes back
        // through onChangeDefinition, set in bindEvent.
        liveControlView.getResolutionFl().setOnClickListener(this::onResolutionClick);

    }

    private void onResolutionClick(View view) {
        resolutionOptionsView.showResolutionOptions(true);
    }

    /**
     * Only requests the overlay permission; it is started from the back-press prompt.
     */
    private void openFloatWindow() {
        FloatWindowManager manager = FloatWindowManager.getInstance();
        manager.requestOverlayPermission(getContext());
    }

    /**
     * Once this flag is stored, onBackPressed no longer shows the permission prompt.
     */
    private static void markFloatWindowPrompted() {
        SpUtil.putBoolean("SP_LIVE_FLOAT_WINDOW_PROMPT", true);
    }

    /**
     * The traffic reporting switch and its interval both come from stored preferences and are read
     * again on each schedule.
     */
    private boolean isTrafficEnabled() {
        return SpUtil.getBooleanOrDefault("flow_config_switch", false);
    }

    /**
     * A view can have only one parent, so the player is removed from its current parent, such as
     * the floating window, before it is added to viewGroup. A null argument makes this a no-op.
     */
    private void moveViewTo(ViewGroup viewGroup, View view) {
        if (null != viewGroup && null != view) {
            ViewParent parent = view.getParent();
            if (null != parent) {
                if (parent instanceof ViewGroup) {
                    ViewGroup parentViewGroup = (ViewGroup) parent;
                    parentViewGroup.removeView(view);
                }
            }
            viewGroup.addView(view);
        }
    }

    private void showLiveTab() {
    }

    private void hideBtPanel() {
    }

    @Override
    public void initVM() {
        // initVM creates the view model and room params and registers the live provider. initView
        // reads roomParams, so this has to run first.
        liveViewModel = getViewModel(PCLiveVM.class);

        // Only a WeakReference goes into the static map, so the map does not keep this activity's
        // provider alive.
        BaseLiveActivity.liveProviders.put(activityId, new WeakReference<>(liveProvider));

        roomParams = new LiveRoomParams();
        roomParams.setAnchorId(params.getAnchorId());
        roomParams.setLiveUUID(activityId);
        roomParams.setRandomUserId(liveViewModel.getRandomId());
        roomParams.setScreenWidth(ScreenUtils.getScreenWidth(this));
    }

    @Override
    protected void initData() {
        // This also serves as the retry action of the error page, so a retry shows loading and
        // fetches the detail again. Wealth is refreshed only for logged-in viewers.
        showPageLoading();
        liveViewModel.fetchLiveDetail(params.getAnchorId());
        if (LoginManager.isLogin()) {
            liveViewModel.refreshUserWealth();
        }
    }

    @Override
    protected void bindEvent() {

        // Wires views, view model results and bus events. Most bus keys end with activityId, so
        // their events reach only this room's activity.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabReselect(int position) {

            }

            @Override
            public void onTabSelect(int position) {
                onTabSelected(position);
            }
        });


        liveViewModel.liveDetail.observe(this, this::onLiveDetailResult);

        setPageErrorRetryListener(view -> {
            initData();
        });

        // Each page change posts its tab title on the per-room tab event. A position past the end
        // of tabTitles posts an empty string.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                String tabSection = "";
                if (tabTitles != null && tabTitles.size() > position) {
                    tabSection = tabTitles.get(position);
                }
                LiveEventBus.get("KEY_LIVE_TAB_CHANGE_EVENT" + activityId, String.class).post(DefaultV.orEmpty(tabSection));
            }
        });

        LiveEventBus.get("event_danma" + activityId, ChatMsgBody.class).observe(this, this::onChatMessage);

        leftImage.setOnClickListener(v -> {
            //返回
            onBackPressed();
        });

        titleView.getMoreView().setOnClickListener(this::onMoreClick);

        backView.setOnBackClickListener(this::onBackClick);

        titleView.getFollowView().setOnClickListener(this::onFollowClick);

        // lastClickTime belongs to this listener, and clicks within 800 ms of the last accepted
        // one are dropped. Full screen is left first. A selected button means casting is on, so
        // the click offers to stop the search; otherwise the player's current URL is cast.
        titleView.getShareSreenView().setOnClickListener(new View.OnClickListener() {
            long lastClickTime;

            @Override
            public void onClick(View v) {
                //防抖
                if (System.currentTimeMillis() - lastClickTime < 800) {
                    return;
                }
                lastClickTime = System.currentTimeMillis();

                exitFullScreen();

                if (titleView.getShareSreenView().isSelected()) {
                    final ChoiceDialog cd = new ChoiceDialog(BmStreamActivity.this, "\u5173\u95ed\u6295\u5c4f?");
                    cd.setSureOrCancelListener(new ChoiceDialog.SureOrCancelListener() {

                        @Override
                        public void sure() {
                            cd.dismiss();
                            ProjectionManger.getInstance().stopSearch();
                        }

                        @Override
                        public void cancel() {
                            cd.dismiss();
                        }
                    });
                    cd.show();
                } else {
                    if (videoView != null) {
                        String url = videoView.getmUrl();
                        castToScreen(url);
                    }
                }
            }
        });

        if (inputDialog != null) {
            // Sent text goes out on a bus key that is not per room.
            inputDialog.setOnTextSendListener(new InputTextMsgDialog.OnTextSendListener() {
                @Override
                public void onTextSend(String msg) {
                    LiveEventBus.get("KEY_LogoKEY_SEND_ANCHOR_MSG-utEvent", String.class).post(msg);
                }
            });
        }

        liveControlView.setOnEmojiBtListener(this::onEmojiClick);
        liveControlView.setOnKeyboardListner(this::onKeyboardClick);

        liveControlView.setOnScreenOrientationListener(new AnchorLiveControlView.ScreenOrientationChangeListener() {
            @Override
            public void onChange(boolean orientation) {
                onOrientationChanged(orientation);
            }
        });

        liveViewModel.onlineCount.observe(this, this::onOnlineCount);

        liveViewModel.liveUrl.observe(this, this::onUrlResult);

        LiveEventBus.get("KEY__LIVE_STATUS__" + activityId, Boolean.class).observe(this, this::onLiveStatusChanged);

        LiveEventBus.get("KEY_LIVE_MODIFY_TITLE__" + activityId, String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if (titleView != null && !TextUtils.isEmpty(s)) {
                    titleView.setTitle(s);
                }
            }
        });

        // kicked makes shouldShowPip false, so finishing after a kick does not move the player
        // into the floating window.
        LiveEventBus.get("KEY_LIVE_KICKKOUT_ROOM__" + activityId, Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                showToastMsgShort("\u60a8\u5df2\u88ab\u8e22\u51fa\u623f\u95f4");
                kicked = true;
                BmStreamActivity.this.finish();
            }
        });

        // Logged-out viewers get a toast and false. A logged-in choice goes through
        // definitionChange with from 1, and its switch result goes back to the options view.
        resolutionOptionsView.setOnDefinitionClickListener(new ResolutionOptionsView.OnDefinitionClickListener() {

            @Override
            public boolean onChangeDefinition(String definition) {

                if (!LoginManager.isLogin()) {
                    ToastUtils.show("\u8bf7\u767b\u5f55\u540e\u8bbe\u7f6e\u5206\u8fa8\u7387");
                } else {
                    if (null != definitionChange) {
                        return definitionChange.onChange(definition, 1);
                    }
                }
                return false;
            }
        });

        // watchTime counts seconds. At each multiple of 30 the watch time is reported in
        // milliseconds, and at each multiple of 60 the online count is fetched while the player is
        // visible. Example: time 60 reports 60000 ms and fetches the count, while time 90 only
        // reports.
        liveViewModel.watchTime.observe(this, new Observer<LiveDataResult<Long>>() {
            @Override
            public void onChanged(LiveDataResult<Long> longLiveDataResult) {
                Long time = longLiveDataResult.getData();
                Logan.log("0xLiveTimer", "time=" + time);
                if (time % 30 == 0) {
                    Logan.log("0xLiveTimer", "\u6267\u884c\u6bcf30\u79d2\u4e0a\u62a5");
                    liveViewModel.reportWatchTime(BmStreamActivity.this.params.getAnchorId(), time * 1000);
                }
                if (time % 60 == 0) {//60秒上传一次在线人数
                    if (videoView != null && videoView.getVisibility() == View.VISIBLE) {
                        liveViewModel.fetchOnlineCount(roomParams.getRoomId());
                    }
                }
            }
        });

        LiveEventBus.get("KEY_LIVE_EXIT_FULL_SCREEN_x" + activityId, Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                exitFullScreen();
            }
        });



        // After a login, wealth and fans state refresh at once. The login limit manager is told
        // 500 ms later on mainHandler, whose pending callbacks onDestroy clears.
        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class).observe(this, new Observer<UserInfo>() {
            @Override
            public void onChanged(UserInfo s) {
                liveViewModel.refreshUserWealth();
                liveViewModel.fetchFansState(params.getAnchorId());

                mainHandler.postDelayed(this::notifyLoginSuccess, 500);
            }

            private void notifyLoginSuccess() {
                if (null != loginLimitManager) {
                    loginLimitManager.handleLoginSuccess(true);
                }
            }
        });

        liveViewModel.fansState.observe(this, this::onFollowResult);

        liveViewModel.followState.observe(this, this::onFollowActionResult);

        FollowState.registerFollowChangeEvent(this, this::onFollowStateChanged);

        attentionManager.setOnDialogShowType(new AttentionLiveManager.OnDialogShowType() {
            @Override
            public void onShow(boolean isShow) {
                LiveEventBus.get("KEY_ATTENTION_DIALOG_SHOW", Boolean.class).post(isShow);
            }
        });

        attentionManager.addAttentionListener(this::onAddAttention);

        followLayout.setOnClickListener(this::onFollowLayoutClick);
        VibratorManager.INSTANCE.hookView(followLayout);

        // An ad state change fetches the ad again, and the liveAd observer below shows a
        // successful result in anchorAdView.
        LiveEventBus.get("KEY_LIVE_AD_STATE_CHANGED_X" + activityId, Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                liveViewModel.fetchLiveAd(roomParams.getAnchorId());
            }
        });


        liveViewModel.liveAd.observe(this, new Observer<LiveDataResult<LiveAd>>() {
            @Override
            public void onChanged(LiveDataResult<LiveAd> liveAdLiveDataResult) {
                if (liveAdLiveDataResult.isSuccessed()) {
                    if (anchorAdView != null) {
                        anchorAdView.setAd(liveAdLiveDataResult.getData());
                    }
                }
            }
        });

        // Relaunches the live screen for the same anchor with flag 131072.
        LiveEventBus.get("KEY_LIVE_RE_ONLINE_X" + activityId, Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                LiveParams params = new LiveParams();
                params.setAnchorId(BmStreamActivity.this.params.getAnchorId());
                params.setFlag(131072);
                LiveLauncher.startLive(BmStreamActivity.this, params);
            }
        });

        // A reconnect event makes the error view replay the stream.
        LiveEventBus.get("KEY_LIVE_RECONTION_ONLINE_X" + activityId, Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                matchErrorView.replay();
            }
        });

        // Cast state from the bus selects or clears the cast button, as the connect listener does.
        LiveEventBus.get("key_cast_connect_state", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean connected) {
                if (titleView != null && titleView.getShareSreenView() != null) {
                    titleView.getShareSreenView().setSelected(connected);
                }
            }
        });

        //直播资料小红点
        LiveEventBus.get("KEY_LIVE_MATERIAL_ANCHOR_STATUS", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // The dot goes only onto the tab with this escaped title, with margins 14 and -7.
                // Nothing happens if that tab was not added.
                int index = tabTitles.indexOf("\u6709\u6599");
                if (index != -1) {
                    tabLayout.setTabIcon(index, aBoolean, R.drawable.h_li);
                    tabLayout.setTabIconMargin(index, 14, -7);
                }

            }
        });

        // Each request adds a GsBtFragment through showBtFragment.
        LiveEventBus.get("KEY_GS_BT", BtingRequest.class).observe(this, request -> showBtFragment(request));
        LiveEventBus.get("KEY_GS_BT_CLOSE", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // Tab selection for the current tab is run again before the "Gs_Bt" fragment is
                // removed.
                onTabSelected(tabLayout.getCurrentTab());
                Fragment fragment = fragmentManager.findFragmentByTag("Gs_Bt");
                if (fragment != null) {
                    fragmentManager.beginTransaction().remove(fragment).commit();
                }
            }
        });

        LiveEventBus.get("KEY_LIVE_NATIFICATION_STATUS", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // false restarts the floating player and the visible main player, each with
                // release then start. true pauses the floating player, and pauses the main player
                // only when no floating player applies or it is in full screen, the same rule
                // onPause uses.
                if (!aBoolean) {
                    if (PIPManager.getInstance().isActive()) {
                        PIPManager.getInstance().getPlayer(pipTag).release();
                        PIPManager.getInstance().getPlayer(pipTag).start();
                    }

                    if (videoView != null && ViewUtils.INSTANCE.isVisible(videoView)) {
                        videoView.release();
                        videoView.start();
                    }
                } else {
                    if (PIPManager.getInstance().isActive()) {
                        PIPManager.getInstance().getPlayer(pipTag).pause();
                    }

                    if (videoView != null && (!shouldShowPip() || videoView.isFullScreen())) {
                        videoView.pause();
                    }
                }

            }
        });
    }

    /**
     * Toggles only when the player is in full screen, so calling it otherwise does nothing.
     * Exceptions are printed and the screen stays as it was.
     */
    private void exitFullScreen() {
        try {
            if (videoController != null) {
                if (videoView != null) {
                    if (videoView.isFullScreen()) {
                        videoController.toggleFullScreen(this);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An empty URL shows a toast. Otherwise the projection device list opens for this URL and room
     * id.
     */
    private void castToScreen(String url) {
        if (TextUtils.isEmpty(url)) {
            ToastUtils.showResource(R.string.d_y);
        } else {
            ProjectionManger.getInstance().showDeviceList(url, roomParams.getRoomId(), fragmentManager);
        }
    }

    /**
     * Counterpart of exitFullScreen: toggles only when not yet in full screen, inside a try.
     */
    private void enterFullScreen() {

        try {
            if (videoController != null) {
                if (videoView != null) {
                    if (!videoView.isFullScreen()) {
                        videoController.toggleFullScreen(BmStreamActivity.this);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows stb as the anchor id, then formats the hot count in the control bar while the player
     * is visible. Counts above 10000 are divided by 10000, rounded half up to two decimals and
     * given an escaped suffix, so "123456" becomes 12.35. Exactly 10000 is shown as is, and an
     * empty count shows "0".
     */
    public void updateHotCount(LiveDetailEntityV4 detail) {
        if (anchorIdView != null && roomParams != null) {
            anchorIdView.setText("\u4e3b\u64adID:" + roomParams.getStb());
        }


        //底部在线人数
        if (videoView != null && videoView.getVisibility() == View.VISIBLE) {
            if (liveControlView != null) {
                try {
                    String onlineStr = detail.getHotCount();
                    if (TextUtils.isEmpty(onlineStr)) {
                        onlineStr = "0";
                    }
                    // A non-numeric count throws here. The catch prints it and the old text stays.
                    BigDecimal bigDecimal = new BigDecimal(onlineStr);
                    if (bigDecimal.intValue() > 10000) {
                        bigDecimal = bigDecimal.divide(new BigDecimal(10000.0), 2, BigDecimal.ROUND_HALF_UP);
                        liveControlView.getFollowCountView().setText(bigDecimal.floatValue() + "\u4e07");
                    } else {
                        liveControlView.getFollowCountView().setText("" + (detail.getHotCount() != null ? detail.getHotCount() : "0"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Called back from loadBitmaps, which may finish after the activity is closing, hence the
     * isFinishing check. Only a list of exactly three bitmaps is used, in left, centre, right
     * order.
     */
    private void addBubbleDanma(String content, List iconList) {
        if (isFinishing()) {
            return;
        }
        if (iconList != null && iconList.size() == 3) {
            Bitmap leftbm = (Bitmap) iconList.get(0);
            Bitmap center = (Bitmap) iconList.get(1);
            Bitmap rightbm = (Bitmap) iconList.get(2);
            if (videoView != null && videoView.getVisibility() == View.VISIBLE) {
                videoView.addBubbleDanma(content, leftbm, center, rightbm);
            }
        }
    }

    @Override
    protected void processClick(View view) {
    }


    private void onBackClick(View view) {
        onBackPressed();
    }

    /**
     * The follow view's selected state mirrors the follow state set in updateFollowState, so a
     * selected button unfollows. An anchor watching their own room gets no action.
     */
    private void onFollowClick(View view) {
        if (!LoginManager.isLogin()) {
            NavigationUtils.openLogin(this);
        } else {
            if (PCLiveVM.isCurrentUser(roomParams.getAnchorUserId())) {
                return;
            }
            if (view.isSelected()) {
                liveViewModel.unfollowAnchor(roomParams.getAnchorUserId());
            } else {
                liveViewModel.followAnchor(roomParams.getAnchorUserId());
            }
        }
    }


    /**
     * Only follows, never unfollows. Login is checked through the stored user info and opened
     * through LiveDetailsHelper, unlike onFollowClick.
     */
    protected void requestFollow() {
        if (LoginManager.getUserInfo() != null) {
            if (PCLiveVM.isCurrentUser(roomParams.getAnchorUserId())) {
                return;
            }
            liveViewModel.followAnchor(roomParams.getAnchorUserId());
        } else {
            LiveDetailsHelper.startLogin(this);
        }
    }


    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Posts true when the new orientation is landscape, on a per-room key.
        LiveEventBus.get("KEY_LIVE_DETAIL_ORIENTATION_CHANGED_" + activityId, Boolean.class).post(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE);
    }

    View focusView;

    @Override
    public int getLayoutId() {
        return R.layout.p_1;
    }

    /**
     * Any fragment with the same tag is removed before the new one is added, so binding the detail
     * again does not stack copies. commitAllowingStateLoss keeps commits from throwing after state
     * is saved. Other exceptions are printed, and the fragment may then be missing.
     */
    private void replaceFragment(Fragment fragment, int Id, String tag) {
        try {
            FragmentManager fragmentManager = this.fragmentManager;
            Fragment oldFragment = fragmentManager.findFragmentByTag(tag);
            if (oldFragment != null) {
                FragmentTransaction ft = fragmentManager.beginTransaction();
                ft.remove(oldFragment);
                ft.commitAllowingStateLoss();
            }
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(Id, fragment, tag);
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    ObjectAnimator alphaAnimator;

    /**
     * Slides focusView from the right edge to the centre while fading it in over 4 s, fades it out
     * over 5 s, then stores the time since start. In full screen heightPixels is used as the
     * horizontal extent. Example: a width of 1080 and a 400 px view move x from 1080 to 340.
     */
    private void animateFocusIn(long start) {
        int distance = focusView.getWidth();
        int pv;
        if (fullScreen) {
            pv = getResources().getDisplayMetrics().heightPixels;
        } else {
            pv = getResources().getDisplayMetrics().widthPixels;
        }
        int aa = pv / 2 - distance / 2;
        ObjectAnimator objectAnimator =
                ObjectAnimator.ofFloat(focusView, "x", pv, aa);
        ObjectAnimator objectAnimator2 =
                ObjectAnimator.ofFloat(focusView, "alpha", 0f, 1f);
        objectAnimator2.setDuration(4000);
        objectAnimator.setInterpolator(new AccelerateInterpolator());
        objectAnimator2.setInterpolator(new AccelerateInterpolator());
        objectAnimator.setDuration(4000);
        focusAnimatorSet = new AnimatorSet();
        focusAnimatorSet.playTogether(objectAnimator, objectAnimator2);
        focusAnimatorSet.start();
        // Adding the listener after start still works, because the set ends 4 s later on the UI
        // thread.
        focusAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                alphaAnimator = ObjectAnimator.ofFloat(focusView, "alpha", 1f, 0f);
                alphaAnimator.setInterpolator(new AccelerateInterpolator());
                alphaAnimator.setDuration(5000);
                alphaAnimator.start();
                alphaAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // start is taken before the post, so a complete run measures about 9000 ms
                        // and reaches the threshold that stops further showings.
                        long end = System.currentTimeMillis();
                        focusShownDuration = end - start;
                        clearFocusAnimation();
                        super.onAnimationEnd(animation);
                    }
                });
                super.onAnimationEnd(animation);
            }
        });
    }

    private AnimatorSet focusAnimatorSet;
    long focusShownDuration;

    /**
     * Clears any running message first. The message shows only while it has not yet run to
     * completion, and only when the detail has a non-empty opening message with status "1".
     * view.post waits until the now-visible view is laid out, so getWidth in animateFocusIn
     * returns its measured width.
     */
    public void executeFocusAnimation(View view) {
        clearFocusAnimation();
        // Once the opening message has run through completely, it is not shown again
        if (focusShownDuration >= 9 * 1000) {
            return;
        }

        if (liveDetail != null && !TextUtils.isEmpty(liveDetail.getOpeningMessage()) && "1".equals(liveDetail.getOpeningMessageStatus())) {
            long start = System.currentTimeMillis();
            focusView = view;
            EditText editText = focusView.findViewById(R.id.tx_focus_view);
            editText.setText(liveDetail.getOpeningMessage());

            view.setVisibility(View.VISIBLE);
            view.post(() -> animateFocusIn(start));
        }
    }

    /**
     * Cancels both animators, drops their listeners and hides the view. After a complete run of
     * 9000 ms or more, the view is also taken out of its parent and the reference cleared.
     */
    final void clearFocusAnimation() {
        if (focusAnimatorSet != null) {
            focusAnimatorSet.cancel();
            focusAnimatorSet.removeAllListeners();
        }
        if (alphaAnimator != null) {
            alphaAnimator.cancel();
            alphaAnimator.removeAllListeners();
        }
        if (focusView != null) {
            focusView.clearAnimation();
            focusView.setVisibility(View.GONE);
            if (focusShownDuration >= 9000) {
                ViewGroup viewParent = (ViewGroup) focusView.getParent();
                viewParent.removeView(focusView);
                focusView = null;
            }
        }
    }

    /**
     * Both callbacks act only while canPlay is true, and each one restarts the opening message in
     * the view for its mode.
     */
    private FullScreenListener fullScreenListener = new FullScreenListener() {
        @Override
        public void closeFullScreen() {
            //退出全屏
            if (canPlay) {
                fullScreen = false;
                exitFullScreen();
                executeFocusAnimation(findViewById(R.id.focus_view));
            }
        }

        @Override
        public void openFullScreen() {
            //进入全屏
            if (canPlay) {
                fullScreen = true;
                View focusView = null;
                // The full-screen message view is inflated once per player and kept in the
                // player's tag; later entries reuse it.
                if (videoView.getTag() == null) {
                    focusView = LayoutInflater.from(mContext).inflate(R.layout.y_n, null);
                    videoView.addFocusView(focusView);
                    videoView.setTag(focusView);
                } else {
                    focusView = (View) videoView.getTag();
                }
                executeFocusAnimation(focusView);
            }
        }
    };

    /**
     * The input dialog closes when the control view reports false.
     */
    private void onOrientationChanged(boolean orientation) {
        if (!orientation) {
            if (inputDialog != null && inputDialog.isShowing()) {
                inputDialog.dismiss();
            }
        }
    }

    /**
     * Shows the page whose title equals alias. An empty or unknown alias, such as a launch without
     * a tab name, leaves the pager as it is.
     */
    private void selectTab(String alias) {
        if (tabTitles == null || TextUtils.isEmpty(alias) || !tabTitles.contains(alias)) {
            return;
        }
        int index = tabTitles.indexOf(alias);
        if (null != viewPager) {
            viewPager.setCurrentItem(index);
        }
    }

    /**
     * The GS tab title calls showLiveTab and then still goes through the switch. The listed
     * escaped titles call showLiveTab and every other title calls hideBtPanel. position has to be
     * within tabTitles.
     */
    private void onTabSelected(int position) {
        String tabSection = tabTitles.get(position);
        if (tabSection.equals(LiveLauncher.GS_TAB_TITLE)) {
            showLiveTab();
        }
        switch (tabSection) {
            case "\u4e3b\u64ad":
            case "\u6709\u6599":
            case "\u6392\u884c\u699c":
            case "\u8d35\u5bbe\u5e2d":
            case "\u5728\u7ebf\u89c2\u4f17":
            case "\u76f8\u5173\u89c6\u9891":
                showLiveTab();
                break;
            default:
                hideBtPanel();
                break;
        }
    }

    /**
     * Rebuilds the title list and adapter in a fixed order, each tab only when its flag is on:
     * chat, private chat, anchor info, GS (only for sport id "1" or "2"), ranking, material, and
     * related videos. Related videos appear only when the stored riskFlag, which defaults to true,
     * is false.
     */
    private void initTabs() {
        tabTitles.clear();
        AndroidBug5497Workaround.assist(BmStreamActivity.this);
        CommonFragmentLeakStateAdapter vpAdapter = new CommonFragmentLeakStateAdapter(fragmentManager, tabTitles);

        if (AnchorDetailConfig.isChatEnabled()) {//聊天
            tabTitles.add("\u804a\u5929");
            vpAdapter.addFragment(LiveChatFragment.newInstance(roomParams));
        }

        if (AnchorDetailConfig.isShowPrivateChat()) {//私聊
            tabTitles.add("\u79c1\u804a");
            vpAdapter.addFragment(LivePrivateChatFragment.newInstance(AnchorDetailConfig.getPrivateLink()));
        }

        if (BaseConfig.isConfigEnabled(ConfigId.getConfigId381())) {//主播
            tabTitles.add("\u4e3b\u64ad");
            vpAdapter.addFragment(AnchorInfoNewFragment.newInstance(roomParams.getAnchorUserId(), params.getAnchorId()));
        }

        if (AnchorDetailConfig.isGsEnabled()) {//gs
            if ("1".equals(roomParams.getSportId()) || "2".equals(roomParams.getSportId())) {
                tabTitles.add(LiveLauncher.GS_TAB_TITLE);
                vpAdapter.addFragment(LiveGsFragment.newInstance(roomParams.getMatchId()));
            }
        }

        if (BaseConfig.isConfigEnabled(ConfigId.getConfigId382())) {//排行榜
            tabTitles.add("\u6392\u884c\u699c");
            vpAdapter.addFragment(AnchorRankFragment.newInstance(roomParams));
        }


        if (AnchorDetailConfig.isMaterialEnabled()) {
            tabTitles.add("\u6709\u6599");
            MaterialParams materialParams = new MaterialParams();
            materialParams.setMatchId(roomParams.getMatchId());
            materialParams.setAnchorUserId(roomParams.getAnchorUserId());
            materialParams.setLeagueIds(roomParams.getLeagueIds());
            materialParams.setSportType(roomParams.getSportId());
            materialParams.setType(1);
            // The material fragment is built through ARouter by path and cast to BaseFragment.
            vpAdapter.addFragment((BaseFragment) ARouter.getInstance().build("/SCORE/SchemeFragment").withSerializable("params", materialParams).navigation());
        }
        if (!SpUtil.getBooleanOrDefault("riskFlag", true)) {
            tabTitles.add("\u76f8\u5173\u89c6\u9891");
            vpAdapter.addFragment(LiveAboutVideoFragment.newInstance(roomParams));
        }


        viewPager.setAdapter(vpAdapter);
        //缓存viewpager的 Fragment
        viewPager.setOffscreenPageLimit(tabTitles.size());

        tabLayout.setViewPager(viewPager, tabTitles);
        tabLayout.setTabLayoutGravity(Gravity.CENTER);
        // The launch tab name is applied only after the titles and pager are set up.
        selectTab(this.params.getTabName());
        VibratorManager.INSTANCE.hookView(tabLayout);
    }

    /**
     * URL last passed to playUrl; onResume hands it to the projection manager again.
     */
    private String castUrl;
    /**
     * True while the player belongs to the floating window. releaseResources then leaves it
     * unreleased, and onResume sets it back to false when it takes the player back.
     */
    boolean released;

    /**
     * Hidden rooms get only the back view; other rooms get the full set. Each player state change
     * asks the login limit manager to show its dialog again.
     */
    private void attachController(SuperPlayerView view) {
        if (view != null) {
            if (hidden) {
                videoController.addControlComponent(backView);
            } else {
                videoController.addControlComponent(backView,
                        matchPrepareView,
                        matchErrorView,
                        liveControlView,
                        titleView,
                        completeView,
                        gestureView,
                        danmuSettingView,
                        resolutionOptionsView,
                        resolutionPromptView,
                        anchorAdView,
                        watermarkView);
            }
            view.setVideoController(videoController);
            view.setOnStateChangeListener(new SuperPlayerView.OnStateChangeListener() {
                @Override
                public void onPlayerStateChanged(int playerState) {
                    if (null != loginLimitManager) {
                        loginLimitManager.reshowLoginDialog();
                    }
                }

                @Override
                public void onPlayStateChanged(int playState) {

                }
            });
        }
    }


    @Override
    protected void onPause() {
        // Leaves full screen and pauses, except when the app goes to the background by key or the
        // floating window will take over. When shouldShowPip holds and the player is not in full
        // screen, the player moves to the floating window with a new LivePIPController, danmu is
        // cleared and released is set. The key monitor is unregistered here and registered again
        // in onResume.
        super.onPause();
        ActiveStatusManager.INSTANCE.setLiving(false);
        PointManager.getInstance().setEnabled(false);
        if (ViewUtils.INSTANCE.isVisible(videoView)) {
            if (videoController != null) {
                if (videoView != null&&videoView.isFullScreen()) {
                    videoController.toggleFullScreen(this);
                }
            }


            if (videoView != null) {
                if (!inBackground && (!shouldShowPip() || videoView.isFullScreen())) {
                    videoView.pause();
                }
            }
        }

        if (shouldShowPip()) {
            if (videoView != null && !videoView.isFullScreen()) {
                BaseVideoController pipController = new LivePIPController(AppUtils.getApplication());
                pipController.disableOrientation();
                LivePIPView pipView = new LivePIPView(AppUtils.getApplication());
                pipView.setAnchorId(params.getAnchorId());
                pipController.addControlComponent(pipView);
                videoView.setVideoController(pipController);

                videoView.clearDanmuOnScreen();
                PIPManager.getInstance().show(pipTag, videoView);

                released = true;

                // The notification manager gets the anchor id and detail only when a detail has
                // loaded.
                if (liveDetail != null) {
                    NatificationManager.getInstance().prepareLiveParams(params.getAnchorId());
                    NatificationManager.getInstance().setLiveDetail(liveDetail);
                }

            }
        }

        if (keyMonitor != null) {
            keyMonitor.unregister();
        }

    }


    @Override
    public void onHomeKey() {
        // A repeated key press is ignored. inBackground makes the next onPause keep the stream
        // playing.
        if (ClickQuitUtil.isDoubleClick()) {
            return;
        }
        inBackground = true;
        if (liveDetail != null) {
            NatificationManager.getInstance().setLiveDetail(liveDetail);
        }
    }


    @Override
    protected void onStop() {
        // Closes the login limit dialog and saves its state whenever the screen stops.
        super.onStop();
        if (null != loginLimitManager) {
            loginLimitManager.dismissAndSave();
        }
    }

    @Override
    protected void onDestroy() {
        // Pending callbacks on both handlers are cleared so the delayed playback, traffic reports
        // and login notice cannot run after destroy. The attention and resource release run in a
        // try, so a failure there still lets clearFocusAnimation run.
        super.onDestroy();

        if (null != loginLimitManager) {
            loginLimitManager.dismissAndSave();
        }
        if (videoController != null) {
            videoController.removeAllControlComponent();
        }
        handler.removeCallbacksAndMessages(null);
        mainHandler.removeCallbacksAndMessages(null);
        try {
            attentionManager.destroy();
            releaseResources();
        } catch (Exception e) {
            e.printStackTrace();
        }
        clearFocusAnimation();
    }

    /**
     * Sends the page event and stops the timer, polling and speed sampling. The player is released
     * only if it was not handed to the floating window. The controller is reset and nulled, and
     * later null checks skip it.
     */
    private void releaseResources() {
        UmengUtil.trackPage(mContext, roomParams.getMatchId(), 0, "live");
        liveViewModel.stopTimer();
        if (loginLimitManager != null) {
            loginLimitManager.stopPollingAndSave();
        }
        if (netSpeedManager != null) {
            netSpeedManager.stop();
            netSpeedManager.setSpeedEvent(null);
        }

        if (inputDialog != null) {
            inputDialog.dismiss();
        }
        if (videoView != null) {
            if (!released) {
                videoView.release();
            }
        }
        if (null != btManager) {
            btManager.release();
        }

        if (videoController != null) {
            videoController.reset();
            videoController = null;
        }
    }

    @Override
    protected void onResume() {
        // Clears the back and background flags, registers the key monitor again and cancels the
        // notification. A visible player is restarted. If the floating window is active, its
        // player is taken back into the video frame with this controller. Logged-out viewers
        // restart polling, and castUrl goes to the projection manager again.
        super.onResume();
        backPressed = false;
        inBackground = false;
        keyMonitor.register();
        NatificationManager.getInstance().cancelNotification();
        if (ViewUtils.INSTANCE.isVisible(videoView)) {
            // The current player is released before the floating player is taken or the controller
            // is reattached. start then reopens the stream from scratch.
            videoView.release();

            if (PIPManager.getInstance().isActive()) {
                PIPManager.getInstance().close(false);
                videoView = (DanmukuVideoView) PIPManager.getInstance().getPlayer(pipTag);
                videoView.setVideoController(videoController);
                moveViewTo(videoFrame, videoView);
                released = false;
            } else {
                if (videoView != null) {
                    videoView.setVideoController(videoController);
                    moveViewTo(videoFrame, videoView);
                }
            }
            videoView.start();
        }


        if (!LoginManager.isLogin()) {
            if (null != loginLimitManager) {
                loginLimitManager.startPolling();
            }
        }


        ProjectionManger.getInstance().setLeboDeviceId(castUrl);
        ActiveStatusManager.INSTANCE.setLiving(true);
        PointManager.getInstance().setEnabled(true);
    }

    @Override
    public void onBackPressed() {
        // backPressed is set before anything else, so controller play state changes stop touching
        // auto-reconnect even when the press is ignored.
        backPressed = true;
        if (canPlay) {
            fullScreen = false;
            executeFocusAnimation(findViewById(R.id.focus_view));
        }

        long current = System.currentTimeMillis();
        // Presses within 600 ms after the base's startTime are ignored.
        if (current > startTime && current - startTime < 600) {
            return;
        }

        // In full screen a press only leaves full screen.
        if (videoView != null) {
            if (videoView.isFullScreen()) {
                exitFullScreen();
                return;
            }
        }

        // The screen closes only when the prompt was already shown or the overlay permission is
        // granted. Otherwise the prompt is shown and this press ends there. Dismissing the prompt
        // stores the flag, so the next press closes the screen.
        boolean hasShowFloatWindowDialog = SpUtil.getBoolean("SP_LIVE_FLOAT_WINDOW_PROMPT");
        if (hasShowFloatWindowDialog || FloatWindowManager.getInstance().hasPermission(this)) {
            super.onBackPressed();
        } else {
            BaseDialogFragment dialog = new PromptDialog()
                    .setTitle("\u5f00\u542f\u60ac\u6d6e\u7a97\u6743\u9650\u53ef\u4f7f\u7528\n\u5c0f\u5c4f\u64ad\u653e\u529f\u80fd")
                    .setConfirmText("\u53bb\u8bbe\u7f6e")
                    .setCancelText("\u6211\u77e5\u9053\u4e86")
                    .setOnConfirmClickListener(() -> {
                        openFloatWindow();
                    });
            dialog.setOnDismissListener(() -> {
                markFloatWindowPrompted();
            });
            dialog.show(fragmentManager);
        }
    }

    /**
     * The online count goes out on a global bus key only on success, while the player is visible
     * and the control view exists.
     */
    private void onOnlineCount(LiveDataResult<String> onlineCountResult) {
        try {
            if (onlineCountResult != null) {
                if (onlineCountResult.isSuccessed()) {
                    if (videoView != null && videoView.getVisibility() == View.VISIBLE) {
                        if (liveControlView != null) {
                            LiveEventBus.get("KEY_Live_OnLine_CountEvent", String.class).post(onlineCountResult.getData());
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Result of fetchVidLive. A non-empty vid result updates the manager's resolutions. The best
     * URL is then played with a Referer header even when the result was empty.
     */
    private void onUrlResult(LiveDataResult<String> result) {
        if (result != null) {
            if (videoManager != null) {
                String vid = result.getData();
                if (!TextUtils.isEmpty(vid)) {
                    videoManager.onResolutionChanged(vid);
                }
                Map<String, String> headerMap = new HashMap<>();
                headerMap.put("Referer", DomainCacheManager.getInstance().getFallbackUrl());
                playUrl(videoManager.getBestUrl(), headerMap);
            }
        }
    }

    /**
     * false marks the room not live, shows the left image, informs the login limit manager, and
     * stops the timer and speed sampling. It also leaves full screen, disables orientation, and
     * pauses and releases the player. true only sets canPlay. Exceptions are printed.
     */
    private void onLiveStatusChanged(Boolean status) {
        try {
            //false直播间停播
            if (!status) {
                canPlay = status;

                leftImage.setVisibility(View.VISIBLE);
                loginLimitManager.handleLoginCancel(canPlay);

                liveViewModel.stopTimer();
                if (netSpeedManager != null) {
                    netSpeedManager.stop();
                    netSpeedManager.setSpeedEvent(null);
                }

                if (videoView != null) {
                    exitFullScreen();
                    if (videoController != null) {
                        videoController.setEnableOrientation(false);
                    }
                    videoView.pause();
                    videoView.release();
                }
            } else {
                //主播开播了（推流正确）
                canPlay = status;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

   
    /**
     * On success the detail is bound. On failure the error page shows, with initData as its retry,
     * and any floating player is dismissed.
     */
    private void onLiveDetailResult(LiveDataResult<LiveDetailEntityV4> detailResult) {
        if (detailResult.isSuccessed()) {
            hidePageLoading();
            bindLiveDetail(detailResult.getData());
        } else {
            hidePageLoading();
            showPageError(detailResult.getErrorMsg());
            PIPManager.getInstance().dismiss();
        }
    }

    /**
     * roomParams is filled first, because the fragments, tabs, follow code and playback all read
     * it. Then follow state, the attention countdown, canPlay and pipTag are set. Playback starts
     * 100 ms later when live, and the bt manager, hot count and traffic reports are set up in
     * either case.
     */
    private void bindLiveDetail(LiveDetailEntityV4 detail) {
        liveDetail = detail;

        recommendAnchors = detail.getNoPlayRecommendList();

        roomParams.setChatId(detail.getChatId());
        roomParams.setRoomId(detail.getRoomId());
        roomParams.setRoomRecordId(detail.getRoomRecordId() + "");
        roomParams.setRoomNotice(detail.getRoomDesc());
        roomParams.setMatchId(detail.getMatchId());
        roomParams.setSportId(detail.getSportId());
        roomParams.setShowImType(detail.getShowImType());
        roomParams.setTitle(detail.getLiveTitle());
        roomParams.setTest(detail.isTest());
        roomParams.setStb(detail.getStb());
        matchErrorView.setPlayDomains(liveDetail.getPlayDomains());

        LiveDetailEntityV4.AnchorDetailBean anchorDetailBean = detail.getAnchorDetail();

        if (anchorDetailBean != null) {
            roomParams.setAnchorUserId(anchorDetailBean.getUserId());
            roomParams.setAnchorLevelUrl(anchorDetailBean.getLevelImg());
            roomParams.setAnchorHeadUrl(anchorDetailBean.getHeadImageUrl());
            roomParams.setAnchorName(anchorDetailBean.getNickname());
        }
        // When the detail has no room id, the anchor detail's room id is used.
        if (TextUtils.isEmpty(roomParams.getRoomId())) {
            roomParams.setRoomId(anchorDetailBean.getRoomId());
        }

        addInfoFragments();
        // fansType 1 means the viewer follows the anchor. The fan count is parsed from its string.
        int fansType = StringParser.parseInt(anchorDetailBean.getFansType());
        boolean isFollow = false;
        if (fansType == 1) {
            isFollow = true;
        }
        long followCount = StringParser.parseLong(anchorDetailBean.getFans());
        followLayout.setLastFollowState(isFollow);
        followLayout.setFansCount(followCount);
        updateFollowState(isFollow, roomParams.getAnchorUserId());

        // The follow reminder countdown runs only for logged-in viewers who do not follow and are
        // not the anchor.
        if (!isFollow && LoginManager.isLogin() && !PCLiveVM.isCurrentUser(roomParams.getAnchorUserId())) {
            attentionManager.setDialogTexts(roomParams.getAnchorName(), roomParams.getAnchorHeadUrl(), roomParams.getAnchorLevelUrl());
            attentionManager.setState(params.getFrom());
            attentionManager.startCountDown();
        }

        canPlay = detail.canPlay();
        // pipTag joins anchor id and room record id as strings, so "88" and "1201" give "881201".
        // playUrl, onPause and the notification observer use it as the key in PIPManager.
        pipTag = roomParams.getAnchorId() + roomParams.getRoomRecordId();
        if (canPlay) {
            executeFocusAnimation(findViewById(R.id.focus_view));
            // Playback setup runs 100 ms later on mainHandler, whose callbacks onDestroy clears.
            mainHandler.postDelayed(() -> {
                applyLiveDetail(detail);
            }, 100);

            titleView.setTitle(detail.getLiveTitle());

            loadCircleImage(roomParams.getAnchorHeadUrl(), DisplayUtil.dpToPx(36), DisplayUtil.dpToPx(36), titleView.getIvAnchor());
            titleView.getAnchorNameView().setText(roomParams.getAnchorName());

            // A hot count that is null or the text "null" shows as "0".
            if (detail.getHotCount() != null && !detail.getHotCount().equals("null")) {
                liveControlView.getFollowCountView().setText(detail.getHotCount());
            } else {
                liveControlView.getFollowCountView().setText("0");
            }
            leftImage.setVisibility(View.GONE);
            liveImage.setVisibility(View.GONE);
            liveViewModel.startTimer();
            liveViewModel.fetchLiveAd(roomParams.getAnchorId());
            // Share parameters exist only for a live room, so onMoreClick shows a toast otherwise.
            shareParams = liveViewModel.buildSharePara(detail, roomParams);
        } else {
            PIPManager.getInstance().dismiss();
            showToastMsgShort("\u623f\u4e3b\u4e3b\u64ad\u6682\u65f6\u79bb\u5f00\u4e86");
        }


        btManager = new LiveBtManager();
        btManager.init(this, liveViewModel, roomParams, btTitleLayout, btLayout);

        updateHotCount(detail);
        scheduleTraffic();
    }

    /**
     * When reporting is off or the interval is 0, pending runs are cancelled. Otherwise the
     * current received total is kept as the baseline and the first run is posted after the
     * interval in milliseconds.
     */
    private void scheduleTraffic() {
        boolean enabled = isTrafficEnabled();
        int interval = getTrafficInterval();
        if (!enabled || interval == 0) {
            handler.removeCallbacks(trafficRunnable);
            return;
        }
        lastTrafficBytes = TraficcUtil.getTotalRxKb(this);
        handler.postDelayed(trafficRunnable, getTrafficInterval());
    }

    /**
     * Received total at the last report or schedule, as returned by getTotalRxKb; each run reports
     * the difference from it.
     */
    private long lastTrafficBytes;

    /**
     * Promotion, offline and animation fragments are always added. Match detail is added only when
     * enabled and the match id is neither empty nor "0". The tabs are built last.
     */
    private void addInfoFragments() {
        replaceFragment(LivePromotionFragment.newInstance(roomParams), R.id.layout_live_promotion, LivePromotionFragment.class.getName());
        replaceFragment(LiveOfflineFragment.newInstance(roomParams), R.id.layout_live_offline, LiveOfflineFragment.class.getName());
        if (AnchorDetailConfig.isMatchDetailEnabled()) {
            String matchId = roomParams.getMatchId();
            if (!TextUtils.isEmpty(matchId) && !"0".equals(matchId)) {
                replaceFragment(LiveMatchDetailFragment.newInstance(roomParams), R.id.layout_live_match, LiveMatchDetailFragment.class.getName());
            }
        }

        replaceFragment(PCLiveAnimationFragment.newInstance(roomParams), R.id.layout_live_animation, PCLiveAnimationFragment.class.getName());

        initTabs();
    }

    private int getTrafficInterval() {
        return SpUtil.getIntOrDefault("flow_config_up_Intervals", 0);
    }

    private DeviceKeyMonitor keyMonitor;
    private String pipTag;
   

    /**
     * Reopens the dialog in keyboard mode, closing it first if it is open.
     */
    private void onKeyboardClick(View view) {
        try {
            if (inputDialog != null) {
                if (inputDialog.isShowing()) {
                    inputDialog.dismiss();
                }
                inputDialog.showWithInput(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as onKeyboardClick but opens the dialog with false, the emoji mode.
     */
    private void onEmojiClick(View view) {
        try {
            if (inputDialog != null) {
                if (inputDialog.isShowing()) {
                    inputDialog.dismiss();
                }
                inputDialog.showWithInput(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onAddAttention(View view) {
        attentionManager.dismissDialog();
        requestFollow();
    }

    /**
     * The anchor id is put onto the request, and the fragment is added under the "Gs_Bt" tag that
     * the close event removes.
     */
    private void showBtFragment(BtingRequest btingRequest) {
        hideBtPanel();
        btingRequest.setAnchorId(params.getAnchorId());
        GsBtFragment fragment = GsBtFragment.newInstance(btingRequest);
        fragmentManager.beginTransaction().add(R.id.layout_live_bt, fragment, "Gs_Bt").commit();
    }

    /**
     * A second tap on the same view id in quick succession is ignored before following.
     */
    private void onFollowLayoutClick(View view) {
        if (ButtonUtils.isFastDoubleClick(view.getId())) {
            return;
        }

        requestFollow();
    }

    /**
     * Runs only while playable. Link messages drop "**" and others drop "&nbsp;". Type 0 is plain
     * danmu with colour -1 unless the colour parses and is not one of the listed values. Type 11
     * loads bubble icons first.
     */
    private void onChatMessage(ChatMsgBody chatMsg) {
        if (!canPlay || chatMsg == null || TextUtils.isEmpty(chatMsg.getContent())) {
            return;
        }
        String msgContent;
        if ("1".equals(chatMsg.getIsLink())) {
            msgContent = DefaultV.orEmpty(chatMsg.getContent());
            if (msgContent.contains("**")) {
                msgContent = msgContent.replace("**", "");
            }
        } else {
            msgContent = chatMsg.getContent();
            if (msgContent.contains("&nbsp;")) {
                msgContent = msgContent.replaceAll("&nbsp;", "");
            }
        }

        if (chatMsg.getMsgType() == 0) {//弹幕
            String contentColor = chatMsg.getContentColor();
            int color = -1;
            if (!TextUtils.isEmpty(contentColor)) {
                if (!"#32343a".equalsIgnoreCase(contentColor) && !"#ff32343a".equalsIgnoreCase(contentColor)) {
                    if (!"#505B71".equalsIgnoreCase(contentColor)) {
                        try {
                            color = Color.parseColor(contentColor);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            if (videoView != null && videoView.getVisibility() == View.VISIBLE) {
                videoView.addDanmu(msgContent, color);
            }
        } else if (chatMsg.getMsgType() == 11) {
            // Copied into a local so the lambda can capture it.
            String danmaContent = msgContent;
            liveViewModel.loadBitmaps(
                    chatMsg.getLeftUrl(),
                    chatMsg.getCenterUrl(),
                    chatMsg.getRightUrl(), list -> addBubbleDanma(danmaContent, list));
        }
    }

    /**
     * Only events for this room's anchor update the views. This activity's own follow results come
     * back here through postFollowChangeEvent.
     */
    private void onFollowStateChanged(FollowState followState) {
        if (followState != null) {
            String otherId = followState.getUserId();
            if (roomParams.getAnchorUserId().equals(otherId)) {
                updateFollowState(followState.isFollow(), followState.getUserId());
            }
        }
    }

    /**
     * Success shows a follow or unfollow toast, stops the reminder countdown after a follow and
     * broadcasts the new state. Failure shows the error message.
     */
    private void onFollowActionResult(LiveDataResult<Boolean> result) {
        if (result.isSuccessed()) {
            boolean isFollow = result.getData();
            if (isFollow) {
                showToastMsgLong("\u5173\u6ce8\u6210\u529f");
            } else {
                showToastMsgLong("\u5df2\u53d6\u6d88");
            }
            if (isFollow) {
                attentionManager.cancelCountDown();
            }
            FollowState.postFollowChangeEvent(isFollow, roomParams.getAnchorUserId());
        } else {
            showToastMsgLong(result.getErrorMsg());
        }
    }

    /**
     * Only a confirmed follow is broadcast; a not-following result changes nothing.
     */
    private void onFollowResult(LiveDataResult<Boolean> result) {
        if (result.isSuccessed() && result.getData()) {
            FollowState.postFollowChangeEvent(true, roomParams.getAnchorUserId());
        }
    }

    private ShareSdkParamBean shareParams;

    private AnchorAdView anchorAdView;

    /**
     * Logged-in viewers with share parameters get the share dialog. The report provider is looked
     * up once through ARouter, and the page view is reported only on that first lookup.
     */
    private void onMoreClick(View view) {

        if (LoginManager.isLogin()) {
            if (shareParams != null) {
                ShareSdkUtils.showShareDialog(this, shareParams, R.style.LiveGiftDialog, result -> {
                    reportShareStatus(result);
                });

                if (reportProvider == null) {
                    reportProvider = (IReportProvider) ARouter.getInstance().build("/INFORMATION/ireport_provider").navigation();
                    if (reportProvider != null) {
                        reportProvider.reportPageView(this);
                    }
                }
            } else {
                showToastMsgShort("\u7f51\u7edc\u5f02\u5e38,\u8bf7\u7a0d\u540e\u518d\u8bd5\uff01");
            }
        } else {
            NavigationUtils.openLogin(this);
        }
    }

    private IReportProvider reportProvider;

    /**
     * Only share state 7 is reported, as event 4 for the anchor user id.
     */
    private void reportShareStatus(int state) {
        if (state == 7) {
            if (reportProvider != null) {
                reportProvider.reportEvent(roomParams.getAnchorUserId(), 4);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    /**
     * handler runs the traffic reports and mainHandler the delayed playback and login notice.
     * onDestroy clears both.
     */
    private Handler handler = new Handler();
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private CommonApi commonApi = new CommonApi();

    // Reports the traffic received since the previous run, at the configured interval
    private Runnable trafficRunnable = new Runnable() {
        @Override
        public void run() {
            // The next run is posted before the checks, so early returns keep the loop alive; only
            // removeCallbacks stops it.
            handler.postDelayed(this, getTrafficInterval());
            if (liveDetail == null) {
                return;
            }
            if (StringUtils.isNullOrEmpty(liveDetail.getAnchorId())) {
                return;
            }

            if (StringUtils.isNullOrEmpty(liveDetail.getMatchId())) {
                return;
            }

            if (liveDetail.getLeagueId() == null) {
                return;
            }

            long totalTraffic = TraficcUtil.getTotalRxKb(BmStreamActivity.this);
            // The amount reported is the received total since the last run. Example: 5000 at the
            // last run and 5600 now reports 600 and stores 5600.
            long currTraffic = totalTraffic - lastTrafficBytes;
            commonApi.reportBandwidth(0,
                    Integer.valueOf(liveDetail.getAnchorId()),
                    Integer.valueOf(liveDetail.getMatchId()),
                    String.valueOf(liveDetail.getLeagueId()),
                    currTraffic);
            lastTrafficBytes = totalTraffic;
        }
    };

    private FragmentManager fragmentManager;

    protected AttentionLiveManager attentionManager;

    private List<LiveDetailEntityV4.RecommendAnchorBean> recommendAnchors;

    private PCLiveVM liveViewModel;

    private boolean kicked;

    /**
     * The floating player applies only for a live room that is not relaunching, after no kick, and
     * with floating windows enabled.
     */
    private boolean shouldShowPip() {
        return canPlay && !relaunching && !kicked && FloatWindowManager.getInstance().isEnabled(getBaseContext());
    }


    @Override
    public void onRecentAppsKey() {
        // Same as onHomeKey: ignores a repeated press, marks the background move and gives the
        // detail to the notification manager.
        if (ClickQuitUtil.isDoubleClick()) {
            return;
        }
        inBackground = true;
        if (liveDetail != null) {
            NatificationManager.getInstance().setLiveDetail(liveDetail);
        }
    }

    /**
     * DLNA state 2 selects the cast button. A Lelink connection selects it according to info.isConnect().
     */
    private OnConnectListener connectListener = new OnConnectListener() {
        @Override
        public void onDeviceChanged(Device dev, int state) {
            if (titleView != null && titleView.getShareSreenView() != null) {
                titleView.getShareSreenView().setSelected(state == 2);
            }
        }

        @Override
        public void onConnected(LelinkServiceInfo info) {
            if (titleView != null && titleView.getShareSreenView() != null) {
                titleView.getShareSreenView().setSelected(info.isConnect());
            }
        }

        // Does nothing here; the cast button changes only through the other callbacks and the cast
        // state bus event.
        @Override
        public void onDisconnected(LelinkServiceInfo info) {

        }

        @Override
        public void onBrowse(int what, List<LelinkServiceInfo> infoList) {


        }
    };

}
