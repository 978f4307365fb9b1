/*
 * Shows a bottom-anchored, full-width dialog that lists cast devices from LeboDlnaManager, lets
 * the user search again and connect to one, and swaps to a help panel. initData fills the list
 * from the manager's cache or starts a browse, then registers connectListener, whose callbacks
 * post UI changes through handler. Helper methods toggle the list, the status row and the refresh
 * spinner. The searching and connecting flags block a second refresh during a browse and a second
 * connect while one is pending. setPlayInfo must run before a row is tapped, because its URL and
 * title are passed to connect.
 */
package com.bm.live2.cast.engine;

import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.baselib.R;
import com.bm.live2.cast.util.NetUtil;
import com.bm.live2.common.base.BaseDialogFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.player.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播投屏设备列表弹窗
 */
public class LeboDeviceListDialog extends BaseDialogFragment {
    @Override
    protected void initDialogWindow() {
        // Back presses and outside taps are disabled, so the root view's click handler and the
        // help back button are the only ways to close the dialog or the help panel.
        super.initDialogWindow();
        // 不可点击外部空白取消弹窗
        getDialog().setCanceledOnTouchOutside(false);
        // 不可手动取消
        getDialog().setCancelable(false);
    }

    private ConstraintLayout deviceListLayout;
    private RecyclerView deviceRecycler;
    private ImageView refreshButton;
    private ImageView helpButton;
    private LinearLayout statusContainer;
    private TextView statusText;
    private ImageView statusLoadingView;
    private LinearLayout helpLayout;
    private ImageView helpBackButton;
    /**
     * The same list instance is handed to the adapter, so rows change by clearing and refilling
     * it, then notifying.
     */
    private List<LelinkServiceInfo> deviceList = new ArrayList<>();
    private LeboCastDeviceRcvAdapter deviceAdapter;

    @Override
    protected void bindEvent() {
        // 点击空白区域
        getRootView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on blank space closes the help panel if it is open, and dismisses the
                // dialog only when the list is showing.
                if (helpLayout.getVisibility() == View.VISIBLE) {
                    hideHelp();
                } else {
                    dismiss();
                }
            }
        });
        // 关闭帮助
        helpBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideHelp();
            }
        });
        helpButton.setOnClickListener(this::onHelpClick);
        refreshButton.setOnClickListener(this::onRefreshClick);
    }

    private RotateAnimation createSpinAnimation() {
        // Linear, endlessly repeating 500 ms turn, used for both the status spinner and the
        // refresh button.
        RotateAnimation animation = new RotateAnimation(0f, 359f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF,
                0.5f);
        LinearInterpolator interpolator = new LinearInterpolator();
        animation.setInterpolator(interpolator);
        animation.setDuration(500);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setFillAfter(true);
        return animation;
    }

    private void showDeviceList() {
        // The views are null until initView binds them; the call is then a no-op.
        if (statusContainer == null || statusLoadingView == null
                || refreshButton == null || deviceRecycler == null) {
            return;
        }
        statusLoadingView.clearAnimation();
        statusContainer.setVisibility(View.GONE);
        refreshButton.clearAnimation();
        deviceRecycler.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.g_9;
    }

    @Override
    protected void initData() {
        // 默认贴底
        setBottomGravity(true);
        // 默认全屏显示
        setFullWidth(true);
        // 初始化列表
        initDeviceAdapter();

        // Copies the manager's cached devices instead of sharing its list, because the manager
        // clears and refills that list on each browse.
        deviceList.clear();
        deviceList.addAll(LeboDlnaManager.getInstance().getDevices());
        // Three cases: cached devices show at once with the connected one marked; no network shows
        // a toast and the empty state without searching; otherwise a browse starts with the
        // spinners running.
        if (!deviceList.isEmpty()) {
            showDeviceList();
            // 当前已存在连接
            if (LeboDlnaManager.getInstance().getConnectedInfo() != null) {
                // indexOf gives -1 if the connected device is not in the list; the adapter then
                // marks no row, since row indexes are never negative.
                int position = deviceList.indexOf(LeboDlnaManager.getInstance().getConnectedInfo());
                deviceAdapter.setSelectedPosition(position);
                deviceAdapter.setConnectState(2);
            }
        } else if (!NetUtil.isNetworkAvailable(getHostActivity())) {
            // 无网络
            ToastUtils.show(R.string.d_o);
            showNoDevice();
        } else {
            startSearch();
            startSearching();
        }
        // The manager keeps a single listener, so this replaces whatever was registered before.
        LeboDlnaManager.getInstance().addOnConnectListener(connectListener);
        refreshList();
    }

    /**
     * Built without a looper argument, so it posts to the looper of the thread that creates the
     * dialog; every listener callback goes through it before touching views.
     */
    private Handler handler = new Handler();


    private OnConnectListener connectListener = new OnConnectListener() {
        @Override
        public void onSearchResult(int resultCode, final List<LelinkServiceInfo> list) {
            // Any result, including a failure with a null list, ends the search and lets refresh
            // run again.
            searching = false;
            // Pending updates from earlier callbacks are dropped, so only the newest event is
            // drawn.
            handler.removeCallbacksAndMessages(null);
            if (list != null) {
                if (!isDetached()) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            deviceList.clear();
                            deviceList.addAll(list);
                            // The connected device is looked up again in the fresh list because
                            // its index may have moved; with no connection the selection is
                            // cleared.
                            if (LeboDlnaManager.getInstance().getConnectedInfo() != null) {
                                int position = deviceList.indexOf(LeboDlnaManager.getInstance().getConnectedInfo());
                                deviceAdapter.setSelectedPosition(position);
                                deviceAdapter.setConnectState(2);
                            } else {
                                deviceAdapter.setSelectedPosition(-1);
                            }
                            refreshList();
                            showDeviceList();
                        }
                    });
                }
            } else {
                if (!isDetached()) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // A null list means the browse failed, so the empty state is shown.
                            showNoDevice();
                        }
                    });
                }
            }
        }

        @Override
        public void onDisconnected(final LelinkServiceInfo info) {
            handler.removeCallbacksAndMessages(null);
            connecting = false;
            if (!isDetached()) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        int position = deviceList.indexOf(info);
                        deviceAdapter.setSelectedPosition(position);
                        // State 0 has no special drawing, so the disconnected row returns to the
                        // idle look.
                        deviceAdapter.setConnectState(0);
                        refreshList();
                        showDeviceList();
                    }
                });
            }
        }

        @Override
        public void onConnected(final LelinkServiceInfo info) {
            handler.removeCallbacksAndMessages(null);
            // Clearing connecting lets the next row tap start a new connection.
            connecting = false;
            if (!isDetached()) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        showDeviceList();
                        int position = deviceList.indexOf(info);
                        deviceAdapter.setSelectedPosition(position);
                        deviceAdapter.setConnectState(2);
                        refreshList();
                    }
                });
            }
        }
    };

    private void initDeviceAdapter() {
        deviceAdapter = new LeboCastDeviceRcvAdapter(R.layout.g_k, deviceList);
        deviceRecycler.setAdapter(deviceAdapter);
        deviceRecycler.setLayoutManager(new LinearLayoutManager(getHostActivity()));
        deviceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            // Per-listener timestamp used to ignore taps within 1500 ms of the last accepted one.
            private long lastClickTime;

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // An invalid position or a null entry shows an error toast instead of connecting.
                if (deviceList == null || position < 0 || position >= deviceList.size()
                        || deviceList.get(position) == null) {
                    ToastUtils.show(R.string.d_g);
                    return;
                }
                // 防止重复点击及连接中再次连接
                if (System.currentTimeMillis() - lastClickTime >= 1500 && !connecting) {
                    lastClickTime = System.currentTimeMillis();
                    LelinkServiceInfo info = deviceList.get(position);
                    // Tapping the connected row stops here, though it still resets the debounce
                    // timer. With no connection, indexOf(null) can only match a null entry, and
                    // the tapped entry was checked to be non-null.
                    if (position == deviceList.indexOf(LeboDlnaManager.getInstance().getConnectedInfo())) {
                        return;
                    }
                    // Shows the connecting text with the list hidden and sets connecting, which
                    // blocks taps until onConnected or onDisconnected clears it.
                    showSearching();
                    deviceAdapter.setConnectState(1);
                    deviceAdapter.setSelectedPosition(position);
                    refreshList();
                    // playUrl and title are null unless setPlayInfo ran first; the manager's play
                    // then does nothing for a null or empty URL.
                    LeboDlnaManager.getInstance().connect(info, playUrl, title);
                }

            }
        });
    }

    private void onHelpClick(View v) {
        showHelp();
    }

    private void onRefreshClick(View v) {
        // Ignored while a browse is running; only onSearchResult clears searching.
        if (searching) {
            return;
        }
        deviceRecycler.setVisibility(View.INVISIBLE);
        startSearching();
        startSearch();
    }

    private boolean searching;

    /**
     * Shows the connect-in-progress state: status text with no spinner, list hidden, refresh
     * spinner stopped. It is also where connecting is set.
     */
    private void showSearching() {
        if (statusContainer == null || statusLoadingView == null || statusText == null
                || refreshButton == null || deviceRecycler == null) {
            return;
        }
        connecting = true;
        statusLoadingView.clearAnimation();
        statusContainer.setVisibility(View.VISIBLE);
        statusLoadingView.setVisibility(View.GONE);
        statusText.setText(R.string.o_6);
        refreshButton.clearAnimation();
        deviceRecycler.setVisibility(View.INVISIBLE);
    }

    private void showHelp() {
        deviceListLayout.setVisibility(View.GONE);
        helpLayout.setVisibility(View.VISIBLE);
    }

    private void hideHelp() {
        helpLayout.setVisibility(View.GONE);
        deviceListLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Empty state: status text without a spinner, list hidden, refresh spinner stopped.
     */
    private void showNoDevice() {
        if (statusContainer == null || statusLoadingView == null || statusText == null
                || refreshButton == null || deviceRecycler == null) {
            return;
        }
        statusLoadingView.clearAnimation();
        statusContainer.setVisibility(View.VISIBLE);
        statusLoadingView.setVisibility(View.GONE);
        statusText.setText(R.string.o_l);
        refreshButton.clearAnimation();
        deviceRecycler.setVisibility(View.INVISIBLE);
    }

    /**
     * Handles only the visual side of a search; startSearch runs the browse and sets searching,
     * and callers pair the two.
     */
    private void startSearching() {
        if (statusContainer == null || statusLoadingView == null || statusText == null
                || refreshButton == null || deviceRecycler == null) {
            return;
        }
        statusContainer.setVisibility(View.VISIBLE);
        statusLoadingView.setVisibility(View.VISIBLE);
        statusLoadingView.startAnimation(createSpinAnimation());
        statusText.setText(getString(R.string.o_3));
        deviceRecycler.setVisibility(View.INVISIBLE);
        refreshButton.startAnimation(createSpinAnimation());
    }

    // 开始搜索设备。
    private void startSearch() {
        // Set before browsing, so a quick refresh tap cannot start a second browse.
        searching = true;
        LeboDlnaManager.getInstance().startBrowse();
    }

    private String playUrl, title;

    private boolean connecting = false;

    /**
     * Makes the list visible whenever the recycler exists, even if a caller just hid it, then
     * redraws every row from deviceList.
     */
    private void refreshList() {
        if (deviceRecycler != null) {
            deviceRecycler.setVisibility(View.VISIBLE);
        }
        if (deviceAdapter != null) {
            deviceAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns this for chaining while building the dialog; must be called before a device is
     * tapped.
     */
    public LeboDeviceListDialog setPlayInfo(String url, String title) {
        this.playUrl = url;
        this.title = title;
        return this;
    }

    @Override
    protected void initView() {
        // The list-panel views are looked up inside deviceListLayout. initDeviceAdapter
        // dereferences deviceRecycler, so this must run before initData.
        deviceListLayout = (ConstraintLayout) findView(R.id.cl_device_list);
        helpButton = deviceListLayout.findViewById(R.id.iv_help);
        refreshButton = deviceListLayout.findViewById(R.id.iv_refresh);
        deviceRecycler = deviceListLayout.findViewById(R.id.rcv_device_container);
        statusText = deviceListLayout.findViewById(R.id.tv_search_status);
        statusLoadingView = deviceListLayout.findViewById(R.id.iv_status_loading);
        statusContainer = deviceListLayout.findViewById(R.id.ll_search_status_container);
        helpLayout = (LinearLayout) findView(R.id.ll_device_help);
        helpBackButton = helpLayout.findViewById(R.id.iv_help_back);
    }
}
