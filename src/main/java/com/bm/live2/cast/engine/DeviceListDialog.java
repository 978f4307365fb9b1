/*
 * A bottom dialog that lists DLNA renderers known to DlnaManager, casts the current url to the one
 * the user taps, and switches between list, searching, no-device and help panels. initData builds
 * CastDevice rows from DlnaManager's list and marks the connected renderer as 2 only when the cast
 * is live and playing this url. A refresh tap starts DlnaService and runs a fixed 3 s search,
 * after which resetSearchRunnable shows the list or the empty state. DlnaManager's search callback
 * schedules refreshDevicesRunnable to rebuild the rows, and connectListener updates a single row's
 * type. Both runnables hold the dialog only through a WeakReference.
 */
package com.bm.live2.cast.engine;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.baselib.R;
import com.bm.live2.cast.util.CastDevice;
import com.bm.live2.cast.util.NetUtil;
import com.bm.live2.common.base.BaseDialogFragment;
import com.bm.live2.utils.CacheVideoHeightManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.player.util.ToastUtils;
import com.scorenet.sncomponent.loglib.Logan;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.cybergarage.upnp.Device;

/**
 * 投屏设备列表名单
 *
 */
public class DeviceListDialog extends BaseDialogFragment {

    private ImageView helpButton;
    private ImageView refreshButton;
    private TextView searchStatusText;
    private ImageView statusLoadingImage;
    private CastDeviceRcvAdapter deviceAdapter;
    private RecyclerView deviceRecyclerView;
    /**
     * This list is shared with deviceAdapter. It is only cleared and refilled in place, never
     * reassigned, so the adapter always sees the current rows.
     */
    private List<CastDevice> devices = new ArrayList<>();
    private LinearLayout searchStatusContainer;
    private ConstraintLayout deviceListLayout;
    private LinearLayout helpLayout;
    private ImageView helpBackImage;
    private String url;
    /**
     * uuid is passed as DlnaManager.play's metaData argument, so an empty uuid makes play report 0
     * without casting; url is compared through isCurrentUrl.
     */
    private String uuid;
    /**
     * The no-argument Handler binds to the looper of the thread that creates the dialog, and both
     * runnables are posted to it.
     */
    private Handler handler = new Handler();
    /**
     * This flag is set by a refresh tap and cleared only by resetSearchRunnable, so taps during
     * the 3 s window are ignored.
     */
    private boolean searching;
    private WeakRunnable1 resetSearchRunnable = new WeakRunnable1(
            new WeakReference<>(this));
    private WeakRunnable2 refreshDevicesRunnable =
            new WeakRunnable2(new WeakReference<>(this));
    /**
     * Marks the first row whose getUDN() matches (ignoring case) with the new type (0 idle, 1
     * connecting, 2 connected) and redraws.
     */
    private OnConnectListener connectListener = new OnConnectListener() {
        @Override
        public void onDeviceChanged(Device device, int type) {
            if (device == null || devices == null) {
                return;
            }
            for (CastDevice castDevice : devices) {
                if (castDevice.getDevice() == null) {
                    continue;
                }
                if (castDevice.getDevice().getUDN().equalsIgnoreCase(device.getUDN())) {
                    castDevice.setType(type);
                    refreshAdapter();
                    return;
                }
            }
        }

        @Override
        public void onSearchResult(int status, List data) {
            // These callbacks only defer to the interface defaults; row state changes arrive
            // through onDeviceChanged alone.
            OnConnectListener.super.onSearchResult(status, data);
        }

        @Override
        public void onConnected(LelinkServiceInfo data) {
            OnConnectListener.super.onConnected(data);
        }

        @Override
        public void onDisconnected(LelinkServiceInfo data) {
            OnConnectListener.super.onDisconnected(data);
        }
    };

    /**
     * Spins from 0 to 359 degrees about the centre, 500 ms per turn, repeating until
     * clearAnimation is called.
     */
    private RotateAnimation createRotateAnimation() {
        RotateAnimation rotate = new RotateAnimation(0f, 359f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        LinearInterpolator lin = new LinearInterpolator();
        rotate.setInterpolator(lin);
        rotate.setDuration(500);
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setFillAfter(true);
        return rotate;
    }

    /**
     * Leaves the search state. It stops both spinners, hides the status area and shows the list,
     * and it does nothing if any view is still unbound.
     */
    private void showDeviceList() {
        if (searchStatusContainer == null || statusLoadingImage == null
                || refreshButton == null || deviceRecyclerView == null) {
            return;
        }
        statusLoadingImage.clearAnimation();
        searchStatusContainer.setVisibility(View.GONE);
        refreshButton.clearAnimation();
        deviceRecyclerView.setVisibility(View.VISIBLE);
    }

    private void setupAdapter() {
        deviceAdapter = new CastDeviceRcvAdapter(R.layout.g_k, devices);
        deviceRecyclerView.setAdapter(deviceAdapter);
        deviceRecyclerView.setLayoutManager(new LinearLayoutManager(getHostActivity()));
        deviceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            // lastClickTime belongs to the listener, not to a row, so the 1500 ms guard spans all
            // rows. For example, a tap on row 0 at t=0 and a tap on row 1 at t=1000 ms drop the
            // second tap.
            private long lastClickTime = 0;

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // An invalid position or a row without a device shows a toast and returns before
                // lastClickTime is set, so it does not open the guard window.
                if (null == devices || position < 0 || position >= devices.size() || devices.get(position) == null || devices.get(position).getDevice() == null) {
                    ToastUtils.show(R.string.d_g);
                    return;
                }
                //防止双击
                if (System.currentTimeMillis() - lastClickTime < 1500) {
                    return;
                }
                lastClickTime = System.currentTimeMillis();
                CastDevice castDevice = devices.get(position);
                boolean hasConnectingDevice = false;

                // While any row is connecting (type 1), further taps are dropped, so this dialog
                // never starts a second cast before the first one is reported back.
                for (CastDevice device : devices) {
                    if (device != null && device.getType() == 1) {
                        hasConnectingDevice = true;
                        break;
                    }
                }
                if (hasConnectingDevice) {
                    return;
                }

                // Every row is reset to idle before the tapped row becomes connecting, which
                // removes any earlier connected mark. play finishes on a background thread, so the
                // row stays at 1 until onDeviceChanged sets a new type.
                for (CastDevice device : devices) {
                    if (device != null) {
                        device.setType(0);
                    }
                }
                castDevice.setType(1);
                refreshAdapter();

                DlnaManager.getInstance().play(castDevice.getDevice(), uuid, url);
            }
        });
    }

    private void onHelpClick(View v) {
        showHelp();
    }

    private void onRefreshClick(View v) {
        if (searching) {
            return;
        }
        // The search lasts a fixed 3 s. The list is hidden, the spinners start and DlnaService is
        // started, then resetSearchRunnable ends the search whatever discovery has found by then.
        searching = true;
        deviceRecyclerView.setVisibility(View.INVISIBLE);
        showSearching();
        refreshButton.startAnimation(createRotateAnimation());
        startDlnaService();
        handler.postDelayed(resetSearchRunnable, 1000 * 3);
    }

    private void showHelp() {
        deviceListLayout.setVisibility(View.GONE);
        helpLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initDialogWindow() {
        super.initDialogWindow();
        // Neither an outside touch nor the back key closes the dialog. Closing goes through the
        // root view's click handler in bindEvent, which first closes the help panel if it is open.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);
    }

    @Override
    protected void bindEvent() {
        getRootView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (helpLayout.getVisibility() == View.VISIBLE) {
                    hideHelp();
                } else {
                    dismiss();
                }
            }
        });
        helpBackImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideHelp();
            }
        });
        helpButton.setOnClickListener(this::onHelpClick);
        refreshButton.setOnClickListener(this::onRefreshClick);
        // This assignment replaces any earlier search listener on the singleton. Each add or
        // remove callback schedules one rebuild 1 s later and is skipped once the dialog has no
        // context.
        DlnaManager.getInstance().setOnSearchListener(new DlnaManager.OnSearchListener() {
            @Override
            public void onDeviceChanged() {
                if (getContext() == null || devices == null || refreshButton == null) {
                    return;
                }
                handler.postDelayed(refreshDevicesRunnable, 1000);
            }
        });
        // With no cached rows, a search starts by itself through a simulated refresh tap.
        if (devices == null || devices.isEmpty()) {
            refreshButton.performClick();
        }
    }

    /**
     * Ends the search that onRefreshClick started. searching is cleared even when the dialog is no
     * longer attached, so a later instance can refresh again. After that, an empty list shows the
     * no-device state and a non-empty one shows the list.
     */
    private static class WeakRunnable1 implements Runnable {

        private WeakReference<DeviceListDialog> ref;

        public WeakRunnable1(WeakReference<DeviceListDialog> ref) {
            this.ref = ref;
        }

        @Override
        public void run() {
            if (ref.get() == null) {
                return;
            }
            ref.get().searching = false;
            if (ref.get().getContext() == null) {
                return;
            }
            if (ref.get().devices == null || ref.get().devices.isEmpty()) {
                ref.get().showNoDevice();
            } else {
                ref.get().showDeviceList();
            }
        }
    }

    private void hideHelp() {
        helpLayout.setVisibility(View.GONE);
        deviceListLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the status area with the no-device text and without its spinner, and hides the list.
     */
    private void showNoDevice() {
        if (searchStatusContainer == null || statusLoadingImage == null
                || searchStatusText == null || refreshButton == null
                || deviceRecyclerView == null) {
            return;
        }
        statusLoadingImage.clearAnimation();
        searchStatusContainer.setVisibility(View.VISIBLE);
        statusLoadingImage.setVisibility(View.GONE);
        searchStatusText.setText(R.string.o_l);
        refreshButton.clearAnimation();
        deviceRecyclerView.setVisibility(View.INVISIBLE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.g_9;
    }

    @Override
    protected void initData() {
        setBottomGravity(true);
        setFullWidth(true);
        setupAdapter();
        devices.clear();
        List<Device> dlnaDevices = DlnaManager.getInstance().getDevices();
        for (Device device : dlnaDevices) {
            CastDevice castDevice = new CastDevice(device);
            // Only the row whose UDN matches the connected device can start as 2, and only while
            // DlnaManager is connected and isCurrentUrl(url) holds. For example, a renderer that
            // is connected but playing another url starts as 0.
            Device connectedDevice = DlnaManager.getInstance().getConnectedDevice();
            if (connectedDevice != null &&
                    device.getUDN().equalsIgnoreCase(connectedDevice.getUDN())) {
                boolean isConnected = DlnaManager.getInstance().isConnected();
                boolean isSame = DlnaManager.getInstance().isCurrentUrl(url);
                Logan.log("0xDLNA/Dialog", "isConnected=" + isConnected + "/isSame="
                        + isSame);
                castDevice.setType(isConnected && isSame ? 2 : 0);
            }
            devices.add(castDevice);
        }
        refreshAdapter();
        if (!devices.isEmpty()) {
            showDeviceList();
        } else {
            showNoDevice();
        }
        if (!NetUtil.isNetworkAvailable(getHostActivity())) {
            ToastUtils.show(R.string.d_o);
        }
        // connectListener is registered with ProjectionManger, so row types change only when that
        // object reports a device change.
        ProjectionManger.getInstance().addOnConnectListener(connectListener);
    }

    @Override
    protected void initView() {
        deviceListLayout = findView(R.id.cl_device_list);
        helpButton = deviceListLayout.findViewById(R.id.iv_help);
        refreshButton = deviceListLayout.findViewById(R.id.iv_refresh);
        deviceRecyclerView = deviceListLayout.findViewById(R.id.rcv_device_container);
        searchStatusText = deviceListLayout.findViewById(R.id.tv_search_status);
        statusLoadingImage = deviceListLayout.findViewById(R.id.iv_status_loading);
        searchStatusContainer = deviceListLayout.findViewById(R.id.ll_search_status_container);
        helpLayout = findView(R.id.ll_device_help);
        helpBackImage = helpLayout.findViewById(R.id.iv_help_back);
        setDimBackground(false);
        View bgView = findView(R.id.view_bg);
        // New RelativeLayout params replace the layout's own params for bgView. Its top margin is
        // the cached video height minus 2 px.
        ViewGroup.MarginLayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        params.setMargins(0, CacheVideoHeightManager.getVideoHeight() - 2, 0, 0);
        bgView.setLayoutParams(params);
    }

    private void showSearching() {
        if (searchStatusContainer == null || statusLoadingImage == null
                || searchStatusText == null || refreshButton == null
                || deviceRecyclerView == null) {
            return;
        }
        searchStatusContainer.setVisibility(View.VISIBLE);
        statusLoadingImage.setVisibility(View.VISIBLE);
        statusLoadingImage.startAnimation(createRotateAnimation());
        searchStatusText.setText(getString(R.string.o_3));
        deviceRecyclerView.setVisibility(View.INVISIBLE);
        refreshButton.startAnimation(createRotateAnimation());
    }

    private void startDlnaService() {
        DlnaManager.getInstance().startDlnaService(getHostActivity());
    }

    public DeviceListDialog withParams(String uuid, String url) {
        this.uuid = uuid;
        this.url = url;
        return this;
    }

    /**
     * This call also makes the list visible, even during a search, so rows rebuilt by a device
     * callback show at once.
     */
    private void refreshAdapter() {
        if (deviceRecyclerView != null) {
            deviceRecyclerView.setVisibility(View.VISIBLE);
        }

        if (deviceAdapter != null) {
            deviceAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Rebuilds the rows from DlnaManager's current list and stops the refresh spin. Unlike
     * initData, it sets no type on the new rows. An empty result leaves the current panel in place
     * instead of showing the no-device state.
     */
    private static class WeakRunnable2 implements Runnable {
        private WeakReference<DeviceListDialog> ref;

        public WeakRunnable2(WeakReference<DeviceListDialog> ref) {
            this.ref = ref;
        }

        @Override
        public void run() {
            if (ref.get() == null) {
                return;
            }
            ref.get().refreshButton.clearAnimation();
            ref.get().devices.clear();
            List<Device> dlnaDevices = DlnaManager.getInstance().getDevices();
            for (org.cybergarage.upnp.Device dlnaDevice : dlnaDevices) {
                ref.get().devices.add(new CastDevice(dlnaDevice));
            }
            ref.get().refreshAdapter();
            if (!ref.get().devices.isEmpty()) {
                ref.get().showDeviceList();
            }
        }
    }
}
