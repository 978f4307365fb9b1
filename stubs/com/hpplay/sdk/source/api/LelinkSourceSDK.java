// Stand-in for the Lebo (Lelink) cast SDK entry (com.hpplay.sdk.source.api.LelinkSourceSDK).
// No Lelink network is reachable here: browsing reports the
// receivers this SDK was given (addServiceInfo), none by default; connecting works only to a
// receiver it was given, and playing remembers what is cast there.
package com.hpplay.sdk.source.api;

import android.content.Context;

import com.hpplay.sdk.source.browse.api.IBrowseListener;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import java.util.ArrayList;
import java.util.List;

public class LelinkSourceSDK {
    private static final LelinkSourceSDK INSTANCE = new LelinkSourceSDK();

    private Context context;
    private String appId;
    private String appSecret;
    private boolean bound;
    private boolean browsing;
    private IBindSdkListener bindListener;
    private IBrowseListener browseListener;
    private IConnectListener connectListener;
    private final List<LelinkServiceInfo> given = new ArrayList<>();
    private LelinkServiceInfo connected;
    private LelinkPlayerInfo playing;
    private boolean paused;

    private LelinkSourceSDK() {
    }

    /** The instance. */
    public static LelinkSourceSDK getInstance() {
        return INSTANCE;
    }

    /** Sets the bind listener. */
    public synchronized LelinkSourceSDK setBindSdkListener(IBindSdkListener listener) {
        bindListener = listener;
        return this;
    }

    /** Sets the init info: context, app id, app secret. */
    public synchronized LelinkSourceSDK setSdkInitInfo(Context context, String appId, String appSecret) {
        this.context = context;
        this.appId = appId;
        this.appSecret = appSecret;
        return this;
    }

    /** Binds the SDK (this stand-in itself); the bind listener hears the result. */
    public void bindSdk() {
        IBindSdkListener l;
        synchronized (this) {
            bound = true;
            l = bindListener;
        }
        if (l != null) l.onBindCallback(true);
    }

    /** Unbinds and forgets the connection. */
    public synchronized void unBindSdk() {
        bound = false;
        browsing = false;
        if (connected != null) connected.setConnect(false);
        connected = null;
        playing = null;
    }

    /** Sets the browse listener. */
    public synchronized void setBrowseResultListener(IBrowseListener listener) {
        browseListener = listener;
    }

    /** Sets the connect listener. */
    public synchronized void setConnectListener(IConnectListener listener) {
        connectListener = listener;
    }

    /** Gives this SDK a receiver to report; a running browse hears it at once. */
    public void addServiceInfo(LelinkServiceInfo info) {
        synchronized (this) {
            if (info == null || given.contains(info)) return;
            given.add(info);
            if (!browsing) return;
        }
        reportBrowse();
    }

    public synchronized List<LelinkServiceInfo> getServiceList() {
        return new ArrayList<>(given);
    }

    /** Starts browsing: reports the receivers it was given, if any. */
    public void startBrowse() {
        synchronized (this) {
            browsing = true;
        }
        reportBrowse();
    }

    private void reportBrowse() {
        IBrowseListener l;
        List<LelinkServiceInfo> list;
        synchronized (this) {
            l = browseListener;
            list = new ArrayList<>(given);
        }
        if (l != null && !list.isEmpty()) l.onBrowse(IBrowseListener.BROWSE_SUCCESS, list);
    }

    /** Stops browsing. */
    public synchronized void stopBrowse() {
        browsing = false;
    }

    /** Connects to a receiver: only one it was given can be reached. */
    public void connect(LelinkServiceInfo info) {
        IConnectListener l;
        boolean ok;
        synchronized (this) {
            l = connectListener;
            ok = info != null && given.contains(info);
            if (ok) {
                if (connected != null && connected != info) connected.setConnect(false);
                connected = info;
                info.setConnect(true);
            }
        }
        if (l == null) return;
        if (ok) {
            l.onConnect(info, 1);
        } else {
            l.onDisconnect(info, IConnectListener.CONNECT_ERROR_FAILED, 0);
        }
    }

    /** Disconnects a receiver. */
    public void disConnect(LelinkServiceInfo info) {
        IConnectListener l;
        synchronized (this) {
            if (info == null || info != connected) return;
            info.setConnect(false);
            connected = null;
            playing = null;
            l = connectListener;
        }
        if (l != null) l.onDisconnect(info, IConnectListener.CONNECT_INFO_DISCONNECT, 0);
    }

    /** Starts casting the media to its receiver (the connected one). */
    public synchronized void startPlayMedia(LelinkPlayerInfo info) {
        if (info == null || connected == null) return;
        if (info.getLelinkServiceInfo() != null && info.getLelinkServiceInfo() != connected) return;
        playing = info;
        paused = false;
    }

    /** Pauses what is cast. */
    public synchronized void pause() {
        if (playing != null) paused = true;
    }

    public synchronized LelinkPlayerInfo getPlayingInfo() {
        return playing;
    }

    public synchronized boolean isPaused() {
        return paused;
    }
}
