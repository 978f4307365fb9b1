/*
 * Reacts to Wi-Fi broadcasts by updating the wifiConnected flag of the LeboDlnaService it is
 * given, and stops the DLNA background search when Wi-Fi goes away. One call checks both the
 * adapter-state action and the network-state action. The stop is issued only while the flag is
 * still true, so a later disabled or disconnected signal after the first does not stop the search
 * again.
 */
package com.bm.live2.cast.engine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import com.scorenet.sncomponent.loglib.Logan;

/**
 * 网络广播接收器
 */
class NetworkReceiver extends BroadcastReceiver {

    /**
     * Must be set before any broadcast arrives, because onReceive dereferences it in the disabled,
     * disconnected and connected branches.
     */
    LeboDlnaService service;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(intent.getAction())) {
            //这个监听wifi的打开与关闭，与wifi的连接无关
            int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_DISABLED);
            switch (wifiState) {
                case WifiManager.WIFI_STATE_ENABLED:
                    Logan.info("0xDLNA/search0","wifi=WIFI_STATE_ENABLED");
                    break;
                case WifiManager.WIFI_STATE_DISABLED:
                    Logan.info("0xDLNA/search0","wifi=WIFI_STATE_DISABLED");
                    if (service.wifiConnected) {
                        DlnaManager.getInstance().stopSearchInBackground();
                    }
                    service.wifiConnected = false;
                    break;
                default:
                    break;
            }
        }
        if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(intent.getAction())) {
            NetworkInfo networkInfo = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
            if (networkInfo == null) {
                return;
            }
            // Only DISCONNECTED and CONNECTED change the flag; intermediate states such as
            // CONNECTING leave it as it was.
            if (NetworkInfo.State.DISCONNECTED.equals(networkInfo.getState())) {
                //WIFI断开
                Logan.info("0xDLNA/search0","wifi=DISCONNECTED");
                if (service.wifiConnected) {
                    DlnaManager.getInstance().stopSearchInBackground();
                }
                service.wifiConnected = false;
            } else if (NetworkInfo.State.CONNECTED.equals(networkInfo.getState())) {
                Logan.info("0xDLNA/search0","wifi=CONNECTED");
                //WIFI连接
                service.wifiConnected = true;
            }
        }
    }
}
