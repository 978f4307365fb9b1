/*
 * Tells registered listeners whether the device is online each time this receiver gets a
 * broadcast. Listeners are held through weak references, so one that is garbage collected stops
 * being called without being removed. Online means an active network exists and reports itself
 * available. Each network's info is also read in a loop whose failures are caught one by one.
 */
package com.bm.live2.common.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Set;

public class NetWorkStateReceiver extends BroadcastReceiver {
    /**
     * WeakReference does not override equals, so every addListener call adds a new entry, even for
     * a listener that is already present.
     */
    private Set<WeakReference<NetworkLisener>> listeners = new HashSet<>();

    /**
     * 添加监听
     */
    public void addListener(NetworkLisener lisener) {
        listeners.add(new WeakReference<>(lisener));
    }

    /**
     * 取消监听
     */
    public void removeListener(NetworkLisener lisener) {
        try {
            if (listeners != null) {
                WeakReference<NetworkLisener> temp = null;
                // Matching is by identity; if the same listener was added more than once, only one
                // of its entries is removed per call.
                for (WeakReference<NetworkLisener> item : listeners) {
                    if (item != null) {
                        NetworkLisener llr = item.get();
                        if (llr == lisener) {
                            temp = item;
                        }
                    }
                }

                if (temp != null) {
                    listeners.remove(temp);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager networkService = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        Network[] networks = networkService.getAllNetworks();
        if (networks != null) {
            for (int i = 0; i < networks.length; i++) {
                NetworkInfo networkInfo = null;
                // Caught per network so that one failing lookup does not end the loop.
                try {
                    networkInfo = networkService.getNetworkInfo(networks[i]);
                    if (networkInfo != null) {
                        String log = networkInfo.getTypeName() + " connect is " + networkInfo.isConnected();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        try {
            boolean isOnLine = false;
            NetworkInfo networkInfo = networkService.getActiveNetworkInfo();
            // Checks isAvailable rather than isConnected; with no active network the flag stays
            // false.
            if (networkInfo != null && networkInfo.isAvailable()) {
                isOnLine = true;
            }

            if (listeners != null) {
                for (WeakReference<NetworkLisener> item : listeners) {
                    if (item != null) {
                        // Caught per listener so that one throwing listener does not keep the rest
                        // from hearing the change.
                        try {
                            NetworkLisener listener = item.get();
                            // Entries whose listener was collected stay in the set and are skipped
                            // here.
                            if (listener != null) {
                                listener.onNetworkChanger(isOnLine);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public interface NetworkLisener {
        void onNetworkChanger(boolean isConnect);
    }
}
