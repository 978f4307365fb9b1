// Stand-in for the Alibaba face liveness SDK (com.alibaba.security.biometrics.build.LocalBroadcaster):
// in-process broadcasts, delivered to the receivers whose filter matches the action.
package com.alibaba.security.biometrics.build;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.LinkedHashMap;
import java.util.Map;

public class LocalBroadcaster {
    private static LocalBroadcaster instance;
    private final Context context;
    private final Map<BroadcastReceiver, IntentFilter> receivers = new LinkedHashMap<>();

    private LocalBroadcaster(Context context) {
        this.context = context;
    }

    public static synchronized LocalBroadcaster getInstance(Context context) {
        if (instance == null) instance = new LocalBroadcaster(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        return instance;
    }

    public synchronized void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        receivers.put(receiver, filter);
    }

    public synchronized void unregisterReceiver(BroadcastReceiver receiver) {
        receivers.remove(receiver);
    }

    public void sendBroadcast(Intent intent) {
        Map<BroadcastReceiver, IntentFilter> copy;
        synchronized (this) {
            copy = new LinkedHashMap<>(receivers);
        }
        for (Map.Entry<BroadcastReceiver, IntentFilter> e : copy.entrySet()) {
            if (intent.getAction() != null && e.getValue().hasAction(intent.getAction())) {
                e.getKey().onReceive(context, intent);
            }
        }
    }
}
