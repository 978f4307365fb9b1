/*
 * A started, unbound Android service that forwards system volume changes to the DLNA manager while
 * a cast session is connected. onCreate registers a private volume receiver, and onDestroy
 * unregisters it along with any receiver held in networkReceiver. The package-visible
 * wifiConnected flag is state shared with a NetworkReceiver that holds this service and updates
 * the flag.
 */
package com.bm.live2.cast.engine;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.IBinder;

import androidx.annotation.Nullable;

public class LeboDlnaService extends Service {
    /**
     * Starts true, so the first Wi-Fi loss that NetworkReceiver sees counts as a change and stops
     * the background search.
     */
    boolean wifiConnected = true;
    private BroadcastReceiver networkReceiver;
    private VolumeReceiver volumeReceiver;

    /**
     * The null check makes repeated calls register at most one volume receiver.
     */
    private void registerVolumeReceiver() {
        if (volumeReceiver != null) {
            return;
        }
        volumeReceiver = new VolumeReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.media.VOLUME_CHANGED_ACTION");
        registerReceiver(volumeReceiver, filter);
    }

    private void unregisterVolumeReceiver() {
        if (volumeReceiver == null) {
            return;
        }
        unregisterReceiver(volumeReceiver);
    }

    /**
     * Clearing the field after unregistering lets a second call return early instead of
     * unregistering the same receiver again.
     */
    private void unregisterNetworkReceiver() {
        if (networkReceiver == null) {
            return;
        }
        unregisterReceiver(networkReceiver);
        networkReceiver = null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        registerVolumeReceiver();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterNetworkReceiver();
        unregisterVolumeReceiver();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind, so the service is driven only by starting and
        // stopping it.
        return null;
    }

    /**
     * Being static, it holds no reference to the service and reaches the DLNA layer only through
     * the DlnaManager singleton.
     */
    private static class VolumeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!"android.media.VOLUME_CHANGED_ACTION".equalsIgnoreCase(intent.getAction())) {
                return;
            }
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            if (audioManager == null) {
                return;
            }
            // Volume changes are ignored unless a DLNA device is connected.
            if (!DlnaManager.getInstance().isConnected()) {
                return;
            }
            // Reads the current music stream level, not its maximum, and passes that level to
            // adjustVolume.
            int max = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            DlnaManager.getInstance().adjustVolume(max);
        }
    }
}
