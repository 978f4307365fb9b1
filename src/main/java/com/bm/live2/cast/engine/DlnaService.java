/*
 * Keeps DLNA work running as an unbound started service. Creation resets DlnaManager and registers
 * a Wi-Fi receiver and a volume receiver. The Wi-Fi receiver keeps wifiConnected current and asks
 * DlnaManager to stop background search when the link drops. Each start command begins a
 * background search only while that flag is true. Volume changes on the music stream go to
 * DlnaManager while it reports a connection, and destruction unregisters both receivers before
 * stopping DLNA.
 */
package com.bm.live2.cast.engine;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.net.NetworkInfo;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.scorenet.sncomponent.loglib.Logan;

public class DlnaService extends Service {
    /**
     * Starts true so the first onStartCommand can start a search before any Wi-Fi broadcast
     * arrives; only the network receiver changes it.
     */
    private boolean wifiConnected = true;

    private void registerVolumeReceiver() {
        // The guard keeps a second call from registering another receiver for the same action.
        if (volumeReceiver != null) {
            return;
        }
        volumeReceiver = new VolumeReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.media.VOLUME_CHANGED_ACTION");
        registerReceiver(volumeReceiver, intentFilter);
    }

    private void registerNetworkReceiver() {
        if (networkReceiver != null) {
            return;
        }
        networkReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent == null) {
                    return;
                }
                if ("android.net.wifi.WIFI_STATE_CHANGED".equals(intent.getAction())) {
                    // A missing extra defaults to 1, the disabled state, so such a broadcast
                    // counts as Wi-Fi off.
                    int ext = intent.getIntExtra("wifi_state", 1);
                    if (ext == 1) {
                        Logan.info("0xDLNA/search0", "wifi=WIFI_STATE_DISABLED");
                        // Stop is requested only on the change from connected, so repeated
                        // disabled or disconnected broadcasts do not call it again.
                        if (wifiConnected) {
                            DlnaManager.getInstance().stopSearchInBackground();
                        }
                        wifiConnected = false;
                    } else if (ext == 3) {
                        Logan.info("0xDLNA/search0", "wifi=WIFI_STATE_ENABLED");
                    }
                }
                if ("android.net.wifi.STATE_CHANGE".equals(intent.getAction())) {
                    NetworkInfo networkInfo = intent.getParcelableExtra("networkInfo");
                    // Without network info the state is unknown, so the broadcast is ignored.
                    if (networkInfo == null) {
                        return;
                    }
                    if (NetworkInfo.State.DISCONNECTED.equals(networkInfo.getState())) {
                        Logan.info("0xDLNA/search0", "wifi=DISCONNECTED");
                        if (wifiConnected) {
                            DlnaManager.getInstance().stopSearchInBackground();
                        }
                        wifiConnected = false;
                    } else if (NetworkInfo.State.CONNECTED.equals(networkInfo.getState())) {
                        Logan.info("0xDLNA/search0", "wifi=CONNECTED");
                        // Only a CONNECTED state sets the flag back; other states, such as
                        // connecting, leave it unchanged.
                        wifiConnected = true;
                    }
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.wifi.STATE_CHANGE");
        intentFilter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(networkReceiver, intentFilter);
    }

    private void unregisterVolumeReceiver() {
        if (volumeReceiver == null) {
            return;
        }
        unregisterReceiver(volumeReceiver);
    }

    private void unregisterNetworkReceiver() {
        if (networkReceiver == null) {
            return;
        }
        unregisterReceiver(networkReceiver);
        networkReceiver = null;
    }

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The manager is reset before the receivers are registered, so no broadcast reaches it
        // before the reset.
        DlnaManager.getInstance().reset();
        registerNetworkReceiver();
        registerVolumeReceiver();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Receivers are removed before stopDlna, so no broadcast reaches DlnaManager after it is
        // stopped.
        unregisterNetworkReceiver();
        unregisterVolumeReceiver();
        DlnaManager.getInstance().stopDlna();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Runs on every startService call, so each start retries the background search, except
        // while Wi-Fi is known to be down.
        if (wifiConnected) {
            DlnaManager.getInstance().startSearchInBackground();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    private BroadcastReceiver networkReceiver;
    private VolumeReceiver volumeReceiver;

    /**
     * Static, so it holds no reference to the service and reaches DlnaManager through its
     * singleton.
     */
    private static class VolumeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("android.media.VOLUME_CHANGED_ACTION".equalsIgnoreCase(intent.getAction())) {
                // 3 is the music stream type; other streams, and a missing extra read as -1, are
                // ignored. The stream's current volume index is passed on, not the size of the
                // change.
                if (3 == intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", -1)) {
                    AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                    if (audioManager != null && DlnaManager.getInstance().isConnected()) {
                        int currVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                        DlnaManager.getInstance().adjustVolume(currVolume);
                    }
                }
            }

        }
    }

}
