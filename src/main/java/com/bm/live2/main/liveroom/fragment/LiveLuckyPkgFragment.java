/*
 * Shows the live room's lucky-package button and dialogs, and ties them to the rest of the room
 * through event-bus keys that end with this room's live UUID. initView puts the button in a corner
 * of the container and builds a LuckyPkgManager from the room, chat and anchor ids. The manager
 * reports remaining time, package count and play requests back through luckyPkgListener. bindEvent
 * listens for orientation changes, sent and received packages, and outside clicks. It also listens
 * for touch-downs, which dismiss the open dialog unless they land on one of the views kept in
 * viewRefs. roomParams is set in initVM and read by initView and bindEvent, so initVM has to run
 * before them.
 */
package com.bm.live2.main.liveroom.fragment;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;

import com.bm.live2.baselib.data.Gift;
import com.bm.live2.baselib.data.live.data.entity.LuckyPkgParams;
import com.bm.live2.baselib.data.live.data.entity.LuckyPkgResult;
import com.bm.live2.common.base.BaseRefreshFragment;
import com.bm.live2.launcher.ParamsUtil;
import com.bm.live2.launcher.entity.LiveRoomParams;
import com.bm.live2.main.R;
import com.bm.live2.main.manager.LuckyPkgManager;
import com.bm.live2.main.vm.LiveLuckyPkgVM;
import com.bm.live2.main.widget.LuckyPkgButton;
import com.bm.live2.main.widget.LuckyPkgResultDialog;
import com.bm.live2.main.widget.ScreenChangeMangerContainer;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 直播间红包相关的显示和操作
 */
public class LiveLuckyPkgFragment extends BaseRefreshFragment {

    private LiveLuckyPkgVM viewModel;
    private LiveRoomParams roomParams;
    private LuckyPkgButton luckyPkgButton;
    private ScreenChangeMangerContainer screenChangeContainer;
    private LuckyPkgManager luckyPkgManager;
    private LuckyPkgResultDialog resultDialog;

    /**
     * Views whose area counts as part of the lucky-package UI, so a touch inside them leaves the
     * dialog open. They are held weakly, so this list does not keep them reachable.
     */
    protected List<WeakReference<View>> viewRefs = new ArrayList<>();

    /**
     * Receives callbacks from luckyPkgManager and turns them into button state or a room-wide
     * event.
     */
    private LuckyPkgManager.LuckyPkgListener luckyPkgListener = new LuckyPkgManager.LuckyPkgListener() {
        @Override
        public void onDurationChanged(long left) {
            if (luckyPkgButton != null) {
                luckyPkgButton.setTime(left);
            }
        }

        @Override
        public void onCountChanged(int count) {
            // Once the red point has been clicked, later count changes no longer show or hide it.
            if (luckyPkgButton.isRpClicked()) {
                return;
            }
            // A count of 1 or more shows the red point, while 0 or less hides it.
            if (count > 0) {
                luckyPkgButton.setRpVisibility(View.VISIBLE);
            } else {
                luckyPkgButton.setRpVisibility(View.GONE);
            }
        }

        @Override
        public void onPlayRequested() {
            // Posts 0 on this room's exit-fullscreen key so the player leaves full screen before a
            // package is played.
            LiveEventBus.get("KEY_LIVE_EXIT_FULL_SCREEN_x" + roomParams.getLiveUUID(), Integer.class).post(0);
        }
    };

    /**
     * Registers a view for the outside-touch test; null views are ignored.
     */
    private void addViewRef(View view) {
        if (this.viewRefs == null || view == null) {
            return;
        }
        // Views are compared by identity, so the same view is kept only once. Cleared references
        // stay in the list and are skipped later.
        for (WeakReference<View> ref : this.viewRefs) {
            if (ref != null && ref.get() == view) {
                return;
            }
        }
        this.viewRefs.add(new WeakReference<View>(view));
    }

    @Override
    public void initVM() {
        viewModel = getViewModel(LiveLuckyPkgVM.class);

        // Falls back to empty params so the getters used later are never called on null.
        roomParams = ParamsUtil.getParams(getArguments(), LiveRoomParams.class);
        if (roomParams == null) {
            roomParams = new LiveRoomParams();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.t_3;
    }

    @Override
    protected boolean disableDispatchEvent() {
        return false;
    }

    @Override
    protected void initView() {
        screenChangeContainer = (ScreenChangeMangerContainer) findView(R.id.layout_parent);

        //添加红包按钮
        luckyPkgButton = new LuckyPkgButton(getContext());
        screenChangeContainer.addCornerView(luckyPkgButton);
        // Layout params are read only after addCornerView, because a view built in code has none
        // until a parent attaches it.
        ViewGroup.LayoutParams rpLayoutParams = luckyPkgButton.getLayoutParams();
        // The button is as tall as the video area.
        rpLayoutParams.height = roomParams.getVideoHeight();
        luckyPkgButton.setLayoutParams(rpLayoutParams);

        resultDialog = new LuckyPkgResultDialog(getActivity());

        LuckyPkgParams luckyPkgParams = new LuckyPkgParams();
        luckyPkgParams.setRoomId(roomParams.getRoomId());
        luckyPkgParams.setChatId(roomParams.getChatId());
        luckyPkgParams.setAnchorId(roomParams.getAnchorId());

        luckyPkgManager = new LuckyPkgManager(this, luckyPkgParams);
        // The listener is set before refreshPackages, so the first refresh result already reaches
        // the button.
        luckyPkgManager.setPkgListener(luckyPkgListener);
        luckyPkgManager.refreshPackages();

    }

    @Override
    protected void bindEvent() {
        luckyPkgButton.setOnViewClickListener(new LuckyPkgButton.OnViewClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the dialog only when it is not already showing, so repeated taps do not
                // stack dialogs.
                if (luckyPkgManager != null && !luckyPkgManager.isDialogShowing()) {
                    luckyPkgManager.showDialog();
                }
            }
        });

        // The same orientation flag drives the container's decor attachment, the manager's
        // half-screen mode and the result dialog's shrink state.
        LiveEventBus.get("KEY_LIVE_PLAYER_ORIENTATION_CHANGE__" + roomParams.getLiveUUID(), Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (screenChangeContainer != null) {
                    screenChangeContainer.setAttachToDecor(aBoolean);
                }
                if (luckyPkgManager != null) {
                    luckyPkgManager.setHalfScreen(aBoolean);
                }
                if (resultDialog != null) {
                    resultDialog.setShrink(aBoolean);
                }
            }
        });

        // Sending a package re-fetches the package list, so count and time reflect it.
        LiveEventBus.get("KEY_LIVE_SEND_LUCKY_PKG_" + roomParams.getLiveUUID(), Gift.class).observe(this, gift -> {
            if (luckyPkgManager != null) {
                luckyPkgManager.refreshPackages();
            }
        });

        LiveEventBus.get("KEY_ON_LUCKY_PACKAGE_CLICK_EVENT__" + roomParams.getLiveUUID(), Boolean.class).observe(this, aBoolean -> {
            if (luckyPkgManager != null && !luckyPkgManager.isDialogShowing()) {
                luckyPkgManager.showDialog();
            }
        });

        // Dismisses the open dialog when a touch-down lands outside every registered view; other
        // actions and null events are ignored.
        LiveEventBus.get("KEY_LIVE_TOUCH_ACTION_DOWN_" + roomParams.getLiveUUID(), MotionEvent.class).observe(this, event -> {
            if (event == null || event.getAction() != MotionEvent.ACTION_DOWN) {
                return;
            }
            if (luckyPkgManager != null && luckyPkgManager.isDialogShowing()) {
                for (WeakReference<View> ref : viewRefs) {
                    if (ref == null || ref.get() == null) {
                        continue;
                    }
                    View view = ref.get();
                    // The view's window position and size give its box. For example, left 100, top
                    // 200, width 50 and height 40 give right 150 and bottom 240. A touch at (120,
                    // 220) is inside, while one at x 100 is outside, because the tests are strict.
                    int[] location = {0, 0};
                    view.getLocationInWindow(location);
                    int left = location[0];
                    int top = location[1];
                    int bottom = top + view.getHeight();
                    int right = left + view.getWidth();
                    if (event.getX() > left && event.getX() < right &&
                            event.getY() > top && event.getY() < bottom) {
                        return;
                    }
                }
                // No registered view contained the touch.
                luckyPkgManager.dismissDialog();

            }
        });

        // observeSticky also delivers a view posted before this fragment subscribed.
        LiveEventBus.get("KEY_LIVE_DETAIL_FILTER_VIEW_" + roomParams.getLiveUUID(), View.class).observeSticky(this, new Observer<View>() {
            @Override
            public void onChanged(View view) {
                addViewRef(view);
            }
        });

        LiveEventBus.get("KEY_LIVE_RECEIVER_LUCKY_PKG__" + roomParams.getLiveUUID(), LuckyPkgResult.class).observe(this, result -> {
            if (resultDialog == null || result == null) {
                return;
            }
            // Shows whether this user received a package, along with the value from getQz.
            resultDialog.showResult(result.isReceiver(), result.getQz());
        });
    }

    @Override
    protected void initData() {
        // Registers the button itself, so tapping it never counts as an outside touch.
        addViewRef(luckyPkgButton);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the manager and closes the result dialog when the view goes away.
        if (luckyPkgManager != null) {
            luckyPkgManager.release();
        }
        if (resultDialog != null) {
            resultDialog.dismiss();
        }
    }
}
