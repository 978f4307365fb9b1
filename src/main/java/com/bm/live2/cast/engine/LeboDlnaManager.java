/*
 * Wraps the Lelink source SDK in a lazily created singleton for device discovery, connection and
 * playback. initSdk binds the SDK and installs browse and connect callbacks. These keep devices
 * and connectedInfo current, forward events to the single registered OnConnectListener, and post
 * the connection state as a boolean on the key_cast_connect_state event bus channel. connect
 * stores the URL first so the connect callback can play it; play and setPaused act only while a
 * device is connected.
 */
package com.bm.live2.cast.engine;

import android.text.TextUtils;

import com.bm.live2.baselib.utils.AppUtils;
import com.hpplay.sdk.source.api.IBindSdkListener;
import com.hpplay.sdk.source.api.IConnectListener;
import com.hpplay.sdk.source.api.LelinkPlayerInfo;
import com.hpplay.sdk.source.api.LelinkSourceSDK;
import com.hpplay.sdk.source.browse.api.IBrowseListener;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 描    述：Dlna设备管理类
 */
public class LeboDlnaManager {
    private static LeboDlnaManager instance;
    /**
     * Cache of the last successful browse; this one list object is cleared and refilled, and
     * getDevices hands it out without copying.
     */
    private List<LelinkServiceInfo> devices = new ArrayList<>();
    private LelinkServiceInfo connectedInfo;
    /**
     * Single slot: each non-null listener replaces the previous one, and a null argument is
     * ignored.
     */
    private OnConnectListener connectListener;

    private LeboDlnaManager() {
    }

    /**
     * Double-checked lazy creation; the lock is taken only while instance is still null.
     */
    public static LeboDlnaManager getInstance() {
        if (instance == null) {
            synchronized (LeboDlnaManager.class) {
                if (instance == null) {
                    instance = new LeboDlnaManager();
                }
            }
        }
        return instance;
    }

    public void addOnConnectListener(OnConnectListener listener) {
        if (listener != null) {
            connectListener = listener;
        }
    }


    /**
     * 断开连接。
     */
    public void disconnect() {
        if (connectedInfo != null)
            LelinkSourceSDK.getInstance().disConnect(connectedInfo);
        // Cleared even when nothing was connected, so isConnected is false right after this call.
        connectedInfo = null;
    }

    public LelinkServiceInfo getConnectedInfo() {
        return connectedInfo;
    }

    public List<LelinkServiceInfo> getDevices() {
        return devices;
    }

    public void initSdk() {
        LelinkSourceSDK.getInstance().setBindSdkListener(  new IBindSdkListener() {
            @Override
            public void onBindCallback(boolean isBind) {

            }
        }).setSdkInitInfo(  AppUtils.getAppContext(), "", "").bindSdk(); // 初始化投屏SOURCE SDK

        LelinkSourceSDK.getInstance().setBrowseResultListener(  new IBrowseListener() {
            @Override
            public void onBrowse( int resultCode, List<LelinkServiceInfo> list) {
                // Code 1 replaces the cache and sends the list; code 2 is ignored. Any other code
                // empties the cache and sends null, which the dialog shows as no devices.
                if (resultCode == 1) {
                    devices.clear();
                    devices.addAll(list);
                    if (connectListener != null) {
                        connectListener.onSearchResult( resultCode, list);
                    }
                    // 收到设备列表刷新后，自动停止设备搜索。
                    stopBrowse();

                } else if (resultCode != 2) {
                    devices.clear();
                    if (connectListener != null) {
                        connectListener.onSearchResult( resultCode, null);
                    }
                }
            }
        }); //初始化搜索设备的sdk

        LelinkSourceSDK.getInstance().setConnectListener(  new IConnectListener() {
            @Override
            public void onConnect( LelinkServiceInfo lelinkServiceInfo, int connectStatus) {

                // Stored before the listener runs, so getConnectedInfo already returns this device
                // inside onConnected.
                connectedInfo = lelinkServiceInfo;
                if (connectListener != null) {
                    connectListener.onConnected(lelinkServiceInfo);
                }
                //修改ui标志
                LiveEventBus.get("key_cast_connect_state", Boolean.class)
                        .post(true);
                // Plays the URL stored by connect; play returns early if it is null or empty.
                play(url);

            }

            @Override
            public void onDisconnect( LelinkServiceInfo lelinkServiceInfo, int errorCode, int extra) {
                // 各类连接错误仅读取设备名称，不做提示
                if (errorCode == 212012) {
                    lelinkServiceInfo.getName();
                } else if (errorCode == 212000) {
                    if (extra == 212013) {
                        lelinkServiceInfo.getName();
                    } else if (extra == 212014) {
                        lelinkServiceInfo.getName();
                    } else if (extra == 212015) {
                        lelinkServiceInfo.getName();
                    } else {
                        lelinkServiceInfo.getName();
                    }
                } else if (errorCode == 212010) {
                    if (extra != 212018) {
                        lelinkServiceInfo.getName();
                    } else {
                        lelinkServiceInfo.getName();
                    }
                }
                // The listener is told before connectedInfo is cleared, so during onDisconnected
                // the old device still counts as connected.
                if (connectListener != null) {
                    connectListener.onDisconnected(lelinkServiceInfo);
                }
                connectedInfo = null;
                LiveEventBus.get("key_cast_connect_state", Boolean.class)
                        .post(false);

            }
        });
    }

    /**
     * True from the connect callback until disconnect or the disconnect callback clears
     * connectedInfo.
     */
    public boolean isConnected() {
        return connectedInfo != null;
    }

    public boolean isConnectedTo(String url) {
        return isConnected();
    }

    /**
     * 释放投屏资源
     */
    public void release() {
        // disconnect runs while the SDK is still bound; unbinding comes last.
        stopBrowse();
        stopSearch();
        disconnect();
        devices.clear();
        LelinkSourceSDK.getInstance().unBindSdk();
    }

    public void setPaused(boolean paused) {
        if (connectedInfo != null) {
            // Resuming sends a new play request for the stored URL; with no connection both
            // branches are skipped.
            if (paused) {
                LelinkSourceSDK.getInstance().pause();
            } else {
                play(url);
            }
        }
    }

    /**
     * 开始搜索设备。
     */
    void startBrowse() {
        LelinkSourceSDK.getInstance().startBrowse();
    }

    /**
     * 连接设备。
     *
     * @param info 连接设备信息。
     */
    public void  connect(
            LelinkServiceInfo info,
            String url, String title
    ) {
        // url is stored before connecting because the connect callback plays this.url once the
        // device connects.
        this.title = title;
        this.url = url;
        stopSearch();
        LelinkSourceSDK.getInstance().connect(info);
    }

    private String title;
    private String url;

    public void stopSearch() {
        LelinkSourceSDK.getInstance().stopBrowse();
    }

    /**
     * 停止搜索设备。
     */
    void stopBrowse() {
        LelinkSourceSDK.getInstance().stopBrowse();
    }

    public void play(String url) {
        // No-op without a connected device or with a null or empty URL; otherwise the URL is saved
        // so setPaused(false) can replay it.
        if (connectedInfo == null || TextUtils.isEmpty(url)) {
            return;
        }
        // 创建一个播放信息对象
        this.url = url;
        LelinkPlayerInfo lelinkPlayerInfo = new LelinkPlayerInfo();
        //设置播放地址
        lelinkPlayerInfo.setUrl(url);
        // 设置播放类型
        lelinkPlayerInfo.setType(102);
        lelinkPlayerInfo.setLelinkServiceInfo(connectedInfo);  // 设置连接设备信息
        //投放
        LelinkSourceSDK.getInstance().startPlayMedia(lelinkPlayerInfo); // 开始播放

    }
}
