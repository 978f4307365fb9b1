package com.bm.live2.cast.engine;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import java.util.List;

/**
 * The default behaviour of {@link OnConnectListener}'s methods, for listeners that override a
 * method only to hand it on to the default: each default ignores the event, so a listener that
 * hands on leaves its screen as it is.
 */
public final class OnConnectListenerCallbacks {

    private OnConnectListenerCallbacks() {
    }

    /** The default onSearchResult: the result list is not shown by this listener. */
    public static void dispatchSearchResult(OnConnectListener listener, int resultCode,
                                            List<LelinkServiceInfo> deviceList) {
    }

    /** The default connection-change handling: the listener keeps its state. */
    public static void dispatchDisconnected(OnConnectListener listener, LelinkServiceInfo info) {
    }

    /** The default onBrowse: browse results are not shown by this listener. */
    public static void onBrowse(OnConnectListener listener, int code, List list) {
    }

    /** The default onConnected: the listener keeps its state. */
    public static void onConnected(OnConnectListener listener, LelinkServiceInfo info) {
    }
}
