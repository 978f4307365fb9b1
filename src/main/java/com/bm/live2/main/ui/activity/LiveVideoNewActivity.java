/*
 * Plays one recorded live video described by a LiveVideoParams from the launching Intent, shows an
 * anchor info fragment and room advertising under it, and lets the user cast the stream to a
 * nearby device. initVM reads the params, initView sizes the layout and builds the player
 * controller, and initData or onNewIntent call loadVideoData to start playback. The cast button's
 * selected state follows the shared ProjectionManger connection; it is updated by the connect
 * listener, by an event-bus message and after each load. The player is paused, resumed and
 * released with the activity, and full-screen changes hide or show the floating suspension window.
 */
package com.bm.live2.main.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bm.live2.base.ScreenUtils;
import com.bm.live2.baselib.data.UserInfo;
import com.bm.live2.baselib.data.live.data.entity.LiveActivitiesParam;
import com.bm.live2.baselib.repository.UserResourceRepository;
import com.bm.live2.baselib.utils.DebugUtils;
import com.bm.live2.cast.engine.OnConnectListener;
import com.bm.live2.cast.engine.ProjectionManger;
import com.bm.live2.cast.engine.OnConnectListenerCallbacks;
import com.bm.live2.common.base.BaseRefreshActivity;
import com.bm.live2.common.manager.levitation.suspension.SuspensionWindow;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.common.widget.dialog.ChoiceDialog;
import com.bm.live2.information.data.LiveVideoParams;
import com.bm.live2.main.R;
import com.bm.live2.main.manager.LiveRoomAdvertisingManager;
import com.bm.live2.main.ui.fragment.AnchorInfoNewFragment;
import com.bm.live2.main.vm.AdvertisingVM;
import com.bm.live2.main.vm.LiveVideoVM;
import com.dueeeke.videocontroller.NewsVideoController;
import com.dueeeke.videocontroller.component.CompleteView;
import com.dueeeke.videocontroller.component.GestureView;
import com.dueeeke.videocontroller.component.anchor.WatermarkView;
import com.dueeeke.videocontroller.component.news.NewsErrorView;
import com.dueeeke.videocontroller.component.news.NewsPrepareView;
import com.dueeeke.videocontroller.component.news.NewsTitleView;
import com.dueeeke.videocontroller.component.news.NewsVodControlView;
import com.dueeeke.videoplayer.ijk.IjkPlayerFactory;
import com.dueeeke.videoplayer.player.DKVideoView;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.player.util.ToastUtils;

import java.util.List;

import org.cybergarage.upnp.Device;

@Route(path = "/LIVE/LiveVideoActivity")
public class LiveVideoNewActivity extends BaseRefreshActivity {

    private DKVideoView videoView;
    private NewsVideoController videoController;
    /**
     * Never null once initVM has run, because a missing extra is replaced by an empty
     * LiveVideoParams; onNewIntent may swap it for new params.
     */
    private LiveVideoParams params;
    private LiveVideoVM viewModel;
    private RecyclerView activitiesView;
    /**
     * Null until setupPlayer runs, which is why the listeners and loadVideoData check it before
     * touching the cast button.
     */
    private NewsTitleView titleView;
    private View statusView;

    /**
     * Light status-bar icons, to match the black status bar colour below.
     */
    @Override
    protected boolean getStatusBarDarkFont() {
        return false;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.black;
    }

    /**
     * Installs the Ijk player backend and a controller with watermark, complete, error, prepare,
     * title, VOD control and gesture components. It must run after initView has found videoView
     * and created advertisingManager, both of which the listeners here use.
     */
    private void setupPlayer() {
        videoView.setPlayerFactory(IjkPlayerFactory.create());
        videoController = new NewsVideoController(this) {
            @Override
            public void setPlayState(int playState) {
                super.setPlayState(playState);
                // Play state 4 turns on the cast connection's auto-reconnect and state 3 turns it
                // off; every other state leaves it unchanged.
                switch (playState) {
                    case 4:
                        ProjectionManger.getInstance().setAutoReconnect(true);
                        break;
                    case 3:
                        ProjectionManger.getInstance().setAutoReconnect(false);
                        break;
                    default:
                        break;
                }

            }
        };
        CompleteView completeView = new CompleteView(this);
        NewsErrorView errorView = new NewsErrorView(this);
        NewsPrepareView prepareView = new NewsPrepareView(this);
        prepareView.setClickStart();
        titleView = new NewsTitleView(this);
        // The cast button is shown in the title bar; its selected state means a cast connection is
        // active.
        titleView.getShareSreenView().setVisibility(View.VISIBLE);
        NewsVodControlView vodControlView = new NewsVodControlView(this);
        vodControlView.setmMuteButtonVisible(false);
        GestureView gestureView = new GestureView(this);
        WatermarkView mWatermarkView = new WatermarkView(this);
        videoController.addControlComponent(mWatermarkView, completeView, errorView, prepareView, titleView, vodControlView, gestureView);
        videoController.setCanChangePosition(true);
        videoController.setAdaptCutout(true);
        videoController.setEnableOrientation(true);
        videoView.setVideoController(videoController);
        videoView.addOnStateChangeListener(new DKVideoView.OnStateChangeListener() {
            @Override
            public void onPlayerStateChanged(int playerState) {
                // 11: full screen
                if (11 == playerState) {
                    // advertisingManager is assigned in initView before setupPlayer runs, so it is
                    // set by the time this listener fires.
                    advertisingManager.dismissOnHide(true);
                }
                if (11 == playerState) {
                    SuspensionWindow.getInstance().hideIfAllowed(LiveVideoNewActivity.this);
                } else {
                    SuspensionWindow.getInstance().showIfAllowed(LiveVideoNewActivity.this);
                }
            }

            @Override
            public void onPlayStateChanged(int playState) {
            }
        });

        titleView.getShareSreenView().setOnClickListener(new View.OnClickListener() {

            // Time of the last accepted click. A tap within 800 ms of it is dropped: with taps at
            // 0, 500 and 900 ms, the taps at 0 and 900 are handled and the one at 500 is not.
            private long lastClickTime;

            @Override
            public void onClick(View v) {
                if (System.currentTimeMillis() - lastClickTime < 800) {
                    return;
                }
                lastClickTime = System.currentTimeMillis();
                // Full screen is left before either the confirm dialog or the device list is
                // shown.
                exitFullScreen();
                // Selected means casting is active: confirming the dialog calls stopSearch.
                // Otherwise the URL the player holds, already normalized by loadVideoData, is sent
                // to the device picker.
                if (titleView.getShareSreenView().isSelected()) {
                    ChoiceDialog dialog = new ChoiceDialog(LiveVideoNewActivity.this, "关闭投屏?");
                    dialog.setSureOrCancelListener(new ChoiceDialog.SureOrCancelListener() {
                        @Override
                        public void cancel() {
                            dialog.dismiss();
                        }

                        @Override
                        public void sure() {
                            dialog.dismiss();
                            ProjectionManger.getInstance().stopSearch();
                        }
                    });
                    dialog.show();

                } else {
                    if (videoView != null) {
                        String playUrl = videoView.getmUrl();
                        startProjection(playUrl);
                    }
                }
            }
        });
    }

    /**
     * Created in initView. The full-screen listener, the login event and onDestroy all call it
     * without a null check.
     */
    private LiveRoomAdvertisingManager advertisingManager;

    /**
     * Adds the anchor fragment for the params' user and anchor ids into layout_content. It is
     * called only from initView, so onNewIntent keeps the fragment already shown.
     */
    private void addAnchorInfoFragment() {
        FragmentManager fm = getSupportFragmentManager();
        AnchorInfoNewFragment fragment = AnchorInfoNewFragment.newInstance(params.getUserId(), params.getAnchorId());
        fm.beginTransaction().add(R.id.layout_content, fragment).commit();
    }

    private String normalizeUrl(String url) {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        return DebugUtils.isHttpsEnabled() ? "https:" + url : "http:" + url;
    }

    /**
     * An empty URL only shows a toast. Otherwise ProjectionManger shows its device list for this
     * URL and the params' record id.
     */
    private void startProjection(String playUrl) {
        if (TextUtils.isEmpty(playUrl)) {
            ToastUtils.showRes(R.string.d_y);
        } else {
            ProjectionManger.getInstance().showDeviceList(playUrl, params.getRecordId(), getSupportFragmentManager());
        }
    }

    /**
     * The extra key "params" must match the key that initVM and onNewIntent read back.
     */
    public static void start(Context context, LiveVideoParams params) {
        Intent intent = new Intent(context, LiveVideoNewActivity.class);
        intent.putExtra("params", params);
        context.startActivity(intent);
    }


    @Override
    protected void bindEvent() {
        // Each successful login refreshes the advertising area.
        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class).observe(this, new Observer<UserInfo>() {
            @Override
            public void onChanged(UserInfo userInfo) {
                advertisingManager.refreshOnShow(true);
            }
        });

        // Connection-state broadcasts set the cast button's selection; the observer is bound to
        // this activity's lifecycle.
        LiveEventBus.get("key_cast_connect_state", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean hasConnected) {
                if (null != titleView && null != titleView.getShareSreenView()) {
                    titleView.getShareSreenView().setSelected(hasConnected);
                }
            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.p_s;
    }

    @Override
    protected void initData() {
        loadVideoData();
    }

    @Override
    public void initVM() {
        Intent intent = getIntent();
        if (intent != null) {
            params = (LiveVideoParams) intent.getSerializableExtra("params");
        }
        // An empty params object is used instead of null, so later getters never dereference null.
        if (params == null) {
            params = new LiveVideoParams();
        }
        viewModel = getViewModel(LiveVideoVM.class);
    }

    @Override
    protected void initView() {
        LiveActivitiesParam activitiesParam = new LiveActivitiesParam();
        activitiesParam.setAnchorId(params.getAnchorId());
        final AdvertisingVM advertisingVM = getViewModel(AdvertisingVM.class);
        advertisingManager = new LiveRoomAdvertisingManager(this, advertisingVM, (RelativeLayout) findView(R.id.rlActivities), activitiesParam, null);
        activitiesView = (RecyclerView) findView(R.id.rvActivitiesTop);
        statusView = findViewById(R.id.statusView);
        videoView = findViewById(R.id.dkVideoView);
        // The spacer view above the player is sized to the status bar height.
        int statusBarHeight = getStatusHeight();
        ViewGroup.LayoutParams layoutParams = this.statusView.getLayoutParams();

        layoutParams.height = statusBarHeight;
        this.statusView.setLayoutParams(layoutParams);
        // 16:9 player height based on screen width
        int videoHeight = videoView.getLayoutParams().height = (int) (9.0f * ScreenUtils.getScreenWidth() / 16);
        // The height was already written into the params object on the line above; setLayoutParams
        // applies it. On a 1080-pixel-wide screen, 9 * 1080 / 16 = 607.5, which truncates to 607.
        ViewGroup.LayoutParams lp = videoView.getLayoutParams();
        lp.height = videoHeight;
        videoView.setLayoutParams(lp);

        // setupPlayer needs videoView and advertisingManager, which are set above.
        setupPlayer();
        addAnchorInfoFragment();
        // Any existing cast connection is dropped on entry, and then this activity's listener is
        // registered.
        ProjectionManger.getInstance().disconnect();
        ProjectionManger.getInstance().addOnConnectListener(connectListener);

    }


    @Override
    protected void onDestroy() {
        // The player is released and the advertising managers are destroyed, then device search is
        // restarted as the screen closes.
        if (videoView != null) {
            videoView.release();
        }
        advertisingManager.destroyManagers();
        ProjectionManger.getInstance().startSearch();
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only a non-null params extra replaces the current params and reloads; the player and the
        // anchor fragment are reused.
        if (intent != null) {
            LiveVideoParams params = (LiveVideoParams) intent.getSerializableExtra("params");
            if (params != null) {
                this.params = params;
                loadVideoData();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback is paused with the activity and resumed with it.
        if (videoView != null) {
            videoView.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoView != null) {
            videoView.resume();
        }
    }

    @Override
    protected void processClick(View v) {
    }


    /**
     * Registered on ProjectionManger in initView. Search and connect events are passed to
     * OnConnectListenerCallbacks, while disconnect and device-change events update the cast
     * button.
     */
    private OnConnectListener connectListener = new OnConnectListener() {
        @Override
        public void onSearchResult(int resultCode, List<LelinkServiceInfo> deviceList) {
            OnConnectListenerCallbacks.dispatchSearchResult(this, resultCode, deviceList);

        }

        @Override
        public void onConnected(LelinkServiceInfo info) {
            OnConnectListenerCallbacks.dispatchDisconnected(this, info);
        }

        @Override
        public void onDisconnected(LelinkServiceInfo lelinkServiceInfo) {
            if (null != titleView && null != titleView.getShareSreenView()) {
                // The button's selection follows the reported device's isConnect flag.
                titleView.getShareSreenView().setSelected(lelinkServiceInfo.isConnect());

            }

        }

        @Override
        public void onDeviceChanged(Device device, int state) {
            if (null != titleView && null != titleView.getShareSreenView()) {
                // Device state 2 selects the cast button and any other state clears it.
                titleView.getShareSreenView().setSelected(state == 2);
            }

        }

    };

    /**
     * Shows the thumbnail and title, then plays only when the play URL is non-empty and the league
     * is not blocked in UserResourceRepository. Exceptions inside the try are printed and
     * swallowed, and the cast button is updated afterwards either way.
     */
    private void loadVideoData() {
        try {
            if (params == null) {
                ToastUtils.showText("暂未找到视频地址");
            }
            if (!TextUtils.isEmpty(params.getThumbUrl())) {
                try {
                    // The thumbnail view is looked up inside the controller by R.id.thumb; a
                    // failed lookup or load is printed and the rest of the load continues.
                    ImageView thumb = videoController.findViewById(R.id.thumb);
                    ImgLoadUtil.loadDefault(this, params.getThumbUrl(), thumb);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (titleView != null) {
                titleView.setTitle(params.getTitle());
            }
            // The numeric league id is converted to a string for the block lookup.
            boolean isLeagueRestricted = UserResourceRepository.isBlocked(String.valueOf(params.getLeagueId()));
            if (!TextUtils.isEmpty(params.getPlayUrl()) && !isLeagueRestricted) {
                String playUrl = params.getPlayUrl();
                // rtmp URLs are used as given; all others go through normalizeUrl.
                if (!params.getPlayUrl().startsWith("rtmp://")) {
                    playUrl = normalizeUrl(params.getPlayUrl());
                }
                // Releasing first stops any earlier stream, for example when onNewIntent loads a
                // different video into the same player.
                videoView.release();
                videoView.setUrl(playUrl);
                // Playback always starts muted.
                videoView.setMute(true);
                videoView.start();
                ProjectionManger.getInstance().setLeboDeviceId(playUrl);
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        // The button is selected only when a cast connection exists and it is connected to this
        // params' record id.
        if (null != titleView && null != titleView.getShareSreenView()) {
            titleView.getShareSreenView().setSelected(ProjectionManger.getInstance().isConnected()
                    && ProjectionManger.getInstance().isConnectedTo(params.getRecordId()));
        }
    }

    /**
     * Toggles out of full screen only when the player is currently full screen; any exception is
     * printed and ignored.
     */
    private void exitFullScreen() {
        try {
            if (videoController != null && videoView != null && videoView.isFullScreen()) {
                videoController.toggleFullScreen(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
