/*
 * Plays one anchor's live stream full-screen, with a right-side drawer that holds the info and
 * chat fragments. initVM reads LiveParams from the intent, initData asks MobileLiveVM for the
 * anchor's live detail, and the observer in bindEvent either starts playback or shows a page error
 * that can be retried. If the detail says the stream cannot play here, the screen hands the anchor
 * to the general live room and closes. The player exists only after a successful load, so the
 * lifecycle hooks guard it against null.
 */
package com.bm.live2.main.liveroom.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import com.bm.live2.base.ScreenUtils;
import com.bm.live2.baselib.data.live.data.entity.LiveDetailEntityV4;
import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.bm.live2.common.base.BaseRefreshActivity;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.common.manager.LiveVideoManager;
import com.bm.live2.common.utils.SpUtil;
import com.bm.live2.launcher.LiveLauncher;
import com.bm.live2.launcher.ParamsUtil;
import com.bm.live2.launcher.entity.LiveParams;
import com.bm.live2.launcher.entity.LiveRoomParams;
import com.bm.live2.main.R;
import com.bm.live2.main.liveroom.fragment.MobileLiveChatFragment;
import com.bm.live2.main.liveroom.fragment.MobileLiveInfoFragment;
import com.bm.live2.main.liveroom.vm.MobileLiveVM;
import com.bm.live2.main.widget.LiveRoomGestureDialog;
import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.tencent.superplayer.SuperPlayerView;

public class MobileLiveActivity extends BaseRefreshActivity {
    private MobileLiveVM viewModel;
    /**
     * Parsed from the intent in initVM; when the intent carries none, an empty LiveParams is used,
     * so later reads of the anchor id do not hit null.
     */
    private LiveParams params;
    private SuperPlayerView playerView;
    private DrawerLayout drawerLayout;
    private ViewGroup fragmentContainer;
    private ViewGroup playerContainer;
    private ImageView closeButton;
    private PlaceholderView placeholderView;
    private LiveRoomGestureDialog gestureDialog;


    @Override
    public int getLayoutId() {
        return R.layout.activity_mobile_live;
    }


    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }


    @Override
    protected void initData() {
        // The loading dialog is hidden in the liveDetail observer, on success and on failure
        // alike.
        showDialogLoading();
        viewModel.loadLiveDetail(params.getAnchorId());
    }


    @Override
    public void initVM() {
        viewModel = getViewModel(MobileLiveVM.class);
        params = ParamsUtil.fromIntent(getIntent(), LiveParams.class);
        if (params == null) {
            params = new LiveParams();
        }
    }


    @Override
    protected void initView() {
        playerContainer = findViewById(R.id.layout_player);
        fragmentContainer = findViewById(R.id.layout_fragment);
        drawerLayout = findViewById(R.id.layout_drawer);
        placeholderView = findViewById(R.id.placeholder);

        closeButton = findViewById(R.id.iv_close);
        // Pushes the close button down by the status bar height, because the window is laid out
        // under a transparent status bar.
        FrameLayout.LayoutParams closeLayoutParams = (FrameLayout.LayoutParams) closeButton
                .getLayoutParams();
        closeLayoutParams.topMargin = getStatusHeight();
        closeButton.setLayoutParams(closeLayoutParams);

        // Sizes the drawer panel to the full screen width, so the opened drawer spans the whole
        // screen horizontally.
        ViewGroup.LayoutParams lp = fragmentContainer.getLayoutParams();
        lp.width = ScreenUtils.getScreenWidth();
        fragmentContainer.setLayoutParams(lp);
        // 默认打开右侧抽屉
        drawerLayout.openDrawer(Gravity.RIGHT);
    }


    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onAfterCreate(@Nullable Bundle savedInstanceState) {
        super.onAfterCreate(savedInstanceState);
        setTransparentStatusBar(getWindow(), false);
    }


    @Override
    protected void bindEvent() {
        viewModel.liveDetail.observe(this, new Observer<LiveDataResult<LiveDetailEntityV4>>() {
            @Override
            public void onChanged(LiveDataResult<LiveDetailEntityV4> result) {
                hideDialogLoading();
                hidePageLoading();

                if (result.isSuccessed()) {
                    startPlayback(result.getData());
                } else {
                    showPageError(result.getErrorMsg());
                }
            }
        });

        placeholderView.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry reruns the same load, which shows the loading dialog again.
                initData();
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }


    private void startPlayback(LiveDetailEntityV4 detail) {
        if (detail.canPlay()) {
            LiveVideoManager manager = new LiveVideoManager();
            manager.setUrl(detail.getPlayAddr());
            // Only the address for this resolution label is used; if the manager returns an empty
            // string, no player is created and a page error is shown instead.
            String url = manager.getUrlByResolution("原画质");
            if(!TextUtils.isEmpty(url)) {
                playerView = new SuperPlayerView(this);
                BaseVideoController controller = new StandardVideoController(this);
                playerView.setVideoController(controller);
                // Turns off the controller's orientation handling, so the player does not change
                // the activity's orientation.
                controller.setEnableOrientation(false);
                playerView.setUrl(url);
                playerView.start();
                // Clears any previous view in the container before adding the new player, so a
                // second successful load does not stack player views.
                playerContainer.removeAllViews();
                playerContainer.addView(playerView);
                addRoomFragments(detail);

                showGestureTipIfNeeded();
            }else{
                showPageError("获取播放地址失败，请稍后再试");
            }
        } else {
            // Only the anchor id carries over to the new launch; other fields of the original
            // params, such as the tab name, are not copied.
            LiveParams liveParams = new LiveParams();
            liveParams.setAnchorId(params.getAnchorId());
            LiveLauncher.startLiveRoom(MobileLiveActivity.this, liveParams);
            finish();
        }
    }


    private void showGestureTipIfNeeded() {
        // The flag is written right after the dialog is shown, so the tip appears only while the
        // stored preference is unset, even if the user dismisses it at once.
        if (!SpUtil.getBooleanOrDefault("KEY_GESTURE_TIP_", false)) {
            gestureDialog = new LiveRoomGestureDialog(this);
            gestureDialog.show();
            SpUtil.putBoolean("KEY_GESTURE_TIP_", true);
        }
    }


    private void addRoomFragments(LiveDetailEntityV4 detail) {
        // Copies ids from the live detail into room params shared by both fragments; the record id
        // is stored as text through String.valueOf.
        LiveRoomParams roomParams = new LiveRoomParams();
        roomParams.setAnchorId(params.getAnchorId());
        roomParams.setChatId(detail.getChatId());
        roomParams.setRoomId(detail.getRoomId());
        roomParams.setRoomRecordId(String.valueOf(detail.getRoomRecordId()));

        // Anchor fields are filled only when the detail carries anchor data; otherwise the
        // fragments get params that hold just the ids.
        LiveDetailEntityV4.AnchorDetailBean anchor = detail.getAnchorDetail();
        if (anchor != null) {
            roomParams.setAnchorUserId(anchor.getUserId());
            roomParams.setAnchorName(anchor.getNickname());
            roomParams.setAnchorHeadUrl(anchor.getHeadImageUrl());
            roomParams.setAnchorLevelUrl(anchor.getLevelImg());
            roomParams.setAnchorHot(detail.getAnchorHot());

            // Falls back to the anchor's room id only when the detail left the room id empty.
            if(TextUtils.isEmpty(roomParams.getRoomId())){
                roomParams.setRoomId(anchor.getRoomId());
            }
        }
        Fragment infoFragment = MobileLiveInfoFragment.newInstance(roomParams);
        Fragment chatFragment = MobileLiveChatFragment.newInstance(roomParams);
        // Both fragments go into the same container and are tagged by class name, so a later
        // successful load finds the tags and adds nothing.
        addFragmentOnce(infoFragment, R.id.layout_fragment, infoFragment.getClass().getName());
        addFragmentOnce(chatFragment, R.id.layout_fragment, chatFragment.getClass().getName());
    }


    /**
     * Adds the fragment only when no fragment with the tag exists. commitAllowingStateLoss lets
     * this run from a LiveData callback after state was saved, but the transaction may then not be
     * restored.
     */
    protected void addFragmentOnce(Fragment fragment, int containerId, String tag) {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        if (supportFragmentManager.findFragmentByTag(tag) == null) {
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            transaction.add(containerId, fragment, tag);
            transaction.commitAllowingStateLoss();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (playerView != null) {
            playerView.resume();
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        if (playerView != null) {
            playerView.pause();
        }
    }


    @Override
    protected void onDestroy() {
        // Releases the player and dismisses a gesture dialog that is still showing, so neither
        // outlives the activity.
        super.onDestroy();
        if (playerView != null) {
            playerView.release();
        }
        if (gestureDialog != null && gestureDialog.isShowing()) {
            gestureDialog.dismiss();
        }
    }


    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void setTransparentStatusBar(Window window, boolean darkFont) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);

        int flag = (darkFont ? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : View.SYSTEM_UI_FLAG_LAYOUT_STABLE) | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        window.getDecorView().setSystemUiVisibility(flag);
    }


    @Override
    protected void processClick(View v) {
    }
}
